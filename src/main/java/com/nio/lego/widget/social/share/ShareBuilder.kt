/*
 * Collects a share object and platform names. build turns the names into platforms, creates the
 * window and calls showPopup at once, and it throws if either property is still null.
 */
package com.nio.lego.widget.social.share

import android.app.Activity
import com.nio.lego.widget.social.ShareObject
import com.nio.lego.widget.social.platform.SocialPlatformFactory

class ShareBuilder {

    var shareObject: ShareObject? = null
    var platforms: List<String>? = null

    fun build(activity: Activity, listener: OnShareListener? = null): LgSharePopupWindow {
        val providers = SocialPlatformFactory.create(platforms!!)
        return LgSharePopupWindow(activity, shareObject!!, providers, listener).apply { showPopup() }
    }
}
