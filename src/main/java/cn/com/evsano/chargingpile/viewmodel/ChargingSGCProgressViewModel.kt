/*
 * Drives a charging-progress screen by calling PEApi endpoints and publishing each result to a
 * MutableLiveData field that the UI observes. Each public method starts one independent Rx
 * request, and its subscriber writes the outcome to one or two of those fields. Results are
 * written with value, which LiveData accepts only on the main thread, so the scheduler
 * transformers composed into each chain must deliver results on it. Several methods share targets:
 * loadChargingOrder and refreshChargingOrder both write chargingOrder, and loadStopOrder sends the
 * same request's result to stopOrder instead.
 */
package cn.com.evsano.chargingpile.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import cn.com.evsano.chargingpile.data.api.ChargingActionRequest
import cn.com.evsano.chargingpile.data.api.PEApi
import cn.com.evsano.chargingpile.data.model.ChargingCommand
import cn.com.evsano.chargingpile.data.model.ChargingInfo
import cn.com.evsano.chargingpile.data.model.ChargingOrder
import cn.com.evsano.chargingpile.data.model.MapSwitch
import com.nio.pe.niopower.coremodel.ExceptionObserver
import com.nio.pe.niopower.coremodel.network.BaseResponse
import com.nio.pe.niopower.coremodel.network.RxSchedulers
import com.nio.pe.niopower.coremodel.order.UnfinishedOrder
import com.nio.pe.niopower.niopowerlibrary.Rx2Helper

class ChargingSGCProgressViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        val resourceTag: String = "resource_charging"
    }

    var chargingInfo: MutableLiveData<ChargingInfo> = MutableLiveData()
    var chargingOrder: MutableLiveData<ChargingOrder> = MutableLiveData()
    var unfinishedOrder: MutableLiveData<UnfinishedOrder> = MutableLiveData()
    var message: MutableLiveData<String> = MutableLiveData()
    /**
     * Filled only by executeChargingAction, while chargingInfo is filled only by queryOrderStatus,
     * so observers can tell an action's reply from a status poll.
     */
    var chargingInfoEvent: MutableLiveData<ChargingInfo> = MutableLiveData()
    var stopOrder: MutableLiveData<ChargingOrder> = MutableLiveData()
    var forceStopEnabled = MutableLiveData<Boolean>()
    /**
     * Set by checkCommandResult; every outcome of that call writes true or false here.
     */
    var commandResult = MutableLiveData<Boolean>()
    /**
     * forceCloseOrder reports its outcome on failureResult or successResult, so each outcome has
     * its own observer.
     */
    var failureResult = MutableLiveData<String>()
    var successResult = MutableLiveData<String>()

    init {
        // Observers see the switch as off until loadForceStopSwitch finds an open switch.
        forceStopEnabled.value = false
    }

    fun loadChargingOrder() {
        PEApi.getSgcOrder()
            .compose(Rx2Helper.applyIoToMainThread())
            .compose(Rx2Helper.extractData())
            .subscribe(
                {
                    // A failed request runs the empty handler below, so the previous order stays
                    // in place.
                    chargingOrder.value = it
                },
                {
                }
            )
    }
    fun loadStopOrder(){
        PEApi.getSgcOrder()
            .compose(Rx2Helper.applyIoToMainThread())
            .compose(Rx2Helper.extractData())
            .subscribe(
                {
                    // Same request as loadChargingOrder, but the order goes to stopOrder so that
                    // stop-time observers are kept apart from progress observers.
                    stopOrder.value = it
                },
                {
                }
            )
    }

    fun queryOrderStatus(orderId: String) {
        // This chain has no extractData, so the response is checked here; a non-success response
        // or an error leaves chargingInfo unchanged.
        PEApi.getStatus(orderId)
            .compose(Rx2Helper.applyIoToMainThread())
            .subscribe(
                { response ->
                    if (response.isSuccess()) {
                        chargingInfo.value = response.data
                    }
                },
                {
                }
            )
    }
    fun refreshChargingOrder(){
        PEApi.getSgcOrder()
            .compose(Rx2Helper.applyIoToMainThread())
            .compose(Rx2Helper.extractData())
            .subscribe(
                {
                    // Same request and target as loadChargingOrder, so observers of chargingOrder
                    // cannot tell the two calls apart.
                    chargingOrder.value = it
                },
                {

                }
            )
    }

    fun loadForceStopSwitch() {
        PEApi.getSwitch()
            .compose(RxSchedulers.io_main())
            .compose(Rx2Helper.extractData())
            .subscribe({
                // A null or empty switch list turns force stop off.
                if (it.isNullOrEmpty()) {
                    forceStopEnabled.value = false
                } else {
                    // The match is exact: a switch with code "sgc_force_stop" and value "open"
                    // turns force stop on, while the same code with any other value leaves it off.
                    val filter = it.filter { switch: MapSwitch ->
                        switch.code.equals("sgc_force_stop") && switch.value.equals("open")
                    }
                    forceStopEnabled.value = !filter.isNullOrEmpty()
                }

            }, {
                // A failed request also turns force stop off, so the screen never keeps a stale
                // true after an error.
                forceStopEnabled.value = false
            })
    }
    fun loadUnfinishedOrder() {
        // There is no extractData here, so whatever getUnfinishedOrder emits goes straight into
        // unfinishedOrder, and errors leave it unchanged.
        PEApi.getUnfinishedOrder().compose(RxSchedulers.io_main()).subscribe({
            unfinishedOrder.value = it
        }, {
        })
    }

    fun executeChargingAction(request: ChargingActionRequest) {
        PEApi.execute(request)
            .compose(RxSchedulers.io_main())
            .compose(RxSchedulers.handleResult())
            .subscribe(object : ExceptionObserver<ChargingInfo>() {
                override fun onNext(chargingInfo: ChargingInfo) {
                    chargingInfoEvent.value = chargingInfo
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Errors reaching onError and onOtherError show the same fixed message to the
                    // user.
                    message.value = "充电桩故障，稍后再试！"
                }

                override fun onOtherError(e: Throwable?) {
                    super.onOtherError(e)
                    message.value = "充电桩故障，稍后再试！"
                }

                override fun onServiceError(
                    errCode: Int,
                    resultCode: String?,
                    errorMessage: String?,
                    response: BaseResponse<*>?
                ) {
                    // The server's message is the default and may be null, in which case observers
                    // of message receive null.
                    var text = errorMessage
                    // For example, "action_frequent" becomes the do-not-repeat text and
                    // "internal_error" becomes the system-fault text, while any other code keeps
                    // errorMessage.
                    if (resultCode!=null&&resultCode  == "action_frequent") {
                        text = "请不要频繁操作，稍后再试！"
                    } else if (resultCode!=null&&resultCode == "stop_charge_fail") {
                        // keeps the server's message
                    } else if (resultCode!=null&&resultCode == "internal_error") {
                        text = "系统故障，稍后再试！"
                    }
                    message.value = text
                }
            })
    }
    fun checkCommandResult(orderId: String) {
        PEApi.checkExecuteResult(orderId)
            .compose(RxSchedulers.io_main())
            .compose(RxSchedulers.handleResult())
            .subscribe(object : ExceptionObserver<ChargingCommand>() {

                override fun onNext(chargingCommand: ChargingCommand) {
                    // Only a command whose isSuccess is true gives true; every other path in this
                    // observer writes false.
                    if (chargingCommand.isSuccess()) {
                        commandResult.value = true
                    } else {
                        commandResult.value = false
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    commandResult.value = false
                }

                override fun onOtherError(e: Throwable?) {
                    super.onOtherError(e)
                    commandResult.value = false
                }

                override fun onServiceError(errCode: Int, resultCode: String?, errorMessage: String?, response: BaseResponse<*>?) {
                    // Unlike onServiceError in executeChargingAction, this one calls super before
                    // it reports failure.
                    super.onServiceError(errCode, resultCode, errorMessage, response)
                    commandResult.value = false
                }

            })
    }

    fun forceCloseOrder(orderId: String) {
        PEApi.forceSGCClose(orderId).compose(RxSchedulers.io_main()).subscribe({
            // A response that arrives but is not a success is reported the same way as a request
            // error.
            if (it.isSuccess()) {
                successResult.value = "成功"
            } else {
                failureResult.value = "失败"
            }
        }, {
            failureResult.value = "失败"
        })
    }
}
