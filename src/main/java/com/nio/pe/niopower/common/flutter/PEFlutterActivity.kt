/*
 * A Flutter Boost container that reads its route and parameters from the launching intent's data
 * URI when there is one, and otherwise uses the values supplied by the base class.
 */
package com.nio.pe.niopower.common.flutter

import com.gyf.immersionbar.ImmersionBar
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.containers.FlutterBoostActivity

class PEFlutterActivity : FlutterBoostActivity() {

    override fun getUrl(): String? {
        // Strips the leading slash, so the path /coupon/list gives the route coupon/list.
        intent?.data?.path?.substring(1)?.let { return it }
        return super.getUrl()
    }

    override fun getUrlParams(): Map<String, Any> {
        // Pairs without '=' are skipped, and a later duplicate key overwrites an earlier one. Data
        // with no '?' yields an empty map, not the base class params.
        intent?.dataString?.split('?')?.let { splits ->
            val urlParams = mutableMapOf<String, Any>()
            if (splits.size > 1) {
                val params = splits[1].split('&')
                params.map { param ->
                    param.split('=').let { keyValue ->
                        if (keyValue.size > 1) {
                            urlParams[keyValue[0]] = keyValue[1]
                        }
                    }
                }
            }
            return urlParams
        }
        return super.getUrlParams()
    }

    /**
     * Back presses go to Flutter Boost and super is never called.
     */
    override fun onBackPressed() {
        FlutterBoost.instance().plugin.onBackPressed()
    }

    override fun onPostResume() {
        super.onPostResume()
        ImmersionBar.with(this).statusBarDarkFont(true).init()
    }
}
