/*
 * Status callback that only logs. Success, error and login each log their name under the same tag
 * at debug level, and any other status does nothing.
 */
package cn.com.evsano.chargingmap.chargingpile

import android.util.Log
import com.nio.pe.niopower.common.webim.WebimBridgeIntent

object ShowHelpStatusCallback : (WebimBridgeIntent.Status) -> Unit {
    override fun invoke(it: WebimBridgeIntent.Status) {
        when (it) {
            WebimBridgeIntent.Status.SUCCESS -> {
                Log.d("扫码准备", "SUCCESS")
            }
            WebimBridgeIntent.Status.ERROR -> {
                Log.d("扫码准备", "ERROR")
            }
            WebimBridgeIntent.Status.LOGIN -> {
                Log.d("扫码准备", "LOGIN")
            }
            else -> {
            }
        }
    }
}
