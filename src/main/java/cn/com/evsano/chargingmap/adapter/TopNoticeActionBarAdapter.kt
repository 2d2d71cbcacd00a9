/*
 * Drives the top banner on the order detail screen. updateNotice first resets the banner, then
 * picks a case from the order. Without restart support it shows the abnormal finish reason, if
 * there is one. A paid order with restart support gets a tappable prompt that opens the spot
 * through a deep link. Otherwise the restart description appears as plain text. Plain text gets an
 * arrow and a tap to a full-text page only when layout shows it was cut off.
 */
package cn.com.evsano.chargingmap.adapter

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.view.View
import android.view.ViewTreeObserver
import cn.com.evsano.chargingmap.chargingpile.orderdetail.viewmodel.ChargingPileOrderDetailFragmentViewModel
import cn.com.evsano.chargingmap.ui.common.NoticeActivity
import cn.com.evsano.chargingpile.data.model.ChargingOrder
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.ChargingorderdetailfragmentBinding
import com.nio.pe.lib.base.ui.NoDoubleClickListener
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent

/**
 * 顶部提示信息
 * 用在充电停止原因等地方
 */
class TopNoticeActionBarAdapter {

    /**
     * All four lateinit fields must be assigned before updateNotice, or reading them throws.
     */
    lateinit var activity: Activity
    lateinit var mBinding: ChargingorderdetailfragmentBinding
    lateinit var resources: Resources
    lateinit var viewmodel: ChargingPileOrderDetailFragmentViewModel
    /**
     * Kept so the next updateNotice can detach it.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null


    private fun showNoticeText(noticeText: String?, order: ChargingOrder) {
        mBinding.topNoticeActionBar.visibility = View.VISIBLE
        mBinding.topNoticeActionBar.text = noticeText
        // Ellipsis is only known once the view has laid out, so the check waits for a layout pass
        // and then posts.
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            mBinding.topNoticeActionBar.post {
                val layout = mBinding.topNoticeActionBar.layout
                // A positive count on the last line means the text was truncated, so the full text
                // is offered on a separate page.
                val ellipsisCount = layout.getEllipsisCount(layout.lineCount - 1)
                if (ellipsisCount > 0) {
                    mBinding.topNoticeActionBar.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.drawable.common_arrow_right, activity.theme), null)
                    mBinding.topNoticeActionBar.setOnClickListener(object : NoDoubleClickListener() {
                        override fun onViewClick(v: View) {
                            NoticeActivity.start(activity, "说明", noticeText)
                            TrackerEvent.orderpagechargingendreasonview(activity, order.spotId, order.mConnectorId, order.orderId)
                        }
                    })
                } else {
                    mBinding.topNoticeActionBar.setOnClickListener(null)
                }
            }
        }
        mBinding.topNoticeActionBar.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    fun updateNotice(order: ChargingOrder?) {
        // Detach the previous listener so it cannot re-run its check with an older order's text.
        layoutListener?.let {
            mBinding.topNoticeActionBar.viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
        mBinding.topNoticeActionBar.visibility = View.GONE
        // Clears any arrow left by an earlier call.
        mBinding.topNoticeActionBar.setCompoundDrawables(null, null, null, null)
        if (order == null) {
            return
        }
        val operationInfo = order.operationInfo
        // supportRestart is nullable, and only an explicit true counts as restart support.
        if (operationInfo == null || operationInfo.supportRestart != true) {
            if (!order!!.orderAbnormalFinishReason.isNullOrEmpty()) {
                showNoticeText(order.orderAbnormalFinishReason, order)
            }
            return
        }
        val restartDesc = operationInfo.restartDesc
        // A paid order always gets the arrow and the deep link, whatever the text length.
        if (order!!.isPaid) {
            mBinding.topNoticeActionBar.visibility = View.VISIBLE
            mBinding.topNoticeActionBar.text = restartDesc
            mBinding.topNoticeActionBar.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.drawable.common_arrow_right, activity.theme), null)
            mBinding.topNoticeActionBar.setOnClickListener(object : NoDoubleClickListener() {
                override fun onViewClick(v: View) {
                    // The spot and connector ids go in as query parameters, and a VIEW intent
                    // opens the matching screen.
                    val uriBuilder = Uri.parse("niopower://public_spots").buildUpon()
                    uriBuilder.appendQueryParameter("SpotId", order.spotId)
                    uriBuilder.appendQueryParameter("ConnectorId", order.mConnectorId)
                    activity.startActivity(Intent("android.intent.action.VIEW", uriBuilder.build()))
                    TrackerEvent.orderpagerestartthechargingclick(activity, order.spotId, order.mConnectorId, order.orderId)
                }
            })
        } else {
            showNoticeText(restartDesc, order)
        }
    }

}
