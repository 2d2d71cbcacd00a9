/*
 * Shows a given view in a full-width, focusable popup with a bottom animation. It hands the click
 * callback to views that implement IPopupWindowView, and closes itself when used as a click
 * listener.
 */
package com.nio.pe.niopower.commonbusiness.vehicle.view

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.PopupWindow
import android.widget.RelativeLayout
import com.nio.pe.niopower.commonbusiness.R

class CarLocationPopupWindow(private val context: Context, view: View,private val onClick: IOnClick) : PopupWindow(context), View.OnClickListener {

     val view:View
    init {
        this.view = view
        // Views that do not implement IPopupWindowView never receive onClick from here.
        if (view is IPopupWindowView) {
            (view as IPopupWindowView).setOnClickListener(onClick)
        }
        contentView = view

        //设置窗口尺寸
        width = RelativeLayout.LayoutParams.MATCH_PARENT
        height = RelativeLayout.LayoutParams.WRAP_CONTENT

        //设置可以获取焦点
        isFocusable = true

        animationStyle = R.style.PopAnimBottom
        //设置背景
        setBackgroundDrawable(BitmapDrawable())

    }

    override fun onClick(v: View?) {
       dismiss()
    }

}
