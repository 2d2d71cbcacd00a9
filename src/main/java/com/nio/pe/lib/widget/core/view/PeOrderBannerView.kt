/*
 * Shows a paged image banner built from Data items, hidden until bindBanners receives a non-empty
 * list. bindBanners creates a fresh adapter, sizes the pager with a ConstraintLayout dimension
 * ratio, links the page indicator and starts or stops a coroutine that moves pages every five
 * seconds while the lifecycle owner is resumed. Tapping a page passes its link to the deep-link
 * handler, then to the bannerClick callback. The binding exists only outside edit mode, so methods
 * that touch it need a runtime context.
 */
package com.nio.pe.lib.widget.core.view

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.nio.lego.lib.core.AppEngines
import com.nio.lego.widget.core.view.LgViewPagerNumIndicator
import com.nio.pe.lib.base.context.PeCommon
import com.nio.pe.lib.base.ui.NoDoubleClickListener
import com.nio.pe.lib.widget.core.R
import com.nio.pe.lib.widget.core.databinding.PeOrderBannerItemViewBinding
import com.nio.pe.lib.widget.core.databinding.PeOrderBannerViewBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class PeOrderBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: PeOrderBannerViewBinding
    private var autoPlayJob: Job? = null
    private var autoPlay: Boolean = true

    fun hide() {
        visibility = View.GONE
    }

    /**
     * Wraps around: with 3 pages on index 2, the next index 3 equals the count, so it returns to
     * page 0; fewer than 2 pages means no move.
     */
    fun advanceToNext() {
        val viewpager = binding.viewPager
        val pageSize = viewpager.adapter?.itemCount ?: 0
        if (pageSize < 2) {
            return
        }

        val nextItem = viewpager.currentItem + 1
        if (nextItem == pageSize) {
            viewpager.setCurrentItem(0, true)
        } else {
            viewpager.setCurrentItem(nextItem, true)
        }
    }

    private var adapter: ChargingOrderBannerAdapter? = null
    private var bannerClickListener: ((Data) -> Unit)? = null
    /**
     * The adapter reads this at click time, so setting it after bindBanners still takes effect.
     */
    var bannerClick: ((Data) -> Unit)?
        get() = bannerClickListener
        set(value) {
            bannerClickListener = value
        }

    data class Data(val id: String?, val image: String?, val link: String?, val adid: String? = null)

    fun bindBanners(
        dataList: List<Data>?,
        ratio: String? = defaultRatio,
        defaultWidth: Int? = null,
        autoPlay: Boolean = true
    ) {
        /**
         * A null or empty list hides the view and keeps the previous adapter attached.
         */
        if (dataList == null || dataList.isEmpty()) {
            this.visibility = View.GONE
            return
        }
        this.visibility = View.VISIBLE
        adapter = ChargingOrderBannerAdapter(context, dataList)
        val constraintLayoutParams = binding.viewPager.layoutParams as? LayoutParams
        /**
         * "H,2:1" makes height follow width at 2:1, e.g. a 360px-wide pager is 180px high;
         * wideRatio's 5:1 would give 72px.
         */
        constraintLayoutParams?.dimensionRatio = ratio
        binding.viewPager.adapter = adapter

        /**
         * Only the indicator's width is overridden, in pixels; null keeps the layout's width.
         */
        defaultWidth?.let { binding.indicator.layoutParams.width = it }
        binding.indicator.bindViewPager(binding.viewPager, true)
        this.autoPlay = autoPlay
        if (autoPlay) {
            startAutoPlay()
        } else {
            stopAutoPlay()
        }
    }

    // Moves to the next page every 5 seconds while the owner is resumed and auto-play stays on
    private fun startAutoPlay() {
        // Cancelling the old job first keeps one loop running when bindBanners is called
        // repeatedly.
        autoPlayJob?.cancel()
        // If the view tree has no lifecycle owner yet, the job stays null and pages do not
        // auto-advance.
        autoPlayJob = ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launchWhenResumed {
            if (!autoPlay) return@launchWhenResumed
            delay(5000)
            while (true) {
                binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1)
                if (!autoPlay) break
                delay(5000)
            }
        }
    }

    private fun stopAutoPlay() {
        // Clearing the flag means only a later bindBanners with autoPlay true restarts the loop.
        autoPlay = false
        autoPlayJob?.cancel()
    }

    /**
     * Declared inner so click handlers can read the enclosing view's bannerClickListener.
     */
    inner class ChargingOrderBannerAdapter(val context: Context, dataList: List<Data>) :
        LgViewPagerNumIndicator.BaseIndicatorAdapter<ChargingOrderBannerViewHolder, Data>(dataList) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChargingOrderBannerViewHolder {
            val binding = PeOrderBannerItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ChargingOrderBannerViewHolder(binding)
        }

        override fun bindItem(holder: ChargingOrderBannerViewHolder, data: Data) {
            // With no image engine registered, nothing is loaded into the page.
            AppEngines.imageEngine?.loadImage(
                context,
                R.drawable.lg_nio_placeholder_drawable,
                holder.binding.imageView,
                data.image
            )
            holder.binding.root.setOnClickListener(object : NoDoubleClickListener() {
                override fun onViewClick(view: View?) {
                    PeCommon.getImpl().handleDeepLink(context, data.link)
                    bannerClickListener?.invoke(data)
                }
            })
        }
    }

    class ChargingOrderBannerViewHolder(val binding: PeOrderBannerItemViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        val defaultRatio = "H,2:1"
        val wideRatio = "H,5:1"
    }

    init {
        if (isInEditMode) {
            // Edit mode inflates without data binding, so binding stays uninitialized and the
            // preview is not hidden.
            View.inflate(context, R.layout.pe_order_banner_view, this)
        } else {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            binding = DataBindingUtil.inflate(inflater, R.layout.pe_order_banner_view, this, true)
            // Uses the context chain because the view is not yet attached to a tree while being
            // constructed.
            findLifecycleOwner(this)?.let {
                binding.lifecycleOwner = it
            }
            hide()
        }

    }

    private fun findLifecycleOwner(view: View): LifecycleOwner? {
        var context = view.context
        // Unwraps nested wrappers, such as a theme wrapper around an Activity, until a
        // LifecycleOwner is found; a context that is not a ContextWrapper ends the search with
        // null.
        while (context is ContextWrapper) {
            if (context is LifecycleOwner) {
                return context
            }
            context = context.baseContext
        }
        return null
    }
}
