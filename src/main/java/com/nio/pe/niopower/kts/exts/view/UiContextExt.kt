/*
 * Extension functions on IUIContext that cover lazy creation of ViewModels, ViewBindings and other
 * values, main-thread posting, activity results, back handling, visibility and lifecycle
 * callbacks, and permission requests. Most of them act through the context's ktActivity or its
 * lifecycle. Each lazy helper builds an AbsUILazyDelegate subclass whose realInitializer supplies
 * the value. bindLiveDataTo maps each UiNetStateData emission, by its UiState and NetState pair,
 * onto an optional loading view, a SwipeRefreshLayout and a MyPage pager. askLgPermission picks
 * one of three request paths. Where it reaches LgPermissionKt helpers by reflection and a call
 * throws, it falls back to the Activity askLgPermission extension.
 */
package com.nio.pe.niopower.kts.exts.view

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
import androidx.annotation.Keep
import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.github.florent37.runtimepermission.PermissionResult
import com.github.florent37.runtimepermission.kotlin.askPermission
import com.nio.lego.lib.core.AppContext
import com.nio.lego.widget.core.permission.PermissionCallback
import com.nio.lego.widget.core.permission.PermissionUtils
import com.nio.lego.widget.core.permission.RuntimePermission
import com.nio.lego.widget.core.permission.askLgPermission
import com.nio.lego.widget.core.permission.isPermissionSwitchEnabled
import com.nio.pe.niopower.kts.exts.global.DebugThrowException
import com.nio.pe.niopower.kts.exts.global.postMain
import com.nio.pe.niopower.kts.exts.global.postMainWithLifecycle
import com.nio.pe.niopower.kts.exts.obs.doOnCreating
import com.nio.pe.niopower.kts.exts.obs.doOnDestroyed
import com.nio.pe.niopower.kts.exts.obs.doOnNextResuming
import com.nio.pe.niopower.kts.exts.obs.doOnResuming
import com.nio.pe.niopower.kts.ld.ILiveData
import com.nio.pe.niopower.kts.ld.MyNoCacheLiveData
import com.nio.pe.niopower.kts.page.MyPage
import com.nio.pe.niopower.kts.start.StartActivityForResultHelper
import com.nio.pe.niopower.kts.ui.AbsUILazyDelegate
import com.nio.pe.niopower.kts.ui.IUIContext
import com.nio.pe.niopower.kts.ui.wrapper
import com.nio.pe.niopower.kts.vm.BaseKtViewModel
import com.nio.pe.niopower.kts.vm.NetState
import com.nio.pe.niopower.kts.vm.UiNetStateData
import com.nio.pe.niopower.kts.vm.UiState
import com.nio.pe.niopower.kts.widget.loading.IPageLoading
import kotlin.jvm.functions.Function2

/**
 * lazy创建委托类
 */
inline fun <reified VM : ViewModel> IUIContext.lazyVM() =
    object : AbsUILazyDelegate<VM>(this) {
        // The ViewModel comes from getViewModel, so it is scoped to this UI context's own store
        // rather than to ktActivity's store as in lazyActivityVM.
        override fun realInitializer(): VM {
            return getViewModel<VM>()
        }
    }

/**
 * lazy创建委托类
 */
inline fun <reified VM : ViewModel> IUIContext.lazyActivityVM(): Lazy<VM> =
    object : AbsUILazyDelegate<VM>(this) {
        // ktActivity is the store owner here, so every context hosted by the same activity gets
        // the same instance for a given VM class.
        override fun realInitializer(): VM {
            return getActivityViewModel<VM>()
        }
    }

/**
 * The parent only supplies layout params, because LazyViewBindingDelegate inflates with
 * attachToParent false and sets the root as the content view itself on ON_CREATE.
 */
fun <T : ViewBinding> IUIContext.lazyVB(
    inflateCall: (LayoutInflater, ViewGroup, Boolean) -> T,
    inflateParent: ViewGroup = wrapper
): AbsUILazyDelegate<T> = LazyViewBindingDelegate(this, inflateCall, inflateParent)

/**
 * 创建一个 Lazy<T> 对象，您可以用它来延迟创建一个真实的对象,创建完毕会立刻执行[initializer]中的代码块(onCreate后执行)
 */
