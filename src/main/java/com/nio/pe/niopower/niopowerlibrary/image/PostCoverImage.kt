/*
 * Shows a post cover image as two stacked views from an inflated layout: a sharp center-cropped
 * copy in bg_video and a blurred copy in bg_video_blur. Setting image starts both Glide loads. A
 * null URL falls back to the drawable from the XML image attribute. The playIcon flag shows the
 * play icon and the blurred layer, and switches the sharp copy to CENTER_INSIDE so the blur fills
 * the space around it. The corner radius applies to both copies, and it must be set before the
 * image, which setImageWithRadius does.
 */
package com.nio.pe.niopower.niopowerlibrary.image

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.nio.pe.niopower.niopowerlibrary.R
import com.nio.pe.niopower.niopowerlibrary.ViewUtil
import jp.wasabeef.glide.transformations.BlurTransformation
import android.graphics.drawable.Drawable
import kotlin.jvm.JvmOverloads

class PostCoverImage @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Every assignment starts new loads, even when the value is the same.
     */
    var image: String? = null
        set(value) {
            field = value
            setImageResource(value)
        }

    /**
     * The blurred layer is shown only together with the play icon. When it is hidden, the sharp
     * copy crops to fill the view.
     */
    var playIcon: Boolean = false
        set(value) {
            field = value
            val visibility = if (value) View.VISIBLE else View.GONE
            findViewById<View>(R.id.video_play_icon).visibility = visibility
            findViewById<View>(R.id.bg_video_blur).visibility = visibility
            findViewById<ImageView>(R.id.bg_video).scaleType = if (value) ImageView.ScaleType.CENTER_INSIDE else ImageView.ScaleType.CENTER_CROP
        }

    /**
     * Writes the icon's existing layout params directly.
     */
    var playIconSize = defaultPlayIconSize
        set(value) {
            field = value
            findViewById<View>(R.id.video_play_icon).layoutParams.width = value
            findViewById<View>(R.id.video_play_icon).layoutParams.height = value
        }

    /**
     * Set only by setImageWithRadius. Zero or less means square corners.
     */
    private var cornerRadius = 0

    /**
     * Comes from the image XML attribute. It is loaded only when the URL is null.
     */
    private var placeholder: Drawable? = null

    /**
     * The layout must be inflated first because the property setters look up its child views.
     */
    init {
        View.inflate(context, R.layout.niopower_blur_video_image, this)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PostCoverImage)
        typedArray.getDrawable(R.styleable.PostCoverImage_image)?.let {
            placeholder = it
        }
        playIcon = typedArray.getBoolean(R.styleable.PostCoverImage_playIcon, false)
        val size = typedArray.getDimensionPixelOffset(R.styleable.PostCoverImage_playIconSize, defaultPlayIconSize)
        // An explicit 0 skips the setter, so the icon keeps the size from the layout file.
        if (size != 0) playIconSize = size
        typedArray.recycle()
    }

    private fun applyDefaultImage() {
        if (cornerRadius > 0) {
            Glide.with(findViewById<ImageView>(R.id.bg_video).context)
                    .load(placeholder)
                    .transform(CenterCrop(), RoundedCorners(cornerRadius))
                    .placeholder(R.drawable.niopower_post_placeholder)
                    .into(findViewById<ImageView>(R.id.bg_video))
            // The transformations run in order: crop, then round, then blur (radius 25, sampling
            // 8). Rounding before the blur keeps the blurred corners matching the sharp copy.
            Glide.with(findViewById<ImageView>(R.id.bg_video_blur).context).load(placeholder).apply(RequestOptions.bitmapTransform(MultiTransformation(CenterCrop(), RoundedCorners(cornerRadius), BlurTransformation(25, 8))))
                    .into(findViewById<ImageView>(R.id.bg_video_blur))
        } else {
            Glide.with(findViewById<ImageView>(R.id.bg_video).context)
                    .load(placeholder)
                    .transform(CenterCrop())
                    .placeholder(R.drawable.niopower_post_placeholder)
                    .into(findViewById<ImageView>(R.id.bg_video))
            Glide.with(findViewById<ImageView>(R.id.bg_video_blur).context).load(placeholder).apply(RequestOptions.bitmapTransform(MultiTransformation(CenterCrop(), BlurTransformation(25, 8))))
                    .into(findViewById<ImageView>(R.id.bg_video_blur))
        }
    }

    /**
     * Mirrors applyDefaultImage but loads the URL. Both views always get the same source and
     * corner radius.
     */
    private fun setImageResource(url: String?) {
        if (url != null) {
            if (cornerRadius > 0) {
                Glide.with(findViewById<ImageView>(R.id.bg_video).context)
                        .load(url)
                        .transform(CenterCrop(), RoundedCorners(cornerRadius))
                        .placeholder(R.drawable.niopower_post_placeholder)
                        .into(findViewById<ImageView>(R.id.bg_video))
                Glide.with(findViewById<ImageView>(R.id.bg_video_blur).context).load(url).apply(RequestOptions.bitmapTransform(MultiTransformation(CenterCrop(), RoundedCorners(cornerRadius), BlurTransformation(25, 8))))
                        .into(findViewById<ImageView>(R.id.bg_video_blur))
            } else {
                Glide.with(findViewById<ImageView>(R.id.bg_video).context)
                        .load(url)
                        .transform(CenterCrop())
                        .placeholder(R.drawable.niopower_post_placeholder)
                        .into(findViewById<ImageView>(R.id.bg_video))
                Glide.with(findViewById<ImageView>(R.id.bg_video_blur).context).load(url).apply(RequestOptions.bitmapTransform(MultiTransformation(CenterCrop(), BlurTransformation(25, 8))))
                        .into(findViewById<ImageView>(R.id.bg_video_blur))
            }
        } else {
            applyDefaultImage()
        }
    }

    /**
     * The radius is stored before the image is assigned because the image setter reads
     * cornerRadius for its loads.
     */
    fun setImageWithRadius(image: String?, radius: Int) {
        cornerRadius = radius
        this.image = image
    }

    companion object {
        /**
         * 24 dp converted to pixels once for the class. It is also the attribute default, so the
         * setter normally runs in init.
         */
        private val defaultPlayIconSize = ViewUtil.dpToPx(24f)
    }
}
