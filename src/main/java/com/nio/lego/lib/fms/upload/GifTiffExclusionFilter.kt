/*
 * Predicate that rejects the constructor's filePath when its parsed URI path ends in ".gif" or
 * ".tiff", ignoring case, and accepts it otherwise.
 */
package com.nio.lego.lib.fms.upload

import android.net.Uri
import kotlinx.coroutines.CoroutineScope

internal class GifTiffExclusionFilter(
    private val filePath: String,
    private val scope: CoroutineScope
) : (String) -> Boolean {
    override fun invoke(path: String): Boolean {
        val sourceUri = Uri.parse(filePath)
        val sourcePath = sourceUri?.path ?: scope.toString()
        return !sourcePath.endsWith(".gif", true) && !sourcePath.endsWith(".tiff", true)
    }
}
