/*
 * Reads a fixed set of TextView attributes from a style resource at construction, and applyTo
 * copies them onto a TextView. Sentinel values mark attributes that the style leaves out, so
 * applyTo keeps the view's current value for them: -3 for layout size, -1 for padding and gravity,
 * 0 for minimum sizes, and null for color, background and animator. Single-line mode and the line
 * spacing multiplier are written on every call, with defaults of false and 1.0.
 * MaterialResources.resolveTextAppearance builds an instance from a text appearance attribute.
 */
package com.nio.lego.widget.core.utils.resource

import android.animation.AnimatorInflater
import android.animation.StateListAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.annotation.StyleRes
import com.nio.lego.widget.core.R

/**
 * desc: 仅针对TextView的属性封装
 */
class LgTextAppearance(context: Context, @StyleRes styleRes: Int) {

    var textColor: ColorStateList? = null
    // -3 表示未设置
    private val layoutWidth: Int
    private val layoutHeight: Int


    val isSingleLine: Boolean

    val minHeight: Int
    val minWidth: Int
    val paddingTop: Int
    val paddingStart: Int
    val paddingEnd: Int
    val paddingBottom: Int
    val stateListAnimator: StateListAnimator?
    val gravity: Int
    var isLetterSpacingSet: Boolean
    var letterSpacing: Float
    val background: Drawable?

    /** 文本整体的行间距倍数，正常1.0f*/
    val lineSpacingMultiplier: Float

    init {
        val a = context.obtainStyledAttributes(styleRes, R.styleable.LgTextAppearance)
        // -3 is used because match_parent (-1) and wrap_content (-2) are valid layout values that
        // must stay distinguishable from unset.
        layoutWidth = a.getLayoutDimension(R.styleable.LgTextAppearance_android_layout_width, -3)
        layoutHeight = a.getLayoutDimension(R.styleable.LgTextAppearance_android_layout_height, -3)
        // Only a color given as a resource reference sets textColor; otherwise the id stays -1 and
        // textColor stays null.
        val textColorId = a.getResourceId(R.styleable.LgTextAppearance_android_textColor, -1)
        if (textColorId != -1) {
            textColor = context.resources.getColorStateList(textColorId, context.theme)
        }
        isSingleLine = a.getBoolean(R.styleable.LgTextAppearance_android_singleLine, false)
        minHeight = a.getDimensionPixelSize(R.styleable.LgTextAppearance_android_minHeight, 0)
        minWidth = a.getDimensionPixelSize(R.styleable.LgTextAppearance_android_minWidth, 0)
        // -1 marks a side that is absent from the style; applyTo then keeps the view's own padding
        // for that side.
        paddingTop = a.getDimensionPixelSize(R.styleable.LgTextAppearance_android_paddingTop, -1)
        paddingStart = a.getDimensionPixelSize(R.styleable.LgTextAppearance_android_paddingStart, -1)
        paddingEnd = a.getDimensionPixelSize(R.styleable.LgTextAppearance_android_paddingEnd, -1)
        paddingBottom = a.getDimensionPixelSize(R.styleable.LgTextAppearance_android_paddingBottom, -1)
        // Any NotFoundException leaves the animator null, for example when the attribute is absent
        // and the id falls back to 0.
        stateListAnimator = try {
            AnimatorInflater.loadStateListAnimator(
                context,
                a.getResourceId(R.styleable.LgTextAppearance_android_stateListAnimator, 0)
            )
        } catch (ignored: Resources.NotFoundException) {
            null
        }
        gravity = a.getInt(R.styleable.LgTextAppearance_android_gravity, -1)
        // hasValue separates an explicit spacing of 0 from an absent attribute, which getFloat
        // alone cannot do.
        isLetterSpacingSet = a.hasValue(R.styleable.LgTextAppearance_android_letterSpacing)
        letterSpacing = a.getFloat(R.styleable.LgTextAppearance_android_letterSpacing, 0f)
        // Tries a drawable resource through AppCompatResources first, then the attribute's own
        // drawable value.
        background = MaterialResources.resolveDrawable(context, a, R.styleable.LgTextAppearance_android_background)
        lineSpacingMultiplier = a.getFloat(R.styleable.LgTextAppearance_android_lineSpacingMultiplier, 1.0f)
        a.recycle()
    }

    fun applyTo(textView: TextView, applyPadding: Boolean = true) {
        if (isLetterSpacingSet) {
            textView.letterSpacing = letterSpacing
        }
        if (background != null) {
            textView.background = background
        }
        if (minWidth != 0) {
            textView.minWidth = minWidth
        }
        if (minHeight != 0) {
            textView.minHeight = minHeight
        }
        textColor?.let { textView.setTextColor(it) }

        if (applyPadding) {
            // Example: paddingStart -1 and paddingTop 8 keep the view's start padding and set the
            // top padding to 8 px.
            val paddingStart = if (paddingStart == -1) textView.paddingStart else paddingStart
            val paddingTop = if (paddingTop == -1) textView.paddingTop else paddingTop
            val paddingEnd = if (paddingEnd == -1) textView.paddingEnd else paddingEnd
            val paddingBottom = if (paddingBottom == -1) textView.paddingBottom else paddingBottom
            textView.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom)
        }

        if (stateListAnimator != null) {
            textView.stateListAnimator = stateListAnimator
        }
        if (gravity != -1) {
            textView.gravity = gravity
        }
        val layoutParams = textView.layoutParams
        // The layout size is applied only when the view already has layout params; otherwise it is
        // silently skipped.
        if (layoutParams != null) {
            if (layoutWidth != -3) {
                layoutParams.width = layoutWidth
            }
            if (layoutHeight != -3) {
                layoutParams.height = layoutHeight
            }
        }
        // This is written on every call, so a style without singleLine turns off single-line mode
        // that was set earlier.
        textView.isSingleLine = isSingleLine
        // The extra spacing is fixed at 0, which replaces any extra spacing the view already had.
        textView.setLineSpacing(0f, lineSpacingMultiplier)
    }

    companion object {
        private const val TAG = "TextAppearance"
    }
}
