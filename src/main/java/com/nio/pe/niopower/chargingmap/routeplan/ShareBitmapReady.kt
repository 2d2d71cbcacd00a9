/*
 * Success callback for share image generation that puts a QR code bitmap and a background bitmap
 * onto a QR view. It then composites that view onto the share image of whichever activity it was
 * built for. The public constructors pick the activity type. Each branch runs the same steps in
 * order: it appends the QR view, sets the share flag, appends the route planning item, hides
 * loading and notifies the listener.
 */
package com.nio.pe.niopower.chargingmap.routeplan

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.Pair
import android.view.View
import android.widget.ImageView

/**
 * Only the two secondary constructors call this one, and each of them sets exactly one of activity
 * and backActivity.
 */
internal class ShareBitmapReady private constructor(
    private val qrCodeImageView: ImageView,
    private val activity: RoutePlanningActivity?,
    private val backActivity: RoutePlanBackAcitivity?,
    private val qrCodeView: View, private val listener: RoutePlanningActivity.OnShareImageGenerated?
) :
    Function1<Pair<Bitmap?, Bitmap?>?, Unit> {

    constructor(
        qrCodeImageView: ImageView,
        activity: RoutePlanningActivity,
        qrCodeView: View,
        listener: RoutePlanningActivity.OnShareImageGenerated?
    ) : this(qrCodeImageView, activity, null, qrCodeView, listener)

    constructor(
        qrCodeImageView: ImageView,
        activity: RoutePlanBackAcitivity,
        qrCodeView: View,
        listener: RoutePlanningActivity.OnShareImageGenerated?
    ) : this(qrCodeImageView, null, activity, qrCodeView, listener)

    /**
     * A null pair or null members skip only the matching view update; the activity branches below
     * still run.
     */
    override fun invoke(it: Pair<Bitmap?, Bitmap?>?) {
        // first: QR code image, second: background of the QR code view
        it?.first?.let { qrCode ->
            qrCodeImageView.setImageBitmap(qrCode)
        }
        it?.second?.let { bitmap ->
            qrCodeView.background = BitmapDrawable(qrCodeView.resources, bitmap)
        }
        // The non-null assertion throws if shareImage is unset when this runs, so the share image
        // must exist before this callback fires.
        activity?.let { activity ->
            activity.shareImage = activity.appendQRCodeToBitmap(
                activity.shareImage!!,
                qrCodeView
            )
            activity.shareRequested = true
            activity.shareImage?.let {
                activity.shareImage = activity.appendRoutePlanningItemToBitmap(it)
            }
            activity.hideLoading()
            // The listener receives the activity's cachedShareBitmap.
            listener?.onImageGenerated(activity.cachedShareBitmap)
        }
        // The shareBitmap assertion below throws if that field is null, for example after
        // ShareBitmapError has cleared it.
        backActivity?.let { activity ->
            activity.shareBitmap = activity.appendQRCodeToBitmap(
                activity.shareBitmap!!,
                qrCodeView
            )
            activity.shareFlag = true
            activity.shareBitmap?.let { bitmap ->
                activity.shareBitmap = activity.appendRoutePlanningItemToBitmap(bitmap)
            }
            activity.hideLoading()
            // In this branch the listener receives the activity's shareQrCode.
            listener?.onImageGenerated(activity.shareQrCode)
        }
    }
}
