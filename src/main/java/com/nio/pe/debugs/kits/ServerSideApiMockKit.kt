/*
 * DoraemonKit tool entry with a trace icon and a server-side mock label that opens
 * DebugServerSideMockActivity when tapped.
 */
package com.nio.pe.debugs.kits

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.didichuxing.doraemonkit.kit.AbstractKit
import com.nio.pe.debugs.DebugServerSideMockActivity
import com.nio.pe.debugs.R

class ServerSideApiMockKit : AbstractKit() {
    override fun onAppInit(context: Context?) {

    }

    override fun getIcon() = R.drawable.debug_ic_trace

    override fun getName() = R.string.debug_server_side_api_mock

    /**
     * Launches from the tapped host activity, then returns whatever the base kit's click handling
     * returns.
     */
    override fun onClickWithReturn(activity: Activity): Boolean {
        activity.startActivity(Intent(activity,DebugServerSideMockActivity::class.java))
        return super.onClickWithReturn(activity)
    }
}
