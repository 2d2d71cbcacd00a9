/*
 * Keeps one shared instance that stores an optional DownloadListener through plain accessors and
 * returns the Context provided by PEContext.
 */
package com.nio.pe.niopower.commonbusiness.webview

import android.content.Context

import com.nio.pe.niopower.utils.PEContext

class CommWebViewSdk {
    companion object {
        private val TAG = CommWebViewSdk::class.java.simpleName

        fun getInstance() = CommWebViewSdkHolder.instance

    }

    /**
     * The holder object is initialized on first access, so getInstance creates the single instance
     * lazily.
     */
    object CommWebViewSdkHolder {
        val instance = CommWebViewSdk()
    }

    private var mDownloadListener: DownloadListener? = null

    fun getDownloadListener(): DownloadListener? {
        return mDownloadListener
    }

    fun setDownloadListener(mDownloadListener: DownloadListener?) {
        this.mDownloadListener = mDownloadListener
    }

    fun getContext(): Context {
        return PEContext.getContext()
    }
}
