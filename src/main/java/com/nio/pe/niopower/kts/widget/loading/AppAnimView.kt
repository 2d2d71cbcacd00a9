/*
 * Shows a loading indicator made of two small bars, centred in a horizontal row, that slide past
 * each other and back without end. The init block adds both bars from createBarView. An attach
 * listener then starts a TranslateAnimation from buildTranslateAnimation on each bar, with the
 * same distance in opposite directions. Sizes are converted from dp with the system display
 * density, not the view's context.
 */
package com.nio.pe.niopower.kts.widget.loading

import android.content.Context
import android.content.res.Resources
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.nio.pe.niopower.coremodel.R
import com.nio.pe.niopower.kts.widget.shape.ShapeView

class AppAnimView @JvmOverloads constructor(context: Context) :
    LinearLayout(context) {
    private fun createBarView(marginS: Int): ShapeView {
        val context: Context = context
        val bar = ShapeView(context)
        val builder = bar.builder
        builder.setColorRes(R.color.niopower_charging_map_loading_color_left)
        builder.setShape(1)
        // Rounds dp to the nearest pixel: at density 1.5, 10 × 1.5 + 0.5 = 15.5 truncates to 15px.
        val width = (10f * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
        val height = (10f * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
        val params = LayoutParams(width, height)
        params.marginStart = marginS
        bar.layoutParams = params
        return bar
    }

    private fun buildTranslateAnimation(distance: Float): TranslateAnimation {
        val animation =
            TranslateAnimation(0f, distance, 0f, 0f)
        // REVERSE with INFINITE repeats plays each 500ms leg forward, then backward, forever.
        animation.repeatMode = Animation.REVERSE
        animation.duration = 500
        animation.repeatCount = Animation.INFINITE
        return animation
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        val left = createBarView(0)
        addView(left)
        val right =
            createBarView((24 * Resources.getSystem().displayMetrics.density + 0.5f).toInt())
        addView(right)
        addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // New animations start on every attach, so re-adding the view restarts the motion
                // from the bars' home positions.
                left.startAnimation(buildTranslateAnimation(24 * Resources.getSystem().displayMetrics.density))
                right.startAnimation(buildTranslateAnimation(-(24 * Resources.getSystem().displayMetrics.density)))
            }

            override fun onViewDetachedFromWindow(v: View) {}
        })
    }
}
