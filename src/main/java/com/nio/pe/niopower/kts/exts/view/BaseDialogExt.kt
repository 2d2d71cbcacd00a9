/*
 * Builds a bottom dialog that lists text rows, one per list item, plus a cancel button. The
 * binding is inflated and set as content when the anonymous dialog is constructed. initContent
 * then clears the row container and adds one centered text view per item. Tapping a row calls the
 * listener with its index and text and then dismisses the dialog. The dialog is shown immediately
 * unless show is false, and it is returned either way.
 */
package com.nio.pe.niopower.kts.exts.view

import android.content.res.Resources
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.nio.pe.niopower.coremodel.R
import com.nio.pe.niopower.coremodel.databinding.PowerLayoutDialogBottomListTextStringBinding
import com.nio.pe.niopower.kts.dialog.PowerBaseBottomDialog
import com.nio.pe.niopower.kts.ui.IUIContext
import com.nio.pe.niopower.kts.ui.wrapper

/**
 * 创建文字列表弹窗
 */
fun BottomListTextStringDialog(
    ui: IUIContext,
    list: List<CharSequence>,
    show: Boolean = true,
    onClickListener: (position: Int, item: CharSequence) -> Unit
): PowerBaseBottomDialog {
    val dialog = object : PowerBaseBottomDialog(ui) {
        // The property initializer runs before the init block, so setContentView receives an
        // already inflated view.
        private val binding = PowerLayoutDialogBottomListTextStringBinding.inflate(layoutInflater, wrapper, false)
        init {
            setContentView(binding.root)
        }
        override fun initContent() {
            val tvCancel = binding.tvCancel
            tvCancel.setOnFastClickListener {
                dismiss()
            }
            // Clearing first stops rows from being added twice if initContent runs again.
            binding.llAdd.removeAllViews()
            list.forEachIndexed { position, item ->
                binding.llAdd.addView(AppCompatTextView(ui.ktActivity).apply {
                    text = item
                    gravity = Gravity.CENTER
                    // 18dp 转换为像素
                    val padding = (18 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
                    setPadding(padding, padding, padding, padding)
                    setTextColor(ContextCompat.getColor(context, R.color.lg_widget_core_color_text_primary))
                    setTextAppearance(R.style.LgWidgetCoreTvBase_Body1Regular)
                    setOnFastClickListener {
                        // The listener runs before dismiss, so the dialog is still open while it
                        // executes.
                        onClickListener.invoke(position, item)
                        dismiss()
                    }
                }, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            }
        }
    }
    if (show) {
        dialog.show()
    }
    return dialog
}
