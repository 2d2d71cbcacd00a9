/*
 * Maps a local path to a sibling path whose file name is prefixed with item's hash code.
 */
package com.nio.lego.lib.fms.upload

import java.io.File

internal class HashedItemNameMapper(
    private val item: String
) : (String) -> String {
    override fun invoke(path: String): String {
        val localFile = File(path)
        // For example, "/tmp/v.mp4" becomes "/tmp/<hash>_v.mp4", with the directory kept and the
        // result returned as an absolute path.
        return File(localFile.parent, "${item.hashCode()}_${localFile.name}").absolutePath
    }
}
