/*
 * Shows a bubble popup, inflated from dialog_choose_feed_type and attached to an anchor view, that
 * offers two feed entries and forwards the user's pick to the callback passed in at construction.
 */
package com.nio.pe.niopower.community.view

import android.content.Context
import android.view.View
import com.iqiyi.extension.onClick
import com.lxj.xpopup.core.BubbleAttachPopupView

class ChooseFeedTypeDialog(context: Context,var iChooseFeedTypeDialog: ChooseFeedTypeDialog.IChooseFeedTypeDialog):BubbleAttachPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_choose_feed_type
    }

    override fun initPopupContent() {
        super.initPopupContent()
        // Each handler dismisses the popup before reporting its fixed code, so the callback runs
        // while the bubble is already closing.
        findViewById<View>(R.id.dynamic).onClick {
            this.dismiss()
            iChooseFeedTypeDialog.chooseFeedClick(0)
        }
        findViewById<View>(R.id.note).onClick {
            this.dismiss()
            iChooseFeedTypeDialog.chooseFeedClick(1)
        }
    }

    interface IChooseFeedTypeDialog {
        // type: 0 for the dynamic entry, 1 for the note entry
        fun chooseFeedClick(type:Int)
    }
}
