/*
 * Shows an inline loading area that switches between a loading spinner, a failure message with a
 * refresh button, and hidden. loadingState records whether the view is in a loading or shown
 * state. showContent and hideContent do nothing unless showLoading or show set that state first.
 * After show and showContent, the view reports itself to the token manager, which reads the
 * state-dependent token from getDesignToken.
 */
package com.nio.lego.widget.core.loading

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import com.nio.lego.widget.core.IDesignWidget
import com.nio.lego.widget.core.LgTokenManager
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.databinding.LgWidgetCoreLayoutLocalLoadingBinding
import com.nio.lego.widget.core.token.Loading

class LgLocalLoading @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), IDesignWidget {
    /**
     * Read at click time, so it can be set or replaced after the failure state is shown.
     */
    var onRefreshClick: (() -> Unit)? = null

    private val binding = LgWidgetCoreLayoutLocalLoadingBinding.inflate(LayoutInflater.from(context), this, true)

    private var loadingState = false

    // 加载文案颜色
    @ColorRes
    var loadTextColor: Int = R.color.lg_widget_core_color_loading_text
        set(value) {
            field = value
            // The setter resolves the colour resource immediately, so value must be a valid colour
            // resource id.
            binding.loadText.setTextColor(context.getColor(value))
        }

    // 加载文案
    var loadingText : String = context.getString(R.string.lg_widget_core_loading)

    // 加载失败文案
    var loadFailText : String = context.getString(R.string.lg_widget_core_load_more_failed)

    // 刷新文案
    var refreshText : String = context.getString(R.string.lg_widget_core_refresh)
        set(value) {
            field = value
            binding.refreshButton.text = value
        }

    // 加载失败后显示呈现的状态
    fun showContent() {
        // Switches to the failure state: the spinner is hidden and the fail text and refresh
        // button are shown.
        if (!loadingState) {
            return
        }
        loadingState = false
        binding.loadingView.visibility = View.GONE
        // loadFailText has no setter that touches the view, so a new value appears only the next
        // time this runs.
        binding.loadText.text = loadFailText
        binding.failView.visibility = View.VISIBLE
        binding.refreshButton.visibility = View.VISIBLE
        binding.refreshButton.setOnClickListener {
            onRefreshClick?.invoke()
        }
        // Reported after loadingState is cleared, so getDesignToken gives the error token.
        LgTokenManager.instance.report(this)
    }

    // 隐藏
    fun hideContent() {
        if (!loadingState) {
            return
        }
        loadingState = false
        binding.root.visibility = View.GONE
    }

    // 加载中的状态
    fun showLoading() {
        loadingState = true
        binding.loadingView.visibility = View.VISIBLE
        binding.failView.visibility = View.GONE
        // loadingText likewise takes effect only on the next call here.
        binding.loadText.text = loadingText
        binding.refreshButton.visibility = View.GONE
    }

    // 显示
    fun show() {
        loadingState = true
        binding.root.visibility = View.VISIBLE
        // Reported with loadingState set, so getDesignToken gives the loading token.
        LgTokenManager.instance.report(this)
    }

    override fun getDesignToken(): String {
            if (loadingState) {
                return Loading.LOCAL_LOADING.token
            }
            return Loading.LOCAL_ERROR.token
        }

    override fun getComponentName(): String = "Loading"
}
