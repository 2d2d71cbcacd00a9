package com.nio.pe.niopower.chargingmap.routeplan

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.Pair
import android.view.View
import android.widget.ImageView

internal class ShareBitmapReady(
    private val qrCodeImageView: ImageView,
    private val activity: RoutePlanningActivity,
    private val qrCodeView: View,
    private val listener: RoutePlanningActivity.OnShareImageGenerated?
) : (Pair<Bitmap, Bitmap>?) -> Unit {
    /**
     * Either bitmap may be missing; each is applied only when present.
     */
    override fun invoke(pair: Pair<Bitmap, Bitmap>?) {
        // first: QR code image, second: background of the QR code view
        if (pair?.first != null) {
            qrCodeImageView.setImageBitmap(pair.first)
        }
        if (pair?.second != null) {
            val qrCodeDrawable = BitmapDrawable(activity.resources, pair.second)
            qrCodeView.background = qrCodeDrawable
        }
        // The QR view is updated first, so its new image and background appear in the share image.
        activity.shareImage = activity.appendQRCodeToBitmap(
            activity.shareImage!!,
            qrCodeView
        )
        activity.shareRequested = true
        activity.shareImage?.let {
            // Route planning items are appended only after the QR code.
            activity.shareImage = activity.appendRoutePlanningItemToBitmap(it)
        }
        activity.hideLoading()
        // The listener receives cachedShareBitmap, not shareImage.
        listener?.onImageGenerated(activity.cachedShareBitmap)
    }
}
