/*
 * Extension functions on IUIContext for activity results, navigation, back handling, visibility
 * tracking, rendering of network load state, lifecycle callbacks, view-model and view-binding
 * lazies, and main-thread scheduling. Most of them forward to the context's ktActivity, its
 * lifecycle or its rootView. The context also acts as the LifecycleOwner for observers and
 * callbacks and as the ViewModelStoreOwner for context-scoped view models. The network-state
 * functions funnel into bindLiveDataTo, which turns each UiNetStateData into loading,
 * refresh-spinner and paging updates.
 */
package com.nio.android.app.pe.lib.kts.activities

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.nio.android.app.pe.lib.kts.exts.global.DebugThrowException
import com.nio.android.app.pe.lib.kts.exts.global.postMain
import com.nio.android.app.pe.lib.kts.exts.global.postMainDelayedWithLifecycle
import com.nio.pe.niopower.kts.exts.obs.doOnCreating
import com.nio.pe.niopower.kts.exts.obs.doOnDestroyed
import com.nio.pe.niopower.kts.exts.obs.doOnNextResuming
import com.nio.pe.niopower.kts.exts.obs.doOnResuming
import com.nio.android.app.pe.lib.kts.loading.IPageLoading
import com.nio.android.app.pe.lib.kts.page.MyPage
import com.nio.android.app.pe.lib.kts.start.StartActivityForResultHelper
import com.nio.android.app.pe.lib.kts.vm.BaseViewModel
import com.nio.android.app.pe.lib.kts.vm.NetState
import com.nio.android.app.pe.lib.kts.vm.UiNetStateData
import com.nio.android.app.pe.lib.kts.vm.UiState
import com.nio.lego.lib.core.AppContext

/**
 * @see android.app.Activity.setResult
 */
fun IUIContext.setResultOk(
    params: (Intent) -> Unit = {}
) {
    // The params lambda fills the data intent before setResult runs, so with the default lambda
    // the caller receives an empty Intent rather than null data; the activity is not finished
    // here.
    val ktActivity = ktActivity
    val intent = Intent()
    params(intent)
    ktActivity.setResult(Activity.RESULT_OK, intent)
}

/**
 * Same result as setResultOk, but the result is set before finish so it is already in place when
 * the activity closes.
 */
fun IUIContext.setResultOkAndFinish(
    params: (Intent) -> Unit = {}
) {
    val ktActivity = ktActivity
    val intent = Intent()
    params(intent)
    ktActivity.setResult(Activity.RESULT_OK, intent)
    ktActivity.finish()
}

/**
 * No data intent is attached, so the caller's result data is null.
 */
fun IUIContext.setResultCanceled() {
    val ktActivity = ktActivity
    ktActivity.setResult(Activity.RESULT_CANCELED)
}

fun IUIContext.setResultCanceledAndFinish() {
    val ktActivity = ktActivity
    ktActivity.setResult(Activity.RESULT_CANCELED)
    ktActivity.finish()
}

/**
 * @see android.app.Activity.startActivity
 */
inline fun <reified T : Any> IUIContext.startActivity(
    sourceIntent: Intent? = null,
    params: Intent.() -> Unit = {}
) {
    // The component is built from the reified class and overrides any component already in
    // sourceIntent; params runs after that, so it can still change it. Any failure is printed,
    // rethrown as DebugThrowException in debug builds and swallowed otherwise.
    try {
        val intent = (sourceIntent ?: Intent())
        val context = this.ktActivity
        val clazz = T::class.java
        val cn = ComponentName(context, clazz)
        intent.component = cn
        intent.apply(params)
        startActivity(intent)
    } catch (e: Throwable) {
        e.printStackTrace()
        if (AppContext.isDebug()) {
            throw DebugThrowException("跳转异常", e)
        }
    }
}

/**
 * @see android.app.Activity.startActivityForResult
 */
@MainThread
fun IUIContext.startActivityForResult(
    intent: Intent,
    resultCallback: (ActivityResult) -> Unit
) {
    // The activity is handed to the helper, and resultCallback receives the full ActivityResult
    // (code plus data).
    StartActivityForResultHelper.startForResult(ktActivity, intent, resultCallback)
}

/**
 * @see android.app.Activity.startActivityForResult
 */
@MainThread
inline fun <reified T : Activity> IUIContext.startActivityForResult(
    params: Intent.() -> Unit = {},
    noinline resultCallback: (ActivityResult) -> Unit
) {
    // The intent targets T through the application context; params runs after the component is
    // set.
    val intent = Intent(AppContext.getApp(), T::class.java).apply(params)
    StartActivityForResultHelper.startForResult(ktActivity, intent, resultCallback)
}

