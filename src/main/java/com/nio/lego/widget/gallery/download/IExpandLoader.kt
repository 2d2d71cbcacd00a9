/*
 * Implementations deliver the resolved address through callback instead of a return value.
 */
package com.nio.lego.widget.gallery.download

import android.net.Uri

/**
 * 扩展图片加载器：把 "nioExpand://" 地址解析成可直接加载的地址。
 */
interface IExpandLoader {
    fun resolveUri(uri: Uri, callback: (Uri) -> Unit)
}
