package com.nio.pe.niopower.chargingmap.routeplan

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.Pair
import android.view.View
import android.widget.ImageView

internal class ShareBitmapReady(
    private val qrCodeImageView: ImageView,
    private val activity: RoutePlanBackAcitivity,
    private val qrCodeView: View, private val listener: RoutePlanningActivity.OnShareImageGenerated?
) :
    Function1<Pair<Bitmap?, Bitmap?>?, Unit> {
    /**
     * A missing QR code or background leaves that part of the view unchanged.
     */
    override fun invoke(it: Pair<Bitmap?, Bitmap?>?) {
        it?.first?.let { qrCode ->
            qrCodeImageView.setImageBitmap(qrCode)
        }
        it?.second?.let { bitmap ->
            qrCodeView.background = BitmapDrawable(activity.resources, bitmap)
        }
        // Requires shareBitmap to be set beforehand; null throws here.
        activity.shareBitmap = activity.appendQRCodeToBitmap(
            activity.shareBitmap!!,
            qrCodeView
        )
        activity.shareFlag = true
        activity.shareBitmap?.let { bitmap ->
            activity.shareBitmap = activity.appendRoutePlanningItemToBitmap(bitmap)
        }
        activity.showLoading()
        // With no listener the image is built but nobody is notified.
        listener?.onImageGenerated(activity.shareQrCode)
    }
}