@MainThread
inline fun <reified T : Activity> IUIContext.startActivityForResultCancelOk(
    params: Intent.() -> Unit = {},
    crossinline onCancel: () -> Unit = {},
    crossinline onOk: (Intent?) -> Unit,
) {
    val intent = Intent(AppContext.getApp(), T::class.java).apply(params)
    // Every result code other than RESULT_OK, including RESULT_CANCELED and custom codes, is
    // routed to onCancel.
    StartActivityForResultHelper.startForResult(ktActivity, intent) {
        if (it.resultCode == Activity.RESULT_OK) {
            onOk(it.data)
        } else {
            onCancel()
        }
    }
}

/**
 * 添加 返回键 监听
 */
fun IUIContext.addBackPressedCallback(
    callback: () -> Unit
) {
    // The callback is registered with this context as LifecycleOwner, so it only takes part while
    // started and is removed on destroy. It is always enabled, so it consumes back presses and the
    // default back behaviour does not run unless callback triggers it.
    ktActivity.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            callback()
        }
    })
}


/**
 * 添加自身 可见状态改变监听
 * @param onChangedCallback 可见状态变化回调
 */
@MainThread
fun IUIContext.addNextOnVisibleChangedListener(
    onChangedCallback: (LifecycleEventObserver, Boolean) -> Unit
): LifecycleEventObserver {
    // addObserver replays catch-up events (up to ON_RESUME if already resumed) synchronously.
    // Since enabled is still false at that moment, those replays are ignored and only later
    // resume/pause transitions reach the callback.
    val observer = VisibleChangedObserver(
        callback = onChangedCallback
    )
    lifecycle.addObserver(observer)
    observer.enabled = true
    return observer
}

@MainThread
fun IUIContext.addNextOnVisibleChangedListenerAndNotify(
    onChangedCallback: (LifecycleEventObserver, Boolean) -> Unit
): LifecycleEventObserver {
    // Same registration as addNextOnVisibleChangedListener, followed by one manual call with the
    // current state; for example, if added while RESUMED, the callback fires once immediately with
    // true.
    val observer = VisibleChangedObserver(
        callback = onChangedCallback
    )
    lifecycle.addObserver(observer)
    observer.enabled = true
    // 手动调用 同步初始状态
    onChangedCallback.invoke(
        observer,
        lifecycle.currentState == Lifecycle.State.RESUMED
    )
    return observer
}

/**
 * 对 IUIContext 基础拓展
 */
/**
 * 绑定LiveData和相关事件
 */
fun IUIContext.bindLiveDataTo(
    ld: LiveData<UiNetStateData>,
    loading: IPageLoading? = null,
    srl: SwipeRefreshLayout? = null,
    page: MyPage? = null,
    function: ((View) -> Unit)? = null
) {
    // A null function also clears any previous failed-click listener on the loading view.
    loading?.observeLifecycle(lifecycle)
    loading?.onFailedClickListener = function
    ld.observe(this, Observer {
        when (it.uiState) {
            // In INIT the loading view is always updated first. FAIL and EMPTY stop the spinner
            // and reset the page through reInit, SUCCESS only clears isInit, and other net states
            // update only the loading view.
            UiState.INIT -> {
                loading?.showState(it)
                when (it.netState) {
                    NetState.FAIL -> {
                        srl?.isRefreshing = false
                        page?.reInit()
                    }
                    NetState.EMPTY -> {
                        srl?.isRefreshing = false
                        page?.reInit()
                    }
                    NetState.SUCCESS -> {
                        srl?.isRefreshing = false
                        page?.isInit = false
                    }
                    else -> Unit
                }
            }
            // In REFRESH, only FAIL, EMPTY and SUCCESS do anything: they stop the spinner and
            // update the loading view. Any other net state leaves both untouched.
            UiState.REFRESH -> {
                when (it.netState) {
                    NetState.FAIL -> {
                        srl?.isRefreshing = false
                        loading?.showState(it)
                    }
                    NetState.EMPTY -> {
                        srl?.isRefreshing = false
                        loading?.showState(it)
                    }
                    NetState.SUCCESS -> {
                        srl?.isRefreshing = false
                        loading?.showState(it)
                    }
                    else -> Unit
                }
            }
            // In MORE, FAIL calls previousPage without touching the loading view, SUCCESS updates
            // the loading view, and EMPTY and other states are ignored; the refresh spinner is
            // never changed here.
            UiState.MORE -> {
                when (it.netState) {
                    NetState.FAIL -> {
                        page?.previousPage()
                    }
                    NetState.SUCCESS -> {
                        loading?.showState(it)
                    }
                    else -> Unit
                }
            }
            else -> Unit
        }
    })
}

/**
 * 绑定ViewModel及相关事件
 */
