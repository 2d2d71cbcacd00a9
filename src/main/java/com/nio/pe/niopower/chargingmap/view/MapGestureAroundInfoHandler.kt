/*
 * Handles a RecallInfo response by dropping failed responses and responses whose power list counts
 * as empty. Otherwise it asks the fragment to download pin icons for the powers and then hands the
 * power list to the callback.
 */
package com.nio.pe.niopower.chargingmap.view

import androidx.lifecycle.lifecycleScope
import com.nio.pe.debugs.isEmptyObject
import com.nio.pe.niopower.coremodel.chargingmap.RecallInfo
import com.nio.pe.niopower.coremodel.network.BaseResponse
import kotlinx.coroutines.launch

internal class MapGestureAroundInfoHandler(
    private val fragment: ChargingMapFragment,
    private val call: (List<RecallInfo.Power>) -> Unit
) : (BaseResponse<RecallInfo>) -> Unit {
    override fun invoke(response: BaseResponse<RecallInfo>) {
        if (!response.isSuccess() || response.data?.powers.isEmptyObject()) return
        // The coroutine is tied to the fragment's lifecycle, so the callback never runs if that
        // scope is cancelled first.
        fragment.lifecycleScope.launch {
            fragment.downloadPinIcons(
                response.data?.powers
            )
            response.data?.also { recallInfo ->
                recallInfo.powers?.also(call)
            }
        }
    }
}
