/*
 * DoraemonKit tool entry with an environment icon and label that opens DebugEnvActivity when
 * tapped.
 */
package com.nio.pe.debugs.kits

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.didichuxing.doraemonkit.kit.AbstractKit
import com.nio.pe.debugs.DebugEnvActivity
import com.nio.pe.debugs.R

class EnvKit : AbstractKit() {

    override fun onAppInit(context: Context?) {

    }

    override fun getIcon() = R.drawable.debug_ic_environment

    override fun getName() = R.string.debug_env_change

    /**
     * Launches from the tapped host activity, then defers the return value to the base kit.
     */
    override fun onClickWithReturn(activity: Activity): Boolean {
        activity.startActivity(Intent(activity, DebugEnvActivity::class.java))
        return super.onClickWithReturn(activity)
    }
}