fun <T> IUIContext.lazyInitOnCreate(initializer: () -> T) =
    object : AbsUILazyDelegate<T>(this) {
        @Keep
        override fun onEventStateChanged(event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_CREATE) {
                // Reading value is done only for its side effect. It forces initializer to run as
                // soon as ON_CREATE is reported, even if the property is never read anywhere else.
                value
            }
        }

        override fun realInitializer(): T {
            return initializer()
        }
    }

/**
 * 创建一个 Lazy<T> 对象，您可以用它来延迟创建一个真实的对象,在首次调用时会调用[initializer]中的代码块
 */
fun <T> IUIContext.lazyInit(initializer: () -> T) =
    object : AbsUILazyDelegate<T>(this) {
        // Unlike lazyInitOnCreate, this has no lifecycle hook, so initializer runs only when value
        // is first read.
        override fun realInitializer(): T {
            return initializer()
        }
    }

/**
 * 延迟执行代码块在主线程，点击事件一定要支持延迟可以调用此方法
 */
fun IUIContext.postDelayed(delayMillis: Long, runnable: Runnable) {
    postMainWithLifecycle(lifecycle, delayMillis, runnable)
}

/**
 * 当所在页面至少处于[CREATED]状态时才会执行[call]的方法体，否则任务会丢弃，不加任何执行
 * 该方法执行在主线程
 */
fun IUIContext.runWhenCreated(call: () -> Unit) {
    // On the main thread the state is checked and call runs synchronously. From any other thread
    // both the check and the call move into the posted runnable, so the state is judged when the
    // post runs, not when this function was called.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        // isAtLeast(CREATED) holds for CREATED, STARTED and RESUMED and fails for INITIALIZED and
        // DESTROYED, so a page that is already destroyed silently drops the call.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            call()
        }
    } else {
        postMain(Runnable {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                call()
            }
        })
    }
}

fun IUIContext.setResultCanceled() {
    ktActivity.setResult(Activity.RESULT_CANCELED)
}

/**
 * RESULT_CANCELED is set explicitly before finish, with no data Intent, so the caller sees a
 * cancel.
 */
fun IUIContext.cancelAndFinish() {
    ktActivity.setResult(Activity.RESULT_CANCELED)
    ktActivity.finish()
}

/**
 * params fills a fresh empty Intent, for example with extras, before it becomes the result data.
 * The default block does nothing, which gives RESULT_OK with an empty Intent.
 */
fun IUIContext.setResultOk(params: Intent.() -> Unit = {}) {
    val intent = Intent()
    params.invoke(intent)
    ktActivity.setResult(Activity.RESULT_OK, intent)
}

/**
 * The result is set before finish, as in setResultOk, so that it is delivered to the caller when
 * the activity closes.
 */
fun IUIContext.setResultOkAndFinish(params: Intent.() -> Unit = {}) {
    val intent = Intent()
    params.invoke(intent)
    ktActivity.setResult(Activity.RESULT_OK, intent)
    ktActivity.finish()
}

/**
 * 打开一个页面，内联方法
 */
inline fun <reified T> IUIContext.startActivity(intent: Intent? = null, params: Intent.() -> Unit = {}) {
    // Any failure, from building the ComponentName to the launch itself (for example an activity
    // that is not declared in the manifest), is printed and swallowed in release builds. Debug
    // builds rethrow it wrapped in DebugThrowException.
    try {
        //如果没有传人intent则使用默认构建的
        val requestIntent = intent ?: Intent()
        val component = ComponentName(ktActivity, T::class.java)
        // The component always points at T and overrides any component already set on a passed-in
        // intent. params runs afterwards, so it can still change it.
        requestIntent.component = component
        params.invoke(requestIntent)
        startActivity(requestIntent)
    } catch (e: Throwable) {
        e.printStackTrace()
        if (AppContext.isDebug()) {
            throw DebugThrowException("跳转异常", e)
        }
    }
}

/**
 * 打开一个页面，获取返回的结果
 */
@MainThread
fun IUIContext.startActivityForResult(intent: Intent, resultCallback: (ActivityResult) -> Unit) {
    // resultCallback receives the raw ActivityResult and has to inspect the resultCode and data
    // itself.
    StartActivityForResultHelper.startActivityForResult(ktActivity, intent, resultCallback)
}

/**
 * 打开一个页面，获取返回的结果
 */
