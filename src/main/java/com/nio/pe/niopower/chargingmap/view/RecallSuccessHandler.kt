/*
 * Success callback for a recall request. Its work runs in a coroutine on the fragment's
 * lifecycleScope, so it is cancelled along with that lifecycle. The callback renders the recall
 * data, publishes it as recall state, and records it for tracking. It then hides the loading state
 * and the image view and sends the page-recall event.
 */
package com.nio.pe.niopower.chargingmap.view

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.nio.pe.niopower.chargingmap.trackevent.MapTrackEvent
import com.nio.pe.niopower.chargingmap.trackevent.data.HomeTrackInfo
import com.nio.pe.niopower.chargingmap.trackevent.data.PeappHomemapPageRecall
import com.nio.pe.niopower.coremodel.chargingmap.RecallInfo
import com.nio.pe.niopower.coremodel.network.BaseResponse
import kotlinx.coroutines.launch

internal class RecallSuccessHandler(private val fragment: ChargingMapFragment) : Function1<BaseResponse<RecallInfo>, Unit> {
    override fun invoke(it: BaseResponse<RecallInfo>) {
        fragment.lifecycleScope.launch {
            fragment.renderRecallInfo(it.data)
            fragment.viewModel.recallLiveData.value = fragment.viewModel.toRecallState(it.data)
            // When the response has no data, the tracking info keeps its previous recall info.
            if (it.data != null) {
                HomeTrackInfo.recallinfo = it.data!!
            }
            fragment.binding.recommend.hideLoading()
            fragment.binding.imageView.visibility = View.GONE
            // This event is built from the view model after recallLiveData has been updated above.
            MapTrackEvent.sendPageRecall(fragment.context, PeappHomemapPageRecall().initbyViewModel(fragment.viewModel))
        }
    }
}
