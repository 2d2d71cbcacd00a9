package com.nio.lego.widget.web.webview

import androidx.fragment.app.FragmentActivity

/**
 * By default onResult and onFailure are null, showRationale is false and showSettings is true.
 */
interface LgWebPermission {

    /**
     * 检查并处理H5个方的权限请求
     * @param activity 当前Activity实例
     * @param permissions 需要权限的列表，是一个字符串数组
     * @param acceptedBlock 所有权限均获得授予后的回调
     * @param onResult 权限不足时的回调（被拒绝的权限，是否不再询问）
     * @param onFailure 申请出错时的回调
     */
    fun askLgPermission(
        activity: FragmentActivity?,
        permissions: Array<out String>,
        acceptedBlock: () -> Unit,
        onResult: ((List<String>, Boolean) -> Unit)? = null,
        onFailure: ((List<String>, String) -> Unit)? = null,
        showRationale: Boolean = false,
        showSettings: Boolean = true
    )
}
