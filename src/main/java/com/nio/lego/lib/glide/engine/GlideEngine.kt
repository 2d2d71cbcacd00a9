/*
 * Implements the image engine contract on Glide. It loads remote, content, file and resource
 * images into ImageViews, fetches bitmaps synchronously and saves downloads to a file. Most
 * Drawable loaders normalise their arguments and pass them to requestBuild, which may rewrite the
 * URI through ImageCut via cropAndCallback. requestBuild then asks getRequestBuilder to turn
 * ImageOptions into a Glide request, and the caller's lambda adds listeners, thumbnails or corner
 * transforms and calls into. The Fragment and Bitmap loaders build equivalent chains inline with
 * the same option mapping. Failures go to GlideEngineStat through reportLoadFailure and to the
 * caller's listeners, and the class keeps no instance fields.
 */
package com.nio.lego.lib.glide.engine

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.ext.findActivity
import com.nio.lego.lib.core.ext.isCdnUri
import com.nio.lego.lib.core.ext.isNotNullOrEmpty
import com.nio.lego.lib.core.log.CoreLog
import com.nio.lego.lib.core.utils.FileUtils
import com.nio.lego.lib.core.utils.IoUtils
import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.lib.glide.bucket.ImageBucket
import com.nio.lego.lib.glide.bucket.LgGlideUrl
import com.nio.lego.lib.glide.stat.GlideEngineStat
import com.nio.lego.lib.image.engine.ImageCut
import com.nio.lego.lib.image.engine.ImageDownloadListener
import com.nio.lego.lib.image.engine.ImageEngine
import com.nio.lego.lib.image.engine.ImageOptions
import com.nio.lego.lib.image.engine.ImageRequestListener
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.concurrent.ExecutionException

/**
 * 基于Glide的图片加载引擎
 */
@Suppress("TooManyFunctions", "NestedBlockDepth")
class GlideEngine : ImageEngine {

    /**
     * Drawable placeholder variant. requestBuild gets null for the resource id, so
     * getRequestBuilder falls back to placeholderDrawable, and missing options become a default
     * ImageOptions. No listener is added here beyond the one getRequestBuilder installs.
     */
    override fun loadImage(
        context: Context,
        placeholderDrawable: Drawable,
        imageView: ImageView,
        uri: Uri?,
        imageOptions: ImageOptions?
    ) {
        requestBuild(
            context, placeholderDrawable, null, imageView, uri,
            orDefaultOptions(imageOptions),
            { it?.into(imageView) }
        )
    }

