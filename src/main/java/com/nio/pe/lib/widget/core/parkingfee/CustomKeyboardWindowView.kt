/*
 * Shows a given view in a full-width, content-height popup window. It passes the click listener on
 * to the view when the view implements IPopupWindowView.
 */
package com.nio.pe.lib.widget.core.parkingfee

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

class CustomKeyboardWindowView(private val context: Context, private val popupView: View, private val onClickListener: IOnClick) : PopupWindow(context), View.OnClickListener{
    init {
       if (popupView is IPopupWindowView) {
           (popupView as IPopupWindowView).setOnClickListener(onClickListener)
       }
        contentView = popupView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // A focusable popup receives key events while it is shown.
        isFocusable = true
        // An empty BitmapDrawable is used as the window background.
        val colorDrawable = BitmapDrawable()
        // 设置背景Drawable
        setBackgroundDrawable(colorDrawable)
    }

    override fun onClick(v: View?) {
        // Any view using this as its click listener dismisses the popup.
        dismiss()
    }

    fun getPopupView(): View {
        return popupView
    }
}
