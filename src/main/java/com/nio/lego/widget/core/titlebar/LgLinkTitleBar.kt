/*
 * A navigation bar with back, close and more icons, a title and a progress bar, inflated from a
 * layout in init. Each icon click goes to a private handler, which forwards it to the listener
 * stored at the moment of the click, so listeners can be set or cleared at any time. The showClose
 * and title setters keep the views in step with their values, and each attach to a window reports
 * the widget to LgTokenManager.
 */
package com.nio.lego.widget.core.titlebar

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.widget.core.IDesignWidget
import com.nio.lego.widget.core.LgTokenManager
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.token.NavLink

/**
 *@description:链接样式导航栏
 */
class LgLinkTitleBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IDesignWidget {

    private var mOnNavigationClickListener: OnClickListener? = null
    private var mOnCloseClickListener: OnClickListener? = null
    private var mOnMoreClickListener: OnClickListener? = null

    val ivNavigation: ImageView
    val ivClose: ImageView
    val ivMore: ImageView
    val tvTitle: TextView
    val progressBar: ProgressBar

    /**
     * When the close icon is shown, the title's left and right margins are 116 dp each instead of
     * 68 dp.
     */
    var showClose = false
        set(value) {
            field = value
            ivClose.isVisible = value
            val margin = when {
                showClose -> UiUtils.dp2px(context, 116)
                else -> UiUtils.dp2px(context, 68)
            }
            setTitleMarginHorizontal(margin)
        }

    /**
     * Hides the title view when the value is null or empty; the initial empty value does not run
     * this setter, so the layout's own visibility holds until the first assignment.
     */
    var title: String? = ""
        set(value){
            field = value
            tvTitle.text = value
            tvTitle.isVisible = !TextUtils.isEmpty(value)
        }


    init {
        LayoutInflater.from(context).inflate(R.layout.lg_widget_core_layout_link_title_bar, this)
        ivNavigation = findViewById(R.id.iv_navigation)
        ivClose = findViewById(R.id.iv_close)
        ivMore = findViewById(R.id.iv_more)
        tvTitle = findViewById(R.id.tv_title)
        progressBar = findViewById(R.id.progress_bar)

        ivNavigation.setOnClickListener { onNavigationClick(it) }
        ivClose.setOnClickListener { onCloseClick(it) }
        ivMore.setOnClickListener { onMoreClick(it) }

        // Runs the setter once so the close icon and title margins start in the hidden-close
        // state; the property initializer does not call the setter, and ivClose is assigned only
        // above this line.
        showClose = false
    }


    /**
     * Also shows the bar, so setting a progress value is enough to make it visible.
     */
    fun setProgress(progress: Int) {
        progressBar.progress = progress
        progressBar.isVisible = true
    }

    fun setProgressBarVisible(isVisible: Boolean) {
        progressBar.isVisible = isVisible
    }

    private fun setTitleMarginHorizontal(margin: Int) {
        val params = tvTitle.layoutParams as ConstraintLayout.LayoutParams
        // Changes the existing params object in place, setting the left and right margins and
        // zeroing top and bottom.
        params.setMargins(margin, 0, margin, 0)
    }
    fun setOnNavigationClickListener(listener: OnClickListener?) {
        mOnNavigationClickListener = listener
    }

    fun setOnCloseClickListener(listener: OnClickListener?) {
        mOnCloseClickListener = listener
    }

    fun setOnMoreClickListener(listener: OnClickListener?) {
        mOnMoreClickListener = listener
    }

    private fun onNavigationClick(view: View) {
        mOnNavigationClickListener?.onClick(view)
    }

    private fun onCloseClick(view: View) {
        mOnCloseClickListener?.onClick(view)
    }

    private fun onMoreClick(view: View) {
        mOnMoreClickListener?.onClick(view)
    }

    override fun getDesignToken(): String = NavLink.BASIC.token
    override fun getComponentName(): String = "NavLink"

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach, so a view that is detached and attached again reports again.
        LgTokenManager.report(this)
    }
}
