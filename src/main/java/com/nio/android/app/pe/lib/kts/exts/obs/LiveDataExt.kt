/*
 * Extension helpers attach observers to LiveData with extra options: skipping values delivered
 * before registration, removing the observer after its first delivery, tying observeForever
 * registrations to any owner's destruction, and buffering values while an owner is below STARTED.
 * The batching helpers share one pattern. A per-call list collects values, and the data observer
 * passes the list to obs and clears it whenever the owner is at least STARTED. A
 * LifecycleEventObserver flushes any leftovers on ON_CREATE, ON_START or ON_RESUME. The setters
 * write directly on the main looper and otherwise defer the write through postMain.
 */
package com.nio.android.app.pe.lib.kts.exts.obs

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.getCurrentVersion
import com.nio.android.app.pe.lib.kts.exts.global.postMain

/**
 * Builds an observer without registering it, so the caller must still pass it to observe or
 * observeForever. With onlyNew, the version is read now, and later deliveries pass only when the
 * version reported then is higher. For example, a snapshot of 5 skips a replay at version 5 and
 * forwards version 6. With once, the observer removes itself from this LiveData right after the
 * first forwarded value.
 */
fun <T> LiveData<T>.createObserve(
    once: Boolean = false,
    onlyNew: Boolean = false,
    obs: (Observer<T>, T) -> Unit,
): Observer<T> {
    return if (onlyNew) {
        val currentVersion = getCurrentVersion(this)
        object : Observer<T> {
            override fun onChanged(t: T) {
                if (getCurrentVersion(this@createObserve) > currentVersion) {
                    obs(this, t)
                    if (once) {
                        removeObserver(this)
                    }
                }
            }
        }
    } else {
        object : Observer<T> {
            override fun onChanged(t: T) {
                obs(this, t)
                if (once) {
                    removeObserver(this)
                }
            }
        }
    }
}

/**
 * Activity.onStart/onResume 时，自动处理list中的数据
 *
 * @param data LiveData
 * @param owner LifecycleOwner
 * @param obs Function2<Observer<T>, List<T>, Unit>
 */
private fun <T> observeAllWhenActiveHooked(
    data: LiveData<T>,
    owner: LifecycleOwner,
    onlyNew: Boolean = false,
    obs: (Observer<T>, List<T>) -> Unit,
    observerFun: (Observer<T>, LifecycleEventObserver) -> Unit
) {
    // Buffer shared by the data observer and the lifecycle observer; it holds values that arrived
    // while the owner was below STARTED.
    val list = arrayListOf<T>()
    val observer: Observer<T> = if (onlyNew) {
        val currentVersion = getCurrentVersion(data)
        object : Observer<T> {
            override fun onChanged(t: T) {
                if (getCurrentVersion(data) > currentVersion) {
                    list.add(t)
                    // 在处于后台时，只把值丢到list内不操作
                    if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        // obs receives the live buffer, which is cleared as soon as obs returns,
                        // so obs must copy the list if it keeps the values.
                        obs(this, list)
                        list.clear()
                    }
                    // 不はRemove自己，若接受多个值。
                    if (false) {
                        data.removeObserver(this)
                    }
                }
            }
        }
    } else {
        object : Observer<T> {
            override fun onChanged(t: T) {
                list.add(t)
                // 在处于后台时，只把值丢到list内不操作
                if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    obs(this, list)
                    list.clear()
                }
                // 不はRemove自己，若接受多个值。
                if (false) {
                    data.removeObserver(this)
                }
            }
        }
    }
    // observeForever keeps values arriving while the owner is stopped, so they are buffered one by
    // one instead of LiveData delivering only the latest value on reactivation.
    data.observeForever(observer)
    // 处理lifecycleEvent
    val lifecycleObserver: LifecycleEventObserver =
        object : LifecycleEventObserver {
            override fun onStateChanged(
                source: LifecycleOwner,
                event: Lifecycle.Event
            ) {
                when (event) {
                    Lifecycle.Event.ON_CREATE,
                    Lifecycle.Event.ON_START,
                    Lifecycle.Event.ON_RESUME -> {
                        // Flushes whatever piled up in the background. For example, three values
                        // set while stopped reach obs as one list of three on ON_START, and the
                        // list is then emptied.
                        if (list.isNotEmpty()) {
                            obs(observer, list)
                            list.clear()
                        }
                    }
                    // Only the lifecycle observer detaches here; the data observer stays
                    // registered unless the observerFun hook removes it.
                    Lifecycle.Event.ON_DESTROY -> {
                        source.lifecycle.removeObserver(this)
                    }
                    else -> {}
                }
            }
        }
    owner.lifecycle.addObserver(lifecycleObserver)
    // Passes both observers to the caller's hook, which is where callers attach their own cleanup.
    observerFun(observer, lifecycleObserver)
}

/**
 * 可以用任意owner观察liveData
 *
 * @param T
 * @param owner proxyLifecycle
 * @param removeAfterObserve Boolean 当应用最小化时为了避免多次callback，可传入true。
 * @param onlyNew Boolean 是否对当前version+1的结果进行操作
 * @param checkDestroy Boolean 是否monitor lifecycle destroy事件
 * @param obs Function2<Observer<T>, T, Unit>
 * @return Observer<T>
 */
