package com.nio.lego.widget.core.cn.permission

/**
 * 权限申请回调。
 * 回调结果是对当次权限申请的结果，不是具体权限的结果。
 */
interface IPermissionCallback {

    /**
     * 权限申请成功
     *
     * @param list 本次申请的权限列表
     * @param isPermanent 权限是否为永久性的
     *
     */
    fun onGranted(list: List<String>?, isPermanent: Boolean)

    /**
     * 权限申请失败。
     */
    fun onDenied(list: List<String>?, isPermanent: Boolean) {

    }

    /**
     * 权限申请错误。
     */
    fun onError(list: List<String>?, errorMsg: String) {

    }
}
