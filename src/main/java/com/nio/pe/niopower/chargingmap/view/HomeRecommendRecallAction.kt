/*
 * Clears the recommended resource list. Then, only if the map has a recall circle center, it hides
 * the recommend card and recalls around that center without moving the camera.
 */
package com.nio.pe.niopower.chargingmap.view

import com.nio.pe.niopower.coremodel.chargingmap.RecallParam

internal class HomeRecommendRecallAction(
    private val fragment: ChargingMapFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.resourceListLiveData.value = emptyList()
        val mapCenter = fragment.powerHomeMap.recallCircleCenter
        // With no center, the list stays empty and the card stays visible.
        mapCenter?.let {
            fragment.cardHomeRecommend.hideCard()
            fragment.recall(mapCenter, RecallParam().apply {
                this.doNotMoveCamera = true
            })
        }
    }
}
