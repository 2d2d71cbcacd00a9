/*
 * A blank view whose measured height always equals the status bar height. The height is held in
 * the companion object, so all instances share it. Each constructor refreshes it from UiUtils, and
 * setStatusBarHeight can overwrite it for views measured later.
 */
package com.nio.lego.widget.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.nio.lego.widget.core.utils.UiUtils

class LgStatusBarHeightView : View {

    companion object {
        private var statusBarHeight: Int = 0
        fun getStatusBarHeight(): Int {
            return statusBarHeight
        }

        fun setStatusBarHeight(statusBarHeight: Int) {
            this.statusBarHeight = statusBarHeight
        }
    }

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        statusBarHeight = UiUtils.getStatusBarHeight(context)
    }

    private fun setViewHeight(height: Int) {
        val layoutParams = layoutParams
        layoutParams.height = height
        setLayoutParams(layoutParams)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's height spec is ignored, so with a status bar of 24px the view is exactly
        // 24px tall.
        val newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(statusBarHeight, MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
    }

    override fun onSizeChanged(xNew: Int, yNew: Int, xOld: Int, yOld: Int) {
        super.onSizeChanged(xNew, yNew, xOld, yOld)
    }
}