    /**
     * String variant with a caller listener. The whole body is an expression inside try, so
     * anything thrown while the URI is parsed or the request is assembled leaves the view showing
     * placeholderDrawable instead of propagating. Errors from the later asynchronous load are not
     * caught here; they arrive through the listener below.
     */
    override fun loadImage(
        context: Context,
        placeholderDrawable: Drawable,
        imageView: ImageView,
        uri: String?,
        imageRequestListener: ImageRequestListener<Drawable>,
        imageOptions: ImageOptions?
    ) = try {
        val uri = if (uri != null) {
            if (uri.startsWith("http", true) || uri.startsWith("https", true) || uri.startsWith(
                    "content",
                    true
                )
            ) {
                Uri.parse(uri)
            } else {
                Uri.fromFile(File(uri)) ?: Uri.parse(uri)
            }
        } else {
            Uri.parse(uri)
        }
        // The lambda gets null when getRequestBuilder refuses the load because the view's activity
        // is missing, finishing or destroyed, and the safe calls then skip both the listener and
        // into. Otherwise this listener is added alongside the one getRequestBuilder installed, so
        // a failure notifies both the options' requestListener and imageRequestListener.
        requestBuild(
            context, placeholderDrawable, null, imageView, uri,
            orDefaultOptions(imageOptions),
            { requestBuilder ->
                requestBuilder?.addListener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean
                    ): Boolean {
                        // The stat is reported only when Glide supplies an exception and, inside
                        // reportLoadFailure, only for a non-null URI. imageRequestListener then
                        // gets onRequestStarted in every failure case. Returning false lets Glide
                        // go on to notify the target, so its error handling still runs.
                        if (e != null) {
                            reportLoadFailure(uri, e)
                        }
                        imageRequestListener.onRequestStarted()
                        return false
                    }

                    // Returning false leaves delivery of the resource to the target, which puts it
                    // into the view.
                    override fun onResourceReady(
                        resource: Drawable?, model: Any?, target: Target<Drawable>?,
                        dataSource: DataSource?, isFirstResource: Boolean
                    ): Boolean = false
                })?.into(imageView)
            }
        )
    } catch (throwable: Throwable) {
        imageView.setImageDrawable(placeholderDrawable)
    }

    override fun loadImage(
        context: Context,
        imageView: ImageView, uri: String?,
        imageOptions: ImageOptions?
    ) = super.loadImage(context, imageView, uri, imageOptions)

    /**
     * Resource-placeholder String variant. The string is classified exactly as in the listener
     * variant above. Here the placeholder is the resource id, and if building throws, the view is
     * set straight to that resource.
     */
    override fun loadImage(
        context: Context,
        resourceId: Int, imageView: ImageView,
        uri: String?, imageOptions: ImageOptions?
    ) = try {
        val uri = if (uri != null) {
            if (uri.startsWith("http", true) || uri.startsWith("https", true) || uri.startsWith(
                    "content",
                    true
                )
            ) {
                Uri.parse(uri)
            } else {
                Uri.fromFile(File(uri)) ?: Uri.parse(uri)
            }
        } else {
            Uri.parse(uri)
        }
        requestBuild(
            context, null, resourceId, imageView, uri,
            orDefaultOptions(imageOptions),
            { it?.into(imageView) }
        )
    } catch (throwable: Throwable) {
        imageView.setImageResource(resourceId)
    }

    override fun loadImage(context: Context, imageView: ImageView, uri: Uri?, imageOptions: ImageOptions?) =
        super.loadImage(context, imageView, uri, imageOptions)

    /**
     * Uri variant with a placeholder resource. getRequestBuilder prefers placeholderResId over a
     * drawable, so this resource is what shows while loading.
     */
    override fun loadImage(
        context: Context,
        placeholderResId: Int,
        imageView: ImageView,
        uri: Uri?,
        imageOptions: ImageOptions?
    ) {
        requestBuild(
            context, null, placeholderResId, imageView, uri, orDefaultOptions(imageOptions),
            { it?.into(imageView) }
        )
    }

    override fun loadImageCorner(
        context: Context,
        leftTopCorner: Int,
        rightTopCorner: Int,
        leftBottomCorner: Int, rightBottomCorner: Int,
        imageView: ImageView,
        uri: Uri?,
        imageOptions: ImageOptions?
    ) = super.loadImageCorner(
        context, leftTopCorner, rightTopCorner,
        leftBottomCorner, rightBottomCorner, imageView, uri, imageOptions
    )

    /**
     * Uses one radius for all four corners and delegates to the per-corner overload; for example,
     * corner 8 becomes 8, 8, 8, 8.
     */
    fun loadImageCorner(
        context: Context,
        placeholderResId: Int,
        imageView: ImageView,
        uri: Uri?,
        cornner: Int,
        imageOptions: ImageOptions?
    ) = loadImageCorner(context, placeholderResId, cornner, cornner, cornner, cornner, imageView, uri, imageOptions)

    /**
     * Same as above, with placeholder resource id 0 passed through to the per-corner overload.
     */
    fun loadImageCorner(
        context: Context,
        imageView: ImageView,
        uri: Uri?,
        corner: Int,
        imageOptions: ImageOptions?
    ) = loadImageCorner(context, 0, imageView, uri, corner, imageOptions)

    /**
     * Rounded-corner load. With no options a fresh CENTER_CROP ImageOptions is used, and supplied
     * options keep their own scale type. The lambda below applies CenterCrop as part of the
     * transform pair in either case.
     */
    override fun loadImageCorner(
        context: Context,
        placeholderResId: Int,
        leftTopCorner: Int,
        rightTopCorner: Int, leftBottomCorner: Int, rightBottomCorner: Int,
        imageView: ImageView,
        uri: Uri?, imageOptions: ImageOptions?
    ) {
        val options = imageOptions ?: ImageOptions().setScaleType(ImageOptions.ScaleType.CENTER_CROP)
        requestBuild(
            context, null, placeholderResId, imageView, uri,
            options,
            {
                // transform with two transformations runs them in order. The image is first
                // center-cropped to the target size, and then GlideRoundTransform2 applies the
                // four radii, so the corners are cut from the cropped result.
                it?.transform(
                    CenterCrop(),
                    GlideRoundTransform2(leftTopCorner, rightTopCorner, leftBottomCorner, rightBottomCorner)
                )?.into(imageView)
            }
        )
    }

    /**
     * animateRes is stored as the options' borderWidth, which getRequestBuilder turns into a
     * cross-fade duration. A value of 300 gives DrawableTransitionOptions.withCrossFade(300),
     * while 0 or below adds no transition. animateDrawable serves as the placeholder.
     */
    override fun loadImageWithAnimate(
        context: Context,
        animateDrawable: Drawable?,
        imageView: ImageView,
        uri: Uri?, animateRes: Int,
        imageOptions: ImageOptions?
    ) = requestBuild(
        context, animateDrawable, null, imageView, uri,
        orDefaultOptions(imageOptions).withBorderWidth(animateRes),
        { it?.into(imageView) }
    )


    /**
     * A null string yields a null URI without any parse. The CIRCLE_CROP default applies only when
     * no options are passed; supplied options are used as given and need their own CIRCLE_CROP
     * scale type to produce a circle.
     */
    override fun loadCircleImage(
        context: Context, uri: String?,
        placeholderResId: Int,
        circleImageView: ImageView, imageOptions: ImageOptions?
    ) = requestBuild(
        context, null, placeholderResId, circleImageView,
        uri?.let { Uri.parse(it) },
        imageOptions ?: ImageOptions().setScaleType(ImageOptions.ScaleType.CIRCLE_CROP),
        { it?.into(circleImageView) }
    )

    override fun loadCircleImage(
        context: Context, uri: String?,
        circleImageView: ImageView, imageOptions: ImageOptions?
    ) = super.loadCircleImage(context, uri, circleImageView, imageOptions)

    override fun loadThumbnail(
        context: Context,
        placeholderResId: Int,
        thumbnailImageView: ImageView, thumbnailUri: Uri?,
        thumbnailOption: ImageOptions?
    ) = super.loadThumbnail(context, placeholderResId, thumbnailImageView, thumbnailUri, thumbnailOption)

    /**
     * Thumbnail with a drawable placeholder. requestBuild receives null for the resource id, so
     * the placeholder getRequestBuilder applies is placeholderDrawable.
     */
    override fun loadThumbnail(
        context: Context,
        placeholderResId: Int,
        placeholderDrawable: Drawable?,
        thumbnailImageView: ImageView, thumbnailUri: Uri?,
        thumbnailOptions: ImageOptions?
    ) {
        // Null options become CENTER_CROP defaults, and supplied options keep their own scale
        // type.
        val options = thumbnailOptions ?: ImageOptions().setScaleType(ImageOptions.ScaleType.CENTER_CROP)
        options.withPlaceholderResId(placeholderResId).withErrorResId(placeholderResId)
        requestBuild(
            context, placeholderDrawable, null, thumbnailImageView, thumbnailUri,
            options,
            { it?.into(thumbnailImageView) }
        )
    }

    /**
     * Same as the thumbnail load, with animateRes also stored as borderWidth. getRequestBuilder
     * then applies a cross-fade of that many milliseconds when the value is above 0, and
     * animateDrawable is the placeholder.
     */
    override fun loadThumbnailWithAnimate(
        context: Context,
        placeholderResId: Int,
        animateDrawable: Drawable?,
        thumbnailImageView: ImageView, thumbnailUri: Uri?,
        animateRes: Int,
        thumbnailOptions: ImageOptions?
    ) {
        val options = thumbnailOptions ?: ImageOptions().setScaleType(ImageOptions.ScaleType.CENTER_CROP)
        options.withPlaceholderResId(placeholderResId).withErrorResId(placeholderResId).withBorderWidth(animateRes)
        requestBuild(
            context, animateDrawable, null, thumbnailImageView, thumbnailUri,
            options,
            { it?.into(thumbnailImageView) }
        )
    }

    override fun loadThumbnailCorner(
        context: Context,
        placeholderResId: Int,
        imageView: ImageView, uri: Uri?, imageOptions: ImageOptions?
    ) = super.loadThumbnailCorner(context, placeholderResId, imageView, uri, imageOptions)

    /**
     * Rounded thumbnail with one radius for every corner. The lambda center-crops first and then
     * rounds, as in loadImageCorner.
     */
    override fun loadThumbnailCorner(
        context: Context,
        placeholderResId: Int,
        corner: Int,
        imageView: ImageView, uri: Uri?,
        imageOptions: ImageOptions?
    ) {
        val options = imageOptions ?: ImageOptions().setScaleType(ImageOptions.ScaleType.CENTER_CROP)
        requestBuild(
            context, null, placeholderResId, imageView, uri, options,
            { it?.transform(CenterCrop(), GlideRoundTransform2(corner, corner, corner, corner))?.into(imageView) }
        )
    }

    /**
     * Loads a drawable resource by id. getRequestBuilder takes the resId branch, ignores the null
     * URI and uses standard scaling. It still returns null, loading nothing, when the view's
     * activity is missing, finishing or destroyed. Without options the image is circle-cropped.
     */
    override fun loadLocalResource(
        context: Context,
        resId: Int, imageView: ImageView,
        imageOptions: ImageOptions?
    ) {
        val options = imageOptions ?: ImageOptions().setScaleType(ImageOptions.ScaleType.CIRCLE_CROP)
        getRequestBuilder(context, null, null, null, null, resId, options, imageView)?.into(imageView)
    }

    /**
     * Drawable counterpart of the resource load, where the drawable branch wins in
     * getRequestBuilder. If drawable is null, neither local branch matches and getRequestBuilder
     * falls through to the URI branches with a null URI.
     */
    override fun loadLocalResource(
        context: Context,
        drawable: Drawable?,
        imageView: ImageView,
        imageOptions: ImageOptions?
    ) {
        val options = imageOptions ?: ImageOptions().setScaleType(ImageOptions.ScaleType.CIRCLE_CROP)
        getRequestBuilder(context, null, null, null, drawable, null, options, imageView)?.into(imageView)
    }

    /**
     * 根据文件头判断图片格式，无法识别时返回null
     */
    @Throws(IOException::class)
    fun getImageFormat(filePath: String): String? {
        // The stream is opened before the try, so a missing or unreadable file throws from the
        // constructor to the caller, as declared by @Throws. Once the stream is open, finally
        // closes it whether or not the header parse succeeds.
        val stream = FileInputStream(filePath)
        val format = try {
            // DefaultImageHeaderParser reads the leading bytes to identify the type. PNG with or
            // without alpha both map to "png", and any other result, such as WebP or an unknown
            // type, gives null.
            when (DefaultImageHeaderParser().getType(stream)) {
                ImageHeaderParser.ImageType.GIF -> "gif"
                ImageHeaderParser.ImageType.JPEG -> "jpg"
                ImageHeaderParser.ImageType.PNG, ImageHeaderParser.ImageType.PNG_A -> "png"
                else -> null
            }
        } finally {
            IoUtils.closeQuietly(stream)
        }
        return format
    }


    /**
     * Loads thumbnailUri as the main request and attaches a separate request for netUri through
     * thumbnail. Glide runs that request alongside the main one and shows its result until the
     * main one finishes. The listener follows the loadImage pattern: a stat on failure, then
     * onRequestStarted on galleryRequestListener, and a false return.
     */
    override fun loadNetImage(
        context: Context,
        placeHolderResId: Int,
        imageView: ImageView, thumbnailUri: Uri?,
        netUri: Uri?, galleryRequestListener: ImageRequestListener<Drawable>,
        imageOptions: ImageOptions?
    ) {
        requestBuild(
            context, null, placeHolderResId, imageView, thumbnailUri, orDefaultOptions(imageOptions),
            { requestBuilder ->
                requestBuilder?.thumbnail(Glide.with(context).load(netUri))
                    ?.addListener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean
                        ): Boolean {
                            if (e != null) {
                                reportLoadFailure(thumbnailUri, e)
                            }
                            galleryRequestListener.onRequestStarted()
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?, model: Any?, target: Target<Drawable>?,
                            dataSource: DataSource?, isFirstResource: Boolean
                        ): Boolean = false
                    })
                    ?.into(imageView)
            }
        )
    }

    override fun loadNetImage(
        context: Context,
        imageView: ImageView, thumbnailUri: Uri?,
        netUri: Uri?, galleryRequestListener: ImageRequestListener<Drawable>,
        imageOptions: ImageOptions?
    ) = super.loadNetImage(context, imageView, thumbnailUri, netUri, galleryRequestListener, imageOptions)

    /**
     * Fragment-scoped variant built inline instead of through requestBuild, so there is no
     * activity check and no ImageCut rewrite; Glide.with(fragment) ties the request to that
     * fragment's lifecycle. Because listener is used instead of addListener, this listener is the
     * only one, and the options' requestListener is not called on failure.
     */
    override fun loadNetImage(
        fragment: Fragment,
        placeHolderResId: Int,
        imageView: ImageView, thumbnailUri: Uri?,
        netUri: Uri?, galleryRequestListener: ImageRequestListener<Drawable>,
        imageOptions: ImageOptions?
    ) {
        // URL choice matches getRequestBuilder: the URI is wrapped in LgGlideUrl when animation is
        // on and the URI is bucketable, or when headers are present. Absent options count as
        // defaults for the cache settings. The netUri thumbnail request is sized to
        // UiUtils.screenSize in both dimensions and has no listener of its own.
        val requestBuilder = (
                if (imageOptions?.isUseAnimation == true && ImageBucket.isBucketable(thumbnailUri) ||
                    imageOptions?.headers != null) {
                    Glide.with(fragment).load(buildGlideUrl(thumbnailUri.toString(), imageOptions))
                } else {
                    Glide.with(fragment).load(thumbnailUri)
                }
                ).skipMemoryCache((imageOptions ?: ImageOptions()).isPreload)
            .diskCacheStrategy(toGlideCacheStrategy((imageOptions ?: ImageOptions()).diskCacheStrategy))
            .thumbnail(
                Glide.with(fragment)
                    .load(netUri)
                    .override(
                        UiUtils.screenSize(AppContext.getApp()),
                        UiUtils.screenSize(AppContext.getApp())
                    )
            )
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean
                ): Boolean {
                    if (e != null) {
                        reportLoadFailure(thumbnailUri, e)
                    }
                    galleryRequestListener.onRequestStarted()
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?, model: Any?, target: Target<Drawable>?,
                    dataSource: DataSource?, isFirstResource: Boolean
                ): Boolean = false
            })
            .priority(Priority.HIGH)
            .placeholder(placeHolderResId)
        // With options, three steps run in this order: the size override, a cross-fade of
        // borderWidth milliseconds when that value is above 0, and the scale type. An unlisted
        // scale type falls back to fitCenter. Without options, fitCenter is used.
        if (imageOptions != null) {
            // Both dimensions must be set for the override, so a width alone is ignored.
            val scaleTypeRequestBuilder = if (imageOptions.height != null && imageOptions.width != null) {
                requestBuilder.override(imageOptions.width!!, imageOptions.height!!)
            } else {
                requestBuilder
            }
            val requestBuilderWithAnimate = if (imageOptions.borderWidth > 0) {
                scaleTypeRequestBuilder.transition(DrawableTransitionOptions.withCrossFade(imageOptions.borderWidth))
            } else {
                scaleTypeRequestBuilder
            }
            when (imageOptions.scaleType) {
                ImageOptions.ScaleType.FIT_CENTER -> {
                    requestBuilderWithAnimate.fitCenter()
                }

                ImageOptions.ScaleType.CENTER_CROP -> {
                    requestBuilderWithAnimate.centerCrop()
                }

                ImageOptions.ScaleType.CENTER_INSIDE -> {
                    requestBuilderWithAnimate.centerInside()
                }

                ImageOptions.ScaleType.CIRCLE_CROP -> {
                    requestBuilderWithAnimate.circleCrop()
                }

                else -> requestBuilderWithAnimate.fitCenter()
            }
        } else {
            requestBuilder.fitCenter()
        }.into(imageView)
    }

    override fun loadNetImage(
        fragment: Fragment,
        imageView: ImageView,
        thumbnailUri: Uri?,
        netUri: Uri?,
        galleryRequestListener: ImageRequestListener<Drawable>,
        imageOptions: ImageOptions?
    ) = super.loadNetImage(fragment, imageView, thumbnailUri, netUri, galleryRequestListener, imageOptions)

    /**
     * Blocking fetch: submit().get() waits for the decoded Bitmap, and Glide's future rejects a
     * main-thread get while the load is still pending, so this must run off the main thread. Any
     * throwable, including that rejection, an interruption or a load failure, yields null.
     */
    override fun downloadBitmap(context: Context, uri: String?, imageOptions: ImageOptions?): Bitmap? = try {
        Glide.with(context)
            .asBitmap()
            .skipMemoryCache(orDefaultOptions(imageOptions).isPreload)
            .diskCacheStrategy(toGlideCacheStrategy(orDefaultOptions(imageOptions).diskCacheStrategy))
            .load(uri)
            .submit().get()
    } catch (throwable: Throwable) {
        null
    }

    /**
     * Same blocking fetch as downloadBitmap, but failures propagate as declared: an interruption
     * as InterruptedException and a load error as ExecutionException.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    override fun loadImageBitmap(context: Context, uri: String?, imageOptions: ImageOptions?): Bitmap =
        Glide.with(context)
            .asBitmap()
            .skipMemoryCache(orDefaultOptions(imageOptions).isPreload)
            .diskCacheStrategy(toGlideCacheStrategy(orDefaultOptions(imageOptions).diskCacheStrategy))
            .load(uri)
            .submit()
            .get()

    /**
     * Bitmap load into a view. The request starts from the view's activity when one can be found
     * and falls back to context. Unlike the Drawable path, there is no finishing or destroyed
     * check, and any throwable during setup becomes onRequestStarted on imageRequestListener.
     */
    override fun loadImageBitmap(
        context: Context,
        placeholderDrawable: Drawable,
        imageView: ImageView, uri: String?,
        imageRequestListener: ImageRequestListener<Bitmap>,
        imageOptions: ImageOptions?
    ) {
        try {
            val options = orDefaultOptions(imageOptions)
            // The LgGlideUrl branch needs animation on with a non-empty bucketable URI, or headers
            // present; otherwise the raw string goes to Glide.
            val requestBuilder = if (imageOptions?.isUseAnimation == true && uri.isNotNullOrEmpty() && ImageBucket.isBucketable(
                    Uri.parse(uri)
                )
                ||
                imageOptions?.headers != null
            ) {
                Glide.with((imageView.context?.findActivity() as? Activity) ?: context)
                    .asBitmap()
                    .load(buildGlideUrl(uri!!, imageOptions))
            } else {
                Glide.with((imageView.context?.findActivity() as? Activity) ?: context).asBitmap().load(uri)
            }.skipMemoryCache(options.isPreload)
                .diskCacheStrategy(toGlideCacheStrategy(options.diskCacheStrategy))
                .priority(Priority.HIGH)
            // Options apply as in the Fragment loader (size override only with both dimensions,
            // scale type with fitCenter as fallback), but no transition is added on this path.
            // Null options give fitCenter.
            if (imageOptions != null) {
                val scaleTypeRequestBuilder = if (imageOptions.height != null && imageOptions.width != null) {
                    requestBuilder.override(imageOptions.width!!, imageOptions.height!!)
                } else {
                    requestBuilder
                }
                if (imageOptions.borderWidth > 0) {
                    scaleTypeRequestBuilder
                } else {
                    scaleTypeRequestBuilder
                }
                when (imageOptions.scaleType) {
                    ImageOptions.ScaleType.FIT_CENTER -> {
                        scaleTypeRequestBuilder.fitCenter()
                    }

                    ImageOptions.ScaleType.CENTER_CROP -> {
                        scaleTypeRequestBuilder.centerCrop()
                    }

                    ImageOptions.ScaleType.CENTER_INSIDE -> {
                        scaleTypeRequestBuilder.centerInside()
                    }

                    ImageOptions.ScaleType.CIRCLE_CROP -> {
                        scaleTypeRequestBuilder.circleCrop()
                    }

                    else -> scaleTypeRequestBuilder.fitCenter()
                }
            } else {
                requestBuilder.fitCenter()
            }.listener(object : RequestListener<Bitmap> {
                // A failure reports the stat against the parsed string URI and then calls
                // onRequestStarted. Returning false lets the view target handle the error.
                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean
                ): Boolean {
                    if (e != null) {
                        reportLoadFailure(uri?.let { Uri.parse(it) }, e)
                    }
                    imageRequestListener.onRequestStarted()
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap?, model: Any?, target: Target<Bitmap>?,
                    dataSource: DataSource?, isFirstResource: Boolean
                ): Boolean = false
            }).into(imageView)
        } catch (throwable: Throwable) {
            imageRequestListener.onRequestStarted()
        }
    }

    /**
     * Bitmap variant that loads thumbnailUri after cropUri rewrites it to the configured size or
     * to the view's current size. The rest mirrors loadImageBitmap: the same option handling, no
     * transition, a failure stat plus onRequestStarted, and setup throwables reported to
     * galleryRequestListener.
     */
    override fun loadNetImageBitmap(
        context: Context,
        placeholderResId: Int,
        imageView: ImageView, thumbnailUri: Uri?,
        netUri: Uri?,
        galleryRequestListener: ImageRequestListener<Bitmap>,
        imageOptions: ImageOptions?
    ) {
        try {
            val options = orDefaultOptions(imageOptions)
            // cropUri reads the view size now, not after layout, and a view that has not been laid
            // out yet reports 0 for both dimensions.
            val requestBuilder = Glide.with((imageView.context?.findActivity() as? Activity) ?: context)
                .asBitmap()
                .load(cropUri(thumbnailUri, options, imageView))
                .skipMemoryCache(options.isPreload)
                .diskCacheStrategy(toGlideCacheStrategy(options.diskCacheStrategy))
                .priority(Priority.HIGH)
            if (imageOptions != null) {
                val scaleTypeRequestBuilder = if (imageOptions.height != null && imageOptions.width != null) {
                    requestBuilder.override(imageOptions.width!!, imageOptions.height!!)
                } else {
                    requestBuilder
                }
                if (imageOptions.borderWidth > 0) {
                    scaleTypeRequestBuilder
                } else {
                    scaleTypeRequestBuilder
                }
                when (imageOptions.scaleType) {
                    ImageOptions.ScaleType.FIT_CENTER -> {
                        scaleTypeRequestBuilder.fitCenter()
                    }

                    ImageOptions.ScaleType.CENTER_CROP -> {
                        scaleTypeRequestBuilder.centerCrop()
                    }

                    ImageOptions.ScaleType.CENTER_INSIDE -> {
                        scaleTypeRequestBuilder.centerInside()
                    }

                    ImageOptions.ScaleType.CIRCLE_CROP -> {
                        scaleTypeRequestBuilder.circleCrop()
                    }

                    else -> scaleTypeRequestBuilder.fitCenter()
                }
            } else {
                requestBuilder.fitCenter()
            }.listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean
                ): Boolean {
                    if (e != null) {
                        reportLoadFailure(thumbnailUri, e)
                    }
                    galleryRequestListener.onRequestStarted()
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap?, model: Any?, target: Target<Bitmap>?,
                    dataSource: DataSource?, isFirstResource: Boolean
                ): Boolean = false
            }).into(imageView)
        } catch (throwable: Throwable) {
            galleryRequestListener.onRequestStarted()
        }
    }

    override fun loadNetImageBitmap(
        context: Context,
        imageView: ImageView,
        thumbnailUri: Uri?,
        netUri: Uri?,
        galleryRequestListener: ImageRequestListener<Bitmap>,
        imageOptions: ImageOptions?
    ) = super.loadNetImageBitmap(context, imageView, thumbnailUri, netUri, galleryRequestListener, imageOptions)

    /**
     * submit() starts the download without waiting, and the file lands in Glide's disk cache. On
     * Glide's thread the cached file is then copied to savedUrl and the listener gets savedUrl and
     * the format read from its header; a failed load or copy reaches onDownloadFailed.
     */
    override fun downloadImage(
        context: Context,
        uri: Uri,
        savedUrl: String,
        imageDownloadListener: ImageDownloadListener,
        imageOptions: ImageOptions?
    ) {
        // URL choice matches the other loaders. downloadOnly asks for the source file, not a
        // decoded image, so the listener below receives a File.
        try {
            (if (imageOptions?.isUseAnimation == true && ImageBucket.isBucketable(uri) || imageOptions?.headers != null) {
                Glide.with(context).downloadOnly().load(buildGlideUrl(uri.toString(), imageOptions))
            } else {
                Glide.with(context).downloadOnly().load(uri)
            }).skipMemoryCache((imageOptions ?: ImageOptions()).isPreload)
                .diskCacheStrategy(toGlideCacheStrategy((imageOptions ?: ImageOptions()).diskCacheStrategy))
                .listener(object : RequestListener<File> {
                    // On failure the stat is reported and the download listener is told. Returning
                    // false lets Glide finish the submitted request as failed.
                    override fun onLoadFailed(
                        e: GlideException?, model: Any?, target: Target<File>?, isFirstResource: Boolean
                    ): Boolean {
                        if (e != null) {
                            reportLoadFailure(uri, e)
                        }
                        imageDownloadListener.onDownloadFailed()
                        return false
                    }

                    override fun onResourceReady(
                        resource: File?, model: Any?, target: Target<File>?,
                        dataSource: DataSource?, isFirstResource: Boolean
                    ): Boolean {
                        // Success is reported only when Glide gave a file and copyFileStreams
                        // returns true for the copy to savedUrl. The format is then read from the
                        // copied file's header, so it is null for types getImageFormat does not
                        // map.
                        if (resource != null && FileUtils.copyFileStreams(resource, File(savedUrl))) {
                            imageDownloadListener.onDownloaded(savedUrl, getImageFormat(savedUrl))
                        } else {
                            imageDownloadListener.onDownloadFailed()
                        }
                        return false
                    }
                })
                .submit()
        } catch (throwable: Throwable) {
            // Only exceptions raised while building the request reach the options' listener. Load
            // failures are only reported as stats and to the download listener.
            imageOptions?.requestListener?.onRequestStarted()
            imageDownloadListener.onDownloadFailed()
        }
    }

    /**
     * 按配置的尺寸或控件尺寸裁剪图片地址
     */
    private fun cropUri(uri: Uri?, options: ImageOptions, imageView: ImageView?): Uri? =
        if (options.width != null && options.height != null) {
            // Configured width and height take precedence over the view's. Without both, the
            // view's current size is used, or 0 by 0 when there is no view.
            ImageCut.crop(
                uri, options.width!!, options.height!!, options.fallbackResId,
                options.maxRetries
            )
        } else {
            ImageCut.crop(uri, imageView?.width ?: 0, imageView?.height ?: 0, options.fallbackResId, options.maxRetries)
        }

    /**
     * 裁剪图片地址后回调；未配置尺寸时等控件布局完成后按控件尺寸裁剪
     */
    private fun cropAndCallback(
        uri: Uri?, options: ImageOptions?, imageView: ImageView?,
        function: (Uri?) -> Unit
    ) {
        // A configured width and height are passed to ImageCut.crop. The crop then happens at
        // once, without waiting for layout.
        if (options?.width != null && options.height != null) {
            val cutedUrl =
                ImageCut.crop(
                    uri, options.width!!, options.height!!, options.fallbackResId,
                    options.maxRetries
                )
            function(cutedUrl)
            // On this path the stat receives the configured width. On the posted path it
            // receives the measured view width.
            recordThumbnailStat(cutedUrl, options.width!!)
        } else if (imageView == null) {
            // With no view to measure, the URI passes on unchanged.
            function(uri)
        } else {
            try {
                // post defers the crop to the view's message queue, so width and height are read
                // when the runnable runs, and the callback, with its into, happens later. Without
                // options, fallbackResId 0 and maxRetries 3 are passed. Anything thrown inside the
                // runnable falls outside both this try and requestBuild's.
                imageView.post {
                    val cutedUrl =
                        ImageCut.crop(
                            uri, imageView.width, imageView.height, options?.fallbackResId ?: 0,
                            options?.maxRetries ?: 3
                        )
                    function(cutedUrl)
                    recordThumbnailStat(cutedUrl, imageView.width)
                }
            } catch (throwable: Throwable) {
                // If posting itself throws, the original URI is used at once.
                function(uri)
            }
        }
    }

    /**
     * Counts a CDN compressed-image access only for URIs containing imageMogr2/thumbnail/ and only
     * with a positive width. A posted crop on a view still at width 0 therefore records nothing.
     * The width passes through ImageCut.snapWidth before reporting.
     */
    private fun recordThumbnailStat(itemUri: Uri?, width: Int) {
        if (itemUri?.toString()?.contains("imageMogr2/thumbnail/") == true) {
            if (width > 0) {
                // 监控项：APP内部的图片压缩访问量
                GlideEngineStat.reportCdnCutImage(ImageCut.snapWidth(width))
            }
        }
    }

    /**
     * Reports to GlideEngineStat only when there is a URI, so a failure with a null URI is not
     * recorded.
     */
    internal fun reportLoadFailure(uri: Uri?, e: GlideException) {
        val url = uri?.toString()
        if (url != null) {
            GlideEngineStat.reportLoadError(url, e)
        }
    }

    /**
     * Maps each library cache value one to one onto Glide's enum, and any other value becomes
     * AUTOMATIC.
     */
    private fun toGlideCacheStrategy(diskCacheStrategy: ImageOptions.DiskCacheStrategy) =
        when (diskCacheStrategy) {
            ImageOptions.DiskCacheStrategy.ALL -> DiskCacheStrategy.ALL
            ImageOptions.DiskCacheStrategy.DATA -> DiskCacheStrategy.DATA
            ImageOptions.DiskCacheStrategy.NONE -> DiskCacheStrategy.NONE
            ImageOptions.DiskCacheStrategy.AUTOMATIC -> DiskCacheStrategy.AUTOMATIC
            ImageOptions.DiskCacheStrategy.RESOURCE -> DiskCacheStrategy.RESOURCE
            else -> DiskCacheStrategy.AUTOMATIC
        }

    /**
     * 构造glide url,带上header
     */
    @Suppress("SpreadOperator")
    private fun buildGlideUrl(uri: String, imageOptions: ImageOptions?) = imageOptions?.headers
        ?.run {
            // Each header entry is added to LazyHeaders, with null keys or values turned into
            // empty strings. When options or their headers are null, the URL is wrapped without
            // headers.
            val builder = LazyHeaders.Builder()
            this.entries.forEach {
                builder.addHeader(it.key.orEmpty(), it.value.orEmpty())
            }
            builder.build()
        }
        ?.let { headers ->
            LgGlideUrl(uri, headers)
        }
        ?: LgGlideUrl(uri)

    /**
     * 普通的view设置
     */
    private fun requestBuild(
        context: Context,
        placeholderDrawable: Drawable?,
        placeholderResId: Int?,
        view: ImageView,
        uri: Uri?,
        options: ImageOptions,
        function: (RequestBuilder<Drawable>?) -> Unit
    ) {
        // Exceptions thrown synchronously here, including those from the caller's lambda when it
        // runs inline, become onRequestStarted on the options' requestListener and are otherwise
        // swallowed, so the view keeps what it showed.
        try {
            // When isCrossFade is set and ImageCut.isCuttable returns false for the URI, the URI
            // goes through cropAndCallback, and the builder may be created later on the view's
            // queue. Otherwise the builder is made and handed over at once. In both cases the
            // Glide context is the view's activity when one is found, else the given context.
            if (options.isCrossFade && !ImageCut.isCuttable(uri)) {
                cropAndCallback(uri, options, view) { cutUri ->
                    function(
                        getRequestBuilder(
                            (view.context?.findActivity() ?: context),
                            placeholderDrawable, placeholderResId, cutUri, null, null, options, view
                        )
                    )
                }
            } else {
                function(
                    this.getRequestBuilder(
                        (view.context?.findActivity() ?: context),
                        placeholderDrawable, placeholderResId, uri, null, null, options, view
                    )
                )
            }
        } catch (throwable: Throwable) {
            options.requestListener?.onRequestStarted()
        }
    }

    /**
     * Creates a fresh ImageOptions per call when none is given, so default objects are never
     * shared between requests.
     */
    private fun orDefaultOptions(imageOptions: ImageOptions?) = imageOptions ?: ImageOptions()

    /**
     * Assembles the Drawable request step by step: source, cache policy, placeholder, failure
     * listener, scale type, size override, corners and cross-fade. It returns null, with a log
     * line, when the view has no activity, when that activity is finishing or destroyed, or when
     * creating the load throws; callers then load nothing.
     */
    internal fun getRequestBuilder(
        context: Context, placeholderDrawable: Drawable?,
        placeholderResId: Int?, uri: Uri?,
        drawable: Drawable?, resId: Int?,
        imageOptions: ImageOptions,
        imageView: ImageView
    ): RequestBuilder<Drawable>? {
        val activity = imageView.context?.findActivity()
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            CoreLog.instance.logger.info("GlideEngine requestBuild activity is null or destroyed")
            return null
        }
        val requestBuilder: RequestBuilder<Drawable> = try {
            when {
                // Source precedence is a drawable, then a resource id, then a URI wrapped with
                // headers, then the plain URI. The wrapped form is chosen when animation is on and
                // the URI is bucketable, or whenever headers are set.
                drawable != null || resId != null -> {
                    if (drawable != null) {
                        Glide.with(context).load(drawable)
                    } else {
                        Glide.with(context).load(resId)
                    }
                }

                imageOptions.isUseAnimation && ImageBucket.isBucketable(uri) || imageOptions.headers != null -> {
                    Glide.with(context).load(buildGlideUrl(uri.toString(), imageOptions))
                }

                else -> {
                    Glide.with(context).load(uri)
                }
            }
        } catch (throwable: Throwable) {
            CoreLog.instance.logger.warn("GlideEngine requestBuild fail with exception:$throwable")
            return null
        }
        val requestBuildWithCache = requestBuilder
            .skipMemoryCache(imageOptions.isPreload)
            .diskCacheStrategy(toGlideCacheStrategy(imageOptions.diskCacheStrategy))
        // A placeholder resource id takes precedence; otherwise placeholderDrawable is used, and
        // it may be null.
        val requestBuildPlaceholder =
            if (placeholderResId != null) {
                requestBuildWithCache.placeholder(placeholderResId)
            } else {
                requestBuildWithCache.placeholder(placeholderDrawable)
            }
        // addListener appends, so listeners that callers add later run as well. This one notifies
        // the options' requestListener on failure and returns false so the target still shows its
        // error state.
        val requestBuildWithListener = requestBuildPlaceholder.addListener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean
            ): Boolean {
                imageOptions.requestListener?.onRequestStarted()
                return false
            }

            override fun onResourceReady(
                resource: Drawable?, model: Any?, target: Target<Drawable>?,
                dataSource: DataSource?, isFirstResource: Boolean
            ): Boolean = false
        })
        // Local sources and non-CDN URIs get the standard scale call. For a CDN URI the same
        // transformation goes through optionalTransform, for bitmaps and, via
        // WebpDrawableTransformation, for animated WebP drawables. Optional means resource types
        // it cannot handle pass through instead of failing the load.
        val requestBuildWithScaleType =
            if (drawable != null || resId != null || uri?.isCdnUri() != true) {
                when (imageOptions.scaleType) {
                    ImageOptions.ScaleType.FIT_CENTER -> {
                        requestBuildWithListener.fitCenter()
                    }

                    ImageOptions.ScaleType.CENTER_CROP -> {
                        requestBuildWithListener.centerCrop()
                    }

                    ImageOptions.ScaleType.CENTER_INSIDE -> {
                        requestBuildWithListener.centerInside()
                    }

                    ImageOptions.ScaleType.CIRCLE_CROP -> {
                        requestBuildWithListener.circleCrop()
                    }

                    else -> requestBuildWithListener.fitCenter()
                }
            } else {
                val scaleTypeCenter = when (imageOptions.scaleType) {
                    ImageOptions.ScaleType.FIT_CENTER -> {
                        FitCenter()
                    }

                    ImageOptions.ScaleType.CENTER_CROP -> {
                        CenterCrop()
                    }

                    ImageOptions.ScaleType.CENTER_INSIDE -> {
                        CenterInside()
                    }

                    ImageOptions.ScaleType.CIRCLE_CROP -> {
                        CircleCrop()
                    }

                    else -> FitCenter()
                }
                requestBuildWithListener
                    .optionalTransform(scaleTypeCenter)
                    .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(scaleTypeCenter))
            }
        // Overrides only when both width and height are set; for example, width 200 and height 100
        // request a 200 by 100 decode.
        val requestBuildWithSizeOver =
            if (imageOptions.height != null && imageOptions.width != null) {
                requestBuildWithScaleType.override(imageOptions.width!!, imageOptions.height!!)
            } else {
                requestBuildWithScaleType
            }
        // Corner radii from options add CenterCrop followed by GlideRoundTransform2, in the same
        // order as loadImageCorner.
        val requestBuildWithCorner = if (imageOptions.corners != null) {
            requestBuildWithSizeOver.transform(
                CenterCrop(), GlideRoundTransform2(
                    imageOptions.corners!!.topLeft,
                    imageOptions.corners!!.topRight,
                    imageOptions.corners!!.bottomLeft,
                    imageOptions.corners!!.bottomRight
                )
            )
        } else {
            requestBuildWithSizeOver
        }
        // borderWidth also serves as the cross-fade duration in milliseconds, and a value of 0 or
        // less adds no transition.
        val requestBuildWithHeadersAndAnimate = if (imageOptions.borderWidth > 0) {
            requestBuildWithCorner
                .transition(DrawableTransitionOptions.withCrossFade(imageOptions.borderWidth))
        } else {
            requestBuildWithCorner
        }
        return requestBuildWithHeadersAndAnimate
    }

    companion object {
        /**
         * bmp argb 8888
         */
        const val ARGB_8888_CACHE_KEY = "glide_argb_8888"
    }
}
