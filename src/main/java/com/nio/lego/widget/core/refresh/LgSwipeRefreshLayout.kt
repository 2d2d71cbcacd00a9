/*
 * Swipe-to-refresh container that tints its spinner with the library's loader color on creation
 * and offers a call that ends the refresh animation.
 */
package com.nio.lego.widget.core.refresh

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.nio.lego.widget.core.R

open class LgSwipeRefreshLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs) {

    init {
        setColorSchemeResources(R.color.lg_widget_core_color_loading_loader_color1)
    }

    fun stopRefreshing() {
        isRefreshing = false
    }
}
