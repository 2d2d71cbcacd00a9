/*
 * Builds LiveData observers from lambdas and attaches them in several ways: forever, bound to a
 * LifecycleOwner, forever until the owner is destroyed, once, or buffered until the owner is
 * started. Every attaching function builds its observer through createObserve or
 * createObserveVersioned, or inline in observeVersioned. Each wraps the lambda and passes it the
 * observer itself, and the two builders can also remove the observer after a delivery. The
 * versioned builders capture getCurrentVersion at creation and drop deliveries whose reading is
 * not larger. The buffered variants pair an observeForever observer that appends to a list with a
 * LifecycleEventObserver that flushes that list on lifecycle events.
 */
package com.nio.pe.niopower.kts.exts.obs

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.getCurrentVersion
import com.nio.pe.niopower.kts.exts.global.postMain
import com.nio.pe.niopower.kts.ld.ILiveData
import com.nio.pe.niopower.kts.ld.MyLiveData

/**
 * 创建通用的 [Observer] 对象
 *
 * @param removeObserverAfterObserve:Boolean    是否在 [obs] 调用后执行 [LiveData.removeObserver]
 * @param obs:(observer:Observer<T>, t:T) -> Unit    数据接收函数
 */
fun <T> ILiveData<T>.createObserve(removeObserverAfterObserve:Boolean = false, obs:(observer:Observer<T>, t:T) -> Unit):Observer<T> {
    // The lambda receives this observer, so obs can unsubscribe it or compare it. With
    // removeObserverAfterObserve set, removal runs only after obs returns, so an exception thrown
    // by obs leaves the observer registered.
    val observer = object : Observer<T>{
        override fun onChanged(t: T) {
            obs(this, t)
            if (removeObserverAfterObserve) {
                removeObserver(this)
            }
        }
    }
    return observer
}


/**
 * 创建*订阅事件(观察者)*
 *
 * @param removeObserverAfterObserve:Boolean    *是否在 [obs] 调用后立即移除订阅事件*
 * @param strictMode:Boolean    *是否开启严格模式*
 *          - 严格模式下只响应创建观察者之后发送的新数据（按 [MyLiveData] 的版本号判断），
 *            非严格模式则一律响应历史数据
 *
 * @param obs:(observer:Observer<T>, t:T) -> Unit   *接收数据函数*
 * @return [Observer]
 *      -手动移除订阅事件: [MyLiveData.removeObserver]
 */
fun <T> MyLiveData<T>.createObserveVersioned(removeObserverAfterObserve:Boolean = false, strictMode:Boolean = false, obs:(observer:Observer<T>, t:T) -> Unit):Observer<T> {
    val observer =
        if (strictMode) {
            // Captured once when the observer is built, not when it is attached, and every later
            // delivery is compared against this fixed number. Example: if 3 is captured, a
            // delivery while the reading is still 3 is dropped, and one arriving when it reads 4
            // reaches obs.
            val version = getCurrentVersion(this)
            object:Observer<T> {
                override fun onChanged(t:T) {
                    // A dropped delivery also skips the removeObserverAfterObserve step, so a
                    // one-shot strict observer stays registered until a delivery with a larger
                    // reading arrives.
                    if (getCurrentVersion(this@createObserveVersioned) > version) {
                        obs(this, t)
                        if (removeObserverAfterObserve) {
                            removeObserver(this)
                        }
                    }
                }
            }
        }
        else {
            // The non-strict branch behaves exactly like createObserve.
            object:Observer<T>{
                override fun onChanged(t:T) {
                    obs(this, t)
                    if (removeObserverAfterObserve) {
                        removeObserver(this)
                    }
                }
            }
        }
    return observer
}

/**
 * 添加*订阅事件(观察者)*
 *
 * @param owner:LifecycleOwner?    为空时使用 [ILiveData.observeForever]
 * @param removeObserverAfterObserve:Boolean    *是否在 [obs] 调用后立即移除订阅事件*
 * @param observeForeverUntilDestroyed:Boolean    为 true 时使用 [ILiveData.observeForever]（非活动状态也响应），并在 [owner] 销毁时移除；
 *                                               为 false 时使用 [ILiveData.observe]
 * @param obs:(observer:Observer<T>, t:T) -> Unit   *接收数据函数*
 * @return [Observer]
 */
