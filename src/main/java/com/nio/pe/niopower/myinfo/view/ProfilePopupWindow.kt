/*
 * A full-width popup, sized to its content, that shows an inflated layout with a bottom animation.
 * If the layout root implements IPopupWindowView, it receives the click handler. The window is
 * focusable, and its own onClick dismisses it.
 */
package com.nio.pe.niopower.myinfo.view

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import com.nio.pe.niopower.myinfo.R

class ProfilePopupWindow(private val context: Context,
                         private val layoutRes: Int,
                         private val clickHandler: IOnClick) : PopupWindow(context), View.OnClickListener {
  val popupView: View = LayoutInflater.from(context).inflate(layoutRes, null).apply {
    if (this is IPopupWindowView) {
      this.setOnClick(clickHandler)
    }
  }

  init {
    setContentView(popupView)
    width = WindowManager.LayoutParams.MATCH_PARENT
    height = WindowManager.LayoutParams.WRAP_CONTENT
    isFocusable = true
    animationStyle = R.style.ProfileAnimBottom
    setBackgroundDrawable(BitmapDrawable())
  }

  /**
   * Closes the popup for any view that uses this window as its click listener. No view here
   * registers it.
   */
  override fun onClick(v: View?) {
    dismiss()
  }
}
