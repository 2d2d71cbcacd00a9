package com.nio.lego.lib.glide.bucket

import android.net.Uri
import com.nio.lego.lib.abtest.LgABTestHelper

/**
 * 判断链接是否参与 bucket 缓存。
 * <p>
 * 原则：这里只回答“这条图有没有资格参与 bucket 逻辑”，不负责替换缓存 key，也不负责改图片 URL。
 * 缓存 key 的处理在 LgGlideUrl#getCacheKey 中。
 */
object ImageBucket {

    /**
     * bucketCache 开关。
     * <p>
     * 原则：默认开启。
     */
    private fun isBucketCacheEnabled(): Boolean {
        return LgABTestHelper.getBoolean("nio-app-device", "bucketCacheEnable", true)
    }

    /**
     * 判断当前链接是否参与 bucket 缓存复用逻辑。
     * <p>
     * 原则：开关开启时，只接受带非空 token 参数的 http/https 链接，不接受本地资源。
     */
    fun isBucketable(uri: Uri?): Boolean {
        // Any failure in the flag lookup or query parsing falls through to false.
        try {
            if (uri == null) return false
            // The scheme is checked first, so local resources never reach the flag lookup.
            if ((uri.scheme == "http" || uri.scheme == "https") && isBucketCacheEnabled()) {
                val token = uri.getQueryParameter("token")
                return !token.isNullOrEmpty()
            }
        } catch (t: Throwable) {
            // 异常不处理
        }
        return false
    }
}
