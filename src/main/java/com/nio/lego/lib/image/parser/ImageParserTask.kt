/*
 * Holds an image source together with what the engine reads when parsing it: the stream provider,
 * a page tag and a cancelled flag. The with-methods return this same task for chaining and should
 * be called before any parse method. Each parse method hands the task to the engine.
 */
package com.nio.lego.lib.image.parser

import com.nio.lego.lib.image.engine.ImageParserEngine

class ImageParserTask(private val engine: ImageParserEngine, val source: String) {
    var inputProvider: IInputSteamProvider = DefaultInputSteamProvider()
    var page: String? = ""
    var cancelled = false

    fun parse(): IntArray? = engine.getImageInfo(this)
    fun parseAsync(onResult: (dimens: IntArray?) -> Unit){
        engine.getImageInfoAsync(this,onResult)
    }
    fun parseWithCallback(onResult: ((dimens: IntArray?, cancelled: Boolean) -> Unit)? = null) =
        engine.getImageInfoByApm(this, onResult)

    fun withInputProvider(provider: IInputSteamProvider) = apply {
        inputProvider = provider
    }

    fun withPage(page: String) = apply {
        this.page = page
    }

    fun withCancelled(enable: Boolean) = apply {
        cancelled = enable
    }
}
