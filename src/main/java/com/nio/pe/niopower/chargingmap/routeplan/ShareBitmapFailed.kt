/*
 * When building the share bitmap fails, this clears the stored image, marks sharing as requested
 * and hides loading.
 */
package com.nio.pe.niopower.chargingmap.routeplan

internal class ShareBitmapFailed(
    private val activity: RoutePlanningActivity
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        activity.shareImage = null
        activity.shareRequested = true
        activity.hideLoading()
    }
}
