/*
 * A navigation bar view that inflates a fixed layout holding a back icon, back text, title, text
 * and icon options, a secondary icon, a bottom line and an action button. Most setters forward
 * through a null-safe call to one of those child views. initView must run first. It reads the
 * immersion flag, looks up the children, creates the status-bar spacer and widens the touch areas.
 * setImmersedMode then adds or removes that spacer at the top of the main layout, so the bar grows
 * by the status bar height when it sits under the status bar.
 */
package com.nio.pe.niopower.niopowerlibrary.base.navigationbar

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.nio.pe.lib.base.util.ResUtils
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener
import com.nio.pe.niopower.niopowerlibrary.R
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.niopowerlibrary.base.helper.ViewTouchDelegateHelper
import com.nio.pe.niopower.niopowerlibrary.base.immersion.StatusBarUtils

class CommonNavigationBarViewWithButtonAction : LinearLayout, IImmersedInterface {

    companion object {
        private const val TOUCH_PADDING = 20 //按钮扩大的点击区域
    }

    var mIvBack: ImageView? = null
    var mIvBackTxt: TextView? = null
    var mTvTitle: TextView? = null
    var mTvOpt: TextView? = null
    var mIvOpt: ImageView? = null
    var mIvSecondaryOpt: ImageView? = null
    var mTvLine: TextView? = null
    var mLayoutMain: LinearLayout? = null
    var mNavigationLayout: LinearLayout? = null
    /**
     * Transparent spacer placed at index 0 of mLayoutMain while immersed mode is on; it is created
     * once, so later calls add or remove the same instance.
     */
    private var mImmersedView: View? = null
    /**
     * Read from the immerse_need_padding attribute in initView; it stays true when the attribute
     * is absent or no attrs were given.
     */
    private var mImmerseNeedPadding: Boolean = true
    private var mBtnAction: TextView? = null

    constructor(context: Context?) : super(context) {
        initView(null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.common_nav_bar_view)
        mImmerseNeedPadding = ta.getBoolean(R.styleable.common_nav_bar_view_immerse_need_padding, true)
        ta.recycle()

        LayoutInflater.from(context).inflate(R.layout.niopower_view_common_nav_bar_with_button_action, this)

        mLayoutMain = findViewById<View>(R.id.navigation_main_layout) as? LinearLayout
        mTvLine = findViewById<View>(R.id.navigation_bottom_line) as? TextView
        mIvBack = findViewById<View>(R.id.navigation_back_icon) as? ImageView
        mNavigationLayout = findViewById(R.id.navigation_back)
        mIvOpt = findViewById<View>(R.id.navigation_opt_icon) as? ImageView
        mIvSecondaryOpt = findViewById(R.id.navigation_secondary_opt_icon)
        mTvOpt = findViewById<View>(R.id.navigation_opt_text) as? TextView
        mTvTitle = findViewById<View>(R.id.navigation_title) as? TextView
        mIvBackTxt = findViewById<View>(R.id.navigation_back_txt) as? TextView
        mBtnAction = findViewById(R.id.action_button)

        // The spacer has to exist before setImmersedMode runs below, otherwise addView would be
        // handed null.
        mImmersedView = View(context)
        // Immersion is applied here only when the context's own runtime class is TransBaseActivity
        // or a subclass of it; a context wrapping such an activity does not match, and other hosts
        // must call setImmersedMode themselves.
        if (TransBaseActivity::class.java.isAssignableFrom(context.javaClass)) {
            setImmersedMode(mImmerseNeedPadding)
        }

        // The back icon, option icon and option text each get TOUCH_PADDING added on every side;
        // the secondary icon, title and action button keep their normal touch area.
        mIvBack?.let { ViewTouchDelegateHelper.expandTouchArea(it, TOUCH_PADDING, TOUCH_PADDING, TOUCH_PADDING, TOUCH_PADDING) }
        mIvOpt?.let { ViewTouchDelegateHelper.expandTouchArea(it, TOUCH_PADDING, TOUCH_PADDING, TOUCH_PADDING, TOUCH_PADDING) }
        mTvOpt?.let { ViewTouchDelegateHelper.expandTouchArea(it, TOUCH_PADDING, TOUCH_PADDING, TOUCH_PADDING, TOUCH_PADDING) }
    }

    /**
     * Read from the dimension resource on each access; it does not add the height of the
     * status-bar spacer.
     */
    val navHeight: Int
        get() = ResUtils.getDimensionOffset(R.dimen.common_navigation_bar_height)

