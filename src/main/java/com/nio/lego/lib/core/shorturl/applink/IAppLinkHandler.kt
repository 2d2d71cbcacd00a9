package com.nio.lego.lib.core.shorturl.applink

import com.nio.lego.lib.core.shorturl.ShortUrlResult

interface IAppLinkHandler {
    fun isAppLink(appLink: String?): Boolean

    /**
     * This is a suspending call, and it returns the same ShortUrlResult type that short URLs use.
     */
    suspend fun revertAppLink(appLink: String?): ShortUrlResult
}
