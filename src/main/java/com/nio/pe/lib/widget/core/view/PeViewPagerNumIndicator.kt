/*
 * A ConstraintLayout that shows one dot per ViewPager2 page in a horizontal RecyclerView and
 * colours the dot of the current page. In endless mode the pager's adapter must extend
 * BaseIndicatorAdapter, which adds a copy of the last item in front and a copy of the first item
 * at the end. A page callback maps each pager position back to a real index for the dots. When
 * scrolling stops on one of those copies, the callback jumps to the matching real page without
 * animation. setViewPager must run after the pager has its adapter, because the dot count is read
 * from that adapter.
 */
package com.nio.pe.lib.widget.core.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.nio.pe.lib.widget.core.R
import com.nio.pe.lib.widget.core.databinding.PeWidgetRecyclerItemViewpagerIndicatorBinding
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseAdapter
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseViewHolder
import com.nio.pe.lib.widget.core.recyclerview.decoration.HorizontalItemDecoration

class PeViewPagerNumIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val recyclerView: RecyclerView
    private var viewPager: ViewPager2? = null
    private val indicatorAdapter: IndicatorAdapter


    init {
        View.inflate(context, R.layout.pe_widget_viewpager_indicator, this)

        recyclerView = findViewById(R.id.indicator_recyclerview)
        recyclerView.addItemDecoration(HorizontalItemDecoration(6, context))
        indicatorAdapter = IndicatorAdapter()
        recyclerView.adapter = indicatorAdapter
    }

    /**
     * Reads the real page count, without the two copies, from the pager's adapter. Throws
     * IllegalStateException if the adapter is not a BaseIndicatorAdapter or no pager is stored.
     */
    private fun getOriginalCount(): Int {
        return (viewPager?.adapter as? BaseIndicatorAdapter<*, *>)?.originalCount2
            ?: throw IllegalStateException("Adapter must be BaseIndicatorAdapter")
    }

    fun setViewPager(viewPager: ViewPager2, isEndlessScroll: Boolean = false) {
        if (isEndlessScroll) {
            // Stored before the callback is registered, because the callback reads the pager
            // through this field. One empty string is added per real page, since the dots use only
            // the item count. If the adapter is not a BaseIndicatorAdapter, no dots are set.
            this.viewPager = viewPager
            (viewPager.adapter as? BaseIndicatorAdapter<*, *>)?.originalCount2?.let { originalCount ->
                indicatorAdapter.setItems((0 until originalCount).map { "" })
            }
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    when (state) {
                        // Jumps only once scrolling is idle, so the swipe onto a copy finishes
                        // first. With 3 real pages the pager has 5: position 0 jumps to 3, and
                        // position 4 jumps to 1.
                        ViewPager2.SCROLL_STATE_IDLE -> {
                            val currentItem = this@PeViewPagerNumIndicator.viewPager?.currentItem
                            when (currentItem) {
                                0 -> this@PeViewPagerNumIndicator.viewPager?.setCurrentItem(
                                    getOriginalCount(),
                                    false
                                )

                                getOriginalCount() + 1 -> this@PeViewPagerNumIndicator.viewPager?.setCurrentItem(
                                    1,
                                    false
                                )
                            }
                        }
                    }
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)


                    // Maps the pager position to a dot index. With 3 real pages, 0 maps to 2, 4
                    // maps to 0 and 2 maps to 1.
                    indicatorAdapter.selectedPosition = when (position) {
                        0 -> getOriginalCount() - 1
                        getOriginalCount() + 1 -> 0
                        else -> position - 1
                    }
                    // Rebinds every dot, because both the old and the new selection change colour.
                    indicatorAdapter.notifyDataSetChanged()
                }
            })
            // Starts on position 1, the first real page, so the front copy can be reached by
            // swiping back.
            this.viewPager?.setCurrentItem(1, false)
        } else {
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                }
            })
        }
    }

    /**
     * Pads the list with one extra page at each end so that paging can wrap around.
     */
    abstract class BaseIndicatorAdapter<VH : RecyclerView.ViewHolder, T>(dataList: List<T>) :
        RecyclerView.Adapter<VH>() {
        var items: List<T> = dataList
        val originalCount2: Int
            get() = items.size

        override fun getItemCount(): Int {
            // A list of zero or one item gets no padding, since there is nothing to loop.
            return if (items.size > 1) items.size + 2 else items.size
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            // With 3 items, position 0 binds item 2, position 4 binds item 0, and positions 1 to 3
            // bind items 0 to 2.
            val realPosition = when (position) {
                0 -> items.size - 1
                items.size + 1 -> 0
                else -> position - 1
            }

            onBindItem(holder, items[realPosition])
        }

        /**
         * Subclasses always receive a real item and never deal with padded positions.
         */
        abstract fun onBindItem(holder: VH, item: T)
    }

    class IndicatorAdapter :
        BaseAdapter<Any?, PeWidgetRecyclerItemViewpagerIndicatorBinding>() {

        /**
         * Set from the pager callback; the caller must notify the adapter for the change to show.
         */
        var selectedPosition: Int = 0

        override fun bindItem(
            holder: BaseViewHolder<PeWidgetRecyclerItemViewpagerIndicatorBinding>,
            position: Int,
            item: Any?
        ) {
            // mutate gives this view's ShapeDrawable its own state, so changing its colour does
            // not recolour other dots. Backgrounds that are neither ShapeDrawable nor
            // GradientDrawable are left unchanged.
            val shapeDrawable = holder.bind.root.background?.mutate() as? ShapeDrawable
            val curGradientDrawable = holder.bind.root.background as? GradientDrawable

            // The dot at selectedPosition gets the pe_widget_nio colour, and all other dots get a
            // fixed colour.
            shapeDrawable?.let { drawable ->
                if (position == selectedPosition)
                    drawable.paint.color =
                        ContextCompat.getColor(holder.bind.root.context, R.color.pe_widget_nio)
                else
                    drawable.paint.color = Color.parseColor("#CDCED4")
            }
            curGradientDrawable?.let { drawable ->
                if (position == selectedPosition)
                    drawable.setColor(ContextCompat.getColor(holder.bind.root.context, R.color.pe_widget_nio))

                else
                    drawable.setColor(Color.parseColor("#CDCED4"))
            }

        }

        /**
         * Inflated without attaching to the parent, because RecyclerView attaches item views
         * itself.
         */
        override fun createBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): PeWidgetRecyclerItemViewpagerIndicatorBinding =
            PeWidgetRecyclerItemViewpagerIndicatorBinding.inflate(
                layoutInflater,
                parent,
                false
            )
    }
}
