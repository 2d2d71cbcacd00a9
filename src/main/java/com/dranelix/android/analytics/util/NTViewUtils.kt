/*
 * Finds the Activity behind a Context, falling back to one stored as a tag on a View.
 */
package com.dranelix.android.analytics.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import com.dranelix.android.analytics.R

object NTViewUtils {

    fun findActivity(context: Context, view: View?) : Activity? {
        var activity: Activity? = null
        try {
            // Only one ContextWrapper level is unwrapped; otherwise the view's tag is tried.
            if (context is Activity) {
                activity = context
            } else if (context is ContextWrapper && context.baseContext is Activity) {
                activity = context.baseContext as Activity
            }
            if (null == activity && null != view) {
                val viewActivity = view.getTag(R.id.nt_analytics_tag_view_activity)
                if (null != viewActivity && viewActivity is Activity) {
                    activity = viewActivity
                }
            }
        } catch (e: Exception) {
            // Exceptions go to NTLog, and whatever was found before them, or null, is returned.
            NTLog.printStackTrace(e)
        }

        return activity
    }

}
