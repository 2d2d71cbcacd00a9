/*
 * Builds a rounded-rectangle GradientDrawable with a fill taken from a color resource, a corner
 * radius in dp and an optional stroke.
 */
package com.nio.pe.niopower.niopowerlibrary.drawable

import android.content.Context
import android.graphics.drawable.GradientDrawable
import com.nio.pe.niopower.niopowerlibrary.ViewUtil

class DrawableUtil {
    companion object {



        @JvmOverloads
        fun createDrawable(
            context: Context,
            color: Int = android.R.color.white,
            cornerRadius: Int,
            strokeWidth: Int? = null,
            strokeColor: Int? = null
        ): GradientDrawable? {
            // cornerRadius is in dp and is converted to pixels here, while strokeWidth below is
            // passed through unconverted.
            val radius = ViewUtil.dp2px(context, cornerRadius)
            val drawable = GradientDrawable()
            // color is a resource id resolved to a color int, unlike strokeColor, which setStroke
            // takes as a color int directly.
            drawable.setColor(context.resources.getColor(color))
            drawable.cornerRadius = radius.toFloat()
            // A stroke is drawn only when both width and color are given.
            if (strokeWidth != null && strokeColor != null) {
                drawable.setStroke(strokeWidth, strokeColor)
            }
            return drawable
        }

    }
}
