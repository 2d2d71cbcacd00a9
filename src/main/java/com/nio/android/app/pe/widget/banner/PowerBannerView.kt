/*
 * Shows a banner carousel of images in a pager with a number indicator, optional timed
 * auto-advance and a click path per page. setData builds the adapter, binds the indicator and
 * starts or stops the auto-play coroutine. That coroutine runs in the lifecycle scope found from
 * the view tree and checks the autoPlay flag after each wait. Each bound page loads its image
 * through the app image engine, and a click opens the page's deep link before calling bannerClick.
 */
package com.nio.android.app.pe.widget.banner

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.nio.android.app.pe.lib.PowerCommon
import com.nio.android.app.pe.widget.R
import com.nio.android.app.pe.widget.databinding.MypowerhomeItemBannerViewBinding
import com.nio.android.app.pe.widget.databinding.MypowerhomeViewBannerViewBinding
import com.nio.lego.lib.core.AppEngines
import com.nio.lego.widget.core.ext.setOnThrottledClickListener
import com.nio.lego.widget.core.view.LgViewPagerNumIndicator
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class PowerBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Ratio strings in the ConstraintLayout form, where "H," means the height is derived from
         * the width; setData falls back to defaultDimensionRatio.
         */
        val defaultDimensionRatio = "H,4:1"
        val defaultSpec = "H,5:1"
    }

    private lateinit var binding: MypowerhomeViewBannerViewBinding
    private var adapter: ChargingOrderBannerAdapter? = null

    private var autoPlayJob: Job? = null
    /**
     * Read inside the auto-play loop, so setting it to false ends a running loop at its next
     * check.
     */
    private var autoPlay = true
    var bannerClick: ((Data) -> Unit)? = null

    /**
     * Outside edit mode the banner starts hidden and is only shown by a non-empty setData.
     */
    init {
        if (isInEditMode) {
            inflate(context, R.layout.mypowerhome_view_banner_view, this)
        } else {
            binding =
                MypowerhomeViewBannerViewBinding.inflate(
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
                    this,
                    true
                )
            findLifecycleOwner(this)?.let {
                binding.lifecycleOwner = it
            }

            hide()
        }
    }

    /**
     * Walks the chain of wrapped base contexts and returns the first one that is a LifecycleOwner,
     * or null once a context is not a ContextWrapper.
     */
    private fun findLifecycleOwner(view: View): LifecycleOwner? {
        var context = view.context
        while (context is ContextWrapper) {
            if (context is LifecycleOwner) {
                return context
            }
            context = context.baseContext
        }
        return null
    }


    /**
     * A null or empty list only hides the view and leaves the old adapter and any auto-play job as
     * they were. Otherwise a new adapter replaces the old one on every call.
     */
    fun setData(list: List<Data>?, dimensionRatio: String? = defaultDimensionRatio, indicatorWidth : Int? = null, autoPlay : Boolean = true) {
        if (!list.isNullOrEmpty()) {
            isVisible = true
            adapter = ChargingOrderBannerAdapter(context, list)
            (binding.viewPager.layoutParams as? LayoutParams)?.dimensionRatio = dimensionRatio
            binding.viewPager.adapter = adapter
            indicatorWidth?.let {
                binding.indicator.layoutParams.width = it
            }
            // Runs after the new adapter is set, so the indicator reads the fresh page count.
            binding.indicator.bindViewPager(binding.viewPager, true)
            this.autoPlay = autoPlay
            if (autoPlay) {
                startAutoPlay()
            } else {
                stopAutoPlay()
            }
            binding.indicator.darkMode = 1
        } else {
            isVisible = false
        }
    }

    // Advances the pager every five seconds while the view's lifecycle is resumed.
    private fun startAutoPlay() {
        autoPlayJob?.cancel()
        // If the view has no view-tree lifecycle owner yet, the job stays null and no auto-advance
        // happens.
        autoPlayJob = ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launchWhenResumed {
            if (!autoPlay) return@launchWhenResumed
            delay(5000L)
            while (true) {
                binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1)
                if (!autoPlay) return@launchWhenResumed
                delay(5000L)
            }
        }
    }

    /**
     * Clears the flag as well as cancelling the job, so a later setData must pass autoPlay = true
     * to restart.
     */
    private fun stopAutoPlay() {
        autoPlay = false
        autoPlayJob?.cancel()
    }

    /**
     * Wraps to the first page at the end. For example, with 3 items on page 2, next is 3, which
     * equals count, so the pager goes to page 0. With fewer than 2 items nothing moves.
     */
    fun scrollToNext() {
        val adapter = binding.viewPager.adapter ?: return
        val count = adapter.itemCount
        if (count < 2) return

        val next = binding.viewPager.currentItem + 1
        if (next == count) {
            binding.viewPager.setCurrentItem(0 , true)
        } else {
            binding.viewPager.setCurrentItem(next, true)
        }
    }

    fun hide() {
        clipToOutline = true
        isVisible = false
    }

    class ChargingOrderBannerViewHolder(
        val binding: MypowerhomeItemBannerViewBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Inner so that click handlers read the current bannerClick of the enclosing view.
     */
    inner class ChargingOrderBannerAdapter(
        val context: Context,
        dataList: List<Data>
    ) : LgViewPagerNumIndicator.BaseIndicatorAdapter<ChargingOrderBannerViewHolder, Data>(dataList) {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ChargingOrderBannerViewHolder {
            return ChargingOrderBannerViewHolder(
                MypowerhomeItemBannerViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun bindItem(
            holder: ChargingOrderBannerViewHolder,
            data: Data
        ) {
            // If no image engine is set, the image is not loaded.
            AppEngines.imageEngine?.loadImage(
                context,
                R.drawable.lg_nio_placeholder_drawable,
                holder.binding.imageView,
                data.image
            )
            // The deep link is handled first, then bannerClick is called with the same page's
            // Data.
            holder.binding.root.setOnThrottledClickListener {
                PowerCommon.getImpl().handleDeepLink(context, data.link)
                bannerClick?.invoke(data)
            }
        }
    }


    /**
     * Only image is required; link may be null and is still passed to the deep link handler.
     */
    data class Data(val id: String? = null, val image: String, val link: String? = null, val adid: String? = null)
}
