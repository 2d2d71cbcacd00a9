package com.nio.lego.widget.web.utils

import java.io.File

object FileUtils {
    fun isFileExists(path: String?): Boolean = !path.isNullOrEmpty() && File(path).exists()

    /**
     * Deletes a directory with everything in it; a missing directory counts as deleted.
     */
    fun deleteDir(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val dir = File(path)
        return !dir.exists() || dir.deleteRecursively()
    }
}
