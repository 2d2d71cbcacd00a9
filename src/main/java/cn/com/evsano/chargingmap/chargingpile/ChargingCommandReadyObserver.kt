/*
 * Turns the success and failure callbacks of an ExceptionObserver into one optional callback that
 * takes a pair. On success the pair holds the pile info and a null message; on failure it holds
 * null info and a message that falls back to a fixed text.
 */
package cn.com.evsano.chargingmap.chargingpile

import cn.com.evsano.chargingpile.data.model.ChargingPileInfo
import com.nio.pe.niopower.coremodel.ExceptionObserver
import com.nio.pe.niopower.coremodel.network.BaseResponse

class ChargingCommandReadyObserver(
    private val callback: ((Pair<ChargingPileInfo?, String?>) -> Unit)?
) : ExceptionObserver<ChargingPileInfo>() {

    override fun onNext(t: ChargingPileInfo) {
        callback?.invoke(Pair(t, null))
    }

    override fun onOtherError(e: Throwable?) {
        callback?.invoke(Pair(null, e?.message ?: "查看失败"))
    }

    override fun onServiceError(
        code: Int,
        serviceMessage: String?,
        errorMessage: String?,
        response: BaseResponse<*>?
    ) {
        // Only errorMessage is forwarded; code, serviceMessage and response are not used.
        callback?.invoke(Pair(null, errorMessage ?: "查看失败"))
    }
}
