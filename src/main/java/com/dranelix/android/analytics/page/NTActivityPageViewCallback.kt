/*
 * Sends an $AppViewScreen event with the activity's page info on every resume, so returning to an
 * activity records another view.
 */
package com.dranelix.android.analytics.page

import android.app.Activity
import android.os.Bundle
import com.dranelix.android.analytics.NTAnalytics
import com.dranelix.android.analytics.util.NTPageInfoUtils

class NTActivityPageViewCallback : NTDefaultActivityLifecycleCallback() {

    companion object {
        private const val TAG = "NTActivityPageLeaveCallbacks"
    }

    /**
     * Empty override, so creation triggers nothing.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityResumed(activity: Activity) {
        val pageInfo = NTPageInfoUtils.getPageInfo(activity)
        NTAnalytics.instance.trackEvent(
            eventName = "\$AppViewScreen",
            map = pageInfo
        )
    }
}
