/*
 * Covers the given container with a full-size overlay that holds an inflated loading layout, and
 * removes it again. show builds a fresh FrameLayout each time and adds it to the container.
 * dismiss removes that overlay, drops both view references and calls the listener. The isShowing
 * flag makes repeated show or dismiss calls do nothing.
 */
package com.nio.lego.widget.core.loading

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import com.nio.lego.widget.core.R

class LgPageLoading(
    private val containerView: ViewGroup,
) {

    private var overlayLayout: FrameLayout? = null
    private var loadingView: View? = null

    /**
     * Set to true only after the overlay is attached, and cleared before the dismiss listener
     * runs.
     */
    private var isShowing = false

    /**
     * 是否允许点击遮罩关闭
     */
    var isCancelable: Boolean = false

    /**
     * 释放监听
     */
    var onDismissListener: (() -> Unit)? = null

    @ColorInt
    private var backgroundColor: Int? = null


    fun getIsShowing(): Boolean = isShowing

    //点击了遮罩
    private fun onOverlayClick(view: View) {
        if (isCancelable) dismiss()
    }

    fun dismiss() {
        if (isShowing) {
            // removeView needs the exact overlay instance stored by show, so the reference is
            // cleared only after this call.
            containerView.removeView(overlayLayout)
            isShowing = false
            overlayLayout = null
            loadingView = null
            onDismissListener?.invoke()
        }
    }

    /**
     * 设置背景色
     */
    fun setBackgroundColor(@ColorInt color: Int?) = this.apply {
        // Read only by the next show, so an overlay already on screen keeps its colour; null falls
        // back to the transparent resource colour. Returns this for chaining.
        backgroundColor = color
    }


    fun show() {
        if (isShowing.not()) {
            val overlayLayout = FrameLayout(containerView.context)
            overlayLayout.id = View.generateViewId()
            this.overlayLayout = overlayLayout

            backgroundColor?.let {
                overlayLayout.setBackgroundColor(it)
            } ?: run {
                overlayLayout.setBackgroundColor(
                    containerView.context
                        .getColor(
                            R.color.lg_widget_core_transparent
                        )
                )
            }
            containerView.addView(
                overlayLayout,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )

            // attachToRoot is false, so the inflated view itself is returned and is then added
            // with explicit MATCH_PARENT params.
            val loadingView: View = LayoutInflater.from(containerView.context).inflate(
                R.layout.lg_widget_core_loading_dialog,
                overlayLayout,
                false
            )
            this.loadingView = loadingView
            overlayLayout.addView(
                loadingView,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            // A click listener makes the overlay clickable, so it consumes touches aimed at views
            // beneath it even when isCancelable is false.
            overlayLayout.setOnClickListener {
                onOverlayClick(it)
            }
            isShowing = true
        }
    }
}
