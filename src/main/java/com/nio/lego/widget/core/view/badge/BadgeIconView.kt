/*
 * Shows a badge logo image whose type comes from the constructor argument or, when inflated from
 * XML, from the lg_badge_icon_type attribute, which overrides it. Type 2 picks the small logo
 * background and type 3 the medium one. Any other type leaves the background unset and iconSize at
 * 0.
 */
package com.nio.lego.widget.core.view.badge

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.widget.core.R

/**
 * @des 角标icon
 */
@SuppressLint("CustomViewStyleable")
class BadgeIconView constructor(
    context: Context,
    dotType: Int = DEFAULT_TYPE,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    /**
     * This is the XML inflation path; it starts from DEFAULT_TYPE, so a view without the attribute
     * gets type 2.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, DEFAULT_TYPE, attrs)

    var dotType = dotType

    private var iconSize = 0

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.LgBadgeIconView)
            // The current dotType is passed as the default, so the constructor's value survives
            // when the attribute is absent.
            this.dotType = typedArray.getInteger(R.styleable.LgBadgeIconView_lg_badge_icon_type, this.dotType)
            typedArray.recycle()
        }

        // For example, type 3 gives iconSize from 26dp converted to pixels and the medium logo.
        when (this.dotType) {
            2 -> {
                iconSize = UiUtils.dp2px(context, SMALL_SIZE)
                setBackgroundResource(R.drawable.lg_widget_core_badge_logo_s)
            }

            3 -> {
                iconSize = UiUtils.dp2px(context, LARGE_SIZE)
                setBackgroundResource(R.drawable.lg_widget_core_badge_logo_m)
            }

            else -> {}
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        //todo onMeasure 重新设定宽高 以达到不被裁切
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    companion object {
        const val SMALL_SIZE = 20f
        const val LARGE_SIZE = 26f

        const val DEFAULT_TYPE = 2
    }
}
