/*
 * Error callback for a recall request that stores the response data as recall state, offers a
 * retry on the recommend view, and removes the overlay.
 */
package com.nio.pe.niopower.chargingmap.view

import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.coremodel.chargingmap.RecallInfo
import com.nio.pe.niopower.coremodel.network.BaseResponse

internal class RecallErrorHandler(private val fragment: ChargingMapFragment) : Function1<BaseResponse<RecallInfo>, Unit> {
    override fun invoke(it: BaseResponse<RecallInfo>) {
        fragment.viewModel.recallLiveData.value = fragment.viewModel.toRecallState(it.data)
        fragment.binding.recommend.showRetry("重新推荐")
        fragment.hideOverlayView()
        // Interaction and location readiness are turned back on here after RecallStartHandler
        // disabled interaction.
        fragment.isInteractive = true
        // The toast shows the message carried by the failed response.
        ToastUtil.showToast(it.message)
        fragment.setLocationReady(true)
    }
}
