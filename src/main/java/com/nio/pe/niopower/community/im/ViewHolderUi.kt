/*
 * Adapts chat list item events for a hosting screen. Coupon and collapse events go straight to the
 * optional Callback. Long clicks are not consumed. A failed message is resent through the view
 * model. All three constructor dependencies are nullable, so every call quietly does nothing for
 * any part that is missing.
 */
package com.nio.pe.niopower.community.im

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.nio.pe.niopower.community.im.input.UIMessage
import com.nio.pe.niopower.community.im.viewmodel.MessageViewModel

class ViewHolderUi(private val mPresenter: MessageViewModel?,
                   private val mAdapter: ChatListAdapter?,
                   private val mContext: FragmentActivity?
,val callback: Callback?
) : ChatListAdapter.ViewHolderUiCallback {


    override fun onReceivedCouponClick(message: UIMessage?) {
        callback?.onReceivedCouponClick(message)

    }
    override fun onCollapseExtension() {
        callback?.onCollapseExtension()
    }

    /**
     * Returning false leaves the long click unconsumed, so no action is taken here.
     */
    override fun onViewHolderLongClick(clickView: View, viewHolderView: View, item: UIMessage): Boolean {
        return false
    }

    override fun onFailedBtnClick(resendMessage: UIMessage) {
        // The failed item is removed from the adapter first, before the resend. This happens even
        // when the presenter or the wrapped message is null, in which case nothing is resent.
        mAdapter?.deleteItem(resendMessage)
        val message = resendMessage.message
        if (mPresenter != null) {
            if(message!=null){
                mPresenter.sendMessage(message)
            }
        }
    }

    override fun onCouponClick(message: UIMessage?) {
        callback?.onCouponClick(message)
    }
    /**
     * Events the hosting screen handles itself. The coupon methods pass the UIMessage through
     * unchanged and may receive null.
     */
    interface Callback{
        /***
         * 领取商城优惠券
         */
        fun onReceivedCouponClick(message: UIMessage?)
        /***
         * 使用商城优惠券
         */
        fun onCouponClick(message: UIMessage?)

        fun onCollapseExtension()
    }
}
