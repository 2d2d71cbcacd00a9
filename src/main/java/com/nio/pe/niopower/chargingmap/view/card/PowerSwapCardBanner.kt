/*
 * Shows a paged strip of power-swap banners with a page indicator, and hides itself when there is
 * nothing to show. updateBanner puts a fresh adapter on the pager, fills it, ties the indicator to
 * the pager and logs one view event per banner. Taps on a page come back through bannerClick,
 * which hands the model to the shared banner action handler.
 */
package com.nio.pe.niopower.chargingmap.view.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.ChargingmapViewPowerswapCardBannerBinding
import com.nio.pe.niopower.chargingmap.view.card.adapter.PowerSwapOperationBannerAdapter
import com.nio.pe.niopower.commonbusiness.BannerActivityModelAction
import com.nio.pe.niopower.coremodel.banner.BannerActivityModel
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.qos.TouchQos
import com.nio.pe.niopower.utils.source.AppPreSourceEnum

class PowerSwapCardBanner @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: ChargingmapViewPowerswapCardBannerBinding

    init {
        binding = DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.chargingmap_view_powerswap_card_banner,
            this,
            true
        )
    }

    fun updateBanner(list: List<BannerActivityModel>?) {
        // Each call replaces the old adapter, so earlier items never linger; for null or empty
        // input the pager keeps this empty adapter behind a hidden view.
        val adapter = PowerSwapOperationBannerAdapter(ArrayList(), this::bannerClick)
        binding.operationBanner.adapter = adapter

        if (list.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            // One banner leaves nothing to page through, so the indicator is hidden; two or more
            // show it.
            if (list.size == 1) {
                binding.pageIndicator.visibility = View.GONE
            } else {
                binding.pageIndicator.visibility = View.VISIBLE
            }
            adapter.items = list
            adapter.notifyDataSetChanged()
            binding.pageIndicator.setViewPager(binding.operationBanner, true)
            for (it in list) {
                // Each banner is tracked inside its own try, so a failure for one is reported and
                // the loop goes on; three banners mean three attempted events.
                try {
                    val map: HashMap<String, String> = HashMap()
                    map["adid"] = it.id
                    TrackerEvent.ChangeResourceCardBannerView(context, map)
                } catch (e: Exception) {
                    TouchQos.reportThrowable("cat231", e)
                }
            }

        }
    }

    /**
     * A null model is dropped; a present one goes on with an unknown source.
     */
    private fun bannerClick(it: BannerActivityModel?) {
        it?.let { model ->
            BannerActivityModelAction.handleBannerClick(
                context,
                model,
                AppPreSourceEnum.SOURCE_UNKNOWN
            )
        }
    }
}
