/*
 * Shows a transferable coupon message as a card with the coupon name and a status line. Taps go to
 * the adapter callback, and long presses open the base holder's popup. inflateContentView caches
 * the views that bindContentView later fills, so binding before inflation updates nothing. The
 * card's text, background and icon come from the message's coupon status, not from the message
 * content.
 */
package com.nio.pe.niopower.community.im.input.message.holder

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.im.BaseMessageHolder
import com.nio.pe.niopower.community.im.BaseMultiItemFetchLoadAdapter
import com.nio.pe.niopower.community.im.input.message.CouponMessage
import com.nio.pe.niopower.coremodel.coupon.TransferCouponInfo

class CouponMessageHolder(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) : BaseMessageHolder(adapter) {
    var txt_title: TextView? = null

    var txt_title2: TextView? = null
    var img_icon: ImageView? = null
    var root: View? = null
    private var container: View? = null
    private var couponImage: ImageView? = null

    override fun bindContentView() {
        // Any exception while binding is swallowed, leaving the views as a previous bind set them.
        if (mMessage.content is CouponMessage) {
            try {
                val content = mMessage.content as? CouponMessage
                txt_title?.text = content?.let { it.content }?.coupon_name
                val couponStatus = mMessage.getCouponStatus()
                // RECEIVED and EXPIRED share the white background and the invalid icon and differ
                // only in text. Every other status shows the claimable card with its drawable
                // background.
                when (couponStatus) {
                    TransferCouponInfo.Status.RECEIVED -> {
                        txt_title2?.text = "已被领取"
                        container?.setBackgroundResource(R.color.white)
                        couponImage?.setImageResource(R.drawable.common_coupon_message_icon_invalid)
                    }
                    TransferCouponInfo.Status.EXPIRED -> {
                        txt_title2?.text = "已过期"
                        container?.setBackgroundResource(R.color.white)
                        couponImage?.setImageResource(R.drawable.common_coupon_message_icon_invalid)
                    }
                    else -> {
                        txt_title2?.text = "领取卡券"
                        container?.setBackgroundResource(R.drawable.community_coupon_message_bg)
                        couponImage?.setImageResource(R.drawable.common_coupon_message_icon)
                    }
                }

            } catch (ignored: Exception) {
            }
        }
    }

    override fun getContentResId(): Int {
        return R.layout.community_coupon_message_holder
    }

    override fun inflateContentView(view: FrameLayout) {
        txt_title = view.findViewById(R.id.title)
        img_icon = view.findViewById(R.id.image)
        txt_title2 = view.findViewById(R.id.title2)
        container = view.findViewById(R.id.container)
        couponImage = view.findViewById(R.id.coupon_image)
        // root keeps the whole content frame passed in, not one of its children.
        root = view
    }

    override fun leftBackground(): Int {
        return super.leftBackground()
    }

    override fun onItemClick() {
        val content = mMessage.content
        if (content is CouponMessage) {
            msgAdapter.callback.onCouponClick(mMessage)
        }
    }

    override fun onItemLongClick(contentContainer: View): Boolean {
        // Opens the base holder's popup anchored on the pressed container, and returning true
        // reports the long press as handled.
        initPopWindow(contentContainer, 6)
        return true
    }

    override fun rightBackground(): Int {
        // Only the right-side bubble is overridden here; leftBackground defers to the base holder.
        return R.drawable.bg_chat_item_selfcopy
    }

    override fun isMiddleItem(): Boolean {
        return false
    }

    override fun isShowHeadImage(): Boolean {
        return true
    }
}
