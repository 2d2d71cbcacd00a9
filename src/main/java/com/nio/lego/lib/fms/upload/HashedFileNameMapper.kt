/*
 * Maps a local path to a sibling path whose file name is prefixed with filePath's hash code.
 */
package com.nio.lego.lib.fms.upload

import java.io.File

internal class HashedFileNameMapper(
    private val filePath: String
) : (String) -> String {
    override fun invoke(path: String): String {
        val localFile = File(path)
        // For example, "/cache/a.jpg" becomes "/cache/<hash>_a.jpg", and a negative hash code
        // leaves a leading minus sign.
        return File(localFile.parent, "${filePath.hashCode()}_${localFile.name}").absolutePath
    }
}
