/*
 * Attaches APM tracking to a Glide request. This happens only when APM is enabled, the source is
 * an http or https URL, and that URL is not yet in the disk cache. In that case the request's
 * downsample strategy is wrapped so the first decode records the source dimensions into a
 * GlideApmListener. Scaling is still left to the previous strategy. The listener is then added to
 * the request. applyApmToSource is the same call with source first and view optional.
 */
package com.nio.lego.lib.glide.apm

import android.net.Uri
import android.webkit.URLUtil
import android.widget.ImageView
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.nio.lego.lib.image.apm.ImageApm

@JvmOverloads
fun <TranscodeType> RequestBuilder<TranscodeType>.applyApm(
    view: ImageView?,
    source: Any? = null,
) : RequestBuilder<TranscodeType> {//apply ImageApm
    if(!ImageApm.isEnabled){ //APM没开启
        return this
    }
    return if (isNetworkSource(source)) {
        // A cached file means the image will not come from the network, so the builder is returned
        // unchanged with no listener.
        val file = GlideExt.getCachedFile(source?.toString() ?: "")
        when{
            //已有缓存
            file != null -> this
            //Network异步加载
            else -> {
                val apmListener = GlideApmListener<TranscodeType>(view, source)
                //使用完毕需要装载Listener
                val originDownsampleStrategy: DownsampleStrategy =
                    clone().options[DownsampleStrategy.OPTION] ?: DownsampleStrategy.DEFAULT
                // This replaces the request's strategy; the wrapper keeps the old behavior by
                // delegating both methods to it.
                downsample(object : DownsampleStrategy() {
                    override fun getScaleFactor(
                        sourceWidth: Int,
                        sourceHeight: Int,
                        requestedWidth: Int,
                        requestedHeight: Int,
                    ): Float {
                        // Only the first decode records a size, so later calls cannot overwrite
                        // it.
                        if (apmListener.originWidth == 0 && apmListener.originHeight == 0) {
                            apmListener.originWidth = sourceWidth
                            apmListener.originHeight = sourceHeight
                        }
                        return originDownsampleStrategy.getScaleFactor(
                            sourceWidth,
                            sourceHeight,
                            requestedWidth,
                            requestedHeight
                        )
                    }

                    override fun getSampleSizeRounding(
                        sourceWidth: Int,
                        sourceHeight: Int,
                        requestedWidth: Int,
                        requestedHeight: Int,
                    ): SampleSizeRounding {
                        val sampleSizeRounding = originDownsampleStrategy.getSampleSizeRounding(
                            sourceWidth,
                            sourceHeight,
                            requestedWidth,
                            requestedHeight
                        )
                        return sampleSizeRounding
                    }
                }).addListener(apmListener)
            }
        }
    }else{
        this
    }

}
@JvmOverloads
fun <TranscodeType> RequestBuilder<TranscodeType>.applyApmToSource(
    source: Any?,
    view: ImageView? = null
): RequestBuilder<TranscodeType> {
    return applyApm(view, source)
}
/**
 * Only String and Uri sources with http or https schemes count; any other type, or null, is not a
 * network source.
 */
private fun isNetworkSource(source: Any?) = when (source) {
    is String -> URLUtil.isNetworkUrl(source)
    is Uri -> URLUtil.isNetworkUrl(source.toString())
    else -> false
}
