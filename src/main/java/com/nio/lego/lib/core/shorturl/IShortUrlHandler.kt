package com.nio.lego.lib.core.shorturl

interface IShortUrlHandler {
    fun isShortUrl(url: String?): Boolean

    /**
     * This is a suspending call.
     */
    suspend fun getShortUrl(url: String?): ShortUrlResult

    fun shortenUrl(url: String?, options: Options): ShortUrlResult

    fun isShortUrlValid(url: String?): Boolean
}
