package com.nio.lego.widget.core.permission

/**
 * 权限申请结果回调
 */
interface PermissionCallback {
    /**
     * @param certain 全部授予时为 true，只授予了一部分时为 false
     */
    fun onGranted(permissions: List<String?>?, certain: Boolean)

    /**
     * @param forever 是否被永久拒绝（不再询问）
     */
    fun onDenied(permissions: List<String?>?, forever: Boolean, certain: Boolean) {}

    fun onError(permissions: List<String?>?, errorMsg: String) {}
}
