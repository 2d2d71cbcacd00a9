package com.nio.android.app.pe.lib.kts.vm

/**
 * 请求时封装返回结果参数体：增加了 tag 标签，以区分页面上同一个提示框的请求来源
 *
 * @param netState 请求的状态
 * @param tag 请求所属 tag (便于区分)
 * @param exception 自定义带 code、msg 的网络异常
 */
open class NetStateData(
    val netState: NetState,
    val tag: String,
    val exception: BaseNetException?
)