fun <T> ILiveData<T>.observeCustom(
    owner:LifecycleOwner? = null,
    removeObserverAfterObserve:Boolean = false,
    observeForeverUntilDestroyed:Boolean = false,
    obs:(observer:Observer<T>, t:T) -> Unit
):Observer<T> {
    // With no owner, the observer is attached forever and only the returned observer lets the
    // caller remove it.
    val observer = createObserve(removeObserverAfterObserve, obs)
    if (owner == null) {
        observeForever(observer)
    }
    else if (observeForeverUntilDestroyed) {
        val lifecycle = owner.lifecycle
        // 已销毁的生命周期不再添加订阅事件
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            // On ON_DESTROY the detector removes the data observer first and then itself, so
            // neither stays registered after the owner is gone. If the lifecycle is already
            // destroyed, neither is added and the returned observer is never attached.
            lifecycle.addObserver(object:LifecycleEventObserver {
                override fun onStateChanged(source:LifecycleOwner, event:Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        removeObserver(observer)
                        lifecycle.removeObserver(this)
                    }
                }
            })
            // observeForever delivers even while the owner is stopped. By contrast, observe on the
            // other branch delivers only while the owner is active and detaches on destroy by
            // itself.
            observeForever(observer)
        }
    }
    else {
        observe(owner, observer)
    }
    return observer
}

/**
 * 添加*订阅事件(观察者)*
 *
 * @param owner:LifecycleOwner?    为空时使用 [MyLiveData.observeForever]
 * @param removeObserverAfterObserve:Boolean    *是否在 [obs] 调用后立即移除订阅事件*
 * @param strictMode:Boolean    *是否开启严格模式*，见 [createObserveVersioned]
 * @param observeForeverUntilDestroyed:Boolean    为 true 时使用 [MyLiveData.observeForever]（非活动状态也响应），并在 [owner] 销毁时移除；
 *                                               为 false 时使用 [MyLiveData.observe]
 * @param obs:(observer:Observer<T>, t:T) -> Unit   *接收数据函数*
 * @return [Observer]
 */
fun <T> MyLiveData<T>.observeCustom(
    owner:LifecycleOwner? = null,
    removeObserverAfterObserve:Boolean = false,
    strictMode:Boolean = false,
    observeForeverUntilDestroyed:Boolean = false,
    obs:(observer:Observer<T>, t:T) -> Unit
):Observer<T> {
    // Uses the same three-way attachment as the ILiveData overload; the only difference is the
    // versioned observer built here.
    val observer = createObserveVersioned(removeObserverAfterObserve, strictMode, obs)
    if (owner == null) {
        observeForever(observer)
    }
    else if (observeForeverUntilDestroyed) {
        val lifecycle = owner.lifecycle
        // 已销毁的生命周期不再添加订阅事件
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            lifecycle.addObserver(object:LifecycleEventObserver {
                override fun onStateChanged(source:LifecycleOwner, event:Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        removeObserver(observer)
                        lifecycle.removeObserver(this)
                    }
                }
            })
            observeForever(observer)
        }
    }
    else {
        observe(owner, observer)
    }
    return observer
}

/**
 * 以 [observeForever] 接收数据并按序缓存，仅在 [owner] 至少处于 [Lifecycle.State.STARTED] 时把缓存的数据一并交给 [addSingleObserverCallback] 后清空；
 * [owner] 触发 ON_CREATE/ON_START/ON_RESUME 时补发缓存的数据，ON_DESTROY 时移除生命周期监听和观察者
 *
 * @param addSingleObserverCallback:(observer:Observer<T>, data:List<T>) -> Unit   *接收缓存数据的函数*
 * @param addCustomObserverCallback:(observer:Observer<T>, detector:LifecycleEventObserver) -> Unit   *接收创建的观察者和生命周期监听*
 */
private fun<T> ILiveData<T>.observeAllWhenActiveInternal(
    owner:LifecycleOwner,
    addSingleObserverCallback:(observer:Observer<T>, data:List<T>) -> Unit,
    addCustomObserverCallback:(observer:Observer<T>, detector:LifecycleEventObserver) -> Unit
) {
    // This buffer is shared by the observer and the detector. The callback receives this very
    // list, which is cleared right after the callback returns, so a callback that keeps the data
    // must copy it.
    val list = mutableListOf<T>()
    val observer = createObserve { o, t ->
        list.add(t)
        // Example: values a and b arrive while the owner is only CREATED, so the list holds [a, b]
        // and nothing is delivered. ON_START then hands over [a, b] and clears the list. A value c
        // arriving while started is passed at once as [c].
        if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            addSingleObserverCallback(o, list)
            list.clear()
        }
    }
    // The observer is registered before the detector. When addObserver brings the detector up to
    // the owner's current state, it dispatches the catch-up ON_CREATE/ON_START/ON_RESUME events,
    // which flush anything buffered in between.
    observeForever(observer)
    val detector = object:LifecycleEventObserver {
        override fun onStateChanged(source:LifecycleOwner, event:Lifecycle.Event) {
            when (event) {
                // ON_CREATE flushes as well, even though the owner is not yet STARTED then, so
                // buffered items can reach the callback before the owner starts.
                Lifecycle.Event.ON_CREATE, Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME -> {
                    if (list.isNotEmpty()) {
                        addSingleObserverCallback(observer, list)
                        list.clear()
                    }
                }
                // The lifecycle detector and the observer added with observeForever are both
                // removed here.
                Lifecycle.Event.ON_DESTROY   -> {
                    removeObserver(observer)
                    source.lifecycle.removeObserver(this)
                }
                else                         -> {}
            }
        }
    }
    owner.lifecycle.addObserver(detector)
    // This is called synchronously after both registrations, so the caller holds both objects
    // before this function returns.
    addCustomObserverCallback(observer, detector)
}

