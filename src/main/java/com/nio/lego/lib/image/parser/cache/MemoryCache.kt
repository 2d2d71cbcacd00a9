package com.nio.lego.lib.image.parser.cache

import android.util.LruCache

/**
 * 解析结果的内存 LRU 缓存，maxSize 为条目数
 */
class MemoryCache(maxSize: Int) {
    private val cache = LruCache<String, IntArray>(maxSize)

    fun get(key: String): IntArray? = cache.get(key)

    fun put(key: String, value: IntArray) {
        cache.put(key, value)
    }
}
