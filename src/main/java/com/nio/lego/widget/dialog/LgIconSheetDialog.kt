/*
 * Shows a bottom sheet with a title, an optional subtitle, a navigation icon, a close button and
 * one or two horizontal rows of icon items. Callers set the public properties and item lists
 * before the view is built. initView2 binds the layout views, then initView copies those values
 * into them, and updateItemLists fills the rows. In distributed mode the gap between items is
 * computed from the screen width so a row spans it, while overflow mode uses a fixed dimension
 * gap. Tapping an enabled item reports it and dismisses the sheet, and a configuration change
 * rebuilds the rows for the new width.
 */
package com.nio.lego.widget.dialog

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.widget.core.IDesignWidget
import com.nio.lego.widget.core.LgTokenManager
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.token.IconSheet
import com.nio.lego.widget.dialog.data.LgIconSheetItem

class LgIconSheetDialog @JvmOverloads constructor(
    context: Context? = null
) : LgBottomSheetDialogFragment(context), IDesignWidget {

    private lateinit var titleView: TextView
    private lateinit var subtitleView: TextView
    private lateinit var navigationView: ImageView
    private lateinit var closeView: ImageView
    private lateinit var topLayout: LinearLayout
    private lateinit var bottomLayout: LinearLayout
    private lateinit var divider: View

    /**
     * Column count used for spacing. updateItemLists only ever raises it, so it stays at least 4
     * and the (maxColumns - 1) divisor in populateLayout is never zero.
     */
    private var maxColumns = DEFAULT_COLUMNS
    /**
     * Width of one item, 55dp in pixels, subtracted per column from the row width when spreading
     * items.
     */
    private var itemWidth =
        UiUtils.dpToPx(this.context, 55f)

    private var topItems: MutableList<LgIconSheetItem> = mutableListOf()
    private var bottomItems: MutableList<LgIconSheetItem> = mutableListOf()
    /**
     * Last computed gap in pixels; populateLayout overwrites it for each row it builds.
     */
    private var itemSpacing = 0

    @DrawableRes
    var navigationIconRes: Int? = null
    var itemClickListener: ((LgIconSheetItem, Int) -> Unit)? = null
    var navigationClickListener: (() -> Unit)? = null
    var title: String = ""
    var subtitle: String = ""
    var navigationVisible: Boolean = false
    /**
     * The bottom row stays hidden unless this is false; applyToken(DISTRIBUTED) clears it.
     */
    var hideBottom: Boolean = true
    var overflow = false

    override val layoutResId: Int
        get() = R.layout.lg_widget_core_layout_dialog_icon_sheet

    companion object {
        private const val DEFAULT_COLUMNS = 4
    }

    override fun initView2() {
        titleView = findViewById(R.id.tvTitle)
        subtitleView = findViewById(R.id.tvSubtitle)
        navigationView = findViewById(R.id.ivNavigation)
        closeView = findViewById(R.id.ivClose)
        topLayout = findViewById(R.id.llTop)
        bottomLayout = findViewById(R.id.llBottom)
        divider = findViewById(R.id.vDivider)

        initView()
    }

    override fun getComponentName(): String {
        return "IconSheet"
    }

    override fun getDesignToken(): String {
        return if (overflow) IconSheet.OVERFLOW.token else IconSheet.DISTRIBUTED.token
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        LgTokenManager.report(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateItemLists()
    }

    private fun initView() {
        titleView.text = title
        subtitleView.text = subtitle
        if (subtitle.isNotEmpty()) {
            subtitleView.visibility = View.VISIBLE
        } else {
            subtitleView.visibility = View.GONE
        }
        if (!navigationVisible) {
            navigationView.visibility = View.GONE
        } else {
            navigationView.visibility = View.VISIBLE
        }
        // The icon is only replaced when a resource id was set; otherwise the layout's own image
        // stays.
        navigationIconRes?.let { navigationView.setImageResource(it) }
        navigationView.setOnClickListener {
            onNavigationClick(it)
        }
        closeView.setOnClickListener {
            onCloseClick(it)
        }
        updateItemLists()
    }

    private fun updateItemLists() {
        if (!overflow) {
            // Distributed mode widens the grid to the longest visible row so both rows share one
            // gap, e.g. five top items with the default 4 gives 5 columns.
            maxColumns = maxOf(maxColumns, topItems.size)
            if (!hideBottom) {
                maxColumns = maxOf(maxColumns, bottomItems.size)
            }
        }
        if (topItems.isNotEmpty()) {
            populateLayout(topItems, topLayout)
        }
        // The divider and bottom row appear only with bottom items and hideBottom false; an empty
        // list leaves its layout untouched.
        if (bottomItems.isNotEmpty() && !hideBottom) {
            divider.visibility = View.VISIBLE
            populateLayout(bottomItems, bottomLayout)
        }
    }

    private fun populateLayout(list: MutableList<LgIconSheetItem>, layout: LinearLayout) {
        // Old views are cleared first, so rebuilding on a configuration change does not duplicate
        // items.
        layout.removeAllViews()
        itemSpacing = resources.getDimensionPixelSize(R.dimen.lg_widget_core_icon_sheet_spacing_between_items)
        val horizontalSpacing = resources.getDimensionPixelSize(R.dimen.lg_widget_core_main_page_margin)
        if (!overflow) {
            // Distribute the columns evenly over the available screen width
            val itemWidth = UiUtils.getScreenWidth(context) - horizontalSpacing * 2
            // Example: a 1080px screen with a 48px margin leaves 984px, and four 165px items take
            // 660px, so (984 - 660) / 3 gives a 108px gap (integer division).
            itemSpacing = (itemWidth - this.itemWidth * maxColumns) / (maxColumns - 1)
        }
        list.forEachIndexed { index, item ->
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The first item gets no left margin, so n items have n - 1 gaps, matching the divisor
            // above.
            params.setMargins(if (index == 0) 0 else itemSpacing, 0, 0, 0)

            val layoutItem = LgIconSheetItemView(context, item)
            layoutItem.setOnClickListener {
                // Passes the row's own list and position, so indices restart at 0 in the bottom
                // row.
                onItemClick(list, index, this, it)
            }
            layout.addView(layoutItem, params)
        }
    }

    private fun onItemClick(list: MutableList<LgIconSheetItem>, index: Int, dialog: LgIconSheetDialog, view: View) {
        // Taps on disabled items do nothing and keep the sheet open.
        if (list[index].isEnabled) {
            itemClickListener?.invoke(list[index], index)
            dialog.dismiss()
        }
    }

    private fun onNavigationClick(navigationView: View) {
        navigationClickListener?.invoke()
    }

    private fun onCloseClick(closeView: View) {
        dismiss()
    }

    /**
     * Only stores the list; the row is drawn from it the next time updateItemLists runs.
     */
    fun setBottomItems(list: List<LgIconSheetItem>) {
        bottomItems.clear()
        bottomItems.addAll(list)
    }

    fun setTopItems(list: List<LgIconSheetItem>) {
        topItems.clear()
        topItems.addAll(list)
    }

    /**
     * Behaves exactly like setTopItems and does not redraw by itself.
     */
    fun replaceTopItems(list: List<LgIconSheetItem>) {
        topItems.clear()
        topItems.addAll(list)
    }

    fun applyToken(token: IconSheet) {
        // Any token other than OVERFLOW clears overflow. Only DISTRIBUTED also reveals the bottom
        // row, and nothing here hides it again.
        overflow = token == IconSheet.OVERFLOW
        if (token == IconSheet.DISTRIBUTED) {
            hideBottom = false
        }
    }
}
