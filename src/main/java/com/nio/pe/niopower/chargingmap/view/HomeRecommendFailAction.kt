/*
 * Failure handler for the unfinished-order request: it ends the fragment's loading state, then
 * shows the response message as a toast.
 */
package com.nio.pe.niopower.chargingmap.view

import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.coremodel.network.BaseResponse
import com.nio.pe.niopower.coremodel.order.UnfinishedOrder

internal class HomeRecommendFailAction(
    private val fragment: ChargingMapFragment,
) : (BaseResponse<UnfinishedOrder>) -> Unit {
    override fun invoke(it: BaseResponse<UnfinishedOrder>) {
        // Loading is hidden first, so the loading state does not stay up behind the toast.
        fragment.hideLoading()
        ToastUtil.showToast(it.message)
    }
}
