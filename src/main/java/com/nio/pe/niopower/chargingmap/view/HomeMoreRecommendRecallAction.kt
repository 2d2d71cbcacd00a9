/*
 * Empties the recommendation list, then re-runs recall around the current map centre.
 */
package com.nio.pe.niopower.chargingmap.view

import com.nio.pe.niopower.coremodel.chargingmap.RecallParam

/**
 *Recall button click
 */
internal class HomeMoreRecommendRecallAction(private val fragment: ChargingMapFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.recommendList.value = emptyList()
        // With no camera target only the list is emptied; the card stays and no recall starts.
        fragment.powerHomeMap.cameraTarget?.run {
            fragment.cardHomeRecommendMore.hideCard()
            val recallParam = RecallParam()
            // Keeps the camera where it is while recall runs.
            recallParam.doNotMoveCamera = true
            fragment.recall(this, recallParam)
        }
    }
}
