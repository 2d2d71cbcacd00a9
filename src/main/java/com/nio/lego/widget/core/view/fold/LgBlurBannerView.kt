/*
 * Shows an image over a blurred copy of itself, with an optional content view laid over the image.
 * In compact size onMeasure sizes the foreground from the height and the ratio and shows the
 * blurred background to fill the sides. Otherwise the foreground spans the full width, the
 * background is hidden, and the view's own height is forced to match the image. A content view is
 * pinned to the foreground through ConstraintSet, using the gravity and fill settings that are
 * current when it is set.
 */
package com.nio.lego.widget.core.view.fold

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.view.blur.LgBlurTransformation
import com.nio.lego.widget.core.view.blur.LgGlideImageView

/**
 * 模糊图片左右两边补齐
 *
 * @property imageHWRatio 图片长宽比
 * @property imageContentGravity 前景内容布局位置
 * @property defaultTransformation 模糊效果 transformation
 * @property contentView 前景自定义布局
 * @property isContentFillLayout 前景内容是否撑满布局（主动控制 content view 高度，默认为包裹内容）
 */
class LgBlurBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val ivBlurBg: LgGlideImageView
    val ivFg: LgGlideImageView

    /**
     * Height divided by width of the image. The initializer writes the field directly, while later
     * assignments run the setter and relayout the foreground.
     */
    var imageHWRatio = 1F
        set(value) {
            field = value
            ivFg.requestLayout()
        }

    var imageContentGravity = Gravity.BOTTOM
    /**
     * Setting null keeps whatever transformation the background already has.
     */
    var defaultTransformation: BitmapTransformation? = null
        set(value) {
            field = value
            value?.let { ivBlurBg.setBitmapTransformation(it) }
        }

    var contentView: View? = null
        private set

    /**
     * Like imageContentGravity, this is read only when setImageContentView runs, so changing it
     * later does not move an existing content view.
     */
    var isContentFillLayout = false

    var imageWidth = 0
        private set

    /**
     * 图片左右可视范围的 padding
     */
    val imageHorizontalPadding: Int
        get() {
            // Half the width not covered by the foreground: a 1000 px view with an 800 px image
            // gives 100.
            return if (UiUtils.isCompactSize(context)) (width - ivFg.width) / 2 else 0
        }

    init {
        // Both image views must be found before the attribute block, because the imageHWRatio
        // setter touches ivFg.
        LayoutInflater.from(context).inflate(R.layout.lg_widget_core_layout_blue_bg_image, this)
        ivBlurBg = findViewById(R.id.iv_bg)
        ivFg = findViewById(R.id.iv_fg)

        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.LgBlurBannerView)
            imageHWRatio = ta.getFloat(R.styleable.LgBlurBannerView_lg_image_hw_ratio, 1F)
            imageContentGravity = ta.getInt(R.styleable.LgBlurBannerView_lg_image_content_gravity, Gravity.BOTTOM)
            isContentFillLayout = ta.getBoolean(R.styleable.LgBlurBannerView_lg_is_content_fill_layout, false)

            // The content is inflated after gravity and fill are read, since setImageContentView
            // uses both to build the constraints.
            ta.getResourceId(R.styleable.LgBlurBannerView_lg_image_content_layout, -1).let { resId ->
                if (resId != -1) {
                    inflateImageContent(resId)
                }
            }
            ta.recycle()
        }

        // Runs after the attribute block, so the background always starts with this blur
        // transformation.
        defaultTransformation = LgBlurTransformation(
            context,
            ivBlurBg,
            0.0625F,
            25
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (UiUtils.isCompactSize(context)) {
            val height = MeasureSpec.getSize(heightMeasureSpec)
            // A 400 px height with ratio 0.5 gives an 800 px wide foreground. The layout params
            // are changed before super.onMeasure, so this pass uses them.
            val width = (height / imageHWRatio).toInt()
            ivFg.layoutParams.also {
                it.width = width
                it.height = height
            }
            ivBlurBg.visibility = VISIBLE
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            imageWidth = width
        } else {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            // Width 1000 and ratio 0.5 give 500, rounded by adding .5 before truncating. The view
            // itself is then measured exactly that tall.
            val height = (width * imageHWRatio + .5F).toInt()
            ivFg.layoutParams.also {
                it.width = width
                it.height = height
            }
            ivBlurBg.visibility = GONE
            super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY),
            )
            imageWidth = width
        }
    }

    fun setPlaceholder(placeholder: Int) {
        ivFg.loadResource(placeholder)
        ivBlurBg.loadResource(placeholder)
    }

    fun setImageUrl(url: String?) {
        ivFg.loadUrl(url)
        ivBlurBg.loadUrl(url)
    }

    fun loadImage(
        url: String?,
        @DrawableRes placeholder: Int,
        transformation: BitmapTransformation? = null
    ) {
        // A null transformation keeps the current one, and the placeholder is applied only to the
        // foreground.
        transformation?.let { ivBlurBg.setBitmapTransformation(transformation) }
        ivBlurBg.setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.lg_widget_core_mb6_back
            )
        )
        ivBlurBg.loadUrl(url)

        ivFg.setPlaceholder(placeholder)
        ivFg.loadUrl(url)
    }

    fun setImageContentView(contentView: View) {
        this.contentView?.let {
            // Removes the previous content view only while it is still a child of this layout.
            if (indexOfChild(it) != NO_ID) {
                removeView(this.contentView)
            }
        }
        this.contentView = contentView
        addView(this.contentView)

        // ConstraintSet addresses views by id, so a view without one gets a fixed fallback id.
        if (this.contentView!!.id == NO_ID) {
            this.contentView!!.id = R.id.image_content_view
        }

        val set = ConstraintSet()
        set.clone(this)
        set.connect(this.contentView!!.id, ConstraintSet.START, R.id.iv_fg, ConstraintSet.START)
        set.connect(this.contentView!!.id, ConstraintSet.END, R.id.iv_fg, ConstraintSet.END)
        if (isContentFillLayout) {
            // Height 0 with top and bottom connected stretches the view to the foreground's
            // height.
            set.constrainHeight(this.contentView!!.id, 0)
            set.connect(this.contentView!!.id, ConstraintSet.TOP, R.id.iv_fg, ConstraintSet.TOP)
            set.connect(this.contentView!!.id, ConstraintSet.BOTTOM, R.id.iv_fg, ConstraintSet.BOTTOM)
        } else {
            set.constrainHeight(this.contentView!!.id, ViewGroup.LayoutParams.WRAP_CONTENT)
            when (imageContentGravity) {
                Gravity.TOP -> {
                    set.connect(this.contentView!!.id, ConstraintSet.TOP, R.id.iv_fg, ConstraintSet.TOP)
                }
                Gravity.CENTER -> {
                    // Connecting both edges of a wrapped view centers it vertically. Any other
                    // gravity value, including CENTER_VERTICAL, falls to the bottom branch.
                    set.connect(this.contentView!!.id, ConstraintSet.TOP, R.id.iv_fg, ConstraintSet.TOP)
                    set.connect(this.contentView!!.id, ConstraintSet.BOTTOM, R.id.iv_fg, ConstraintSet.BOTTOM)
                }
                else -> {
                    set.connect(this.contentView!!.id, ConstraintSet.BOTTOM, R.id.iv_fg, ConstraintSet.BOTTOM)
                }
            }
        }
        set.applyTo(this)
    }

    fun inflateImageContent(@LayoutRes resId: Int): View {
        // With a null root, the layout root's own layout_ attributes are not applied, and addView
        // gives the view default params before the constraints are set.
        val contentView = LayoutInflater.from(context).inflate(resId, null)
        setImageContentView(contentView)
        return contentView
    }
}
