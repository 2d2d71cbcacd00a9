package com.nio.lego.widget.web.webview

import androidx.fragment.app.FragmentActivity

/**
 * By default onDenied and onRationale are null, needRationale is false and needSettings is true.
 */
interface LgWebPermission {

    /**
     * 检查并处理H5个方的权限请求
     * @param activity 当前Activity实例
     * @param permissions 需要权限的列表，是一个字符串数组
     * @param onGranted 所有权限均获得授予后的回调
     * @param onDenied 权限不足时的回调
     */
    fun askLgPermission(
        activity: FragmentActivity?,
        permissions: Array<String?>,
        onGranted: () -> Unit,
        onDenied: ((deniedList: MutableList<String?>, doNotAskAgain: Boolean) -> Unit)? = null,
        onRationale: ((rationaleList: MutableList<String?>, doNotAskAgain: String) -> Unit)? = null,
        needRationale: Boolean = false,
        needSettings: Boolean = true
    )
}
