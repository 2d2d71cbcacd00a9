/*
 * Switches an image placeholder between a progress indicator, a load-error view and hidden,
 * inflating both children into this ConstraintLayout once at construction. hide, showLoading and
 * showError each set this view's own visibility together with both children, so callers change
 * state with a single call; isLoading reads the progress child's visibility.
 */
package com.nio.lego.widget.gallery.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.nio.lego.widget.gallery.R

class ImageLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var progressBar: View? = null

    private var loadErrorView: View? = null

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        // Inflating with this as parent attaches the children directly; the lookups may return
        // null, which the safe calls below tolerate.
        inflate(context, R.layout.lg_widget_gallery_image_loading, this)
        progressBar = findViewById(R.id.progressBar)
        loadErrorView = findViewById(R.id.tvLoadError)
    }

    fun hide() {
        this.isVisible = false
        progressBar?.isVisible = false
        loadErrorView?.isVisible = false
    }

    val isLoading: Boolean
        get() = progressBar?.isVisible == true

    fun showLoading() {
        this.isVisible = true
        progressBar?.isVisible = true
        loadErrorView?.isVisible = false
    }

    fun showError() {
        this.isVisible = true
        progressBar?.isVisible = false
        loadErrorView?.isVisible = true
    }
}