/**
 * 同 [observeAllWhenActiveInternal]，可开启严格模式（见 [createObserveVersioned]）
 */
private fun<T> MyLiveData<T>.observeAllWhenActiveInternalCustom(
    owner:LifecycleOwner,
    strictMode:Boolean = false,
    addSingleObserverCallback:(observer:Observer<T>, data:List<T>) -> Unit,
    addCustomObserverCallback:(observer:Observer<T>, detector:LifecycleEventObserver) -> Unit
) {
    val list = mutableListOf<T>()
    // Removal after delivery stays off, because the observer must keep collecting values into the
    // buffer.
    val observer = createObserveVersioned(false, strictMode) { o, t ->
        list.add(t)
        if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            addSingleObserverCallback(o, list)
            list.clear()
        }
    }
    observeForever(observer)
    val detector = object:LifecycleEventObserver {
        override fun onStateChanged(source:LifecycleOwner, event:Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_CREATE, Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME -> {
                    if (list.isNotEmpty()) {
                        addSingleObserverCallback(observer, list)
                        list.clear()
                    }
                }
                Lifecycle.Event.ON_DESTROY   -> {
                    source.lifecycle.removeObserver(this)
                }
                else                         -> {}
            }
        }
    }
    owner.lifecycle.addObserver(detector)
    addCustomObserverCallback(observer, detector)
}

/**
 * 在 [owner] 处于活动状态时接收期间缓存的全部数据，可开启严格模式（见 [createObserveVersioned]）
 *
 * @param [owner]  *订阅事件关联的生命周期*
 * @param [addSingleObserverCallback]  *接收缓存数据的函数*
 * @return 取消订阅的函数：移除生命周期监听和订阅事件
 */
fun<T> MyLiveData<T>.observeAllWhenActiveCustomCanCancel(
    owner:LifecycleOwner,
    strictMode:Boolean = false,
    addSingleObserverCallback:(observer:Observer<T>, data:List<T>) -> Unit
):()->Unit {
    val list = mutableListOf<T>()
    val observer = createObserveVersioned(false, strictMode) { o, t ->
        list.add(t)
        if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            addSingleObserverCallback(o, list)
            list.clear()
        }
    }
    observeForever(observer)
    val detector = object:LifecycleEventObserver {
        override fun onStateChanged(source:LifecycleOwner, event:Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_CREATE, Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME -> {
                    if (list.isNotEmpty()) {
                        addSingleObserverCallback(observer, list)
                        list.clear()
                    }
                }
                Lifecycle.Event.ON_DESTROY   -> {
                    source.lifecycle.removeObserver(this)
                }
                else                         -> {}
            }
        }
    }
    owner.lifecycle.addObserver(detector)
    // The returned lambda removes both the detector and the observeForever observer, ending the
    // subscription whether or not the owner has been destroyed.
    return {
        owner.lifecycle.removeObserver(detector)
        removeObserver(observer)
    }
}

/**
 * 在 [owner] 处于活动状态时接收期间缓存的全部数据，可开启严格模式（见 [createObserveVersioned]）
 *
 * @param [owner]  *订阅事件关联的生命周期*
 * @param [addSingleObserverCallback]  *接收缓存数据的函数*
 */
fun<T> MyLiveData<T>.observeAllWhenActiveCustom(
    owner:LifecycleOwner,
    strictMode:Boolean = false,
    addSingleObserverCallback:(observer:Observer<T>, data:List<T>) -> Unit
) {
    val list = mutableListOf<T>()
    val observer = createObserveVersioned(false, strictMode) { o, t ->
        list.add(t)
        if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            addSingleObserverCallback(o, list)
            list.clear()
        }
    }
    observeForever(observer)
    val detector = object:LifecycleEventObserver {
        override fun onStateChanged(source:LifecycleOwner, event:Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_CREATE, Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME -> {
                    if (list.isNotEmpty()) {
                        addSingleObserverCallback(observer, list)
                        list.clear()
                    }
                }
                // The data observer is removed before the detector, so nothing added by this
                // function remains registered after destruction, and no handle is returned.
                Lifecycle.Event.ON_DESTROY   -> {
                    removeObserver(observer)
                    source.lifecycle.removeObserver(this)
                }
                else                         -> {}
            }
        }
    }
    owner.lifecycle.addObserver(detector)
}

