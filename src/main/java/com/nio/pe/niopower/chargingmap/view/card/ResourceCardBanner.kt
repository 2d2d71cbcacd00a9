/*
 * Shows a pager of resource banners with a page indicator, and lets the host react to taps and
 * page changes. updateBanner stores the list and the source id and name, then builds a new adapter
 * wired to closeBanner and bannerClick. It shows or hides the card depending on the list and logs
 * one view event per banner. Taps reach the host only through the listener given to
 * setBannerClickListener; with none set they do nothing.
 */
package com.nio.pe.niopower.chargingmap.view.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import com.nio.pe.niopower.coremodel.banner.BannerActivityModel
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.ChargingmapViewResourceCardBannerBinding
import com.nio.pe.niopower.qos.TouchQos

class ResourceCardBanner @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ChargingmapViewResourceCardBannerBinding
    /**
     * Stays null until the host sets it, and can be set back to null.
     */
    private var bannerClickListener: ((BannerActivityModel?) -> Unit)? = null
    var bannerList: List<BannerActivityModel>? = null
    private var sourceId: String? = null
    private var sourceName: String? = null


    init {
        binding = DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.chargingmap_view_resource_card_banner,
            this,
            true
        )
    }

    fun setBannerClickListener(listener: ((BannerActivityModel?) -> Unit)?) {
        bannerClickListener = listener
    }

    private fun bannerClick(model: BannerActivityModel?) {
        bannerClickListener?.invoke(model)
    }

    /**
     * Closing any banner hides the whole card; the model argument is not read.
     */
    private fun closeBanner(model: BannerActivityModel?) {
        visibility = GONE
    }

    /**
     * Removing the callback before adding it keeps the same callback object from being registered
     * twice when this is called again with it.
     */
    fun setPageChangeCallback(callback: ViewPager2.OnPageChangeCallback) {
        binding.pager.unregisterOnPageChangeCallback(callback)
        binding.pager.registerOnPageChangeCallback(callback)
    }

    fun updateBanner(list: List<BannerActivityModel>?, sourceId: String? = null, sourceName: String? = null, flag: Boolean = true) {
        this.bannerList = list
        this.sourceId = sourceId
        this.sourceName = sourceName
        // The single flag is passed for both of the adapter's last two parameters.
        val adapter = OperationBannerAdapter(
            ArrayList(),
            this::closeBanner,
            this::bannerClick
        , flag,flag)
        binding.pager.adapter = adapter

        // Null or empty input hides the card, yet the stored list, source id and name above have
        // already been overwritten.
        if (list.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            if (list.size == 1) {
                binding.pageIndicator.visibility = View.GONE
            } else {
                binding.pageIndicator.visibility = View.VISIBLE
            }
            adapter.items = list
            // Items are set before tracking and notified after it; a failing tracking call is
            // reported for that banner alone and the loop continues.
            for (it in list) {
                try {
                    val map: HashMap<String, String> = HashMap()
                    map["adid"] = it.id
                    TrackerEvent.ChargeResourceCardBannerView(context, map)
                } catch (e: Exception) {
                    TouchQos.reportThrowable("cat239", e)
                }
            }
            adapter.notifyDataSetChanged()
            binding.pageIndicator.setViewPager(binding.pager, true)
        }
    }

    data class Data(val bannerList: List<Banner>){
        data class Banner(
            val bannerId: String?,
            val image: String?,
            val linkUrl: String?
        )
    }
}