@MainThread
inline fun <reified T : Activity> IUIContext.startActivityForResultCallback(
    params: Intent.() -> Unit = {}, noinline resultCallback: (ActivityResult) -> Unit
) {
    val helper = StartActivityForResultHelper
    // The Intent is built from the application context and targets T. params then adds extras or
    // flags before the launch.
    val intent = Intent(AppContext.getApp(), T::class.java)
    params.invoke(intent)
    helper.startActivityForResult(ktActivity, intent, resultCallback)
}

/**
 * 打开一个页面，获取返回的结果
 */
@MainThread
inline fun <reified T : Activity> IUIContext.startActivityForResultCallbackCancelOk(
    params: Intent.() -> Unit = {}, noinline onCancel: () -> Unit = {}, noinline onOk: (Intent?) -> Unit
) {
    val helper = StartActivityForResultHelper
    val intent = Intent(AppContext.getApp(), T::class.java)
    params.invoke(intent)
    helper.startActivityForResult(ktActivity, intent) {
        // Only RESULT_OK reaches onOk, with data that may be null. Every other code,
        // RESULT_CANCELED or a custom one, goes to onCancel.
        if (it.resultCode == Activity.RESULT_OK) {
            onOk(it.data)
        } else {
            onCancel()
        }
    }
}

/**
 * 向Activity添加BackPressed监听
 */
fun IUIContext.addBackPressedCallback(callback: () -> Unit) {
    // The callback is created enabled and registered with this context as its LifecycleOwner. The
    // dispatcher uses it only while the owner is at least STARTED and removes it on destroy. While
    // it is active it consumes every back press, so the default back handling does not run unless
    // callback performs it.
    val backCallBack = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            callback()
        }

    }
    ktActivity.onBackPressedDispatcher.addCallback(this, backCallBack)
}

/**
 * 下一次页面可见时候回调
 */
@MainThread
fun IUIContext.addNextOnVisibleChangedListener(onChangedCallback: (LifecycleEventObserver, Boolean) -> Unit): LifecycleEventObserver {
    // enabled is set only after addObserver returns. LifecycleRegistry replays events up to the
    // current state to a new observer, and those replayed events arrive while the observer is
    // still disabled and are ignored. So an already resumed page gets no immediate report; the
    // first callback comes on the next ON_RESUME or ON_PAUSE.
    val observer = VisibleChangedObserver(onChangedCallback).also {
        lifecycle.addObserver(it)
    }.apply {
        enabled = true
    }
    // The observer is returned so the caller can remove it from lifecycle to stop the callbacks.
    return observer
}

/**
 * 页面可见变化回调
 * 默认是立即执行一次首次回调
 */