/**
 * 在 [owner] 处于活动状态时接收期间缓存的全部数据
 *
 * @param [owner]  *订阅事件关联的生命周期*
 * @param [addSingleObserverCallback]  *接收缓存数据的函数*
 * @return 取消订阅的函数：移除生命周期监听和订阅事件
 */
fun<T> ILiveData<T>.observeAllWhenActiveCanCancel(
    owner:LifecycleOwner,
    addSingleObserverCallback:(observer:Observer<T>, data:List<T>) -> Unit
):()->Unit {
    // Both variables are filled by addCustomObserverCallback, which observeAllWhenActiveInternal
    // calls synchronously at its end. They are therefore non-null before the lambda below can run,
    // which the !! operators depend on.
    var undetector:LifecycleEventObserver? = null
    var unobserver:Observer<T>? = null
    observeAllWhenActiveInternal(
        owner = owner,
        addSingleObserverCallback = { o, l -> addSingleObserverCallback(o, l) },
        addCustomObserverCallback = { o, d ->
            unobserver = o
            undetector = d
        }
    )
    return {
        owner.lifecycle.removeObserver(undetector!!)
        this.removeObserver(unobserver!!)
    }
}

/**
 * 在 [owner] 处于活动状态时接收期间缓存的全部数据
 *
 * @param [owner]  *订阅事件关联的生命周期*
 * @param [addSingleObserverCallback]  *接收缓存数据的函数*
 */
fun<T> ILiveData<T>.observeAllWhenActive(
    owner:LifecycleOwner,
    addSingleObserverCallback:(observer:Observer<T>, data:List<T>) -> Unit
) = observeAllWhenActiveInternal(
        owner = owner,
        addSingleObserverCallback = { o, l -> addSingleObserverCallback(o, l) },
        addCustomObserverCallback = { _, _ -> }
    )

/**
 * 执行一次过 [observer: Observer<T>] 的监听数据
 */
fun<T> ILiveData<T>.observeOnce(owner:LifecycleOwner, obs:(observer:Observer<T>, t:T) -> Unit):Observer<T> = createObserve(true, obs).apply {
    // observe ties delivery to the owner's active state, and createObserve(true) removes the
    // observer after its first delivery, so obs runs at most once.
    observe(owner, this)
}

/**
 * 添加*订阅事件(观察者)*，只响应添加之后发送的新数据
 *
 * @param obs:(observer:Observer<T>, t:T) -> Unit   *接收数据函数*
 * @return [Observer]
 *      -手动移除订阅事件: [MyLiveData.removeObserver]
 */
fun<T> MyLiveData<T>.observeVersioned(owner:LifecycleOwner, obs: (observer:Observer<T>, t:T) -> Unit): Observer<T> {
    // Behaves like a strict createObserveVersioned observer but is attached with observe and never
    // removes itself; only the returned observer lets the caller unsubscribe early.
    val version = getCurrentVersion(this)
    val observer = object : Observer<T>{

        override fun onChanged(t:T) {
            if (getCurrentVersion(this@observeVersioned) > version) {
                obs(this, t)
            }
        }
    }
    observe(owner, observer)
    return observer
}

/**
 * 在主线程赋值。当前为主线程时直接赋值，否则切换到主线程后赋值
 */
fun<T> MutableLiveData<T>.setValueOnMain(e:T) {
    // Looper.myLooper() returns null on a thread without a looper, which also takes the postMain
    // branch.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        value = e
    }
    else {
        // The posted assignment runs later, so reading value right after this call on a background
        // thread can still return the old value.
        postMain {
            value = e
        }
    }
}

/**
 * 只有在跟当前 [value] 不一致时才会进行赋值。既可以直接在子线程发，也可以在主线程发
 */
fun <T> MutableLiveData<T>.setDistinctValue(newValue: T) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        // The != check uses equals. Example: if value holds an equal object, no assignment happens
        // and observers are not notified.
        if (newValue != value) {
            value = newValue
        }
    }
    else {
        postMain {
            // The comparison runs inside the posted block, against the value at execution time
            // rather than at call time. Example: with value 1, two background calls passing 2 make
            // the first block set 2, and the second then finds them equal and skips.
            if (newValue != value) {
                value = newValue
            }
        }
    }
}
