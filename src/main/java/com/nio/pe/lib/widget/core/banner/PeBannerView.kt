/*
 * Shows a looping banner carousel: a ViewPager2 whose adapter pads the list with a copy of the
 * last item in front and the first item at the end. A page callback jumps silently from those
 * copies to the matching real pages once scrolling settles, which makes the loop look endless. A
 * runnable posted on the view's handler advances one page every interval, and it re-posts itself
 * until it is removed. Touches, setData and release stop it and start it again through posted
 * tasks, and a flag keeps it from being scheduled twice. Each page is a BannerItemView that loads
 * an image with Glide and decides after layout whether its text gets a click arrow.
 */
package com.nio.pe.lib.widget.core.banner

import android.content.Context
import android.text.Layout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.nio.lego.lib.core.ext.isNotNullOrEmpty
import com.nio.pe.lib.widget.core.R
import com.nio.pe.lib.widget.core.charging.BannerInfo
import com.nio.pe.lib.widget.core.databinding.PeItemBannerItemBinding
import com.nio.pe.lib.widget.core.databinding.PeViewBannerBinding

class PeBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    var bannerClick: ((BannerInfo?) -> Unit)? = null
    private var adapter: ViewPager2Adapter? = null
    /**
     * True while autoScrollRunnable is queued. startAutoScroll checks it so repeated calls do not
     * stack extra runnables, and only stopAutoScroll clears it.
     */
    private var scrollScheduled: Boolean = false
    private val binding = PeViewBannerBinding.inflate(LayoutInflater.from(context), this, true)
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Index of the last selected adapter item, padding pages included. onPageSelected sets it, and
     * the idle check reads it to decide whether to jump.
     */
    private var currentPosition = 0
    private val intervalMillis = 5000L
    private val autoScrollRunnable: Runnable = object : Runnable {
        override fun run() {
            // Steps from the pager's actual current item, so a page the user swiped to is
            // respected.
            currentPosition = binding.viewPager.currentItem + 1
            binding.viewPager.setCurrentItem(currentPosition)
            handler?.postDelayed(this, intervalMillis) // 重新设置下次滚动的延迟
        }
    }

    init {
        initViewPager()
    }

    private fun initViewPager() {
        adapter = ViewPager2Adapter().apply {
            itemClickListener = {
                bannerClick?.invoke(it)
            }
        }
        // With data [A,B,C] the items are [C,A,B,C,A] (size 5). Settling on index 0 jumps to
        // 5-2=3, the real C. Settling on index 4 jumps to 1, the real A.
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // The jump waits for IDLE so the animated scroll onto the padding page finishes
                // first. Jumping without animation makes the swap invisible.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    // 停在首尾的辅助页时，无动画跳到对应的真实页
                    if (currentPosition == 0) {
                        binding.viewPager.setCurrentItem((adapter?.items?.size ?: 0) - 2, false)
                    } else if (currentPosition == (adapter?.items?.size ?: 0) - 1) { // 最后一页
                        binding.viewPager.setCurrentItem(1, false)
                    }
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPosition = position
            }
        }
        binding.viewPager.apply {
            // For example, 10dp at density 2.75 gives 27.5+0.5, which truncates to 28px.
            val pageMarginPx = context.dpToPx(10f)
            setPageTransformer(MarginPageTransformer(pageMarginPx))
            adapter = this@PeBannerView.adapter
            pageChangeCallback?.let {
                registerOnPageChangeCallback(it)
            }
        }
    }

    /**
     * Adding 0.5 before toInt rounds to the nearest pixel instead of truncating.
     */
    fun Context.dpToPx(dp: Float): Int {
        return (dp * resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * 开始自动滚动
     */
    fun startAutoScroll() {
        // Runs as a posted task, so within one setData the earlier posted stop and reset to page 1
        // run before this check, in FIFO order.
        post {
            if (scrollScheduled) return@post
            val count = adapter?.items?.size ?: 0
            // Below 2 padded items (0 or 1 data entries) there is nothing to cycle, so no runnable
            // is queued.
            if (count < 2) return@post
            scrollScheduled = true
            handler?.removeCallbacks(autoScrollRunnable) // 先移除可能存在的旧延迟
            // The first step waits 6000ms, and each later step waits intervalMillis.
            handler?.postDelayed(autoScrollRunnable, intervalMillis + 1000) // 比滚动间隔多等 1 秒后开始首次滚动
        }
    }


    /**
     * 停止自动滚动
     */
    fun stopAutoScroll() {
        // Posted so that it runs in order with the posted start tasks, and a stop issued after a
        // start is not overtaken.
        post {
            handler?.removeCallbacks(autoScrollRunnable)
            scrollScheduled = false
        }
    }

    // 触摸时暂停自动滚动，抬起后恢复
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Every MOVE posts another stop. UP queues a fresh start, which again waits the full
        // initial delay.
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                stopAutoScroll()
            }
            MotionEvent.ACTION_MOVE -> {
                stopAutoScroll()
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> {
                stopAutoScroll()
            }
            MotionEvent.ACTION_UP -> {
                startAutoScroll()
            }
        }
        // The parent dispatch still runs, so the pager and item clicks receive every event.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Call when the view is discarded. The adapter and its data stay as they are.
     */
    fun release() {
        stopAutoScroll()
        pageChangeCallback?.let {
            binding.viewPager.unregisterOnPageChangeCallback(it)
        }
    }


    fun setData(data: List<BannerInfo>) {
        stopAutoScroll()
        adapter?.updateData(data)
        // Index 1 is the first real item whenever there are padding pages. currentPosition is set
        // with it so the idle check does not treat the old position as a padding page.
        if (data.isNotEmpty()) {
            post {
                currentPosition = 1
                binding.viewPager.setCurrentItem(1, false)
            }
        }
        startAutoScroll()
    }


    class ViewPager2Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Holds the padded list, so its size is the data size plus 2 when there are two or more
         * entries.
         */
        val items = mutableListOf<BannerInfo>()
        var itemClickListener: ((BannerInfo?) -> Unit)? = null
        override fun getItemCount(): Int = items.size

        /**
         * The cast holds because onCreateViewHolder only ever creates BannerItemView.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as BannerItemView).setViewData(items[position])
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): RecyclerView.ViewHolder {
            val view = BannerItemView(parent.context).apply {
                itemViewClickListener = {
                    this@ViewPager2Adapter.itemClickListener?.invoke(it)
                }
            }
            return object : RecyclerView.ViewHolder(view) {}
        }

        /**
         * A null or empty list leaves no items. A single entry is not padded, so it cannot loop.
         */
        fun updateData(list: List<BannerInfo>?) {
            items.clear()
            val tempList = mutableListOf<BannerInfo>()
            list?.let {
                if (it.isNotEmpty()) {
                    if (it.size > 1) { // 如果超过一项，添加最后一项到开头
                        tempList.add(it[it.size - 1])
                    }
                    tempList.addAll(it)
                    if (it.size > 1) { // 如果超过一项，添加第一项到末尾
                        tempList.add(it[0])
                    }
                }
            }
            items.addAll(tempList)
            // Replaces everything because the padding changes positions throughout the list.
            notifyDataSetChanged()
        }

    }

    class BannerItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
    ) : ConstraintLayout(context, attrs) {
        private var info: BannerInfo? = null
        var itemViewClickListener: ((BannerInfo?) -> Unit)?  = null
        var peItemBannerItemBinding = PeItemBannerItemBinding.inflate(LayoutInflater.from(context), this, true)

        init {
            // ViewPager2 requires each page to fill the pager, so pages are created at
            // MATCH_PARENT.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        fun setViewData(info: BannerInfo?) {
            this.info = info
            // Null info shows empty text and loads an empty URL, which leaves the default drawable
            // in place.
            peItemBannerItemBinding.textView.text = info?.text ?: ""
            Glide.with(context).load(info?.iconUrl ?: "")
                .placeholder(R.drawable.chargingmap_resource_image_default)
                .error(R.drawable.chargingmap_resource_image_default)
                .into(peItemBannerItemBinding.imageView)
            // 需在布局完成后才能判断textView是否省略，故延时处理
            peItemBannerItemBinding.textView.post {
                // This runs after layout, when textView.layout exists. Earlier, isEllipsized would
                // always return false.
                val textView = peItemBannerItemBinding.textView
                if (isEllipsized(textView)) { // 省略号显示的点击效果
                    // Every branch sets both the listener and the drawable, so a recycled view
                    // keeps no arrow or click action from its previous item.
                    textView.setOnClickListener {
                        itemViewClickListener?.invoke(info)
                    }
                    textView.setCompoundDrawables(null, null, ContextCompat.getDrawable(context, R.drawable.lg_widget_core_icon_arrows_right_16)?.apply {
                        // setCompoundDrawables draws nothing without bounds, unlike the
                        // IntrinsicBounds variant.
                        setBounds(0, 0, minimumWidth, minimumHeight) // 设置绘制的边界，单位为像素
                    }, null)
                } else {
                    if (info?.linkUrl?.isNotNullOrEmpty() == true) {
                        textView.setOnClickListener {
                            itemViewClickListener?.invoke(info)
                        }
                        textView.setCompoundDrawables(null , null, ContextCompat.getDrawable(context, R.drawable.lg_widget_core_icon_arrows_right_16)?.apply {
                            setBounds(0, 0, minimumWidth, minimumHeight) // 设置绘制的边界，单位为像素
                        }, null)
                    } else { // 如果linkUrl为空回归初始状态
                        textView.setCompoundDrawables(null , null, null, null)
                        // The empty listener replaces any earlier one, so a click on this text
                        // does nothing.
                        textView.setOnClickListener {

                        }
                    }
                }
            }
        }

        /**
         * 判断 TextView 是否被省略
         * @param textView 需要判断的 TextView
         * @return true 表示被省略，false 表示未省略
         */
        fun isEllipsized(textView: TextView?): Boolean {
            // Returns false for a null view or one not yet laid out.
            if (textView == null) return false

            val layout: Layout? = textView.layout
            return if (layout != null) {
                // 最后一行存在省略字符即视为被省略
                val lineCount = layout.lineCount
                // Only the last line is checked. Truncation that happens in maxLines mode puts the
                // ellipsis there.
                lineCount > 0 && layout.getEllipsisCount(lineCount - 1) > 0
            } else {
                false
            }
        }
    }

}