@MainThread
fun IUIContext.addOnVisibleChangedListener(
    onChangedCallback: (LifecycleEventObserver, Boolean) -> Unit,
): LifecycleEventObserver {
    val observer = VisibleChangedObserver(onChangedCallback).also {
        lifecycle.addObserver(it)
    }.apply {
        enabled = true
    }
    // Because the replayed events were ignored, the current visibility is reported once right
    // away: true only when the state is RESUMED.
    onChangedCallback(observer, lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
    return observer
}

/**
 * Calls a top-level function of LgPermissionKt by name through reflection, so the receiver is
 * null. A missing class or method, or a failing call, throws, and every caller catches it and
 * falls back to askLgPermission.
 */
private fun invokeLgPermission(
    methodName: String,
    parameterTypes: Array<Class<*>>,
    args: Array<out Any?>
): Any? {
    // getDeclaredMethod matches the parameter types exactly, so a signature mismatch throws
    // NoSuchMethodException instead of selecting another overload.
    return Class.forName("com.nio.lego.widget.core.permission.LgPermissionKt")
        .getDeclaredMethod(methodName, *parameterTypes)
        .apply {
            // Setting isAccessible lets the call succeed even when the method is not public.
            isAccessible = true
        }.invoke(null, *args)
}

/**
 * 权限申请，这里会兼容旧的和新的申请
 */
fun IUIContext.askLgPermission(
    permissions: Array<String>,
    declinedCallback: (() -> Unit)? = null,
    acceptedCallback: () -> Unit
) {
    // With a null declinedCallback, the plain askLgPermission path is used and only acceptance is
    // reported. Otherwise isPermissionSwitchEnabled chooses between RuntimePermission and the
    // reflective legacy path.
    if (declinedCallback == null) {
        ktActivity.askLgPermission(*permissions, acceptedblock = acceptedCallback)
    } else {
        if (isPermissionSwitchEnabled) {
            RuntimePermission.requestActivity(
                ktActivity,
                permissions.toMutableList(),
                object : PermissionCallback {
                    override fun onGranted(permissionList: List<String?>?, isAllGranted: Boolean) {
                        // acceptedCallback runs only when every permission is granted. A partial
                        // grant reaching onGranted invokes neither callback.
                        if (isAllGranted) {
                            acceptedCallback.invoke()
                        }
                    }

                    override fun onDenied(
                        permissionList: List<String?>?,
                        isCheckedAll: Boolean,
                        isAllGranted: Boolean
                    ) {
                        // declinedCallback runs before the rationale is shown. showRationale is
                        // skipped when permissionList is null.
                        declinedCallback.invoke()
                        permissionList?.also {
                            PermissionUtils.showRationale(ktActivity, it)
                        }
                    }

                    override fun onError(permissionList: List<String?>?, errorMsg: String) {
                        // This override only forwards to the interface default and invokes neither
                        // declinedCallback nor acceptedCallback.
                        super.onError(permissionList, errorMsg)
                    }
                }
            ) {
                // The denied list `it` is passed to showSettingDialog as its List argument, with
                // null for the Function2 argument. On failure, the request is started again
                // through askLgPermission.
                try {
                    invokeLgPermission(
                        "showSettingDialog",
                        arrayOf(
                            Context::class.java,
                            Function2::class.java,
                            List::class.java
                        ),
                        arrayOf(ktActivity, null, it)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The fallback re-requests through the Activity extension, which is given only
                    // acceptedCallback, so a later refusal there does not call declinedCallback.
                    ktActivity.askLgPermission(*permissions, acceptedblock = acceptedCallback)
                }
            }
        } else {
            try {
                // permissions is wrapped in arrayOf so that invoke receives the whole String array
                // as the single Object[] argument, instead of each string being spread as a
                // separate argument. If the result is not a String array, the cast throws
                // ClassCastException, which the outer catch handles.
                val optimizeDeprecatedPermission = invokeLgPermission(
                    "optimizeDeprecatedPermission",
                    arrayOf(Array<Any>::class.java),
                    arrayOf(permissions)
                ) as Array<String>
                // An empty result leaves nothing to request, so acceptedCallback runs at once
                // without any prompt.
                if (optimizeDeprecatedPermission.isEmpty()) {
                    acceptedCallback()
                } else {
                    ktActivity.askPermission(*optimizeDeprecatedPermission) {
                        acceptedCallback()
                    }.onDeclined {
                        // declinedCallback runs first. Then LgPermissionKt.onDeclined gets the
                        // PermissionResult with a null Function2, and if that reflective call
                        // fails the request restarts through askLgPermission.
                        declinedCallback()
                        try {
                            invokeLgPermission(
                                "onDeclined",
                                arrayOf(
                                    Context::class.java,
                                    PermissionResult::class.java,
                                    Function2::class.java
                                ),
                                arrayOf(ktActivity, it, null)
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ktActivity.askLgPermission(*permissions, acceptedblock = acceptedCallback)
                        }
                    }
                }
            } catch (e: Exception) {
                // This catch covers failures in the reflective lookup, the cast and the
                // askPermission setup. It does not cover exceptions thrown later inside the
                // onDeclined lambda, which have their own catch.
                e.printStackTrace()
                ktActivity.askLgPermission(*permissions, acceptedblock = acceptedCallback)
            }
        }
    }
}


fun IUIContext.bindLiveDataTo(
    ld: ILiveData<UiNetStateData>,
    loading: IPageLoading? = null,
    layout: SwipeRefreshLayout? = null,
    page: MyPage? = null,
    function: ((View) -> Unit)? = null
) {
    // loading is attached and given its failed-click handler before observing starts. Each of
    // loading, layout and page may be null, and a null one is simply skipped in every branch.
    loading?.attachUIContext(this)
    loading?.onFailedClickListener = function
    ld.observe(this) {
        // Only INIT, REFRESH and MORE act; any other uiState is ignored.
        when (it.uiState) {
            UiState.INIT -> {
                // INIT always forwards the state to loading, whatever the netState. A finished
                // request then stops the spinner. SUCCESS clears isInit on the pager, while EMPTY
                // and FAIL call reInit on it.
                loading?.showState(it)
                when (it.netState) {
                    NetState.SUCCESS -> {
                        layout?.isRefreshing = false
                        page?.apply {
                            isInit = false
                        }
                    }
                    NetState.EMPTY -> {
                        layout?.isRefreshing = false
                        page?.reInit()
                    }
                    NetState.FAIL -> {
                        layout?.isRefreshing = false
                        page?.reInit()
                    }
                    else -> {}
                }
            }
            UiState.REFRESH -> {
                // REFRESH ignores every netState except SUCCESS, EMPTY and FAIL. Those three stop
                // the spinner and only then forward the state to loading.
                when (it.netState) {
                    NetState.SUCCESS,
                    NetState.EMPTY,
                    NetState.FAIL -> {
                        layout?.isRefreshing = false
                        loading?.showState(it)
                    }
                    else -> {}
                }
            }
            UiState.MORE -> {
                // MORE forwards only SUCCESS to loading. A failed load-more calls previousPage and
                // leaves loading and layout untouched, and EMPTY is ignored.
                when (it.netState) {
                    NetState.SUCCESS -> {
                        loading?.showState(it)
                    }
                    NetState.FAIL -> {
                        page?.previousPage()
                    }
                    else -> {}
                }
            }
            else -> {}
        }
    }
}

fun IUIContext.bindViewModel(
    vm: BaseKtViewModel,
    loading: IPageLoading? = null,
    layout: SwipeRefreshLayout? = null,
    page: MyPage? = null,
    function: ((View) -> Unit)? = null
) {
    // The ViewModel's defaultLiveData drives the same loading, refresh and pager handling as
    // bindLiveDataTo.
    bindLiveDataTo(vm.defaultLiveData, loading, layout, page, function)
}

fun IUIContext.createBoundLiveData(
    loading: IPageLoading? = null,
    layout: SwipeRefreshLayout? = null,
    page: MyPage? = null,
    function: ((View) -> Unit)? = null
): MyNoCacheLiveData<UiNetStateData> {
    // A fresh MyNoCacheLiveData is bound before it is returned, so UiNetStateData posted into it
    // by the caller updates the bound views.
    val data = MyNoCacheLiveData<UiNetStateData>()
    bindLiveDataTo(data, loading, layout, page, function)
    return data
}

fun IUIContext.doOnCreating(callback: () -> Unit) {
    lifecycle.doOnCreating(callback)
}

/**
 * 立即在当前页面正在销毁的时候回调一次
 */
fun IUIContext.doOnDestroyed(callback: () -> Unit) {
    // If the page is already DESTROYED, callback runs synchronously at once instead of being
    // registered with lifecycle.doOnDestroyed.
    if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
        callback()
    } else {
        lifecycle.doOnDestroyed(callback)
    }
}


fun IUIContext.doOnNextResuming(callback: () -> Unit) {
    lifecycle.doOnNextResuming(callback)
}

fun IUIContext.doOnResuming(callback: () -> Unit) {
    lifecycle.doOnResuming(callback)
}

fun IUIContext.finishActivity() {
    ktActivity.finish()
}

/**
 * 获取Activity级别的ViewModel，这样获取的ViewModel，将会被Activity重建时重用
 */
inline fun <reified VM : ViewModel> IUIContext.getActivityViewModel(): VM {
    // ViewModelProvider returns the instance already kept for VM in ktActivity's store and creates
    // one only on the first request.
    return ViewModelProvider(ktActivity)[VM::class.java]
}

fun IUIContext.requireRootView(): View {
    // A null rootView throws IllegalStateException here instead of returning null.
    return this.rootView ?: throw IllegalStateException("this $this not attached to an rootView.")
}

inline fun <reified VM : ViewModel> IUIContext.getViewModel(): VM {
    return ViewModelProvider(this)[VM::class.java]
}

fun IUIContext.hideSoftInput() {
    // Nothing happens when rootView is null. Otherwise focus is cleared first and the keyboard is
    // hidden through the root's window token. HIDE_NOT_ALWAYS does not hide a keyboard that was
    // forced open.
    rootView?.let {
        it.clearFocus()
        val inputMethodManager =
            it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(
            it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS
        )
    }
}

fun IUIContext.isResumed(): Boolean {
    // This is true only in RESUMED, the highest state, so a page that is started but paused
    // reports false.
    return lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
}
