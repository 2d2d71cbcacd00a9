/*
 * Writes one debug log line, under a single fixed tag, for each of the SUCCESS, ERROR and LOGIN
 * statuses of a WebimBridgeIntent; any other status is silently ignored.
 */
package cn.com.evsano.chargingmap.chargingpile

import android.util.Log
import com.nio.pe.niopower.common.webim.WebimBridgeIntent

object HelpPagerStatusLogger : Function1<WebimBridgeIntent.Status, Unit> {
    override fun invoke(status: WebimBridgeIntent.Status) {
        when (status) {
            WebimBridgeIntent.Status.SUCCESS -> {
                Log.d("启动停止充电失败", "SUCCESS")
            }
            WebimBridgeIntent.Status.ERROR -> {
                Log.d("启动停止充电失败", "ERROR")
            }
            WebimBridgeIntent.Status.LOGIN -> {
                Log.d("启动停止充电失败", "LOGIN")
            }
            else -> {
            }
        }
    }
}
