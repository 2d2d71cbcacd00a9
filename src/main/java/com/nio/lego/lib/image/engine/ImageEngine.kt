/*
 * Declares the image-loading contract the rest of the library calls: a blocking bitmap fetch,
 * asynchronous loads into an ImageView (plain, thumbnail, fade-animated, circular and
 * rounded-corner) and a download to a named file. Many overloads are default methods that pass
 * placeholder resource id 0 or a null holder Drawable to an abstract overload, so an
 * implementation supplies only the fullest signature of each family. Every method takes an
 * optional ImageOptions that defaults to null. Asynchronous results reach the caller only through
 * ImageRequestListener or ImageDownloadListener.
 */
package com.nio.lego.lib.image.engine

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import java.util.concurrent.ExecutionException

/**
 * 图片库资源加载引擎
 *
 */
interface ImageEngine {

    @kotlin.Deprecated("Use downloadBitmap instead")
    @Throws(InterruptedException::class, ExecutionException::class)
    fun loadImageBitmap(
        context: Context,
        url: String?,
        options: ImageOptions? = null
    ): Bitmap

    /**
     * Takes only a thumbnail URL and no full-image URL. The loaded Bitmap is reported through
     * requestListener rather than returned.
     */
    fun loadImageBitmap(
        context: Context,
        drawable: Drawable,
        imageView: ImageView,
        thumbnailUrl: String?,
        requestListener: ImageRequestListener<Bitmap>,
        options: ImageOptions? = null
    )

    fun loadNetImageBitmap(
        context: Context,
        imageView: ImageView,
        thumbnail: Uri?,
        uri: Uri?,
        requestListener: ImageRequestListener<Bitmap>,
        options: ImageOptions? = null
    ) {
        // Forwards the same arguments with placeholder id 0 inserted after context, to the
        // abstract overload below.
        loadNetImageBitmap(context, 0, imageView, thumbnail, uri, requestListener, options)
    }

    /**
     * Nullable return, so callers must check for null before using the bitmap.
     */
    fun downloadBitmap(context: Context, url: String?, options: ImageOptions? = null): Bitmap?

    fun loadNetImageBitmap(
        context: Context,
        placeHolderResId: Int,
        imageView: ImageView,
        thumbnail: Uri?,
        uri: Uri?,
        requestListener: ImageRequestListener<Bitmap>,
        options: ImageOptions? = null
    )


    fun loadImage(context: Context, imageView: ImageView, uri: Uri?, options: ImageOptions? = null) {
        // Passes 0 as the placeholder id. A call such as loadImage(ctx, view, null) is ambiguous
        // in Kotlin, because this Uri? overload and the String? overload below both accept it. The
        // argument needs a type, such as null as Uri?.
        loadImage(context, 0, imageView, uri, options)
    }

    /**
     * Placeholder is a non-null Drawable rather than a resource id. No default overload forwards
     * to this one.
     */
    fun loadImage(context: Context, drawable: Drawable, imageView: ImageView, uri: Uri?, options: ImageOptions? = null)

    /**
     * The only loadImage overload that reports results; Drawable results go to requestListener.
     */
    fun loadImage(context: Context, placeHolder: Drawable, imageView: ImageView, imageUrl: String?, requestListener: ImageRequestListener<Drawable>, options: ImageOptions? = null)

    fun loadImage(context: Context, imageView: ImageView, imageUrl: String?, options: ImageOptions? = null) {
        // Same delegation as the Uri version, but it resolves to the String-based abstract
        // overload.
        loadImage(context, 0, imageView, imageUrl, options)
    }

    fun loadImage(
        context: Context,
        placeHolderResId: Int,
        imageView: ImageView,
        uri: Uri?,
        options: ImageOptions? = null
    )

    fun loadImage(
        context: Context,
        placeHolderResId: Int,
        imageView: ImageView,
        imageUrl: String?,
        options: ImageOptions? = null
    )

    fun loadImageWithAnimate(
        context: Context,
        imageView: ImageView,
        thumbnail: Uri?,
        duration: Int = 300,
        options: ImageOptions? = null
    ) {
        // Keeps the caller's duration (300 by default) and passes a null holder.
        loadImageWithAnimate(context, null, imageView, thumbnail, duration, options)
    }

    fun loadImageWithAnimate(
        context: Context,
        holder: Drawable?,
        imageView: ImageView,
        thumbnail: Uri?,
        duration: Int = 300,
        options: ImageOptions? = null
    )

    fun loadThumbnail(
        context: Context,
        placeHolderResId: Int,
        imageView: ImageView,
        uri: Uri?,
        options: ImageOptions? = null
    ) {
        // Supplies both the caller's resource id and a null drawable. The abstract overload
        // therefore always receives a resource id, and the drawable may be absent.
        loadThumbnail(context, placeHolderResId, null, imageView, uri, options)
    }

    fun loadThumbnail(
        context: Context,
        placeHolderResId: Int,
        drawable: Drawable?,
        imageView: ImageView,
        uri: Uri?,
        options: ImageOptions? = null
    )

