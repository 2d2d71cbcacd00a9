/*
 * Renders one icon sheet entry by inflating its item layout into itself and filling the icon and
 * title from the given item once, at construction time.
 */
package com.nio.lego.widget.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.databinding.LgWidgetCoreLayoutItemIconSheetBinding
import com.nio.lego.widget.dialog.data.LgIconSheetItem

class LgIconSheetItemView @JvmOverloads constructor(
    context: Context,
    val data: LgIconSheetItem? = null,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before the init block, so Kotlin initializes it first and bindData can use it.
     */
    private val binding: LgWidgetCoreLayoutItemIconSheetBinding = LgWidgetCoreLayoutItemIconSheetBinding.inflate(
        LayoutInflater.from(context), this, true)

    init {
        bindData()
    }

    private fun bindData() {
        // The background is applied even when data is null, leaving an empty styled icon with no
        // title.
        binding.icon.background = ContextCompat.getDrawable(context, R.drawable.lg_widget_core_bg_icon_sheet_item)
        data?.let {
            binding.icon.setImageDrawable(ContextCompat.getDrawable(context, it.icon))
            binding.title.text = it.title
            // The enabled state is copied to both views so icon and title reflect a disabled item
            // together. Clicks still arrive and are filtered by the dialog.
            binding.icon.isEnabled = it.isEnabled
            binding.title.isEnabled = it.isEnabled
        }
    }
}
