/*
 * Opens an InputStream for an image source string. Network URLs go through a URL connection, asset
 * URLs through the app's AssetManager, and anything else is treated as a content URI or a file
 * path. An empty source, a missing file or any exception gives null. The stream is returned open.
 */
package com.nio.lego.lib.image.parser

import android.net.Uri
import android.webkit.URLUtil
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.utils.MediaFileUtils
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.net.URL

class DefaultInputSteamProvider : IInputSteamProvider {
    private val assetPrefix = "file:///android_asset/"
    override fun openStream(source: String): InputStream? {
        if (source.isEmpty()) return null
        return runCatching {
            when {
                URLUtil.isNetworkUrl(source) -> URL(source).openConnection()
                    .apply {
                        // Both timeouts are in milliseconds, so connecting and each read may wait
                        // up to 20 seconds.
                        connectTimeout = 20 * 1000
                        readTimeout = 20 * 1000
                        connect()
                    }.getInputStream()

                URLUtil.isAssetUrl(source) -> AppContext.getApp().assets.open(
                    source.substring(
                        assetPrefix.length
                    )
                )
                else -> {
                    // If resolving the URI throws, the raw source is used, and the next line does
                    // the same for a null or empty path.
                    val path = runCatching {
                        MediaFileUtils.getPathFromUri(AppContext.getApp(), Uri.parse(source))
                    }.onFailure {
                        it.printStackTrace()
                    }.getOrDefault(source)
                    val file = File(if (path.isNullOrEmpty()) source else path)
                    if (file.exists()) FileInputStream(file)  else null
                }
            }
        }.onFailure { e ->
            e.printStackTrace()
        }.getOrNull()
    }
}
