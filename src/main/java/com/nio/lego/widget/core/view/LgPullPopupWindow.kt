/*
 * Shows a full-width dropdown list of PullPopupItem rows with a small pointer arrow aimed at the
 * anchor view. The one- and three-argument showAsDropDown calls do two extra steps: they tint
 * anchorContainer's foreground as a dimming overlay, then place the pointer and list from the
 * anchor's horizontal screen position. dismiss clears that foreground. The four-argument overload
 * only reports to LgTokenManager. A tap on an item goes through the adapter listener, which can
 * dismiss first and then forwards the tap to itemClickListener.
 */
package com.nio.lego.widget.core.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.widget.core.IDesignWidget
import com.nio.lego.widget.core.LgTokenManager
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.databinding.LgWidgetCorePullPopupwindowBinding
import com.nio.lego.widget.core.ext.invisible
import com.nio.lego.widget.core.token.Dropdown
import com.nio.lego.widget.core.utils.BrandUtils
import com.nio.lego.widget.core.view.adapter.PullPopupItem
import com.nio.lego.widget.core.view.adapter.PullPopupWindowAdapter

/**
 * anchorContainer may be null; then no overlay is drawn and dismiss has nothing to clear.
 */
class LgPullPopupWindow(val context: Context, private val anchorContainer: ViewGroup?) : PopupWindow(), IDesignWidget {
    private val adapter by lazy {
        PullPopupWindowAdapter()
    }

    var itemClickListener: ((Int, PullPopupItem) -> Unit)? = null
    var dismissOnSelect = true

    private val binding = LgWidgetCorePullPopupwindowBinding.inflate(LayoutInflater.from(context), null, false)

    /**
     * 箭头偏移量
     */
    var arrowOffset = 25f
    /**
     * When BrandUtils.hidesPointer() returns true, init makes the pointer invisible; it still
     * takes up space, so the list margins below are computed the same way.
     */
    private var showPointer = BrandUtils.hidesPointer()

    init {
        contentView = binding.root
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        isFocusable = true
        binding.rvAdd.adapter = adapter
        binding.rvAdd.layoutManager = LinearLayoutManager(context)
        // The popup is dismissed before the caller's listener runs, so the listener sees it
        // already closed when dismissOnSelect is true.
        adapter.listener = { position, data ->
            if (dismissOnSelect) {
                dismiss()
            }
            itemClickListener?.invoke(position, data)
        }
        // Taps on the content root outside the list rows, such as the dimmed space around the
        // list, close the popup.
        contentView.setOnClickListener {
            dismiss()
        }
        if (showPointer) {
            binding.ivPointer.invisible()
        }
    }

    private fun updateArrowPosition(anchor: View) {
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        var x = location[0]
        val width = context.resources.displayMetrics.widthPixels
        // Reference width is the screen width, unless the anchor starts past the right screen
        // edge; then it is the anchor's right edge.
        val realWidth = if (x > width) x + anchor.width else width
        // 根据锚点位置，判断是左对齐还是右对齐
        if (x < realWidth / 2) {
            //箭头偏移量：view的中心点减去7dp
            val pointerOffset = x + anchor.width / 2 - UiUtils.dp2px(context, 7f)
            val layoutParams = binding.ivPointer.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.leftMargin = pointerOffset
            layoutParams.startToStart = R.id.popupContainer
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
            binding.ivPointer.layoutParams = layoutParams

            val recyclerLayoutParams = binding.rvAdd.layoutParams as ConstraintLayout.LayoutParams
            recyclerLayoutParams.startToStart = R.id.popupContainer
            recyclerLayoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
            recyclerLayoutParams.leftMargin = pointerOffset - UiUtils.dp2px(context, arrowOffset)
            binding.rvAdd.layoutParams = recyclerLayoutParams
        } else {
            // Right-half case measured from the right. Example: screen 1080, anchor x 900 and
            // width 80, 7dp 21: 1080-940-21 = 119, and list right margin 119-75 = 44.
            val pointerOffset = (realWidth - (x + anchor.width / 2) - UiUtils.dp2px(context, 7f))

            val layoutParams = binding.ivPointer.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.rightMargin = pointerOffset
            layoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET
            layoutParams.endToEnd = R.id.popupContainer
            binding.ivPointer.layoutParams = layoutParams

            val recyclerLayoutParams = binding.rvAdd.layoutParams as ConstraintLayout.LayoutParams
            recyclerLayoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET
            recyclerLayoutParams.endToEnd = R.id.popupContainer
            recyclerLayoutParams.rightMargin = pointerOffset - UiUtils.dp2px(context, arrowOffset)
            binding.rvAdd.layoutParams = recyclerLayoutParams
        }
    }

    private fun applyOverlay() {
        anchorContainer?.let {
            // Colour is resolved with a fresh, empty theme from the container's resources, not the
            // activity theme.
            it.foreground = ColorDrawable(it.context.resources.getColor(R.color.lg_widget_core_color_bg_overlay_1, it.context.resources.newTheme()))
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Clears any foreground the container had, not only the overlay set by applyOverlay.
        anchorContainer?.foreground = null
    }

    /**
     * Hands the list to the adapter's replaceItems; the popup keeps no copy of its own.
     */
    fun setData(list: List<PullPopupItem>) {
        adapter.replaceItems(list)
    }

    override fun showAsDropDown(anchor: View?) {
        // Overlay and arrow placement run after the window is shown; passing a null anchor skips
        // the arrow.
        super.showAsDropDown(anchor)
        applyOverlay()
        anchor?.let { updateArrowPosition(it) }
    }

    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int) {
        super.showAsDropDown(anchor, xoff, yoff)
        applyOverlay()
        anchor?.let { updateArrowPosition(it) }
    }

    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int, gravity: Int) {
        super.showAsDropDown(anchor, xoff, yoff, gravity)
        // This overload adds only the token report, with no overlay and no arrow placement.
        LgTokenManager.report(this)
    }

    override fun getComponentName(): String = "Dropdown"

    override fun getDesignToken(): String = Dropdown.BASIC.getToken()
}
