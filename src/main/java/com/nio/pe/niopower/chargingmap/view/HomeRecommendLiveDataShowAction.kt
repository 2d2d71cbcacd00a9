/*
 * Binds one unfinished-order page to three handlers built on the same fragment: loading shows the
 * spinner, success routes the order, and failure toasts the message.
 */
package com.nio.pe.niopower.chargingmap.view

import com.nio.pe.niopower.api.ext.LiveDataPage
import com.nio.pe.niopower.coremodel.order.UnfinishedOrder

internal class HomeRecommendLiveDataShowAction(
    private val fragment: ChargingMapFragment,
) : (LiveDataPage<UnfinishedOrder>) -> Unit {
    override fun invoke(page: LiveDataPage<UnfinishedOrder>) {
        page.loading(HomeRecommendLoadingAction(fragment))
        page.success(HomeRecommendSuccessAction(fragment))
        page.fail(HomeRecommendFailAction(fragment))
    }
}
