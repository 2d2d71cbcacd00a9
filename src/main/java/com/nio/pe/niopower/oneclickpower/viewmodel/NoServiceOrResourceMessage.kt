package com.nio.pe.niopower.oneclickpower.viewmodel

/**
 * Chooses one of two fixed customer-service messages depending on whether business is open.
 */
private object NoServiceOrResourceMessage : Function1<Boolean, String> {
    override fun invoke(isBusinessOpen: Boolean): String {
        return if (!isBusinessOpen)
            "指定位置暂未开通，如需紧急服务，可联系客服"
        else
            "指定位置资源紧张，如需紧急服务，可联系客服"
    }
}
