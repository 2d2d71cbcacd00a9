/*
 * Draws a divider under every visible row. getItemOffsets reserves lineHeight pixels below each
 * item, and onDraw fills that gap with a light grey rectangle spanning the list's width inside its
 * left and right padding.
 */
package com.nio.pe.niopower.commonbusiness.vehicle.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A thin line under each row of the brand and series lists.
 */
class BrandListDivider(context: Context) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { color = Color.parseColor("#EEEEEE") }
    /**
     * Half a dp rounded down, but never under 1 px. Density 3.0 gives 1.5, which becomes 1;
     * density 1.0 gives 0.5, which becomes 0 and is raised to 1.
     */
    private val lineHeight = maxOf(1, (0.5f * context.resources.displayMetrics.density).toInt())

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, lineHeight)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val top = child.bottom.toFloat()
            c.drawRect(parent.paddingLeft.toFloat(), top, (parent.width - parent.paddingRight).toFloat(), top + lineHeight, paint)
        }
    }
}
