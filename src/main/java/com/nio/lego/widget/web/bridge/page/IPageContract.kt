package com.nio.lego.widget.web.bridge.page

/**
 * Nuwa 页面管理接口
 */
interface IPageContract {

    /**
     * 关闭指定层数 webview/fragment
     * @param steps Int 页面数，1 表示退出 web 本身
     */
    fun goBack(steps: Int)

    /**
     * 关闭指定标签 webview
     * @param identifier String 页面标识
     * @param replaceUrl String? 新标签页替换链接
     */
    fun goBackIdentifier(identifier: String, replaceUrl: String?)

    /**
     * 修改页面为全屏模式
     * @param fullScreen Boolean 是否全屏
     */
    fun setFullScreen(fullScreen: Boolean)

    /**
     * 动态修改页面标识
     * @param identifier String 页面标识
     */
    fun setIdentifier(identifier: String)

    /**
     * 动态修改跳转地址
     * @param targetUrl String 跳转地址
     */
    fun replaceTargetUrl(targetUrl: String) {}
}