fun <T> LiveData<T>.observeCustom(
    owner: LifecycleOwner? = null, removeAfterObserve: Boolean = false,
    onlyNew: Boolean = false, checkDestroy: Boolean = false,
    obs: (Observer<T>, T) -> Unit,
): Observer<T> {
    // Same construction as createObserve, with removeAfterObserve in the role of once.
    val observer = if (onlyNew) {
        val currentVersion = getCurrentVersion(this)
        object : Observer<T> {
            override fun onChanged(t: T) {
                if (getCurrentVersion(this@observeCustom) > currentVersion) {
                    obs(this, t)
                    if (removeAfterObserve) {
                        removeObserver(this)
                    }
                }
            }
        }
    } else {
        object : Observer<T> {
            override fun onChanged(t: T) {
                obs(this, t)
                if (removeAfterObserve) {
                    removeObserver(this)
                }
            }
        }
    }
    // Without an owner, the observer stays registered until the caller removes the returned
    // instance.
    if (owner == null) {
        observeForever(observer)
    } else {
        // checkDestroy uses observeForever, so delivery does not pause while the owner is stopped,
        // and adds a lifecycle observer only to unregister on ON_DESTROY. Otherwise observe(owner)
        // gives LiveData's usual active-only delivery.
        if (checkDestroy) {
            val proxyLifecycle = owner.lifecycle
            // An owner that is already destroyed gets no registration, and the returned observer
            // never receives anything.
            if (proxyLifecycle.currentState == Lifecycle.State.DESTROYED) {
                removeObserver(observer)
            } else {
                proxyLifecycle.addObserver(object : LifecycleEventObserver {
                    override fun onStateChanged(
                        source: LifecycleOwner,
                        event: Lifecycle.Event
                    ) {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            // 自动removeObserver
                            removeObserver(observer)
                            // Also removes itself, so the owner's lifecycle keeps no reference
                            // after destruction.
                            proxyLifecycle.removeObserver(this)
                        }
                    }

                })
                observeForever(observer)
            }
        } else {
            observe(owner, observer)
        }
    }
    return observer
}

/**
 * 仅监听一次改变
 *
 * @param T
 * @param owner LifecycleOwner
 * @param obs Function2<Observer<T>, T, Unit>
 * @return Observer<T>
 */
fun <T> LiveData<T>.observeOnce(
    owner: LifecycleOwner,
    obs: (Observer<T>, T) -> Unit,
): Observer<T> {
    // The first delivery can be the current value that observe replays once the owner is active,
    // not necessarily a new change.
    val observer = object : Observer<T> {
        override fun onChanged(t: T) {
            obs(this, t)
            removeObserver(this)
        }
    }
    observe(owner, observer)
    return observer
}

/**
 * 处理当onStart/onResume后需要执行操作
 *
 * @param T
 * @param owner LifecycleOwner
 * @param onlyNew Boolean
 * @param obs Function2<Observer<T>, List<T>, Unit>
 */
fun <T> LiveData<T>.observeAll(
    owner: LifecycleOwner,
    onlyNew: Boolean = false,
    obs: (Observer<T>, List<T>) -> Unit,
) {
    // Same buffering as observeAllWhenActiveHooked, but ON_DESTROY also removes the data observer
    // and drops the buffer, so values still pending at destruction never reach obs.
    val list = arrayListOf<T>()
    val observer = if (onlyNew) {
        val currentVersion = getCurrentVersion(this)
        object : Observer<T> {
            override fun onChanged(t: T) {
                if (getCurrentVersion(this@observeAll) > currentVersion) {
                    // 都是onlyNew等于true
                    list.add(t)
                    // 在处于后台时，只把值丢到list内不操作
                    if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        obs(this, list)
                        list.clear()
                    }
                    // 不はRemove自己，若接受多个值。
                    if (false) {
                        removeObserver(this)
                    }
                }
            }
        }
    } else {
        object : Observer<T> {
            override fun onChanged(t: T) {
                list.add(t)
                // 在处于后台时，只把值丢到list内不操作
                if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    obs(this, list)
                    list.clear()
                }
                // 不はRemove自己，若接受多个值。
                if (false) {
                    removeObserver(this)
                }
            }
        }
    }
    observeForever(observer)
    // 可以取消注册，但是还是存储与list内，整个list处理完自动回收
    owner.lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_CREATE,
                Lifecycle.Event.ON_START,
                Lifecycle.Event.ON_RESUME -> {
                    if (list.isNotEmpty()) {
                        obs(observer, list)
                        list.clear()
                    }
                }
                Lifecycle.Event.ON_DESTROY -> {
                    source.lifecycle.removeObserver(this)
                    this@observeAll.removeObserver(observer)
                    list.clear()
                }
                else -> {}
            }
        }

    })
}

/**
 * 处理当onStart/onResume后需要执行操作，返回取消观察的函数
 *
 * @param T
 * @param owner LifecycleOwner
 * @param onlyNew Boolean
 * @param obs Function2<Observer<T>, List<T>, Unit>
 * @return Function0<Unit> 取消观察
 */
