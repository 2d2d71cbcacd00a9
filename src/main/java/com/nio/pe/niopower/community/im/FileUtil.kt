/*
 * Gives temp files for chat media and resolves picked content to a file path. The app cache
 * directory is known only after getFilePath has run once; until then getTempFile uses the JVM temp
 * directory.
 */
package com.nio.pe.niopower.community.im

import android.content.Context
import android.net.Uri
import com.nio.pe.niopower.community.Utils.FilePathUtils
import java.io.File

/** Files of the chat: temp files for downloaded voice clips and the paths of picked content. */
object FileUtil {
    enum class FileType(val dir: String, val suffix: String) {
        AUDIO("audio", ".m4a"),
        IMAGE("image", ".jpg")
    }

    private var cacheDir: File? = null

    @JvmStatic
    fun getTempFile(type: FileType): File {
        val dir = File(cacheDir ?: File(System.getProperty("java.io.tmpdir")), type.dir)
        dir.mkdirs()
        // Named by the current millisecond, for example audio/<millis>.m4a, so two calls within
        // one millisecond get the same name.
        return File(dir, System.currentTimeMillis().toString() + type.suffix)
    }

    @JvmStatic
    fun getFilePath(context: Context, uri: Uri?): String? {
        cacheDir = context.applicationContext.cacheDir
        return FilePathUtils.getPath(context, uri)
    }
}