    fun setAction(listener: NoDoubleClickListener?) {
        mBtnAction?.setOnClickListener(listener)
    }

    fun setActionButtonEnable(visible: Boolean?) {
        // A null argument disables the button, the same as false.
        mBtnAction?.isEnabled = visible ?: false
    }

    fun setActionButtonText(text: String?) {
        mBtnAction?.text = text
    }

    fun setActionButtonVisibility(visible: Boolean?) {
        // Only true shows the button; false and null both set GONE, so the button takes no space.
        if (visible == true) mBtnAction?.visibility = View.VISIBLE else mBtnAction?.visibility = View.GONE
    }

    fun setBackIcon(@DrawableRes resId: Int) {
        mIvBack?.setImageResource(resId)
    }

    fun setBackIconVisibility(visible: Boolean) {
        mIvBack?.visibility = if (visible) View.VISIBLE else View.GONE
        // The icon's enabled state follows its visibility, so hiding it also disables it.
        mIvBack?.isEnabled = visible
    }

    fun setBackListener(listener: OnClickListener?) {
        // The back listener goes on the enclosing navigation_back layout, not on mIvBack, so a tap
        // anywhere in that container triggers it.
        mNavigationLayout?.setOnClickListener(listener)
    }

    fun setBackTxt(content: String?) {
        mIvBackTxt?.text = content
    }

    fun setBackTxtVisibility(visible: Boolean) {
        mIvBackTxt?.visibility = if (visible) View.VISIBLE else View.GONE
        mIvBackTxt?.isEnabled = visible
    }

    override fun setImmersedMode(immersedMode: Boolean) {
        // Below Android 6.0 (API 23) this returns at once and leaves the layout unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return
        }
        if (immersedMode) {
            // The -1 check keeps repeated calls from adding the spacer twice; when mLayoutMain is
            // null the comparison is false and nothing is added.
            if (mLayoutMain?.indexOfChild(mImmersedView) == -1) {
                var statusBarHeight = StatusBarUtils.getStatusBarHeight(context)
                // When the reported status bar height is 0, the common_status_bar_height dimension
                // is used instead.
                if (statusBarHeight == 0) {
                    statusBarHeight = ResUtils.getDimensionOffset(R.dimen.common_status_bar_height)
                }
                val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, statusBarHeight)
                mLayoutMain?.addView(mImmersedView, 0, layoutParams)
            }
        } else {
            mLayoutMain?.removeView(mImmersedView)
        }
        // Runs on both branches once past the version check, so the spacer stays transparent and
        // the bar's own background shows through it.
        mImmersedView?.setBackgroundColor(Color.TRANSPARENT)
    }

    fun setLineVisibility(visible: Boolean) {
        mTvLine?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setOptIcon(@DrawableRes resId: Int) {
        mIvOpt?.setImageResource(resId)
    }

    fun setOptIconListener(listener: OnClickListener?) {
        mIvOpt?.setOnClickListener(listener)
    }

    fun setOptIconVisibility(visible: Boolean) {
        mIvOpt?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setOptText(@StringRes resId: Int) {
        mTvOpt?.text = ResUtils.getString(resId)
    }

    fun setOptText(text: String?) {
        mTvOpt?.text = text
    }

    fun setOptTextColor(color: Int) {
        mTvOpt?.setTextColor(color)
    }

    fun setOptTextEnable(enable: Boolean) {
        mTvOpt?.isEnabled = enable
    }

    fun setOptTextListener(listener: OnClickListener?) {
        mTvOpt?.setOnClickListener(listener)
    }

    fun setOptTextVisibility(visible: Boolean) {
        mTvOpt?.visibility = if (visible) View.VISIBLE else View.GONE
        mTvOpt?.isEnabled = visible
    }

    fun setSecondaryOptIcon(@DrawableRes resId: Int) {
        mIvSecondaryOpt?.setImageResource(resId)
    }

    fun setSecondaryOptIconListener(listener: OnClickListener?) {
        mIvSecondaryOpt?.setOnClickListener(listener)
    }

    fun setSecondaryOptIconVisibility(visible: Boolean) {
        mIvSecondaryOpt?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setTitle(@StringRes resId: Int) {
        mTvTitle?.text = ResUtils.getString(resId)
    }

    fun setTitle(text: String?) {
        mTvTitle?.text = text
    }

    fun setTitleListener(listener: OnClickListener?) {
        mTvTitle?.setOnClickListener(listener)
    }

    fun setTitleVisibility(visible: Boolean) {
        mTvTitle?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
