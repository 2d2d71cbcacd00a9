/*
 * Failure callback for share bitmap generation that clears the share bitmap, sets the share flag
 * and hides loading; the throwable is ignored.
 */
package com.nio.pe.niopower.chargingmap.routeplan

internal class ShareBitmapError(private val activity: RoutePlanBackAcitivity) :
    Function1<Throwable?, Unit> {
    override fun invoke(it: Throwable?) {
        activity.shareBitmap = null
        activity.shareFlag = true
        activity.hideLoading()
    }

}
