/*
 * DoraemonKit tool entry with a user icon and label that opens DebugUserInfoActivity when tapped.
 */
package com.nio.pe.debugs.kits

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.didichuxing.doraemonkit.kit.AbstractKit
import com.nio.pe.debugs.DebugUserInfoActivity
import com.nio.pe.debugs.R

class UserInfoKit : AbstractKit() {

    override fun onAppInit(context: Context?) {

    }

    override fun getIcon() = R.drawable.debug_ic_user

    override fun getName() = R.string.debug_user_info

    /**
     * Starts the screen from the tapped host activity, then returns whatever the base kit's
     * handler returns.
     */
    override fun onClickWithReturn(activity: Activity): Boolean {
        activity.startActivity(Intent(activity, DebugUserInfoActivity::class.java))
        return super.onClickWithReturn(activity)
    }
}
