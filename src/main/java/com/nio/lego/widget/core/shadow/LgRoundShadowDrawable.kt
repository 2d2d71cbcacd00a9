/*
 * Draws a filled rounded rectangle inside the drawable's bounds, optionally with a soft drop
 * shadow painted first underneath it. The constructor's type picks the shadow offset, blur and
 * colour from dimension and colour resources in init. The shadow paint is built lazily from those
 * fields on first use, so later changes to offsetX, offsetY, blur or shadowColor do not reach it.
 * Bounds arrive through onBoundsChange and are kept as a RectF that draw fills, while alpha and
 * colour filter go to both paints.
 */
package com.nio.lego.widget.core.shadow

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.utils.UiUtils

/**
 * 圆角投影对象
 */
class LgRoundShadowDrawable(
    val context: Context,
    val type: Int,
    val isShadowEnabled: Boolean = true
) : Drawable() {

    /**
     * Values accepted for type, which init matches on; any other value keeps the field defaults
     * (offset 0dp by 1dp, blur 4dp, base shadow colour).
     */
    companion object {
        const val TYPE_BASE = 0
        const val TYPE_OVERLAY = 1
        const val TYPE_MAP = 2
        const val TYPE_DROPDOWN = 3
    }

    /**
     * Float copy of the bounds, replaced on every onBoundsChange; it stays empty until bounds are
     * first set, so nothing shows before that.
     */
    private var bounds: RectF = RectF()

    /**
     * 圆角大小
     */
    internal var cornerRadius = UiUtils.dp2px(context, 25f).toFloat()
    /**
     * 阴影偏移量：水平
     */
    internal var offsetX = UiUtils.dp2px(context, 0f).toFloat()
    /**
     * 阴影偏移量：竖直
     */
    internal var offsetY = UiUtils.dp2px(context, 1f).toFloat()
    /**
     * 阴影扩散度
     */
    internal var blur = UiUtils.dp2px(context, 4f).toFloat()
    /**
     * 阴影颜色
     */
    internal var shadowColor: Int = ContextCompat.getColor(context, R.color.lg_widget_core_color_shadow_base)
    /**
     * 背景颜色
     */
    internal var bgColor: Int = context.getColor(R.color.lg_widget_core_color_bg_primary)

    /**
     * Content paint; draw overwrites its colour with bgColor every time, so the white set here is
     * never what gets painted.
     */
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
    }

    /**
     * Built on first access from draw, setAlpha or setColorFilter, all of which come after init,
     * so it captures the per-type offset, blur and colour. The shadow itself takes shadowColor
     * from setShadowLayer, and the filled shape lies under a content rectangle of the same size.
     */
    private val shadowPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = shadowColor
            isAntiAlias = true
            setShadowLayer(blur, offsetX, offsetY, shadowColor) // 设置阴影参数
        }
    }

    /**
     * Each branch reads all four shadow values for one type from resources, replacing the dp
     * defaults set above; cornerRadius is never changed here.
     */
    init {
        when (type) {
            TYPE_BASE -> {
                offsetX = context.resources.getDimension(R.dimen.lg_widget_core_shadow_offset_width_base)
                offsetY = context.resources.getDimension(R.dimen.lg_widget_core_shadow_offset_height_base)
                blur = context.resources.getDimension(R.dimen.lg_widget_core_shadow_blur_base)
                shadowColor = ContextCompat.getColor(context, R.color.lg_widget_core_color_shadow_base)
            }

            TYPE_OVERLAY -> {
                offsetX = context.resources.getDimension(R.dimen.lg_widget_core_shadow_offset_width_overlay)
                offsetY = context.resources.getDimension(R.dimen.lg_widget_core_shadow_offset_height_overlay)
                blur = context.resources.getDimension(R.dimen.lg_widget_core_shadow_blur_overlay)
                shadowColor = ContextCompat.getColor(context, R.color.lg_widget_core_color_shadow_overlay)
            }

            TYPE_MAP -> {
                offsetX = context.resources.getDimension(R.dimen.lg_widget_core_shadow_offset_width_map)
                offsetY = context.resources.getDimension(R.dimen.lg_widget_core_shadow_offset_height_map)
                blur = context.resources.getDimension(R.dimen.lg_widget_core_shadow_blur_map)
                shadowColor = ContextCompat.getColor(context, R.color.lg_widget_core_color_shadow_map)
            }

            TYPE_DROPDOWN -> {
                offsetX = context.resources.getDimension(R.dimen.lg_widget_core_shadow_offset_width_dropdown)
                offsetY = context.resources.getDimension(R.dimen.lg_widget_core_shadow_offset_height_dropdown)
                blur = context.resources.getDimension(R.dimen.lg_widget_core_shadow_blur_dropdown)
                shadowColor = ContextCompat.getColor(context, R.color.lg_widget_core_color_shadow_dropdown)
            }
        }
    }

    /**
     * Shadow and content use the same rectangle and radius, and the content is painted second, so
     * only the part of the shadow outside the shape, shifted by the offsets, stays visible.
     */
    override fun draw(canvas: Canvas) {
        // 先绘制阴影
        if (isShadowEnabled) {
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, shadowPaint)
        }
        // 再绘制内容
        paint.style = Paint.Style.FILL
        paint.color = bgColor
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint)
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // A new RectF is made on each call, so draw always uses the latest size, e.g. Rect(0, 0,
        // 100, 40) becomes RectF(0f, 0f, 100f, 40f).
        this.bounds = RectF(bounds)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        if (isShadowEnabled) {
            // The shadow gets only 7% of the requested alpha: 255 gives 17 (17.85 truncated) and
            // 100 gives 7.
            shadowPaint.alpha = (alpha * 0.07).toInt() // 阴影透明度降低
        }
        invalidateSelf()
    }

    override fun setColorFilter(filter: ColorFilter?) {
        paint.colorFilter = filter
        if (isShadowEnabled) {
            shadowPaint.colorFilter = filter
        }
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java", ReplaceWith("PixelFormat.TRANSLUCENT", "android.graphics.PixelFormat"))
    override fun getOpacity(): Int {
        // Reports translucent whatever the colours or alpha, because the shadow and rounded
        // corners leave transparent pixels.
        return PixelFormat.TRANSLUCENT
    }

}
