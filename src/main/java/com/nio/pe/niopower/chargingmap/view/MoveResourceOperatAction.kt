/*
 * Turns moved recall power entries into marker data with the fragment's map helper, then renders
 * them around the home map in MOVE mode. This runs in a coroutine on the fragment's lifecycle
 * scope, and the launched job is passed to setRecallJob.
 */
package com.nio.pe.niopower.chargingmap.view

import androidx.lifecycle.lifecycleScope
import com.nio.pe.niopower.chargingmap.pemap.homemap.PowerHomePowerHomeMapHelper
import com.nio.pe.niopower.coremodel.chargingmap.RecallInfo
import kotlinx.coroutines.launch

internal class MoveResourceOperatAction(private val fragment: ChargingMapFragment) : (List<RecallInfo.Power>) -> Unit {
    override fun invoke(move: List<RecallInfo.Power>) {
        val moveData = fragment.mapHelper.toPeMarkerDataList(move)
        fragment.setRecallJob(fragment.lifecycleScope.launch {
            fragment.renderHomeMapAroundPeMarkers(moveData, PowerHomePowerHomeMapHelper.RenderHomeMapAroundType.MOVE)
        })
    }
}
