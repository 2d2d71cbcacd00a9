/*
 * Predicate that rejects the constructor's item when its parsed URI path ends in ".gif" or
 * ".tiff", ignoring case, and accepts it otherwise.
 */
package com.nio.lego.lib.fms.upload

import android.net.Uri
import kotlinx.coroutines.CoroutineScope

internal class ItemExclusionFilter(
    private val item: String,
    private val scope: CoroutineScope
) : (String) -> Boolean {
    override fun invoke(path: String): Boolean {
        val sourceUri = Uri.parse(item)
        val sourcePath = sourceUri?.path ?: scope.toString()
        return !sourcePath.endsWith(".gif", true) && !sourcePath.endsWith(".tiff", true)
    }
}
