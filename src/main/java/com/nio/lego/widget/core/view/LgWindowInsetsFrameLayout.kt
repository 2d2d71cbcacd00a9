/*
 * Gives each child its own copy of the window insets, so a child that consumes its copy does not
 * stop the next sibling from receiving them. The original insets are returned unchanged, and
 * exceptions thrown during dispatch are ignored.
 */
package com.nio.lego.widget.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.FrameLayout

class LgWindowInsetsFrameLayout(
    context: Context?,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(context!!, attrs, defStyleAttr) {

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    override fun dispatchApplyWindowInsets(insets: WindowInsets): WindowInsets {
        try {
            if (!insets.isConsumed) {
                for (i in 0 until childCount) {
                    val windowInsets = WindowInsets(insets)
                    getChildAt(i).dispatchApplyWindowInsets(windowInsets)
                }
            }
        } catch (ignore: Exception) {
        }
        return insets
    }
}
