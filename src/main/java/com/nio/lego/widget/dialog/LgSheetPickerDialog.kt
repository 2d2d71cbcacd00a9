/*
 * Shows a bottom-anchored sheet that lists selectable options in a RecyclerView, using one of two
 * layout levels. Callers set everything through the setters before initView2 runs. initView2 then
 * copies the title, subtitle and navigation settings into the views, and setupAdapter hands the
 * options, level and preselected value to OptionListAdapter. Each item tap updates selectedItems
 * and asks itemClickListener whether the sheet stays open, while the close button asks
 * selectionValidator first. onAttach reports the dialog to LgTokenManager, and getDesignToken maps
 * level back to a CustomSheet token.
 */
package com.nio.lego.widget.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nio.lego.lib.core.ext.isNotNullOrEmpty
import com.nio.lego.widget.core.IDesignWidget
import com.nio.lego.widget.core.LgTokenManager
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.token.CustomSheet
import com.nio.lego.widget.dialog.adapter.OptionListAdapter
import com.nio.lego.widget.dialog.data.LgOptionItem

/**
 * 1级选择框、2级选择框.
 */
open class LgSheetPickerDialog @JvmOverloads constructor(
    context: Context? = null
) : LgBottomSheetDialogFragment(context), IDesignWidget {

    companion object {
        const val LEVEL_1 = 0 //1级弹窗样式.
        const val LEVEL_2 = 1 //2级弹窗样式.
    }

    private lateinit var rvContent: RecyclerView
    private lateinit var ivClose: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvSubtitle: TextView
    private lateinit var ivNavigation: ImageView
    /**
     * Receives the tapped code, its position and the new checked state. Returning true keeps the
     * sheet open; returning false, or having no listener, dismisses it (see setupAdapter).
     */
    private var itemClickListener: ((String, Int, Boolean) -> Boolean)? = null

    //一级选择器,二级选择器.
    private var level = LEVEL_1

    //选项列表.
    private var options: List<LgOptionItem>? = null

    //选项列表的适配器.
    private lateinit var adapter: OptionListAdapter

    //标题.
    private var title: String? = ""

    //副标题.
    private var subtitle: String? = ""

    //选中的值.
    private var selectedValue: String? = null

    //是否展示返回按钮
    private var showNavigation: Boolean = false

    //返回按钮资源
    @DrawableRes
    private var navigationIconRes: Int? = null

    //返回按钮点击事件
    private var onNavigationClick: (() -> Unit)? = null

    /**
     * Called with selectedItems when the close button is tapped. A true result blocks the
     * dismissal; false or no validator lets the sheet close.
     */
    private var selectionValidator: ((selectedValues: Set<String>) -> Boolean)? = null

    //当前选中的项
    private var selectedItems: HashSet<String> = HashSet()

    /**
     * 设置弹窗的标题.
     */
    fun setTitle(value: String): LgSheetPickerDialog {
        title = value
        return this
    }

    /**
     * 根据token设置排版样式.
     */
    fun setCustomSheetToken(customSheet: CustomSheet) {
        // Any token other than PICKER_L1 or PICKER_L2 leaves level unchanged. The value is only
        // read later, by setupAdapter and getDesignToken.
        if (customSheet == CustomSheet.PICKER_L1) {
            level = LEVEL_1
        } else if (customSheet == CustomSheet.PICKER_L2) {
            level = LEVEL_2
        }
    }

    /**
     * 设置弹窗的标题.
     */
    fun setTitleRes(@StringRes id: Int): LgSheetPickerDialog {
        title = getString(id)
        return this
    }

    /**
     * 设置弹窗标题.
     */
    fun setTitleValue(title: String?) {
        this.title = title
    }

    /**
     * 布局中存在一个title的view.
     */
    override fun initView2() {
        rvContent = findViewById(R.id.rv_content)
        ivClose = findViewById(R.id.iv_close)
        tvTitle = findViewById(R.id.tv_title)
        tvSubtitle = findViewById(R.id.tv_subtitle)
        ivNavigation = findViewById(R.id.iv_navigation)
        // These fields are copied into the views once, here, so a setter called after initView2
        // changes the stored value but not what the views already show.
        ivNavigation.visibility = if (showNavigation) View.VISIBLE else View.GONE
        navigationIconRes?.let { ivNavigation.setImageResource(it) }
        ivNavigation.setOnClickListener { onNavigationClicked() }
        tvTitle.text = this@LgSheetPickerDialog.title
        tvSubtitle.text = this@LgSheetPickerDialog.subtitle
        // The subtitle view is hidden for null or empty text, including the default "".
        tvSubtitle.isVisible = subtitle.isNotNullOrEmpty()
        ivClose.setOnClickListener { onCloseClicked() }
        rvContent.layoutManager = LinearLayoutManager(context)
        setupAdapter()
    }

    private fun onNavigationClicked() {
        onNavigationClick?.invoke()
    }


    private fun setupAdapter() {
        adapter = OptionListAdapter(0, 16)

        adapter.itemClickListener = (object : OptionListAdapter.Companion.OnItemClickListener {
            override fun onItemClick(code: String, position: Int, isChecked: Boolean): Boolean {
                // selectedItems tracks only codes toggled by taps in this dialog. selectedValue,
                // passed to setStyle, is never added, so before any tap the set is empty even when
                // a value was preselected.
                if (isChecked) selectedItems.add(code) else selectedItems.remove(code)
                // A null listener counts as false, so with no listener set the first tap closes
                // the sheet.
                val result = itemClickListener?.invoke(code, position, isChecked) ?: false
                if (!result) {
                    dismiss()
                }
                return result
            }
        })
        rvContent.adapter = adapter
        // options must be set before the view is built, because options!! throws while it is still
        // null.
        adapter.replaceItems(options!!)
        // The level constants (LEVEL_1 = 0, LEVEL_2 = 1) are passed straight through as the
        // adapter's layout type.
        adapter.setLayoutType(level)
        selectedValue?.let { adapter.setStyle(it) }
    }

    /**
     * 关闭按钮.
     */
    private fun onCloseClicked() {
        // Only an explicit true stops the close. For example, a validator that returns true for an
        // empty set keeps the sheet open until something is checked.
        if (selectionValidator?.invoke(selectedItems) == true) {
            return
        }
        dismiss()
    }

    /**
     * 注册到token管理器.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        LgTokenManager.instance.report(this)
    }

    override fun getComponentName(): String = "CustomSheet"
    /**
     * Any level other than LEVEL_1, including values outside 0 and 1 passed to setLevel, reports
     * the PICKER_L2 token.
     */
    override fun getDesignToken(): String =
        if (level == LEVEL_1) CustomSheet.PICKER_L1.token else CustomSheet.PICKER_L2.token

    override val gravity: Int = Gravity.BOTTOM
    override val layoutResId: Int = R.layout.lg_widget_core_layout_dialog_sheet_picker

    /**
     * get方法.
     */
    fun getItemClickListener(): ((String, Int, Boolean) -> Boolean)? = itemClickListener
    fun setItemClickListener(itemClick: ((String, Int, Boolean) -> Boolean)?) {
        itemClickListener = itemClick
    }

    fun getLevel(): Int = level
    fun setLevel(level: Int) {
        this.level = level
    }

    fun getOptions(): List<LgOptionItem>? = options
    fun setOptions(options: List<LgOptionItem>?) {
        this.options = options
    }

    fun getTitle(): String? = title
    fun getSubtitle(): String? = subtitle
    fun setSubtitle(subtitle: String?) {
        this.subtitle = subtitle
    }

    fun isShowNavigation(): Boolean {
        return showNavigation
    }

    fun setShowNavigation(showNavigation: Boolean) {
        this.showNavigation = showNavigation
    }

    fun getNavigationClick(): (() -> Unit)? {
        return onNavigationClick
    }

    fun setOnNavigationClick(onClick: (() -> Unit)?) {
        onNavigationClick = onClick
    }

    fun getNavigationIconRes(): Int? {
        return navigationIconRes
    }

    fun setNavigationIconRes(@DrawableRes iconRes: Int?) {
        this.navigationIconRes = iconRes
    }

    fun getSelectionValidator(): ((selectedValues: Set<String>) -> Boolean)? {
        return selectionValidator
    }

    fun setSelectionValidator(validator: ((selectedValues: Set<String>) -> Boolean)?) {
        this.selectionValidator = validator
    }

    /**
     * builder模式.
     */
    fun setSelectedValue(selectedValue: String?): LgSheetPickerDialog {
        this.selectedValue = selectedValue
        return this
    }
}
