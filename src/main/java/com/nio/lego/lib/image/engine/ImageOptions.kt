/*
 * Holds the settings for one image request as fields with defaults. Each with method assigns one
 * field and returns the same instance, so calls can be chained, and a later call overwrites an
 * earlier one. Every property has a private setter except corners, which callers may also assign
 * directly.
 */
package com.nio.lego.lib.image.engine

import android.graphics.drawable.Drawable

/**
 * 图片请求配置类
 *
 * 使用Builder模式提供流畅的API调用体验
 */
class ImageOptions {
    /**
     * The placeholder, error and fallback resource ids stay 0 until their with method stores a
     * value.
     */
    var placeholderResId: Int = 0
        private set
    var errorResId: Int = 0
        private set
    var fallbackResId: Int = 0
        private set
    /**
     * Width and height stay null until withSize sets both together.
     */
    var width: Int? = null
        private set
    var height: Int? = null
        private set
    var isCrossFade: Boolean = false
        private set
    /**
     * Unlike the other properties, this setter is public, so it can change outside withCorners.
     */
    var corners: ImageCorners? = null
    var borderWidth: Int = 0
        private set
    var isPreload: Boolean = false
        private set
    var requestListener: ImageRequestListener<Drawable>? = null
        private set
    /**
     * The caller's map is stored as the same reference, so later edits to that map show up here;
     * null is accepted.
     */
    var headers: MutableMap<String?, String?>? = null
        private set
    /**
     * withMaxRetries stores any value unchecked, including zero or negative numbers.
     */
    var maxRetries: Int = 3
        private set
    var isUseAnimation: Boolean = true
        private set
    var scaleType: ScaleType = ScaleType.FIT_CENTER
        private set
    var diskCacheStrategy: DiskCacheStrategy = DiskCacheStrategy.AUTOMATIC
        private set

    fun withErrorResId(errorResId: Int): ImageOptions {
        this.errorResId = errorResId
        return this
    }

    fun withPlaceholderResId(placeholderResId: Int): ImageOptions {
        this.placeholderResId = placeholderResId
        return this
    }

    fun withScaleType(scaleType: ScaleType): ImageOptions {
        this.scaleType = scaleType
        return this
    }

    fun withPreload(preload: Boolean): ImageOptions {
        this.isPreload = preload
        return this
    }

    fun withDiskCacheStrategy(strategy: DiskCacheStrategy): ImageOptions {
        this.diskCacheStrategy = strategy
        return this
    }

    /**
     * No range check is made, so zero or negative sizes are stored as given.
     */
    fun withSize(width: Int, height: Int): ImageOptions {
        this.width = width
        this.height = height
        return this
    }

    /**
     * Does the same assignment as withScaleType.
     */
    fun setScaleType(scaleType: ScaleType): ImageOptions {
        this.scaleType = scaleType
        return this
    }

    fun withBorderWidth(borderWidth: Int): ImageOptions {
        this.borderWidth = borderWidth
        return this
    }

    fun withCrossFade(crossFade: Boolean): ImageOptions {
        this.isCrossFade = crossFade
        return this
    }

    fun withCorners(corners: ImageCorners): ImageOptions {
        this.corners = corners
        return this
    }

    fun withMaxRetries(maxRetries: Int): ImageOptions {
        this.maxRetries = maxRetries
        return this
    }

    fun withHeaders(headers: MutableMap<String?, String?>?): ImageOptions {
        this.headers = headers
        return this
    }

    fun withFallbackResId(fallbackResId: Int): ImageOptions {
        this.fallbackResId = fallbackResId
        return this
    }

    /**
     * Only one listener is kept, and each call replaces the previous one.
     */
    fun withRequestListener(listener: ImageRequestListener<Drawable>): ImageOptions {
        this.requestListener = listener
        return this
    }


    /**
     * 缩放类型
     */
    enum class ScaleType {
        /**
         * 适合中心，保持宽高比
         */
        FIT_CENTER,  // 适合中心，保持宽高比

        /**
         * 中心裁剪
         */
        CENTER_CROP,  // 中心裁剪

        /**
         * 中心内部，保持宽高比，尺寸小于或等于控件
         */
        CENTER_INSIDE,  // 中心内部，保持宽高比，尺寸小于或等于控件

        /**
         * 圆形裁剪
         */
        CIRCLE_CROP // 圆形裁剪
    }

    /**
     * 磁盘缓存策略
     */
    enum class DiskCacheStrategy {
        ALL,        // 缓存原始和转换后的图片
        NONE,       // 不缓存
        RESOURCE,   // 仅缓存转换后的图片
        DATA,       // 仅缓存原始图片
        /**
         * diskCacheStrategy uses this value by default.
         */
        AUTOMATIC   // 自动选择策略
    }
}