fun IUIContext.bindViewModelTo(
    vm: BaseViewModel,
    loading: IPageLoading? = null,
    layout: SwipeRefreshLayout? = null,
    page: MyPage? = null,
    function: ((View) -> Unit)? = null
) {
    bindLiveDataTo(vm.netState, loading, layout, page, function)
}

/**
 * 创建网络状态LiveData 并绑定相关事件
 */
fun IUIContext.createNetStateLiveData(
    loading: IPageLoading? = null,
    layout: SwipeRefreshLayout? = null,
    page: MyPage? = null,
    function: ((View) -> Unit)? = null
): MutableLiveData<UiNetStateData> {
    // The LiveData is bound before it is returned, so every value set on it afterwards drives the
    // loading view, spinner and page.
    val mld = MutableLiveData<UiNetStateData>()
    bindLiveDataTo(mld, loading, layout, page, function)
    return mld
}

/** 创建时 执行一次回调 */
fun IUIContext.doOnCreating(callback: () -> Unit) {
    lifecycle.doOnCreating(callback)
}

/** 销毁时 执行一次回调 */
fun IUIContext.doOnDestroyed(callback: () -> Unit) {
    val lc = lifecycle
    // If the lifecycle has already reached DESTROYED, the callback runs at once instead of being
    // registered on a lifecycle that has already finished.
    if (lc.currentState == Lifecycle.State.DESTROYED) {
        callback()
    } else {
        lc.doOnDestroyed(callback)
    }
}

/** 恢复时 执行回调 来多次回调 */
fun IUIContext.doOnResuming(callback: () -> Unit) {
    val lc = lifecycle
    lc.doOnResuming(callback)
}

/**
 * 恢复时 执行一次回调
 * @param callback 回调
 */
fun IUIContext.doOnNextResuming(callback: () -> Unit) {
    lifecycle.doOnNextResuming(callback)
}

/**
 * finishActivity
 */
fun IUIContext.finishActivity() = ktActivity.finish()

fun IUIContext.requireRootView(): View {
    // Throws IllegalStateException when rootView is null.
    return rootView ?: throw IllegalStateException("this $this not attached to an rootView.")
}

inline fun <reified VM : ViewModel> IUIContext.getViewModel(): VM {
    // Not lazy: the view model is resolved on each call from this context's own store, unlike
    // lazyActivityViewModel, which uses the activity's store.
    return ViewModelProvider(this).get(VM::class.java)
}

fun IUIContext.hideSoftInput() {
    // Does nothing without a rootView. Focus is cleared first, and HIDE_NOT_ALWAYS leaves a
    // keyboard that was explicitly forced open.
    val view = rootView
    if (view != null) {
        view.clearFocus()
        val context = view.context
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(
            view.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    }
}

/**
 * 是否resume
 */
fun IUIContext.isResumed(): Boolean {
    // Only RESUMED counts, so STARTED or PAUSED-equivalent states return false.
    return lifecycle.currentState == Lifecycle.State.RESUMED
}


/**
 * 创建activity范围延迟初始化的viewmodel
 */
inline fun <reified VM : ViewModel> IUIContext.lazyActivityViewModel(): Lazy<VM> =
    UILazyDelegate(this) { ViewModelProvider(ktActivity).get(VM::class.java) }


/**
 * inflateCall has the shape of a generated binding's inflate(LayoutInflater, ViewGroup?, Boolean)
 * method, so it can be passed as a method reference.
 */
fun <T> IUIContext.lazyViewBinding(
    inflateCall: (inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> T
): Lazy<T> where T : ViewBinding =
    UIVBLazyDelegate(this, inflateCall)

/**
 * 创建延迟初始化的viewmodel
 */
inline fun <reified VM : ViewModel> IUIContext.lazyViewModel(): Lazy<VM> =
    UILazyDelegate(this) { ViewModelProvider(this).get(VM::class.java) }


/**
 * 创建与IUIContext绑定的延迟初始化值
 */
fun <T> IUIContext.lazyValue(
    initializer: () -> T
): UILazyDelegate<T> {
    // Returns the concrete UILazyDelegate type rather than Lazy.
    return UILazyDelegate(this, initializer)
}

/**
 * 在主线程延迟执行 并处理生命周期
 */
fun IUIContext.postDelayed(delay: Long, run: Runnable) {
    postMainDelayedWithLifecycle(lifecycle, delay, run)
}

/**
 * 在主线程执行 会做出相关智能优化 当前Lifecycle状态 至少处于CREATED才执行
 */
fun IUIContext.runOnMainSmart(call: () -> Unit) {
    // On the main thread the call runs synchronously, and only if the state is at least CREATED.
    // From any other thread it is posted, and the state is checked again when the runnable runs.
    // For example, a background call whose runnable executes after DESTROYED is dropped.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            call()
        }
    } else {
        val runnable = Runnable {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                call()
            }
        }
        postMain(runnable)
    }
}
