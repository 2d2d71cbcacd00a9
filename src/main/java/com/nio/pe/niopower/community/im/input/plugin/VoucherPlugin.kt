/*
 * Adds a coupon-transfer entry to the chat input: a click opens the transfer-coupon route for a
 * result under code 100. The route targets the group id in a group chat or the peer's account id
 * in a one-to-one chat. The clicked fragment is kept so that a successful result is sent as a
 * coupon message through the MessageViewModel scoped to that fragment.
 */
package com.nio.pe.niopower.community.im.input.plugin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.nio.pe.lib.base.util.ResUtils
import com.nio.pe.niopower.commonbusiness.im.ConversationIdInfo
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.im.input.IPluginModule
import com.nio.pe.niopower.community.im.input.InputExtension
import com.nio.pe.niopower.community.im.viewmodel.MessageViewModel
import com.nio.pe.niopower.coremodel.chargingmap.coupon.CouponInfo

class VoucherPlugin: IPluginModule() {

    companion object {
        const val RC_COUPON_SELECTION = 100
    }

    /** The chat the coupon was picked for; onActivityResult sends the transferred coupon there. */
    private var mFragment: Fragment? = null

    override val requestCode: Int?
        get() = RC_COUPON_SELECTION

    /**
     * Requires a non-null context, unlike the title, which is resolved without one.
     */
    override fun obtainDrawable(context: Context?): Drawable? {
        return ContextCompat.getDrawable(
            context!!,
            R.drawable.common_chat_input_plugin_voucher
        )
    }

    override fun obtainTitle(context: Context?): String? {
        return ResUtils.getString(R.string.input_plugin_voucher_title)
    }

    override fun onClick(fragment: Fragment?, extension: InputExtension?) {
        mFragment = fragment
        fragment?.activity?.let { activity ->
            if (ConversationIdInfo.isGroup(conversationIdInfo = extension?.conversationIdInfo)) {
                extension?.conversationIdInfo?.groupIdOrUserId?.let {
                    ARouter.getInstance().build("/commonbusiness/transfer_coupon")
                        .withString("targetId", it)
                        .withSerializable("conversation_type", 2)
                        .navigation(activity, RC_COUPON_SELECTION)
                }

            } else if (ConversationIdInfo.isC2C(conversationIdInfo = extension?.conversationIdInfo)) {
                extension?.userInfo?.accountId?.let {
                    ARouter.getInstance().build("/commonbusiness/transfer_coupon")
                        .withSerializable("conversation_type", 1)
                        .withString("targetId", it)
                        .navigation(activity, RC_COUPON_SELECTION)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // TransferCouponActivity answers with the coupon it transferred, its transferId set.
        if (requestCode != RC_COUPON_SELECTION || resultCode != Activity.RESULT_OK) return
        // A missing or wrongly typed coupon extra ends handling without sending.
        val couponInfo = intent?.getSerializableExtra("coupon") as? CouponInfo ?: return
        mFragment?.let {
            // ViewModelProvider(it) uses the stored fragment's own store, so get returns the
            // MessageViewModel that fragment already holds, or creates one there.
            ViewModelProvider(it).get(MessageViewModel::class.java).sendCouponMessage(couponInfo)
        }
    }


}
