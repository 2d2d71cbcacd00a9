/*
 * Holds a width and height for one view, both -1 until set; the single-axis setters call
 * requestLayout on that view only when the value actually changes.
 */
package com.nio.android.power.home.widget.shape

import android.view.View

class MaxWidthHeightData(targetView: View) {

    private val view: View = targetView

    private var width = -1

    private var height = -1

    fun getHeight(): Int = height
    fun getWidth(): Int = this.width

    /**
     * Unlike the single-axis setters, this stores both values without requesting a layout.
     */
    fun setSize(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    fun setHeight(height: Int) {
        if (this.height == height) {
            return
        }
        this.height = height
        view.requestLayout()
    }

    fun setWidth(width: Int) {
        if (this.width == width) {
            return
        }
        this.width = width
        view.requestLayout()
    }
}
