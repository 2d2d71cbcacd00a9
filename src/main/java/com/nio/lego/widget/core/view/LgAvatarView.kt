/*
 * Draws a circular avatar: the main image is masked into a circle with a BitmapShader, an optional
 * ring is stroked inside the edge, a pendant bitmap is stretched over the whole view, and a small
 * round label or owner icon sits at the bottom-right corner. The size code picks an AvatarParams
 * (diameter, border width, indicator height) read from dimension resources and cached per code in
 * a SparseArray shared by all instances. Setters only change fields and call scheduleUpdate, which
 * coalesces into one posted pass that sets the stroke width, forces the layout size and
 * invalidates. Label and pendant can also be fetched from a URL on the IO dispatcher and applied
 * back on the launching scope.
 */
package com.nio.lego.widget.core.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.IntDef
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.nio.lego.lib.core.AppEngines
import com.nio.lego.lib.core.utils.ImageUtils
import com.nio.lego.widget.core.IDesignWidget
import com.nio.lego.widget.core.LgTokenManager
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.ext.getLifecycleScopeOrMain
import com.nio.lego.widget.core.token.Avatar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * LgAvatarView
 *  1. 自定义属性 lg_avatar_
 *  1.1 lg_avatar_show_border 是否展示描边
 *  1.2 lg_avatar_owner_type 车主类型
 *  1.3 lg_avatar_size 头像大小
 */
class LgAvatarView(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs), IDesignWidget {

    /**
     * 头像大小
     */
    @IntDef(
        AvatarSize.SIZE_M,
        AvatarSize.SIZE_XS,
        AvatarSize.SIZE_S,
        AvatarSize.SIZE_L_ALT,
        AvatarSize.SIZE_XL_ALT,
        AvatarSize.SIZE_MEDIUM,
        AvatarSize.SIZE_XS_ALT,
        AvatarSize.SIZE_S_ALT,
        AvatarSize.SIZE_L,
        AvatarSize.SIZE_XL,
    )
    /**
     * Deprecated aliases fall into the same bucket as their replacements in getParams and
     * getDesignToken; SIZE_M, SIZE_MEDIUM and any unlisted code all reach the medium else branch.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(
        AnnotationTarget.TYPE_PARAMETER,
        AnnotationTarget.VALUE_PARAMETER,
        AnnotationTarget.FIELD,
        AnnotationTarget.FUNCTION,
        AnnotationTarget.PROPERTY_GETTER
    )
    annotation class AvatarSize {
        companion object {

            /**
             * medium
             */
            const val SIZE_M = 0

            /**
             * extra small
             */
            const val SIZE_XS = 6

            /**
             * small
             */
            const val SIZE_S = 7

            /**
             * large
             */
            @Deprecated("replaced by SIZE_L")
            const val SIZE_L_ALT = 8

            /**
             * extra large
             */
            @Deprecated("replaced by SIZE_XL")
            const val SIZE_XL_ALT = 9

            /**
             * extra large
             */
            const val SIZE_XL = 4

            /**
             * medium
             */
            @Deprecated("replaced by SIZE_M")
            const val SIZE_MEDIUM = 5

            /**
             * small
             */
            @Deprecated("replaced by SIZE_S")
            const val SIZE_S_ALT = 2

            /**
             * large
             */
            const val SIZE_L = 3

