package com.nio.pe.niopower.chargingmap.view

import com.nio.pe.niopower.coremodel.chargingmap.RecallParam

internal class HomeRecommendRecallAction(
    private val fragment: ChargingMapFragment,
) : () -> Unit {
    override fun invoke() {
        // The list is emptied even without a recall centre; hiding and recall need one.
        fragment.getViewModel().resourceListLiveData.value = emptyList()
        val mapCenter = fragment.getPowerHomeMap().getRecallCircleCenter()
        mapCenter?.let {
            fragment.invokeGetHomeRecommendCard().hideCard()
            // The recall keeps the camera where it is.
            fragment.recallWithParam(mapCenter, RecallParam().apply {
                this.doNotMoveCamera = true
            })
        }
    }
}
