/*
 * Decides whether a URL may load the JS bridge. A file URL passes only if its normalized path lies
 * under the app's assets, its data directory or its files directory. An http or https URL passes
 * only if its host matches an entry in the fixed host list. Null, empty and other-scheme URLs give
 * false.
 */
package com.nio.pe.niopower.commonbusiness.webview

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import java.net.URI
import java.net.URISyntaxException
import java.util.ArrayList

object SecurityDomainUtils {
    private val mWhiteList = ArrayList<String>()
    private const val NIO_HOST = "vendor.example"
    private const val NIO_INT_HOST = "vendor-internal.example"
    private const val NIO_HOME_HOST = "vendor-portal.example"
    private const val NIO_MONEY_HOST = "vendor-finance.example"
    private const val FD_HOST = "offline"
    private const val NIO_CN_HOST = "vendor-cn.example"

    init {
        mWhiteList.add(NIO_HOST)
        mWhiteList.add(NIO_INT_HOST)
        mWhiteList.add(NIO_HOME_HOST)
        mWhiteList.add(NIO_MONEY_HOST)
        mWhiteList.add(FD_HOST)
        mWhiteList.add(NIO_CN_HOST)
    }

    fun checkDomain(context: Context?, loadUrl: String?): Boolean {
        if (context == null || loadUrl == null) {
            return false
        }
        if (TextUtils.isEmpty(loadUrl)) {
            MpWebLog.e("loadUrl is null")
            return false
        }

        if (checkNativeUrl(context, loadUrl)) {
            return true
        }

        if (!loadUrl.startsWith("http://") && !loadUrl.startsWith("https://")) {
            return false
        }
        // Lowercasing makes the host comparison case-insensitive against the lower-case list
        // entries.
        val url = loadUrl.lowercase()
        val uri = Uri.parse(url)
        MpWebLog.d(uri.toString())
        val host = uri.host ?: return false
        val size: Int = mWhiteList.size
        for (i in 0 until size) {
            val item: String = mWhiteList.get(i)
            // Accepts the exact host or a subdomain: a.vendor.example passes, while
            // xvendor.example does not, because of the required dot.
            if (host.endsWith(".$item") || host == item) {
                return true
            }
        }
        return false
    }

    fun checkNativeUrl(context: Context, inputUrl: String): Boolean {
        val fileUrl = normalizeFileUrl(inputUrl) ?: return false
        return (fileUrl.startsWith("file:///android_asset")
                || fileUrl.startsWith("file:///data/data/" + context.packageName)
                || fileUrl.startsWith("file://" + context.filesDir))
    }

    private fun normalizeFileUrl(inputUrl: String): String? {
        if (!inputUrl.startsWith("file://")) {
            return null
        }
        val uri = Uri.parse(inputUrl)
        if (!uri.authority.isNullOrEmpty()) {
            return null
        }
        val path = uri.path ?: return null
        val normalized = try {
            // Normalizing folds . and .. segments. For example, /data/data/pkg/../other becomes
            // /data/data/other, so the prefix checks in checkNativeUrl cannot be passed by
            // climbing out of an allowed directory.
            URI(null, null, path, null).normalize().path
        } catch (e: URISyntaxException) {
            return null
        } ?: return null
        // Leading .. segments that normalize cannot remove, as in /../x, are refused.
        if (normalized.startsWith("/..") || normalized.contains("/../")) {
            return null
        }
        return "file://$normalized"
    }
}