            /**
             * extra small
             */
            @Deprecated("replaced by SIZE_XS")
            const val SIZE_XS_ALT = 1
        }
    }

    /**
     * 车主类型
     */
    @IntDef(
        OwnerType.TYPE_NONE,
        OwnerType.TYPE_OWNER,
        OwnerType.TYPE_DEPOSIT,
        OwnerType.TYPE_CUSTOM
    )
    /**
     * TYPE_NONE and TYPE_CUSTOM share the value 0, so the code cannot tell them apart; both select
     * labelDrawable in drawLabel, while 1 and 2 select ownerIcon.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(
        AnnotationTarget.TYPE_PARAMETER,
        AnnotationTarget.VALUE_PARAMETER,
        AnnotationTarget.FIELD,
        AnnotationTarget.FUNCTION
    )
    annotation class OwnerType {
        companion object {
            /**
             * 无类型
             */
            @Deprecated("replaced by TYPE_CUSTOM")
            const val TYPE_NONE = 0

            /**
             * 自定义类型
             */
            const val TYPE_CUSTOM = 0

            /**
             * 车主
             */
            const val TYPE_OWNER = 1

            /**
             * 交定金
             */
            const val TYPE_DEPOSIT = 2
        }
    }

    ///////////////////////////////

    private var showBorder = false

    /**
     * The default SIZE_MEDIUM (5) is not matched by any branch and resolves to medium through the
     * else branches, the same as SIZE_M.
     */
    @AvatarSize
    @get:AvatarSize
    private var avatarSize = AvatarSize.SIZE_MEDIUM

    @OwnerType
    private var ownerType: Int = OwnerType.TYPE_NONE

    ///////////////////////////////
    private lateinit var params: AvatarParams

    /**
     * Reused on every draw and reset before each translate, so offsets never accumulate between
     * frames.
     */
    private val imageMatrix = Matrix()
    private val imagePaint = Paint()

    private val labelMatrix = Matrix()
    private val labelPaint = Paint()

    private val borderPaint = Paint()
    private val pendantPaint = Paint()

    /**
     * The setImage overrides store the image here without calling super, and onDraw paints only
     * from this field, so ImageView's own drawable is not what appears.
     */
    private var imageDrawable: Drawable? = null
    private var labelDrawable: Drawable? = null
    private var pendantBitmap: Bitmap? = null
    /**
     * Pre-scaled to the indicator height in updateOwnerIcon; only read when ownerType is 1 or 2.
     */
    private var ownerIcon: Drawable? = null

    ///////////////////////////////
    private var bounds = RectF()

    companion object {
        // Entries are built from the resources of the first view that asks for a size code and
        // then reused by every later view; SIZE_XS and SIZE_XS_ALT get separate entries with equal
        // values.
        internal val paramsCache = SparseArray<AvatarParams>()
    }

    /**
     * Attributes must be read before getParams so the chosen size is used, and params must be
     * assigned before updateOwnerIcon, which reads params.indicatorHeight from the lateinit field.
     */
    init {
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.LgAvatarView).apply {
                showBorder = getBoolean(R.styleable.LgAvatarView_lg_avatar_show_border, false)
                avatarSize = getInteger(
                    R.styleable.LgAvatarView_lg_avatar_size, AvatarSize.SIZE_MEDIUM
                )
                ownerType = getInteger(R.styleable.LgAvatarView_lg_avatar_owner_type, OwnerType.TYPE_NONE)
                recycle()
            }
        }

        scaleType = ScaleType.CENTER_CROP

        params = getParams()

        updateOwnerIcon()

        imagePaint.apply {
            isAntiAlias = true
        }.also {
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }

        labelPaint.apply {
            isAntiAlias = true
        }.also {
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }

        borderPaint.apply {
            style = Paint.Style.STROKE
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.lg_widget_core_color_border_on_bg)
        }

        pendantPaint.apply {
            isAntiAlias = true
        }.also {
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }

        // The posted update runs after construction and overwrites any width and height given in
        // XML with the token diameter.
        scheduleUpdate()
    }

    ///////////////////////////////
    private fun getParams(): AvatarParams {
        // On a cache miss, three parallel when blocks pick diameter, border width and indicator
        // height for the same bucket, the mutable fields are copied from the base values, and the
        // object is stored. Example: code 1 (SIZE_XS_ALT) reads the xs dimensions and is cached
        // under key 1.
        return paramsCache[avatarSize] ?: AvatarParams(
            when (avatarSize) {
                AvatarSize.SIZE_XS, AvatarSize.SIZE_XS_ALT -> {
                    resources.getDimension(R.dimen.lg_widget_core_avatar_size_xs)
                }

                AvatarSize.SIZE_S, AvatarSize.SIZE_S_ALT -> {
                    resources.getDimension(R.dimen.lg_widget_core_avatar_size_s)
                }

                AvatarSize.SIZE_L, AvatarSize.SIZE_L_ALT -> {
                    resources.getDimension(R.dimen.lg_widget_core_avatar_size_l)
                }

                AvatarSize.SIZE_XL, AvatarSize.SIZE_XL_ALT -> {
                    resources.getDimension(R.dimen.lg_widget_core_avatar_size_xl)
                }

                else -> {
                    resources.getDimension(R.dimen.lg_widget_core_avatar_size_m)
                }
            }, when (avatarSize) {
                AvatarSize.SIZE_XS, AvatarSize.SIZE_XS_ALT -> {
                    resources.getDimension(R.dimen.lg_widget_core_avatar_border_width_xs)
                }

                AvatarSize.SIZE_S, AvatarSize.SIZE_S_ALT -> {
                    resources.getDimension(R.dimen.lg_widget_core_avatar_border_width_s)
                }

                AvatarSize.SIZE_L, AvatarSize.SIZE_L_ALT -> {
                    resources.getDimension(R.dimen.lg_widget_core_avatar_border_width_l)
                }

                AvatarSize.SIZE_XL, AvatarSize.SIZE_XL_ALT -> {
                    resources.getDimension(R.dimen.lg_widget_core_avatar_border_width_xl)
                }

                else -> {
                    resources.getDimension(R.dimen.lg_widget_core_avatar_border_width_m)
                }
            }, when (avatarSize) {
                AvatarSize.SIZE_XS, AvatarSize.SIZE_XS_ALT -> {
                    resources.getDimension(R.dimen.lg_widget_core_avatar_indicator_height_xs)
                }

                AvatarSize.SIZE_S, AvatarSize.SIZE_S_ALT -> {
                    resources.getDimension(R.dimen.lg_widget_core_avatar_indicator_height_s)
                }

                AvatarSize.SIZE_L, AvatarSize.SIZE_L_ALT -> {
                    resources.getDimension(R.dimen.lg_widget_core_avatar_indicator_height_l)
                }

                AvatarSize.SIZE_XL, AvatarSize.SIZE_XL_ALT -> {
                    resources.getDimension(R.dimen.lg_widget_core_avatar_indicator_height_xl)
                }

                else -> {
                    resources.getDimension(R.dimen.lg_widget_core_avatar_indicator_height_m)
                }
            }
        ).apply {
            size = baseSize
            indicatorHeight = baseIndicatorHeight
            borderWidth = baseBorderWidth
        }.also {
            paramsCache.put(avatarSize, it)
        }
    }

    /**
     * The stroke is centred on the path, so with size 40 and border 2 the radius is 18 and the
     * ring covers 17 to 19 from the centre. The centre comes from params.size, not the view's
     * measured width.
     */
    private fun drawBorder(canvas: Canvas?) {
        if (!showBorder) return

        val border = params.borderWidth
        val radius = params.size / 2 - border

        canvas?.drawCircle(params.size / 2, params.size / 2, radius, borderPaint)
    }

    /**
     * The image is inset by the border on each side: size 40 and border 2 give a 36 px bitmap
     * translated to (2,2), and the circle of radius 18 at (20,20) spans exactly 2 to 38. The
     * bitmaps are rebuilt on every onDraw call.
     */
    private fun drawImage(canvas: Canvas?) {
        val border = if (showBorder) params.borderWidth else 0f

        imageDrawable?.let { drawable ->
            val size = params.size - border * 2
            // toInt truncates, so a fractional size yields a bitmap up to one pixel smaller than
            // the circle; CLAMP repeats edge pixels into that gap.
            val intSize = size.toInt()
            val oBitmap = ImageUtils.drawableToBitmap(drawable, intSize, intSize)
            val modifiedBitmap = oBitmap.let {
                ImageUtils.cropAndScale(it, intSize, intSize)
            }.let {
                ImageUtils.cropToSquare(it)
            }

            val shader = BitmapShader(modifiedBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)

            imageMatrix.reset()
            imageMatrix.postTranslate(border, border)
            shader.setLocalMatrix(imageMatrix)

            imagePaint.shader = shader

            canvas?.drawCircle(params.size / 2, params.size / 2, size / 2, imagePaint)
        }
    }

    private fun drawLabel(canvas: Canvas?) {
        // Tests the base height while drawing uses indicatorHeight; getParams sets them equal.
        if (params.baseIndicatorHeight <= 0) return

        // Type 0 uses the caller's label; any other type uses the prepared owner icon. If the
        // chosen drawable is null, nothing is drawn.
        val iconBitmap = when (ownerType) {
            OwnerType.TYPE_NONE, OwnerType.TYPE_CUSTOM -> {
                // 自定义图标
                labelDrawable?.let {
                    ImageUtils.drawableToBitmap(
                        it, params.indicatorHeight.toInt(), params.indicatorHeight.toInt()
                    )
                }
            }

            else -> {
                // 车主或交定金图标
                ownerIcon?.let {
                    ImageUtils.drawableToBitmap(
                        it, params.indicatorHeight.toInt(), params.indicatorHeight.toInt()
                    )
                }
            }
        } ?: return

        val oBitmap = iconBitmap.let {
            ImageUtils.cropAndScale(it, params.indicatorHeight.toInt(), params.indicatorHeight.toInt())
        }

        val radius = params.size / 2
        val diameter = radius * 2
        // diameter equals params.size, so the label centre is half an indicator in from the
        // bottom-right corner. Example: size 40, height 12 gives centre (34,34).
        val x = diameter - params.indicatorHeight / 2
        val y = diameter - params.indicatorHeight / 2

        val shader = BitmapShader(oBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        labelMatrix.reset()
        // Moves the bitmap's top-left to (size - h, size - h), so with size 40 and h 12 it spans
        // 28 to 40, matching the circle of radius 6 around (34,34).
        labelMatrix.postTranslate(params.size - params.indicatorHeight, params.size - params.indicatorHeight)
        shader.setLocalMatrix(labelMatrix)

        labelPaint.shader = shader

        canvas?.drawCircle(x, y, oBitmap.width / 2f, labelPaint)
    }

    /**
     * Unlike the image and border, the pendant fills the view's actual width and height, scaled
     * with no aspect preservation.
     */
    private fun drawPendant(canvas: Canvas?) {
        pendantBitmap.takeIf {
            canvas != null && it != null
        }?.let {
            bounds.set(0f, 0f, width.toFloat(), height.toFloat())

            canvas?.drawBitmap(it, null, bounds, pendantPaint)

            Unit
        }
    }

    /**
     * super.onDraw is not called. Later layers paint over earlier ones, so the pendant covers the
     * border and the label sits on top of everything.
     */
    override fun onDraw(canvas: Canvas) {
        drawImage(canvas)
        drawBorder(canvas)
        drawPendant(canvas)
        drawLabel(canvas)
    }

    ///////////////////////////////

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LgTokenManager.report(this)
    }

    /**
     * Uses the same size buckets as getParams, so aliases report their replacement's token.
     */
    override fun getDesignToken(): String {
        return when (avatarSize) {
            AvatarSize.SIZE_XS, AvatarSize.SIZE_XS_ALT -> {
                Avatar.BASIC_XS.token
            }

            AvatarSize.SIZE_S, AvatarSize.SIZE_S_ALT -> {
                Avatar.BASIC_S.token
            }

            AvatarSize.SIZE_L, AvatarSize.SIZE_L_ALT -> {
                Avatar.BASIC_L.token
            }

            AvatarSize.SIZE_XL, AvatarSize.SIZE_XL_ALT -> {
                Avatar.BASIC_XL.token
            }

            else -> {
                Avatar.BASIC_M.token
            }
        }
    }

    override fun getComponentName(): String {
        return "Avatar"
    }

    ///////////////////////////////

    /**
     * 设置头像大小
     */
    fun setAvatarSize(@AvatarSize size: Int) {
        // ownerIcon is not rebuilt here; drawLabel rescales whatever icon exists to the new
        // indicator height at draw time.
        if (avatarSize != size) {
            avatarSize = size
            params = getParams()
            scheduleUpdate()
        }
    }

    override fun setImageBitmap(bitmap: Bitmap?) {
        imageDrawable = BitmapDrawable(resources, bitmap)

        scheduleUpdate()
    }

    override fun setImageDrawable(drawable: Drawable?) {
        imageDrawable = drawable
        scheduleUpdate()
    }

    /**
     * If the resource cannot be loaded, imageDrawable becomes null and drawImage paints nothing.
     */
    override fun setImageResource(resId: Int) {
        imageDrawable = ContextCompat.getDrawable(context, resId)

        scheduleUpdate()
    }

    /**
     * Labels set by any overload are drawn only while ownerType is 0.
     */
    fun setLabel(resId: Int) {
        labelDrawable = ContextCompat.getDrawable(context, resId)
        scheduleUpdate()
    }

    fun setLabel(drawable: Drawable) {
        labelDrawable = drawable
        scheduleUpdate()
    }

    fun setLabel(bitmap: Bitmap) {
        labelDrawable = BitmapDrawable(resources, bitmap)
        scheduleUpdate()
    }

    /**
     * A null or empty URL clears the label at once. Otherwise the download runs on IO; a null
     * result (no image engine or a failed download) keeps the current label. If calls overlap,
     * whichever download finishes last wins.
     */
    fun setLabel(url: String?) {
        when {
            url.isNullOrEmpty() -> {
                clearLabel()
            }

            else -> {
                getLifecycleScopeOrMain().launch {
                    withContext(Dispatchers.IO) {
                        AppEngines.imageEngine?.downloadBitmap(context, url)
                    }?.let {
                        setLabel(it)
                    }
                }
            }
        }
    }

    fun clearLabel() {
        labelDrawable = null
        scheduleUpdate()
    }

    /**
     * 设置虚拟头像挂件
     */
    fun setPendant(@DrawableRes resId: Int) {
        pendantBitmap = ImageUtils.drawableResToBitmap(context, resId)

        scheduleUpdate()
    }

    /**
     * 设置虚拟头像挂件
     */
    fun setPendant(url: String?) {
        // Unlike setLabel(url), a null download result here is assigned directly and clears the
        // pendant.
        when {
            url.isNullOrEmpty() -> {
                pendantBitmap = null
                scheduleUpdate()
            }

            else -> {
                getLifecycleScopeOrMain().launch {
                    withContext(Dispatchers.IO) {
                        AppEngines.imageEngine?.downloadBitmap(context, url)
                    }.let {
                        pendantBitmap = it
                        scheduleUpdate()
                    }
                }
            }
        }
    }

    fun setShowBorder(show: Boolean) {
        if (showBorder != show) {
            showBorder = show
            scheduleUpdate()
        }
    }

    /**
     * The owner icon is rebuilt before the redraw. Switching back to 0 leaves the old icon in
     * place, but drawLabel then ignores it.
     */
    fun setOwnerType(@OwnerType type: Int) {
        if (ownerType != type) {
            ownerType = type
            updateOwnerIcon()
            scheduleUpdate()
        }
    }

    // 更新车主/交定金图标
    private fun updateOwnerIcon() {
        // With a zero indicator height no icon is prepared; type 0 matches no branch and leaves
        // ownerIcon unchanged.
        if (params.indicatorHeight <= 0) return

        when (ownerType) {
            OwnerType.TYPE_OWNER -> {
                // 车主图标
                val iconBitmap = ImageUtils.drawableResToBitmap(context, R.drawable.lg_widget_core_icon_owner)
                val oBitmap = iconBitmap.let {
                    ImageUtils.cropAndScale(it, params.indicatorHeight.toInt(), params.indicatorHeight.toInt())
                }
                ownerIcon = BitmapDrawable(resources, oBitmap)
            }

            OwnerType.TYPE_DEPOSIT -> {
                // 交定金图标
                val iconBitmap = ImageUtils.drawableResToBitmap(context, R.drawable.lg_widget_core_icon_deposit)
                val oBitmap = iconBitmap.let {
                    ImageUtils.cropAndScale(it, params.indicatorHeight.toInt(), params.indicatorHeight.toInt())
                }
                ownerIcon = BitmapDrawable(resources, oBitmap)
            }
        }
    }

    /**
     * Set while a post is queued, so several setters called in one pass produce a single
     * performUpdate.
     */
    private var updatePending = false

    private fun scheduleUpdate() {
        if (!updatePending) {
            updatePending = true
            post { performUpdate() }
        }
    }

    private fun performUpdate() {
        // Cleared before applyParams so that a setter called during or after the update can
        // schedule another one.
        updatePending = false
        applyParams()
    }

    /**
     * Base values come from resources. The mutable copies are what drawing reads, and because the
     * instance is cached, changing them would affect every view with that size code.
     */
    internal class AvatarParams(
        val baseSize: Float,
        val baseBorderWidth: Float,
        val baseIndicatorHeight: Float
    ) {
        var size = 0f
        var borderWidth = 0f
        var indicatorHeight = 0f
    }

    /**
     * Reassigning the existing layoutParams object keeps its type and margins and requests a new
     * layout. Sizes truncate, so 40.5 becomes 40 px. postInvalidate then triggers onDraw with the
     * new params.
     */
    private fun applyParams() {
        borderPaint.strokeWidth = params.borderWidth

        if (layoutParams != null) {
            layoutParams = layoutParams.apply {
                width = params.size.toInt()
                height = params.size.toInt()
            }
        } else {
            layoutParams = ViewGroup.LayoutParams(
                params.size.toInt(), params.size.toInt()
            )
        }

        postInvalidate()
    }
}
