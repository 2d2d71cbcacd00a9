/*
 * Finds the disk-cache file for a URL without going through a Glide request. It builds a cache key
 * from the URL with an empty signature and hashes it to Glide's safe key. It then opens the disk
 * cache in the app cache directory to read that entry. It returns null on a miss or on any
 * exception.
 */
package com.nio.lego.lib.glide.apm

import com.bumptech.glide.disklrucache.DiskLruCache
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.signature.EmptySignature
import com.nio.lego.lib.core.AppContext
import java.io.File

class GlideExt {
    companion object {
        @JvmStatic
        fun getCachedFile(url: String?): File? {
            try {
                val glideUrl = GlideUrl(url)
                val key = DataCacheKey(glideUrl, EmptySignature.obtain())
                val safeKey = SafeKeyGenerator().getSafeKey(key)
                // Opens the cache as version 1 with one value per entry and a 250 MB limit.
                val diskLruCache = DiskLruCache.open(
                    File(
                        AppContext.getApp().cacheDir,
                        "image_manager_disk_cache"
                    ), 1, 1, 250L * 1024 * 1024
                )
                // The cache is closed right after the lookup so it is not left open.
                val value = try { diskLruCache[safeKey] } finally { diskLruCache.close() }
                if (value != null) {
                    // Index 0 is the only value slot, matching the value count passed to open.
                    return value.getFile(0)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }
}
