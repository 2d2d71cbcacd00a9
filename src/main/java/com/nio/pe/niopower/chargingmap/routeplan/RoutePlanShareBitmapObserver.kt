/*
 * Handles the invite-info response while a route share image is being built. If the nickname or
 * personal QR code is missing, it only stops loading and restores the header's back view.
 * Otherwise it captures the route layout into the activity's share bitmaps and inflates a QR code
 * card with the user's nickname. It then downloads the QR code and background off the main thread
 * and hands the filled card to the activity for rendering. Network errors end the same way as the
 * missing-data case.
 */
package com.nio.pe.niopower.chargingmap.routeplan

import com.nio.pe.lib.base.util.ToastUtil
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.com.evsano.map.R
import com.nio.pe.niopower.coremodel.ConsumerObserver
import com.nio.pe.niopower.coremodel.network.BaseResponse
import com.nio.pe.niopower.coremodel.network.RxSchedulers
import com.nio.pe.niopower.coremodel.share.MyInviteInfo
import com.nio.pe.niopower.niopowerlibrary.util.captureViewWithBackground

class RoutePlanShareBitmapObserver(
    private val activity: RoutePlanningActivity,
    private val layout: RelativeLayout,
    private val bitmap: Bitmap?,
    private val generated: RoutePlanningActivity.OnShareImageGenerated,
) : ConsumerObserver<MyInviteInfo>() {
    override fun onNext(t: MyInviteInfo) {
        if (t.nickname == null || t.personalQrcode == null) {
            activity.hideLoading()
            activity.mBinding.routePlanningHeader?.setBackViewHidden(false)
            return
        }
        // The same layout and bitmap are captured twice, differing only in the last argument, into
        // the cached copy and the share image.
        activity.cachedShareBitmap = captureViewWithBackground(activity, layout, this.bitmap, 50)
        activity.shareImage = captureViewWithBackground(activity, layout, this.bitmap, 0)
        activity.mBinding.routePlanningHeader?.setBackViewHidden(false)
        val customView: View =
            LayoutInflater.from(activity).inflate(R.layout.niopower_view_share_qrcode, null)
        customView.findViewById<TextView>(R.id.user_name).text = t.nickname
        val qrCode: ImageView = customView.findViewById(R.id.qrcode)
        activity.downloadQrCodeAndBackground(t.personalQrcode, t.backgroundPicture)
            .compose(RxSchedulers.io_main())
            .subscribe({ qrcode: Bitmap? ->
                qrCode.setImageBitmap(qrcode)
                activity.renderShareView(qrCode, customView, generated)
            }) { throwable: Throwable? -> activity.hideLoading(); ToastUtil.showToast(activity, throwable?.message ?: "") }
    }

    override fun onError(code: Int, message: String?, detail: String?, response: BaseResponse<*>?) {
        activity.hideLoading()
        activity.mBinding.routePlanningHeader?.setBackViewHidden(false)
    }
}
