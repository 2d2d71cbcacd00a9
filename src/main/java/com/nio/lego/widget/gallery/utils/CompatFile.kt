/*
 * Pairs a file with the uri used to reach it and exposes the file's absolute path.
 */
package com.nio.lego.widget.gallery.utils

import android.net.Uri
import java.io.File

/**
 * 拍照输出文件：文件本身与交给相机的 content uri。
 */
class CompatFile(val file: File, val uri: Uri) {
    val path: String
        get() = file.absolutePath
}