    /**
     * @param options         自定义参数
     * @param requestListener 接收Imageview请求成功失败的状态变更
     */
    fun loadNetImage(
        context: Context,
        imageView: ImageView,
        thumbnail: Uri?,
        uri: Uri?,
        requestListener: ImageRequestListener<Drawable>,
        options: ImageOptions? = null
    ) {
        // The Context-based default; the Fragment variants below delegate only within the Fragment
        // family.
        loadNetImage(context, 0, imageView, thumbnail, uri, requestListener, options)
    }

    /**
     * net load
     */
    fun loadNetImage(
        fragment: Fragment,
        imageView: ImageView,
        thumbnail: Uri?,
        uri: Uri?,
        requestListener: ImageRequestListener<Drawable>,
        options: ImageOptions? = null
    ) {
        // Forwards to the Fragment overload with placeholder id 0; the Context overloads are never
        // called from here.
        loadNetImage(fragment, 0, imageView, thumbnail, uri, requestListener, options)
    }

    /**
     * net load
     */
    fun loadNetImage(
        fragment: Fragment,
        placeHolderResId: Int,
        imageView: ImageView,
        thumbnail: Uri?,
        uri: Uri?,
        requestListener: ImageRequestListener<Drawable>,
        options: ImageOptions? = null
    )

    /**
     * net load
     */
    fun loadNetImage(
        context: Context,
        placeHolderResId: Int,
        imageView: ImageView,
        thumbnail: Uri?,
        uri: Uri?,
        requestListener: ImageRequestListener<Drawable>,
        options: ImageOptions? = null
    )

    fun loadCircleImage(
        context: Context,
        url: String?,
        imageView: ImageView,
        options: ImageOptions? = null
    ) {
        // Parameter order differs from the other families: url comes before the placeholder id, so
        // 0 goes between url and imageView.
        loadCircleImage(context, url, 0, imageView, options)
    }

    fun loadCircleImage(
        context: Context,
        url: String?,
        placeHolderResId: Int,
        imageView: ImageView,
        options: ImageOptions? = null
    )

    /**
     * 加载本地图片
     */
    fun loadLocalResource(
        context: Context,
        resid: Int,
        imageView: ImageView,
        options: ImageOptions? = null
    )

    /**
     * The drawable is nullable here, while the resource-id overload above takes a plain Int.
     */
    fun loadLocalResource(
        context: Context,
        drawable: Drawable?,
        imageView: ImageView,
        options: ImageOptions? = null
    )

    /**
     * 加载带圆角的图片
     */
    fun loadImageCorner(
        context: Context,
        topLeft: Int,
        topRight: Int,
        bottomRight: Int,
        bottomLeft: Int,
        imageView: ImageView,
        uri: Uri?,
        options: ImageOptions? = null
    ) {
        // Inserts placeholder id 0 ahead of the four radii and keeps their clockwise order. For
        // example, radii 8, 8, 0, 0 give rounded top corners only.
        loadImageCorner(
            context,
            0,
            topLeft,
            topRight,
            bottomRight,
            bottomLeft,
            imageView,
            uri,
            options
        )
    }

    fun loadImageCorner(
        context: Context,
        @DrawableRes placeHolderResId: Int,
        topLeft: Int,
        topRight: Int,
        bottomRight: Int,
        bottomLeft: Int,
        imageView: ImageView,
        uri: Uri?,
        options: ImageOptions? = null
    )

    fun loadThumbnailCorner(
        context: Context,
        cornerSize: Int,
        imageView: ImageView,
        uri: Uri?,
        options: ImageOptions? = null
    ) {
        // One cornerSize is used, rather than four per-corner values as in loadImageCorner.
        loadThumbnailCorner(context, 0, cornerSize, imageView, uri, options)
    }

    fun loadThumbnailCorner(
        context: Context,
        @DrawableRes placeHolderResId: Int,
        cornerSize: Int,
        imageView: ImageView,
        uri: Uri?,
        options: ImageOptions? = null
    )

    /**
     * uri and fileName are non-null. Nothing is returned, and completion or failure is reported
     * only through listener.
     */
    fun downloadImage(
        context: Context,
        uri: Uri,
        fileName: String,
        listener: ImageDownloadListener,
        options: ImageOptions? = null
    )

    fun loadThumbnailWithAnimate(
        context: Context,
        placeHolderResId: Int,
        imageView: ImageView,
        thumbnail: Uri?,
        duration: Int = 300,
        options: ImageOptions? = null
    ) {
        // Passes a null holder and keeps the caller's resource id and duration.
        loadThumbnailWithAnimate(
            context,
            placeHolderResId,
            null,
            imageView,
            thumbnail,
            duration,
            options
        )
    }

    /**
     * Accepts both a resource id and a nullable holder Drawable; the default above always sets
     * holder to null.
     */
    fun loadThumbnailWithAnimate(
        context: Context,
        placeHolderResId: Int,
        holder: Drawable?,
        imageView: ImageView,
        thumbnail: Uri?,
        duration: Int = 300,
        options: ImageOptions? = null
    )
}
