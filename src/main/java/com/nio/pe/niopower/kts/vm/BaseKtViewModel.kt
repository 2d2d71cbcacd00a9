/*
 * Turns network request state into UiNetStateData values on a MyLiveData, which is defaultLiveData
 * unless another is passed. The create* functions build callbacks that, for each NetStateData, set
 * the LiveData, call debugToast on an exception's message and post to loginOutBus on a 403. The
 * launch* functions start viewModelScope.netLaunch with such a callback, and launchLiveData ties
 * one LiveData and UiState to a request.
 */
package com.nio.pe.niopower.kts.vm

import androidx.annotation.MainThread
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.nio.pe.niopower.kts.exts.global.debugToast
import com.nio.pe.niopower.kts.exts.obs.postValue
import com.nio.pe.niopower.kts.ld.ILiveDataEditable
import com.nio.pe.niopower.kts.ld.MyLiveData
import kotlinx.coroutines.CoroutineScope

/**
 * desc:    基础扩展ViewModel
 */
open class BaseKtViewModel : ViewModel(), ILiveDataEditable {

    //region 网络请求

    val defaultLiveData = MyLiveData<UiNetStateData>()

    fun createLiveDataLoadingFun(
        uiState: UiState,
        ld: MyLiveData<UiNetStateData> = defaultLiveData
    ) = { nsd: NetStateData ->
        ld.setValue(UiNetStateData(uiState, nsd))
        if (NetInterceptType.INTERCEPT_TOAST.ordinal > 0) {
            nsd.exception?.let { it.msg.debugToast(nsd.tag + "，${it.code}，${it.netCode}") }
        }
        if (nsd.exception?.code == "403" || nsd.exception?.netCode == 403) {
            loginOutBus.postValue(Unit)//表示登录过期
        }
    }

    fun createLiveDataLoadingFunWithIntercept(
        uiState: UiState,
        ld: MyLiveData<UiNetStateData> = defaultLiveData,
        intercept: (NetStateData) -> NetInterceptType
    ): (NetStateData) -> Unit {
        return { nsd: NetStateData ->
            val netInterceptType = intercept.invoke(nsd)
            if (netInterceptType == NetInterceptType.NO || netInterceptType == NetInterceptType.INTERCEPT_TOAST) {
                ld.setValue(UiNetStateData(uiState, nsd))
            }
            if (netInterceptType < NetInterceptType.INTERCEPT_TOAST) {
                nsd.exception?.let { it.msg.debugToast(nsd.tag + "，${it.code}，${it.netCode}") }
            }
            if (netInterceptType != NetInterceptType.ALL) {
                if (nsd.exception?.code == "403" || nsd.exception?.netCode == 403) {
                    loginOutBus.postValue(Unit)//表示登录过期
                }
            }
        }
    }

    /**
     * 强制空数据
     */
    fun forceSendEmptyEvent(ld: MyLiveData<UiNetStateData> = defaultLiveData) {
        // An INIT state is kept so a first load stays INIT; any other state, or no value yet,
        // becomes REFRESH.
        ld.setValue(UiNetStateData(
            if (ld.value?.uiState == UiState.INIT) UiState.INIT else UiState.REFRESH,
            NetState.EMPTY,
            "强制刷新为空",
            null
        ))
    }

    /**
     * 基础网络请求
     */
    fun launchNetTask(
        tag: String,
        @MainThread state: (NetStateData) -> Unit,
        @MainThread block: suspend CoroutineScope.() -> Unit
    ) = viewModelScope.netLaunch(tag, state, block)

    /**
     * 默认网络请求
     */
    fun launchNetTaskWithTag(
        tag: String,
        @MainThread block: suspend CoroutineScope.() -> Unit
    ) = launchNetTask(tag, createDefLoadingFun(), block)

    /**
     * 自定义LiveData管理
     */
    fun launchLiveData(
        tag: String,
        uiState: UiState,
        ld: MyLiveData<UiNetStateData> = defaultLiveData,
        @MainThread block: suspend LoadingLiveDataScope.() -> Unit
    ) = launchNetTask(tag, createLiveDataLoadingFun(uiState, ld)) {
        // The block receives a LoadingLiveDataScope built from the same tag, uiState and ld as the
        // state callback.
        block.invoke(LoadingLiveDataScope(this, tag, uiState, ld))
    }

//endregion
}
