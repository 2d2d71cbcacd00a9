/*
 * Starts network coroutines in viewModelScope and turns each reported NetStateData into UI
 * updates. launchLiveData builds a callback with createLiveDataLoadingFun and passes it through
 * launchNetWithState to netLaunch. The callback posts UiNetStateData to a LiveData
 * (mutableNetState by default), shows exception toasts and signals logout, each gated by an
 * optional intercept result.
 */
package com.nio.android.app.pe.lib.kts.vm

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.nio.android.app.pe.lib.kts.exts.global.logError
import com.nio.android.app.pe.lib.kts.exts.global.showToast
import com.nio.android.app.pe.lib.kts.exts.obs.setValueOnMain
import com.nio.lego.lib.core.AppContext
import com.nio.lego.widget.core.toast.ToastImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * 基础模型
 **/
open class BaseViewModel : ViewModel() {

    /**
     * Default target of every helper here; netState exposes the same object read-only to
     * observers.
     */
    val mutableNetState: MutableLiveData<UiNetStateData> = MutableLiveData()
    val netState: LiveData<UiNetStateData> = mutableNetState

    /**
    启动协成带返回体
     */
    fun launchLiveData(
            tag: String,
            uiState: UiState,
            ld: MutableLiveData<UiNetStateData> = mutableNetState,
            @MainThread block: suspend CoroutineScope.() -> Unit
    ): Job = launchNetWithState(tag, createLiveDataLoadingFun(uiState, ld), block)

    /**
     * 返回状态更新通知
     */
    fun createLiveDataLoadingFun(
            uiState: UiState,
            ld: MutableLiveData<UiNetStateData> = mutableNetState
    ): (NetStateData) -> Unit = createLiveDataLoadingFun(uiState, ld) { null }

    /**
     * The returned lambda applies three separate gates to the intercept result: posting happens
     * for null, NO or INTERCEPT_TOAST, and any result except ALL still allows the logout signal.
     */
    fun createLiveDataLoadingFun(
            uiState: UiState,
            ld: MutableLiveData<UiNetStateData> = mutableNetState,
            intercept: (NetStateData) -> NetInterceptType?
    ): (NetStateData) -> Unit = { netState: NetStateData ->
        //throwable 拦截的逻辑
        val interceptResult: NetInterceptType? = intercept.invoke(netState)
        if (interceptResult == null || interceptResult == NetInterceptType.NO || interceptResult == NetInterceptType.INTERCEPT_TOAST) {
            //网络状态模型
            ld.setValueOnMain(UiNetStateData(uiState, netState))
        }
        if ((interceptResult?.ordinal ?: 0) < NetInterceptType.INTERCEPT_TOAST.ordinal) {
            // Toasts only when an exception exists and the result is null (treated as ordinal 0)
            // or a constant declared before INTERCEPT_TOAST.
            netState.exception?.let { t ->
                if (AppContext.isDebug()) {
                    // Debug builds join message, tag, code and netCode with full-width commas,
                    // then show the text as a coloured toast and log it.
                    val exceptionMsgDebug = "${t.msg}，${netState.tag}，${t.code}，${t.netCode}"
                    if (AppContext.isDebug()) {
                        //调试模式下以彩色吐司展示异常详情
                        val spannable = SpannableString(exceptionMsgDebug)
                        spannable.setSpan(ForegroundColorSpan(-26368), 0, spannable.length, 18)
                        ToastImpl().showToast(spannable, 0)
                        exceptionMsgDebug.logError("td:")
                    }
                } else {
                    // Non-debug builds show only the exception message.
                    t.msg.showToast()
                }
            }
        }

        if (interceptResult != NetInterceptType.ALL) {
            //登录失效时通知退出登录
            netState.exception?.let { t ->
                if (t.code == BaseNetException.NET_LOGIN_OUT_CODE.toString() || t.netCode == BaseNetException.NET_LOGIN_OUT_CODE) {
                    // A 403 in either the string code or netCode triggers this, e.g. code "403"
                    // with netCode 200.
                    LoginOutBusKt.getBus().setValueOnMain(Unit)
                }
            }
        }
    }

    fun forceSendEmptyEvent(ld: MutableLiveData<UiNetStateData> = mutableNetState) {
        // Stays INIT only if the LiveData currently holds INIT; with no value yet it becomes
        // REFRESH.
        val uiState = if (ld.value?.uiState === UiState.INIT) UiState.INIT else UiState.REFRESH
        ld.setValueOnMain(UiNetStateData(uiState, NetState.EMPTY, "强制刷新为空", null))
    }

    /**
     * Passes the callback and block unchanged to netLaunch on viewModelScope.
     */
    fun launchNetWithState(
            tag: String,
            @MainThread state: (NetStateData) -> Unit,
            @MainThread block: suspend CoroutineScope.() -> Unit
    ): Job = viewModelScope.netLaunch(tag, state, block)

    /**
     * Uses createDefLoadingFun's callback rather than the LiveData-posting one.
     */
    fun launchNet(
            tag: String,
            @MainThread block: suspend CoroutineScope.() -> Unit
    ): Job = launchNetWithState(tag, createDefLoadingFun(), block)
}
