/*
 * A PopupWindow that also acts as a click listener: callers store an IOnClick through setOnClick,
 * and each onClick it receives passes the clicked view's id on to that callback. The constructors
 * only forward their arguments to the matching PopupWindow constructors.
 */
package com.nio.pe.niopower.commonbusiness.popupwindow

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.PopupWindow
import com.nio.pe.niopower.niopowerlibrary.popupWindow.IOnClick
import com.nio.pe.niopower.niopowerlibrary.popupWindow.IPopupWindowView

class BottomPopupWindow : PopupWindow ,IPopupWindowView,View.OnClickListener {
    constructor(context: Context?) : super(context) {

    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(
        contentView: View,
        width: Int,
        height: Int,
        focusable: Boolean
    ) : super(
        contentView,
        width,
        height,
        focusable
    )
    /**
     * 接口暴露出来，方便设置监听
     *
     * @param onClick
     */
    override fun setOnClick(onClick: IOnClick) {
        // Replaces any earlier callback, so only the latest one is notified.
        clickListener = onClick
    }


    /**
     * Does nothing for a null view or when no callback has been set.
     */
    override fun onClick(v: View?) {
        val viewid = v?.id
        viewid?.let {
            viewid.let { clickListener?.onClick(it) }

        }
    }
    /**
     * 点击事件回调接口
     */
    private var clickListener: IOnClick? = null



}
