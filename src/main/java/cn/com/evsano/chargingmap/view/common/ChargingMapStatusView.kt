/*
 * A status overlay that switches between a loading state, a plain message and a message with a
 * retry action, all shown inside one inflated layout. Each show method sets the visibility of the
 * spinner, status text and retry text, fills in the text, and then makes the whole view visible.
 * hide only collapses the container and leaves the child state as it was.
 */
package cn.com.evsano.chargingmap.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.nio.pe.lib.base.ui.NoDoubleClickListener
import com.nio.pe.lib.widget.core.databinding.ChargingmapLoadingStatusViewBinding

open class ChargingMapStatusView : RelativeLayout {

    /**
     * Nullable only until the constructor runs, because initBinding assigns it there; the show
     * methods still guard with a safe call.
     */
    var binding: ChargingmapLoadingStatusViewBinding? = null

    constructor(context: Context, attributes: AttributeSet?) : super(context, attributes) {
        initBinding(context, attributes)
    }

    private fun initBinding(context: Context, attributes: AttributeSet?) {
        // attachToRoot is true, so the inflated layout becomes this view's children and no addView
        // call is needed.
        binding = ChargingmapLoadingStatusViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    open fun hide() {
        visibility = View.GONE
    }

    open fun showMessage(message: String?) {
        // 使用 run 时，binding没有初始化时，执行不了该代码块
        binding?.run {
            // INVISIBLE rather than GONE keeps the spinner's space, so the text does not move
            // between states.
            loadingView.visibility = View.INVISIBLE
            statusText.visibility = View.VISIBLE
            retryText.visibility = View.INVISIBLE
            statusText.text = message
        }
        // Runs even when binding is null, so the view can become visible with empty content.
        visibility = View.VISIBLE

    }

    open fun showLoading(message: String? = null) {
        // 使用 run 时，binding没有初始化时，执行不了该代码块
        binding?.run {
            loadingView.visibility = View.VISIBLE
            statusText.visibility = View.VISIBLE
            retryText.visibility = View.INVISIBLE
            statusText.text = message
        }

        visibility = View.VISIBLE
    }

    open fun showRetry(message: String?, retryLabel: String?, onRetry: (() -> Unit)?) {
        // 使用 run 时，binding没有初始化时，执行不了该代码块
        binding?.run {
            loadingView.visibility = View.INVISIBLE
            statusText.visibility = View.VISIBLE
            retryText.visibility = View.VISIBLE
            statusText.text = message
            retryText.text = retryLabel
            // Each call installs a new listener, so only the most recent onRetry runs; a null
            // onRetry makes the tap do nothing.
            retryText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onViewClick(v: View?) {
                    onRetry?.invoke()
                }
            })
        }
        visibility = View.VISIBLE
    }

}
