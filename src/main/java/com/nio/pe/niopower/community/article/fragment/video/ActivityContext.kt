/*
 * Adapts an Activity to IContext: it returns that activity and passes startActivityForResult calls
 * straight to it.
 */
package com.nio.pe.niopower.community.article.fragment.video

import android.app.Activity
import android.content.Intent

class ActivityContext(private val mActivity: Activity) : IContext {

    override fun getActivity(): Activity? = mActivity

    override fun startActivityForResult(intent: Intent?, requestCode: Int) {
        mActivity.startActivityForResult(intent, requestCode)
    }
}
