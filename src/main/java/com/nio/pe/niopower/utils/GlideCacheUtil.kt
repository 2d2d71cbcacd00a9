package com.nio.pe.niopower.utils

import android.content.Context
import com.bumptech.glide.Glide
import java.io.File
import java.util.Locale

/**
 * Size and clearing of Glide's disk cache. Both do disk work, so call them off the main thread.
 */
class GlideCacheUtil private constructor() {

    /**
     * The cache size as text, for example "12.3M".
     */
    fun getCacheSize(context: Context): String {
        val size = Glide.getPhotoCacheDir(context)?.let(::folderSize) ?: 0L
        return String.format(Locale.US, "%.1fM", size / (1024.0 * 1024.0))
    }

    fun clearDiskCache2(context: Context) {
        Glide.get(context).clearDiskCache()
    }

    private fun folderSize(file: File): Long =
        if (file.isDirectory) file.listFiles()?.sumOf(::folderSize) ?: 0L else file.length()

    companion object {
        private val lazyInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GlideCacheUtil() }

        @JvmStatic
        fun getInstance(): GlideCacheUtil = lazyInstance
    }
}