fun <T> LiveData<T>.observeAllCancelable(
    owner: LifecycleOwner,
    onlyNew: Boolean = false,
    obs: (Observer<T>, List<T>) -> Unit,
): () -> Unit {
    // Same buffering as observeAll, but ON_DESTROY only detaches the lifecycle observer. The data
    // observer stays registered through observeForever until the returned function is called.
    val list = arrayListOf<T>()
    val observer = if (onlyNew) {
        val currentVersion = getCurrentVersion(this)
        object : Observer<T> {
            override fun onChanged(t: T) {
                if (getCurrentVersion(this@observeAllCancelable) > currentVersion) {
                    // 都是onlyNew等于true
                    list.add(t)
                    // 在处于后台时，只把值丢到list内不操作
                    if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        obs(this, list)
                        list.clear()
                    }
                    // 不はRemove自己，若接受多个值。
                    if (false) {
                        removeObserver(this)
                    }
                }
            }
        }
    } else {
        object : Observer<T> {
            override fun onChanged(t: T) {
                list.add(t)
                // 在处于后台时，只把值丢到list内不操作
                if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    obs(this, list)
                    list.clear()
                }
                // 不はRemove自己，若接受多个值。
                if (false) {
                    removeObserver(this)
                }
            }
        }
    }
    observeForever(observer)
    // 可以取消注册，但是还是存储与list内，整个list处理完自动回收
    val lifecycleObserver: LifecycleEventObserver =
        object : LifecycleEventObserver {
            override fun onStateChanged(
                source: LifecycleOwner,
                event: Lifecycle.Event
            ) {
                when (event) {
                    Lifecycle.Event.ON_CREATE,
                    Lifecycle.Event.ON_START,
                    Lifecycle.Event.ON_RESUME -> {
                        if (list.isNotEmpty()) {
                            obs(observer, list)
                            list.clear()
                        }
                    }
                    Lifecycle.Event.ON_DESTROY -> {
                        source.lifecycle.removeObserver(this)
                    }
                    else -> {}
                }
            }
        }
    owner.lifecycle.addObserver(lifecycleObserver)
    // The returned function detaches both observers. Calling it after destruction still removes
    // the data observer, which ON_DESTROY leaves in place.
    return {
        owner.lifecycle.removeObserver(lifecycleObserver)
        removeObserver(observer)
    }
}

/**
 * 注册观察，只观察后续的变化，当前的状态不会回调
 *
 * @param T
 * @param owner LifecycleOwner
 * @param obs Function2<Observer<T>, T, Unit>
 * @return Observer<T>
 */
fun <T> LiveData<T>.observeNew(
    owner: LifecycleOwner,
    obs: (Observer<T>, T) -> Unit,
): Observer<T> {
    // The snapshot is taken before observe, so the replay of the current value that observe
    // triggers has the same version and is skipped; only values set after this call reach obs.
    // Removal happens only through the owner's destruction.
    val currentVersion = getCurrentVersion(this)
    val observer = object : Observer<T> {
        override fun onChanged(t: T) {
            if (getCurrentVersion(this@observeNew) > currentVersion) {
                obs(this, t)
                if (false) {
                    removeObserver(this)
                }
            }
        }
    }
    observe(owner, observer)
    return observer
}

/**
 * 设置主线程的值，可在子线程调
 *
 * @param T
 * @param newValue T
 */
fun <T> MutableLiveData<T>.setValueOnMain(newValue: T) {
    // On the main looper the value is set synchronously, so active observers run before this
    // returns. From any other thread the write is deferred through postMain.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        value = newValue
    } else {
        postMain {
            value = newValue
        }
    }
}

/**
 * 若值改变了，则设置值
 *
 * @param T
 * @param newValue T
 */
fun <T> MutableLiveData<T>.setValueIfChanged(newValue: T) {
    // The comparison uses equals, so null replacing null, or an equal but distinct object, causes
    // no write and no observer call.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        if (newValue != this.value) value = newValue
    } else {
        // The check runs inside the deferred block, against the value current when the block
        // executes rather than at call time.
        postMain {
            if (newValue != this.value) value = newValue
        }
    }
}

/**
 * 用任意owner观察liveData，owner处于后台时收到的值暂存，回到前台时一次处理；owner销毁时取消观察
 *
 * @param owner LifecycleOwner
 * @param onlyNew Boolean 是否只处理当前version之后的值
 * @param obs Function2<Observer<T>, List<T>, Unit>
 */
fun <T> LiveData<T>.observeAllWhenActive(
    owner: LifecycleOwner,
    onlyNew: Boolean = false,
    obs: (Observer<T>, List<T>) -> Unit,
) {
    // The hook adds a second lifecycle observer that removes the data observer on ON_DESTROY. The
    // buffer is not cleared, so values pending at destruction never reach obs.
    observeAllWhenActiveHooked(this, owner, onlyNew, obs) { observer, _ ->
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) removeObserver(observer)
        })
    }
}
