/*
 * Zoom-out camera callback that converts recalled power entries to marker data, then renders them
 * around the home map in a coroutine on the fragment's lifecycleScope.
 */
package com.nio.pe.niopower.chargingmap.view

import androidx.lifecycle.lifecycleScope
import com.nio.pe.niopower.chargingmap.pemap.homemap.PowerHomePowerHomeMapHelper.RenderHomeMapAroundType
import com.nio.pe.niopower.coremodel.chargingmap.RecallInfo
import kotlinx.coroutines.launch

internal class ZoomOutCameraCallback(private val fragment: ChargingMapFragment) : Function1<List<RecallInfo.Power>, Unit> {
    override fun invoke(it: List<RecallInfo.Power>) {
        // The conversion runs synchronously, before the coroutine starts.
        val data = fragment.mapHelper.toMarkerData(it)
        // The launched job replaces whatever the fragment held in recallJob.
        fragment.recallJob = fragment.lifecycleScope.launch {
            fragment.renderHomeMapAroundPeMarkers(data, RenderHomeMapAroundType.ZOOMOUT)
        }
    }
}
