/*
 * Fragment extension that queries the pay sign status for the fragment's group and, when the
 * status is signed, sets the shared flag and calls handleChargeAction. The caller shares the flag,
 * so later queries skip the action, and once the flag is set any running countdown is disposed and
 * cleared.
 */
package cn.com.evsano.chargingmap.chargingpile

import com.nio.pe.lib.net.request
import kotlin.jvm.internal.Ref
import unnamed.getPEService

suspend fun ChargingPileFragmentKt.checkWxNsOpenResult(queryFinish: Ref.BooleanRef) {
    val param = mutableMapOf<String, Any>(
        "pay_type" to "4",
        "group_id" to (this@checkWxNsOpenResult.groupId ?: "")
    )
    val response = request(false) {
        getPEService().getWxNsPaySignStatus(param)
    }
    if (response.success && !queryFinish.element) {
        val data = response.data
        if (data != null) {
            if (data.sign_status == true) {
                queryFinish.element = true
                handleChargeAction(false, true, false)
            }
        }
    }

    if (queryFinish.element && this@checkWxNsOpenResult.countDownDisposable != null) {
        this@checkWxNsOpenResult.countDownDisposable?.dispose()
        this@checkWxNsOpenResult.countDownDisposable = null
    }
}
