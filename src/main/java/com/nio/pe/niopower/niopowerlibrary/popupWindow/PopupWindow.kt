/*
 * Wraps a view inflated from a layout resource in a platform popup window. The constructor
 * inflates the view and hands it the click callback when it implements IPopupWindowView. It then
 * sizes the window to full width and content height, makes it focusable and applies the
 * NiopowerAnimBottom animation. Callers show it with the inherited show methods and reach the view
 * through getView.
 */
package com.nio.pe.niopower.niopowerlibrary.popupWindow

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.nio.pe.niopower.niopowerlibrary.R

/**
 * Full-width popup window whose content is inflated from the given layout resource.
 */
class PopupWindow(context: Context, @LayoutRes layoutRes: Int, onClick: IOnClick) : android.widget.PopupWindow(context), View.OnClickListener {

    private val mContext: Context

    private val mView: View
    private val mLayoutRes: Int
    private val mOnClick: IOnClick

    init {
        mContext = context
        mLayoutRes = layoutRes
        mOnClick = onClick
        // Inflated with a null root, so layout_ attributes on the layout's root element are
        // ignored; the window's width and height set below decide the size.
        mView = LayoutInflater.from(context).inflate(mLayoutRes, null)
        if (mView is IPopupWindowView) {
            mView.setOnClick(onClick)
        }

        contentView = mView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        animationStyle = R.style.NiopowerAnimBottom
        // Giving the window a background drawable, together with isFocusable, lets outside touches
        // and the back key dismiss it.
        setBackgroundDrawable(BitmapDrawable())
    }

    fun getView(): View {
        return this.mView
    }

    override fun onClick(v: View?) {
        dismiss()
    }

}
