/*
 * Holds optional maximum width and height caps for a view, where -1 means no cap. The
 * single-dimension setters skip unchanged values and call requestLayout so a new cap takes effect.
 * The isAtMax properties compare the view's current size with a cap that is zero or more.
 */
package com.nio.pe.niopower.kts.widget.shape

import android.view.View

class MaxWidthHeightData(private val view: View) {

    private var maxWidth = -1
    private var maxHeight = -1

    fun getMaxHeight(): Int {
        return maxHeight
    }

    fun getMaxWidth(): Int {
        return maxWidth
    }

    /**
     * Unlike setMaxWidth and setMaxHeight, this writes both caps without checking for a change and
     * without requesting a layout.
     */
    fun setMaxWidthHeight(width: Int, height: Int) {
        maxWidth = width
        maxHeight = height
    }

    val isHeightAtMax: Boolean
        get() = getMaxHeight() >= 0 && view.height >= getMaxHeight()

    val isWidthAtMax: Boolean
        get() = getMaxWidth() >= 0 && view.width >= getMaxWidth()

    fun setMaxHeight(maxHeight: Int) {
        if (this.maxHeight == maxHeight) {
            return
        }
        this.maxHeight = maxHeight
        view.requestLayout()
    }

    fun setMaxWidth(maxWidth: Int) {
        if (this.maxWidth == maxWidth) {
            return
        }
        this.maxWidth = maxWidth
        view.requestLayout()
    }

}
