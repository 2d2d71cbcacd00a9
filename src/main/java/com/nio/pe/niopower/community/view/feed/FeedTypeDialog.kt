/*
 * A bottom popup from the XPopup library that lets the user pick a feed type. The choice is
 * reported through IFeedTypeDialog, and the popup then closes itself.
 */
package com.nio.pe.niopower.community.view.feed

import android.content.Context
import android.view.View
import com.iqiyi.extension.onClick
import com.lxj.xpopup.core.BottomPopupView
import com.nio.pe.niopower.community.R

class FeedTypeDialog(context: Context, var iFeedTypeDialog: IFeedTypeDialog) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_feed_type
    }

    override fun initPopupContent() {
        super.initPopupContent()
        initView()
    }

    /**
     * The views are wired up only after super.initPopupContent has inflated getImplLayoutId.
     * Cancel closes the popup without calling the callback.
     */
    private fun initView() {
        findViewById<View>(R.id.cancel).onClick {
            dismiss()
        }
        findViewById<View>(R.id.dynamic).onClick {
            // The callback runs before dismiss, so the listener gets the choice while the popup is
            // still showing.
            iFeedTypeDialog.feedTypeSelected(0)
            dismiss()
        }
        findViewById<View>(R.id.note).onClick {
            iFeedTypeDialog.feedTypeSelected(1)
            dismiss()
        }

    }

    interface IFeedTypeDialog {
        /**
         * 0 为动态，1 为笔记
         */
        fun feedTypeSelected(type: Int)
    }
}
