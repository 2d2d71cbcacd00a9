/*
 * Declares callbacks only, with no bodies or defaults, so every implementer must provide all of
 * them, even ones its page leaves empty. Results arrive as typed models (ChargingPileInfo,
 * ChargingInfo, ChargingOrder, ChargingParkSatus, ChargingPileRecommendInfo). Failures come in
 * several separate shapes: a Throwable in onError, an int code with a call tag in onErrorCode, the
 * raw BaseResponse and ChargingActionRequest in onActionFailed, and a string code with a tag in
 * openChargerLockError.
 */
package cn.com.evsano.chargingmap.chargingpile

import cn.com.evsano.chargingmap.data.ChargeStatusData
import cn.com.evsano.chargingpile.data.api.ChargingActionRequest
import cn.com.evsano.chargingpile.data.model.ChargingInfo
import cn.com.evsano.chargingpile.data.model.ChargingOrder
import cn.com.evsano.chargingpile.data.model.ChargingParkSatus
import cn.com.evsano.chargingpile.data.model.ChargingPileInfo
import cn.com.evsano.chargingpile.data.model.ChargingPileRecommendInfo
import com.nio.pe.lib.widget.core.dialog.PeChargingDialog
import com.nio.pe.niopower.coremodel.ChargingPayTypeChoiceData
import com.nio.pe.niopower.coremodel.network.BaseResponse
import com.nio.pe.niopower.niopowerlibrary.widget.core.charging.ActionType

/**
 * What ChargingPileStateManagerKt reports to the charging page while it checks a pile, starts or
 * stops charging, polls the order and works the park lock.
 */
interface ChargingPileStateListenerKt {
    fun onOperationFinished(message: String?)

    fun onActionSuccess(type: ActionType?)

    fun onLoadingEnd()

    fun checkChargeStatuAndPopSummary(data: ChargeStatusData?)

    fun onChargingPileInfo(info: ChargingPileInfo)

    fun onChargingInfoUpdated(chargingInfo: ChargingInfo)

    /**
     * Every argument is nullable, so an implementer has to cope with a failure that carries only
     * some of the action, error text, response, request and code.
     */
    fun onActionFailed(
        action: String?,
        error: String?,
        response: BaseResponse<*>?,
        request: ChargingActionRequest?,
        errorCode: String?
    )

    fun onPrepayStatusFailed()

    fun openChargerLockSucess(mChargingParkSatus: ChargingParkSatus)

    fun onRecommendInfo(info: ChargingPileRecommendInfo)

    fun showChargingDialog(data: PeChargingDialog.PeChargingDialogUIData, source: String?)

    fun onError(e: Throwable?)

    fun updateCheckLockStatusPollError(errorMessage: String?)

    fun onChargeFinished()

    fun onChargeCancelled()

    fun onOrderCancelled()

    fun showBootomSheetDialogLoading(data: PeChargingDialog.PeChargingDialogUIData)

    fun onOrderLoaded(chargingOrder: ChargingOrder)

    fun onErrorCode(errorCode: Int, callTAG: String?, errorMsg: String?)

    fun showPayTypeChoice(data: ChargingPayTypeChoiceData?)

    fun hideChargingDialog()

    fun openChargerLockError(errorCode: String?, tag: String?)

    fun onChargingOrderStatusChanged(chargingOrder: ChargingOrder, hasCacheDate: Boolean, isManualRefresh: Boolean)

    fun updateCouponCount(desc: String, id: String)
}
