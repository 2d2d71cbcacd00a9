/*
 * Logs webim bridge status at debug level under one tag. SUCCESS, ERROR and LOGIN are logged by
 * name, and any other status goes to the empty else branch. As an object it is one shared instance
 * with no state.
 */
package cn.com.evsano.chargingmap.chargingpile

import android.util.Log
import com.nio.pe.niopower.common.webim.WebimBridgeIntent

/**
 * webim状态回调，仅打印日志
 */
object ChargingPileNewOrderDetailFragmentWebimStatusListener : Function1<WebimBridgeIntent.Status, Unit> {
    override fun invoke(it: WebimBridgeIntent.Status) {
        when (it) {
            WebimBridgeIntent.Status.SUCCESS -> {
                Log.d("订单帮助点击", "SUCCESS")
            }
            WebimBridgeIntent.Status.ERROR -> {
                Log.d("订单帮助点击", "ERROR")
            }
            WebimBridgeIntent.Status.LOGIN -> {
                Log.d("订单帮助点击", "LOGIN")
            }
            else -> {}
        }
    }
}
