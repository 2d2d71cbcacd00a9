/*
 * Shows a bottom-sheet dialog that pages through guidance items in a ViewPager2, with an
 * indicator, a close icon and an optional row of left and right buttons. Callers configure it
 * through the chained with- and set- methods before it is shown, and those values wait in private
 * fields. Once the layout is inflated, initView2 builds the adapter from dataList, contentGravity
 * and itemErrorHandler, and initView copies the remaining values onto the views. onAttach reports
 * the widget to LgTokenManager under its design token and component name.
 */
package com.nio.lego.widget.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.StyleRes
import androidx.core.view.isVisible
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.nio.lego.widget.core.IDesignWidget
import com.nio.lego.widget.core.LgTokenManager
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.token.CustomSheet
import com.nio.lego.widget.core.utils.UiUtils
import com.nio.lego.widget.core.utils.resource.setTextStyle
import com.nio.lego.widget.core.view.LgViewPagerIndicator
import com.nio.lego.widget.dialog.data.LgGuidanceItem

open class LgGuidanceDialog @JvmOverloads constructor(
    context: Context? = null,
) : LgBottomSheetDialogFragment(context), IDesignWidget {
    override val layoutResId: Int = R.layout.lg_widget_core_dialog_guidance

    override val gravity: Int = Gravity.BOTTOM

    /**
     * Must be set with withDataList before initView2 runs; otherwise reading it there throws for
     * an uninitialized lateinit property.
     */
    private lateinit var dataList: List<out LgGuidanceItem>

    /**
     * Handed to the adapter by value when initView2 builds it, so setting it afterwards leaves the
     * shown pages unchanged.
     */
    private var contentGravity: Int = Gravity.TOP

    private var leftVisible = true

    private var bottomHidden = false

    private var leftText: String = ""

    private var rightText: String = ""

    /**
     * 底部右侧按钮字体样式
     */
    @StyleRes
    private var rightTextStyle: Int? = null

    /**
     * Registered only once, in initView, so replacing it later neither registers the new callback
     * nor unregisters the old one.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    private var leftClickListener: (() -> Unit)? = null

    private var rightClickListener: (() -> Unit)? = null

    private var closeClickListener: (() -> Unit)? = null

    private var itemErrorHandler: ((Throwable) -> Unit)? = null

    private lateinit var adapter: LgGuidanceAdapter

    private lateinit var viewPager: ViewPager2

    private lateinit var closeIcon: ImageView

    private lateinit var indicator: LgViewPagerIndicator

    private lateinit var leftButton: Button

    private lateinit var rightButton: Button

    private lateinit var bottomLayout: LinearLayout

    override fun initView2() {
        viewPager = findViewById(R.id.viewpager)
        closeIcon = findViewById(R.id.ivClose)
        indicator = findViewById(R.id.number_indicator)
        leftButton = findViewById(R.id.btnLeft)
        rightButton = findViewById(R.id.btnRight)
        bottomLayout = findViewById(R.id.llBottom)
        // The adapter is built here, not at construction, because it needs the data and gravity
        // that callers supply through the builder methods first.
        adapter = LgGuidanceAdapter(this, contentGravity)
        adapter.setData(dataList)
        adapter.setOnErrorListener(itemErrorHandler)
        initView()
    }

    private fun initView() {
        bottomLayout.isVisible = !bottomHidden
        // Converts 20dp to pixels, which keeps the physical gap between pages the same across
        // screen densities.
        viewPager.setPageTransformer(MarginPageTransformer(UiUtils.dpToPx(context, 20f)))
        viewPager.adapter = adapter
        // 预加载
        viewPager.offscreenPageLimit = 2
        // Turns off ViewPager2 state saving, so a recreated view starts at the first page instead
        // of restoring the previous position.
        viewPager.isSaveEnabled = false
        indicator.viewPager = viewPager
        pageChangeCallback?.let {
            viewPager.registerOnPageChangeCallback(it)
        }
        leftButton.isVisible = leftVisible
        leftButton.text = leftText
        rightButton.text = rightText
        // When no style was given, the button keeps the text style defined by the layout.
        rightTextStyle?.let {
            rightButton.setTextStyle(it)
        }
        closeIcon.setOnClickListener(::onCloseClicked)
        leftButton.setOnClickListener(::onLeftClicked)
        rightButton.setOnClickListener(::onRightClicked)
    }

    /**
     * Runs the caller's close handler and then dismisses; the left and right buttons only invoke
     * their handlers and never dismiss on their own.
     */
    private fun onCloseClicked(view: View) {
        closeClickListener?.invoke()
        dismiss()
    }

    private fun onLeftClicked(view: View) {
        leftClickListener?.invoke()
    }

    private fun onRightClicked(view: View) {
        rightClickListener?.invoke()
    }

    fun withContentGravity(gravity: Int) = apply {
        this.contentGravity = gravity
    }

    fun withDataList(list: List<LgGuidanceItem>) = apply {
        this.dataList = list
    }

    fun withLeftText(text: String) = apply {
        this.leftText = text
    }

    fun withRightText(text: String) = apply {
        this.rightText = text
    }

    /**
     * 左侧按钮隐藏，右侧按钮不可能隐藏
     */
    fun hideLeftButton() = apply {
        // No method sets this back to true, so hiding the left button cannot be undone for this
        // instance.
        this.leftVisible = false
    }

    /**
     * 底部按钮区域是否隐藏
     */
    fun withBottomHidden(bottomHidden: Boolean) = apply {
        this.bottomHidden = bottomHidden
    }

    /**
     * 底部右侧字体样式
     * @param style 字体样式
     */
    fun withRightTextStyle(@StyleRes style: Int) = apply {
        this.rightTextStyle = style
    }

    fun withItemErrorHandler(handler: ((Throwable) -> Unit)?) = apply {
        this.itemErrorHandler = handler
    }

    fun setCloseClickListener(handler: (() -> Unit)?) {
        this.closeClickListener = handler
    }

    fun setLeftClickListener(handler: (() -> Unit)?) {
        this.leftClickListener = handler
    }

    fun setRightClickListener(handler: (() -> Unit)?) {
        this.rightClickListener = handler
    }

    fun setContentGravity(gravity: Int) {
        this.contentGravity = gravity
    }

    fun setPageChangeCallback(callback: ViewPager2.OnPageChangeCallback?) {
        this.pageChangeCallback = callback
    }

    /**
     * Returns null whenever isShown is false, rather than the lateinit button.
     */
    fun getRightButton() = if (isShown) rightButton else null

    fun getLeftButton() = if (isShown) leftButton else null

    /**
     * Unlike the button getters this has no guard, so calling it before initView2 throws for the
     * uninitialized lateinit field.
     */
    fun getViewPager() = viewPager

    fun getRightClickListener() = rightClickListener

    fun getLeftClickListener() = leftClickListener

    fun getCloseClickListener() = closeClickListener

    fun getContentGravity() = contentGravity

    fun getPageChangeCallback() = pageChangeCallback

    override fun getDesignToken(): String = CustomSheet.CUSTOM_L1.token

    override fun getComponentName(): String = "CustomSheet"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        LgTokenManager.report(this)
    }
}
