/*
 * Shows a list of option items in a bottom sheet, in a plain-click, single-select, multi-select or
 * text-only mode. Setters only store values in fields. initView2 binds the views, lays out the
 * title and operation button for the mode, then builds an OptionListAdapter from the stored items
 * and filter text. Item clicks go first to the item-select listener. Unless it consumes them,
 * multi-select clicks update selectedCodes and the button's enabled state, and every other mode
 * dismisses. The operation button hands selectedCodes to the confirm listener and dismisses unless
 * that listener returns true.
 */
package com.nio.lego.widget.dialog

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nio.lego.widget.core.IDesignWidget
import com.nio.lego.widget.core.LgTokenManager
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.token.ActionSheet
import com.nio.lego.widget.core.utils.UiUtils
import com.nio.lego.widget.dialog.adapter.OptionListAdapter
import com.nio.lego.widget.dialog.data.LgOptionItem

class LgOptionDialog @JvmOverloads constructor(
    context: Context? = null
) : LgBottomSheetDialogFragment(context), IDesignWidget {

    companion object {
        /**
         * 最普通的选择列表，只做单击事件
         */
        const val MODE_NORMAL = 0

        /**
         * 单选
         */
        const val MODE_SINGLE_SELECT = 1

        /**
         * 多选
         * 有标题，有确认按钮
         */
        const val MODE_MULTI_SELECT = 2

        /**
         * 纯文字列表选择
         */
        const val MODE_PLAIN = 5

        /**
         * 圆角
         */
        const val STYLE_ROUND = "round"

        /**
         * 直角
         */
        const val STYLE_SQUARE = "square"
    }

    private lateinit var llTitle: LinearLayout
    private lateinit var tvTitle: TextView
    private lateinit var tvTopTitle: TextView

    private var items: List<LgOptionItem>? = null
    private var buttonTextColor: Int? = null
    private var buttonText = ""
    private var buttonBackground: Drawable? = null

    private var mode: Int = MODE_NORMAL
    private var title: String = ""
    private var topTitle: String = ""

    private var filterText: String? = null

    /**
     * Codes of the currently selected items. It is rebuilt from the items' selected flags in
     * setupAdapter and passed as this same set to the confirm listener.
     */
    private var selectedCodes = hashSetOf<String>()

    private var adapter: OptionListAdapter? = null

    private lateinit var rvContent: RecyclerView
    private lateinit var closeIcon: ImageView
    private lateinit var btnOperation: TextView

    private var itemSelectListener: ((code: String, index: Int, enable: Boolean) -> Boolean)? = null
    private var confirmListener: ((selectedCodes: Set<String>) -> Boolean)? = null

    /**
     * 列表项点击回调，返回 true 时不再执行默认处理
     */
    fun setItemSelectListener(l: ((code: String, index: Int, enable: Boolean) -> Boolean)?) {
        this.itemSelectListener = l
    }

    /**
     * filterText is read only in setupAdapter, where it goes to adapter.setStyle, so it must be
     * set before the view is created.
     */
    fun setFilterText(value: String): LgOptionDialog {
        this.filterText = value
        return this
    }

    /**
     * 用于设置操作按钮背景
     */
    fun setButtonBackground(value: Drawable): LgOptionDialog {
        this.buttonBackground = value
        return this
    }

    /**
     * 操作按钮点击回调，返回 true 时不关闭弹窗
     */
    fun setConfirmListener(l: ((selectedCodes: Set<String>) -> Boolean)?) {
        this.confirmListener = l
    }

    /**
     * 用于设置操作按钮文字
     */
    fun setButtonTextRes(value: Int): LgOptionDialog {
        this.buttonText = getString(value)
        return this
    }

    /**
     * 用于设置操作按钮文字
     */
    fun setButtonText(value: String): LgOptionDialog {
        this.buttonText = value
        return this
    }

    /**
     * 用于设置操作按钮文字颜色
     */
    fun setButtonTextColor(@ColorInt buttonTextColor: Int): LgOptionDialog {
        this.buttonTextColor = buttonTextColor
        return this
    }

    fun setItems(items: List<LgOptionItem>?) {
        // Before the view exists, the list is only stored and later fed to the adapter in
        // setupAdapter. Once the adapter exists, a non-null list replaces its items, while null
        // only clears the field and leaves the shown rows unchanged.
        if (this.items == null && this.adapter == null) this.items = items
        else {
            this.items = items
            if (items != null) {
                this.adapter?.replaceItems(items)
            }
        }
    }

    /**
     * 用于设置标题文字
     */
    fun setTitleRes(value: Int): LgOptionDialog {
        this.title = getString(value)
        return this
    }

    /**
     * 用于设置标题文字
     */
    fun setTitle(value: String): LgOptionDialog {
        this.title = value
        return this
    }

    fun getItems() = this.items

    /**
     * 顶部标题文字
     */
    fun setTopTitle(topTitle: String) {
        this.topTitle = topTitle
    }

    fun getTopTitle() = topTitle


    override val gravity: Int = Gravity.BOTTOM

    /**
     * 用于设置列表模式
     */
    fun setMode(mode: Int) {
        // The adapter receives the mode only when it is built. A later change still alters the
        // click handling through getMode, but not the adapter or the layout.
        this.mode = mode
    }

    fun getMode() = mode

    fun getItemSelectListener() = this.itemSelectListener

    fun getConfirmListener() = this.confirmListener

    /**
     * Order matters: the views must be bound before initView and setupAdapter touch them, and
     * setupAdapter's enabled state is applied after initView has set visibility.
     */
    override fun initView2() {
        rvContent = findViewById(R.id.rv_content)
        closeIcon = findViewById(R.id.iv_close)
        btnOperation = findViewById(R.id.btn_operation)
        llTitle = findViewById(R.id.ll_title)
        tvTitle = findViewById(R.id.tv_title)
        tvTopTitle = findViewById(R.id.tvTopTitle)
        rvContent.layoutManager = LinearLayoutManager(context)

        btnOperation.setOnClickListener {
            // A null listener counts as false, so the dialog dismisses.
            if (!(getConfirmListener()?.invoke(selectedCodes) ?: false)) {
                dismiss()
            }
        }
        initView()
        setupAdapter()
    }

    private fun setupAdapter() {
        adapter = OptionListAdapter(mode).apply {
            itemClickListener = (object : OptionListAdapter.Companion.OnItemClickListener {
                override fun onItemClick(
                    code: String,
                    index: Int,
                    enable: Boolean
                ): Boolean {
                    // A listener returning true consumes the click: selectedCodes is left
                    // unchanged and the dialog stays open.
                    if (getItemSelectListener()?.invoke(code, index, enable) == true) return true
                    if (getMode() == MODE_MULTI_SELECT) {
                        if (enable) {
                            selectedCodes.add(code)
                        } else {
                            selectedCodes.remove(code)
                        }
                        // In multi-select the button is enabled only while at least one code is
                        // selected.
                        btnOperation.isEnabled = selectedCodes.isNotEmpty()
                    } else {
                        // In every mode other than multi-select, any unconsumed click closes the
                        // dialog.
                        dismiss()
                    }
                    return false
                }
            })
        }
        rvContent.adapter = adapter
        items?.let {
            adapter!!.replaceItems(it)
        }
        filterText?.let {
            adapter!!.setStyle(it)
        }

        // Normal and plain modes keep no selection state.
        if (mode == MODE_NORMAL || mode == MODE_PLAIN) return
        // Cleared so that a re-created view does not carry over codes from before.
        selectedCodes.clear()
        items!!.forEach {
            when (getMode()) {
                MODE_SINGLE_SELECT -> {
                    // At most one item stays selected: the first that is both selected and
                    // enabled. Other flags are reset on the item objects themselves. For example,
                    // A (selected, disabled), B (selected, enabled) and C (selected, enabled) end
                    // with only B selected and selectedCodes = {B}.
                    if (!it.selected || !it.enable || selectedCodes.isNotEmpty()) {
                        it.selected = false
                    } else {
                        selectedCodes.add(it.code)
                    }
                }
                MODE_MULTI_SELECT -> if (it.selected) selectedCodes.add(it.code)
            }
        }
        // Only multi-select can start with the button disabled, namely when no item is
        // preselected.
        btnOperation.isEnabled =
            getMode() != MODE_MULTI_SELECT || selectedCodes.isNotEmpty()
    }

    private fun updateOperationButton() {
        // With no custom text, the button keeps what initView gave it, for example the cancel text
        // in normal and single-select modes.
        if (buttonText.isEmpty()) return
        btnOperation.text = buttonText
        btnOperation.visibility = View.VISIBLE
        buttonTextColor?.let {
            btnOperation.setTextColor(it)
        }
        buttonBackground?.let {
            btnOperation.background = it
        }
        // This runs after updateTitle. So in single-select mode with both a title and button text
        // set, the button stays visible and the title row is hidden.
        if (mode == MODE_SINGLE_SELECT) {
            llTitle.visibility = View.GONE
        }
    }

    private fun updateTitle() {
        // No title is shown in normal mode, even when one is set.
        if (title.isNotEmpty() && mode != MODE_NORMAL) {
            tvTitle.text = title
            llTitle.visibility = View.VISIBLE
            if (mode == MODE_SINGLE_SELECT) {
                btnOperation.visibility = View.GONE
            }
        }
    }


    override fun onStart() {
        super.onStart()
        // Makes the sheet's container transparent, so only the inflated layout's own background is
        // visible.
        dialog?.let {
            val bottomSheetContainer =
                it.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            bottomSheetContainer.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.lg_widget_core_transparent
                )
            )
        }
    }

    override val layoutResId: Int = R.layout.lg_widget_core_layout_dialog_option_list
    private fun initView() {
        // Multi-select has no branch here: its title row and button keep the layout's defaults
        // unless updateTitle or updateOperationButton change them.
        when (mode) {
            MODE_NORMAL, MODE_SINGLE_SELECT -> {
                llTitle.visibility = View.GONE
                btnOperation.visibility = View.VISIBLE
                btnOperation.setText(R.string.lg_widget_core_cancel)

                tvTopTitle.visibility =
                    if (getTopTitle().isNotEmpty()) View.VISIBLE else View.GONE
                tvTopTitle.text = getTopTitle()
            }
            MODE_PLAIN -> {
                llTitle.visibility = View.GONE
                btnOperation.visibility = View.GONE

                val rvParams: ViewGroup.MarginLayoutParams =
                    rvContent.layoutParams as ViewGroup.MarginLayoutParams
                // Plain mode adds 30dp above and below the list and keeps the existing start and
                // end margins.
                rvParams.setMargins(
                    rvParams.marginStart,
                    UiUtils.dp2px(context, 30f),
                    rvParams.marginEnd,
                    UiUtils.dp2px(context, 30f)
                )
                rvContent.layoutParams = rvParams

                tvTopTitle.visibility =
                    if (getTopTitle().isNotEmpty()) View.VISIBLE else View.GONE
                tvTopTitle.text = getTopTitle()
            }
        }
        updateTitle()
        updateOperationButton()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reports this widget to the token manager each time it attaches, using the component name
        // and design token below.
        LgTokenManager.report(this)
    }

    override fun getComponentName(): String = "ActionSheet"

    override fun getDesignToken(): String = ActionSheet.BASIC.token

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the bottom-sheet style with no frame, while the dialog is being created.
        setStyle(STYLE_NO_FRAME, R.style.LgOptionBottomSheetStyle)
    }
}
