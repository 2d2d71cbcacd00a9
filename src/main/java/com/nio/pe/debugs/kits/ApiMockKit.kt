/*
 * DoraemonKit tool entry with a mock icon and label that opens DebugMockActivity when tapped.
 */
package com.nio.pe.debugs.kits

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.didichuxing.doraemonkit.kit.AbstractKit
import com.nio.pe.debugs.DebugMockActivity
import com.nio.pe.debugs.R

class ApiMockKit : AbstractKit() {

    /**
     * No setup is done at app init.
     */
    override fun onAppInit(context: Context?) {

    }

    override fun getIcon() = R.drawable.debug_ic_mock

    override fun getName() = R.string.debug_api_mock

    /**
     * Starts the screen from the tapped host activity, then returns whatever the base kit returns.
     */
    override fun onClickWithReturn(activity: Activity): Boolean {
        activity.startActivity(Intent(activity, DebugMockActivity::class.java))
        return super.onClickWithReturn(activity)
    }
}
