/*
 * Runs two network requests for the SGC charging service and reports the results through one
 * optional callback. Each request runs on IO, delivers on the main thread, and unwraps the
 * response payload before the success lambda runs. fetchSgcOrder passes on only orders with both
 * status and payStatus present. login copies the token fields into the shared SgcH5TokenManager
 * singleton before handing its URL to onStart.
 */
package cn.com.evsano.chargingpile.manager

import cn.com.evsano.chargingpile.data.api.PEApi
import cn.com.evsano.chargingpile.data.model.ChargingOrder
import com.nio.pe.niopower.niopowerlibrary.Rx2Helper

class SgcH5Manager private constructor() {
    companion object {
        fun create(): SgcH5Manager {
            return SgcH5Manager()
        }

        const val sgcSource = "SGC"
        const val initLoginType = "INIT"
        const val inProgressStatus = "IN_PROGRESS"
        const val unpaidStatus = "unpaid"
        const val finishedStatus = "finished"
        const val endStatus = "end"
        const val chargingStatus = "charging"
    }

    interface SgcH5ManagerCallback {
        fun onOrder(order: ChargingOrder)
        fun onFailure(message: String)
        fun onMessage(message: String)
        fun onStart(url: String)
    }

    /**
     * Stays null until setCallback runs, and results that arrive before then are dropped.
     */
    private var callback: SgcH5ManagerCallback? = null

    fun fetchSgcOrder() {
        PEApi.getSgcOrder()
            .compose(Rx2Helper.applyIoToMainThread())
            .compose(Rx2Helper.extractData())
            .subscribe({
                if (it != null && it.status != null && it.payStatus != null) {
                    callback?.onOrder(it)
                }
            }, {
                // Every order failure reports an empty message, so the text does not tell causes
                // apart.
                callback?.onFailure("")
            })
    }

    fun setCallback(callback: SgcH5ManagerCallback) {
        this.callback = callback
    }

    fun login() {
        PEApi.getSGCLogin(initLoginType)
            .compose(Rx2Helper.applyIoToMainThread())
            .compose(Rx2Helper.extractData())
            .subscribe({
                if (it != null && it.url != null) {
                    SgcH5TokenManager.instance.userToken = it.userToken
                    SgcH5TokenManager.instance.userTokenAvailableTime =
                        it.userTokenAvailableTime
                    // Marks the newly stored token as current.
                    SgcH5TokenManager.instance.tokenExpired = false
                    SgcH5TokenManager.instance.url = it.url!!
                    callback?.onStart(SgcH5TokenManager.instance.url)
                }
            }, {
                // Every login error gets this same fixed message.
                callback?.onFailure("国网登陆失败：请重新尝试")
            })
    }
}
