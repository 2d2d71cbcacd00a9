package com.nio.pe.niopower.commonbusiness.icongroup

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.nio.pe.niopower.niopowerlibrary.popupWindow.IOnClick
import com.nio.pe.niopower.niopowerlibrary.popupWindow.IPopupWindowView

/**
 * The icon row at the bottom of the post editor, the content of its bottom popup; taps go to the
 * listener set through setOnClick.
 */
class CommunityPostBottomIconGLayoutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), IPopupWindowView {

    private var onClick: IOnClick? = null

    init {
        orientation = HORIZONTAL
    }

    override fun setOnClick(onClick: IOnClick) {
        this.onClick = onClick
    }

}
