/*
 * Shows a ViewPager2 page indicator with an optional "current/total" text label, and supplies
 * adapters that make a pager loop endlessly. In loop mode the adapter adds a copy of the last item
 * before the first item and a copy of the first item after the last. The page callback maps each
 * raw page back to a data index and passes it to the inner indicator and the label. Once scrolling
 * goes idle on a copy, it jumps without animation to the matching real page. Loop mode reads the
 * real item count from the bound adapter, so its pager must use a BaseIndicatorAdapter.
 */
package com.nio.lego.widget.core.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.nio.lego.lib.core.AppEngines
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.token.PageControl
import kotlin.math.roundToInt

class LgViewPagerNumIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    ) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
) {
    private val indicator: LgViewPagerIndicator
    private val numberView: TextView
    /**
     * Mode 0 is the only mode that shows the number label; the value is also forwarded to the
     * inner indicator.
     */
    var sizeMode: Int = 0
        set(value) {
            field = value
            indicator.sizeMode = value
            numberView.isVisible = value == 0
            postInvalidate()
        }
    var darkMode: Int = 1
        set(value) {
            field = value
            indicator.darkMode = value
            postInvalidate()
        }
    /**
     * Both paddings are read from attributes and applied only once, in init, as bottom margins of
     * the indicator; changing them later does not affect layout.
     */
    var indicatorPadding = 0.0F
    var indicatorGonePadding = 0.0F

    /**
     * With more than one item the adapter reports two extra pages. For 3 items getItemCount is 5:
     * page 0 binds item 2, pages 1 to 3 bind items 0 to 2, and page 4 binds item 0. With one item
     * or none there are no extra pages.
     */
    abstract class BaseIndicatorAdapter<VH : RecyclerView.ViewHolder, T>(dataList: List<T>) ://没有实现notify刷新数据
        RecyclerView.Adapter<VH>() {
        var items: List<T> = dataList
        override fun getItemCount(): Int {
            return if (items.size > 1) {
                items.size + 2
            } else {
                items.size
            }
        }

        abstract fun bindItem(holder: VH, item: T)
        override fun onBindViewHolder(holder: VH, position: Int) {
            val realPosition = when (position) {
                0 -> items.size - 1
                items.size + 1 -> 0
                else -> position - 1
            }
            bindItem(holder, items[realPosition])
        }

        fun getDataCount(): Int {
            return items.size
        }
    }

    /**
     * Each URI is loaded through the app image engine into a full-size ImageView, and every page
     * gets the same placeholder drawable instance; nothing is loaded when no image engine is set.
     */
    class IndicatorAdapter(val context: Context, dataList: List<Uri>) :
        BaseIndicatorAdapter<IndicatorViewHolder, Uri>(dataList) {
        private val placeholder = NioPlaceholderDrawable(context)

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): IndicatorViewHolder {
            return IndicatorViewHolder(
                ImageView(context).apply {
                    layoutParams = LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                }
            )
        }

        override fun bindItem(holder: IndicatorViewHolder, item: Uri) {
            AppEngines.imageEngine?.loadImage(context, placeholder, holder.imageView, item)
        }
    }

    class IndicatorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView = itemView as ImageView
    }

    private var viewPager: ViewPager2? = null

    /**
     * Recomputed from the current adapter on every access; it throws IllegalStateException when no
     * pager is bound or its adapter is not a BaseIndicatorAdapter.
     */
    private val originalCount: Int
        get() {
            (viewPager?.adapter as? BaseIndicatorAdapter<*, *>)?.let {
                return it.getDataCount()
            }
            throw IllegalStateException("Adapter must be BaseIndicatorAdapter")
        }

    init {
        inflate(context, R.layout.lg_widget_core_viewpager_num_indicator, this)
        indicator = findViewById(R.id.lgViewPagerIndicator)
        numberView = findViewById(R.id.tvNumber)
        // The views must be found first, because assigning sizeMode and darkMode here runs their
        // setters, and those setters write to indicator and numberView.
        attrs?.let { attrs ->
            val ta = context.obtainStyledAttributes(attrs, R.styleable.LgViewPagerNumIndicator)
            sizeMode = ta.getInt(R.styleable.LgViewPagerIndicator_lg_sizeMode, 0)
            indicatorPadding =
                ta.getDimension(R.styleable.LgViewPagerNumIndicator_lg_indicator_padding, 0.0F)
            indicatorGonePadding = ta.getDimension(
                R.styleable.LgViewPagerNumIndicator_lg_indicator_gone_padding,
                0.0F
            )
            darkMode = ta.getInt(R.styleable.LgViewPagerIndicator_lg_darkMode, darkMode)
            ta.recycle()
        }
        if (indicatorPadding != 0.0F) {
            (indicator.layoutParams as LayoutParams).apply {
                bottomMargin = indicatorPadding.roundToInt()
                indicator.layoutParams = this
            }
        }
        // ConstraintLayout uses goneBottomMargin in place of bottomMargin when the view that the
        // indicator's bottom is constrained to is GONE; this margin is set only in size mode 1.
        if (indicatorGonePadding != 0.0F && sizeMode == 1) {
            (indicator.layoutParams as LayoutParams).apply {
                goneBottomMargin = indicatorGonePadding.roundToInt()
                indicator.layoutParams = this
            }
        }
    }

    private fun updateText(position: Int, count: Int) {
        // For example, position 1 with a count of 5 shows "2/5"; a single page, or any mode other
        // than 0, hides the label.
        if (count > 1 && sizeMode == 0) {
            numberView.isVisible = true
            numberView.text =
                "${position + 1}/${count}"
        } else {
            numberView.isVisible = false
        }
    }

    fun setToken(token: PageControl) {
        darkMode = if (token == PageControl.BASIC_LIGHT) {
            1
        } else {
            0
        }
    }

    fun bindViewPager(viewPager: ViewPager2, loop: Boolean = false) {
        if (loop) {
            indicator.viewPager = viewPager
            this.viewPager = viewPager
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    // The jump waits until the scroll settles, so the swipe onto the copy finishes
                    // first. With 3 items, resting on page 0 moves to page 3 (the real last item),
                    // and resting on page 4 moves to page 1 (the real first item).
                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        when (this@LgViewPagerNumIndicator.viewPager?.currentItem) {
                            0 -> {
                                this@LgViewPagerNumIndicator.viewPager?.setCurrentItem(
                                    originalCount,
                                    false
                                )
                            }

                            originalCount + 1 -> {
                                this@LgViewPagerNumIndicator.viewPager?.setCurrentItem(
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
                    // Uses the same page-to-index mapping as the adapter, so the indicator can
                    // animate between real indices using positionOffset.
                    val currentPosition = when (position) {
                        0 -> originalCount - 1
                        originalCount + 1 -> 0
                        else -> position - 1
                    }
                    indicator.updatePageState(currentPosition, originalCount, positionOffset)
                }

                override fun onPageSelected(pos: Int) {
                    super.onPageSelected(pos)
                    val position = when (pos) {
                        0 -> originalCount - 1
                        originalCount + 1 -> 0
                        else -> pos - 1
                    }
                    updateText(position, originalCount)

                    indicator.updatePageState(position, originalCount, 0.0f)
                    invalidate()
                }
            })

            // Starts on page 1, the real first item, so a backward swipe has the copy at page 0 to
            // land on; the label and indicator are set directly for index 0.
            this.viewPager?.setCurrentItem(1, false)
            updateText(0, originalCount)
            indicator.updatePageState(0, originalCount, 0.0f)
            invalidate()
        } else {
            indicator.viewPager = viewPager
            // Without looping, every adapter page is a real page, so the raw position and
            // itemCount are shown as they are; a missing adapter counts as zero and hides the
            // label.
            updateText(0, viewPager.adapter?.itemCount ?: 0)
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    updateText(position, viewPager.adapter?.itemCount ?: 0)
                    invalidate()
                }
            })
            invalidate()
        }
    }
}
