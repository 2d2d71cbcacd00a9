/*
 * Turns merged recall power entries into marker data with the fragment's map helper, then renders
 * them around the home map in MERGECLICK mode. This runs in a coroutine on the fragment's
 * lifecycle scope, and the launched job is passed to setRecallJob.
 */
package com.nio.pe.niopower.chargingmap.view

import androidx.lifecycle.lifecycleScope
import com.nio.pe.niopower.chargingmap.pemap.homemap.PowerHomePowerHomeMapHelper
import com.nio.pe.niopower.coremodel.chargingmap.RecallInfo
import kotlinx.coroutines.launch

internal class MergeResourceClickAction(private val fragment: ChargingMapFragment) : (List<RecallInfo.Power>) -> Unit {
    override fun invoke(merge: List<RecallInfo.Power>) {
        val mergeData = fragment.mapHelper.toPeMarkerDataList(merge)
        fragment.setRecallJob(fragment.lifecycleScope.launch {
            fragment.renderHomeMapAroundPeMarkers(mergeData, PowerHomePowerHomeMapHelper.RenderHomeMapAroundType.MERGECLICK)
        })
    }
}
