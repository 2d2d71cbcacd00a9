/*
 * Shows a vertical picker: a RecyclerView of centered TextViews where the row in the middle of an
 * odd-sized window is the selection. A PagerSnapHelper settles scrolling on whole rows. Each
 * scroll change recomputes the center row from the first visible position, maps it to a data
 * index, notifies the listener and re-binds so only that row gets the selected style. In
 * recyclable mode the adapter reports Int.MAX_VALUE rows and wraps positions with a modulo.
 * Otherwise it pads the data with visibleCount / 2 blank rows at each end. setData has to run
 * before selection calls, since it sets the base offset they scroll from.
 */
package com.nio.lego.widget.core.view.wheel

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.utils.UiUtils

class LgWheelView<T : WheelItem> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {
    companion object {
        const val DEFAULT_VISIBLE_COUNT = 3
        const val DEFAULT_ITEM_WIDTH = 80f
        const val DEFAULT_ITEM_HEIGHT = 45f
    }
    private val wheelAdapter by lazy { WheelAdapter<T>(context) }
    private var visibleCount = DEFAULT_VISIBLE_COUNT
    private val wheelLayoutManager by lazy { LinearLayoutManager(context, VERTICAL, false) }
    private var recyclable = true
    private var initialOffset = 0
    private var itemWidth = 0
    private var itemHeight = 0
    private var contentHeight = 0
    private var wheelListener: OnWheelListener<T>? = null
    private var currentIndex = 0
    private var initialized = false
    /**
     * Adapter position of the row drawn in the middle; -1 until the first scroll change, so the
     * first one always counts as new.
     */
    private var lastCenterPosition = -1

    @ColorInt private var selectTextColor = ContextCompat.getColor(context, R.color.lg_widget_core_color_text_primary)
    @ColorInt private var unselectTextColor = ContextCompat.getColor(context, R.color.lg_widget_core_color_text_tertiary)
    private var selectTextSize = resources.getDimension(R.dimen.lg_widget_core_font_size_6)
    private var unselectTextSize = resources.getDimension(R.dimen.lg_widget_core_font_size_8)

    init {
        itemWidth = UiUtils.dpToPx(context, DEFAULT_ITEM_WIDTH)
        itemHeight = UiUtils.dpToPx(context, DEFAULT_ITEM_HEIGHT)
        attrs?.let {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.LgWheelView)
            selectTextColor = ta.getColor(
                R.styleable.LgWheelView_lg_wheel_select_text_color,
                ContextCompat.getColor(context, R.color.lg_widget_core_color_text_primary)
            )
            unselectTextColor = ta.getColor(
                R.styleable.LgWheelView_lg_wheel_unselect_text_color,
                ContextCompat.getColor(context, R.color.lg_widget_core_color_text_tertiary)
            )
            selectTextSize = ta.getDimension(
                R.styleable.LgWheelView_lg_wheel_select_text_size,
                ta.resources.getDimension(R.dimen.lg_widget_core_font_size_6)
            )
            unselectTextSize = ta.getDimension(
                R.styleable.LgWheelView_lg_wheel_unselect_text_size,
                ta.resources.getDimension(R.dimen.lg_widget_core_font_size_8)
            )
            // Only the height comes from XML; the width stays at its default unless setItemWidth
            // is called.
            itemHeight = ta.getDimension(R.styleable.LgWheelView_lg_wheel_item_height, itemHeight.toFloat()).toInt()
            recyclable = ta.getBoolean(R.styleable.LgWheelView_lg_wheel_recyclable, true)
            visibleCount = ta.getInt(R.styleable.LgWheelView_lg_wheel_visible_count, DEFAULT_VISIBLE_COUNT)
            ta.recycle()
        }
        // The view's height is capped to exactly visibleCount rows; with 45dp rows and 3 visible
        // that is 135dp.
        contentHeight = itemHeight * visibleCount
        minimumWidth = itemWidth
        layoutManager = wheelLayoutManager
        adapter = wheelAdapter
        PagerSnapHelper().attachToRecyclerView(this)
        // Runs the odd-count check on the XML value and sets the scroll offset; initialized is
        // still false here, so no listener fires during setup.
        setVisibleCount(visibleCount)
        initialized = true
    }

    fun getSelectedIndex() = currentIndex

    fun refresh() {
        wheelAdapter.notifyDataSetChanged()
    }

    private fun resetScrollOffset() {
        initialOffset = if (recyclable) {
            val totalSize = wheelAdapter.getData().size
            if (totalSize != 0) {
                // 求最大值的中间位置，让滚动具有双向滚动能力
                Int.MAX_VALUE / totalSize / 2 * totalSize
            } else {
                0
            } - visibleCount / 2
        } else {
            0
        }

        scrollToPosition(initialOffset)
    }

    private fun updateCenterItem() {
        val firstVisibleItem = wheelLayoutManager.findFirstVisibleItemPosition()
        // With an odd visible count the middle row sits visibleCount / 2 rows below the first
        // visible one, e.g. first 10 with 5 visible gives center 12.
        val centerPosition = firstVisibleItem + visibleCount / 2
        // Skips repeated scroll callbacks within the same row, so the listener and the rebind fire
        // once per row change.
        if (lastCenterPosition == centerPosition) return

        lastCenterPosition = centerPosition
        // Rebinds on a later frame rather than inside the scroll callback, so the new center row
        // gets the selected style.
        post { refreshAdapterView() }
        if (initialized) {
            // Null in non-recyclable mode when the center is a padding row, which leaves the index
            // and listener untouched.
            val item = wheelAdapter.getItem(lastCenterPosition)
            if (item != null) {
                currentIndex = if (recyclable) {
                    lastCenterPosition % wheelAdapter.getData().size
                } else {
                    // Removes the leading padding: with 3 visible, center position 1 becomes data
                    // index 0.
                    lastCenterPosition - visibleCount / 2
                }
                wheelListener?.onItemSelected(item, currentIndex)
            }
        }
    }

    private fun refreshAdapterView() {
        wheelAdapter.notifyDataSetChanged()
    }

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        // Keeps the gesture in the wheel so a scrolling parent does not take the drag away.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.onInterceptTouchEvent(e)
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // Whatever height the parent offers, the wheel is measured with at most contentHeight.
        super.onMeasure(
            widthSpec, MeasureSpec.makeMeasureSpec(
                contentHeight, MeasureSpec.AT_MOST
            )
        )
    }

    override fun onScrollChanged(deltaX: Int, deltaY: Int, oldDeltaX: Int, oldDeltaY: Int) {
        super.onScrollChanged(deltaX, deltaY, oldDeltaX, oldDeltaY)
        updateCenterItem()
    }

    fun setData(data: List<T>) {
        wheelAdapter.setItems(data)
        resetScrollOffset()
    }

    /**
     * 设置每个条目的高度
     * @param itemHeight 条目高度，单位 px
     */
    fun setItemHeight(itemHeight: Int) {
        this.itemHeight = itemHeight
        contentHeight = itemHeight * visibleCount
        refresh()
    }

    /**
     * 设置宽度
     * @param itemWidth 单位px
     */
    fun setItemWidth(itemWidth: Int) {
        this.itemWidth = itemWidth
        minimumWidth = itemWidth
        refresh()
    }

    fun setOnWheelListener(listener: OnWheelListener<T>) {
        wheelListener = listener
    }

    fun setRecyclable(recyclable: Boolean) {
        this.recyclable = recyclable
        this.resetScrollOffset()
        refresh()
    }

    fun setSelectedData(selectData: T) {
        // Matches on text only and takes the first equal item; no match gives -1, which
        // setSelectedIndex ignores.
        val findIndex = wheelAdapter.getData().indexOfFirst { it.text == selectData.text }
        setSelectedIndex(findIndex)
    }

    fun setSelectedIndex(index: Int) {
        // Out-of-range indexes are dropped without any scroll.
        if (index in 0 until wheelAdapter.getData().size) {
            if (recyclable) {
                // In recyclable mode, positions are counted from the base offset set by setData,
                // so index must be added to it.
                scrollToPosition(initialOffset + index)
            } else {
                scrollToPosition(index)
            }
        }
    }

    fun setVisibleCount(count: Int) {
        // An even count has no single middle row, so only 1, 3, 5 and other odd numbers are
        // accepted.
        if (count < 1 || count % 2 == 0) {
            throw IllegalArgumentException(
                "Visible count must be Odd number! eg.3,5,7..."
            )
        }
        visibleCount = count
        contentHeight = itemHeight * visibleCount
        // The offset depends on visibleCount, so it is recomputed whenever the count changes.
        resetScrollOffset()
        refresh()
    }

    inner class WheelAdapter<E : WheelItem>(private var context: Context) :
        Adapter<WheelAdapter<E>.ViewHolder>() {
        private var items: List<E> = ArrayList()

        fun getItem(index: Int): E? {
            return if (recyclable) {
                // The modulo folds any of the Int.MAX_VALUE positions back into the data, e.g.
                // position 1073741825 with 7 items gives index 2.
                items[index % items.size]
            } else {
                // Positions before visibleCount / 2 and from items.size + visibleCount / 2 on are
                // padding; with 5 items and 3 visible, positions 0 and 6 are blank.
                if (index < visibleCount / 2 || index >= items.size + visibleCount / 2) {
                    null
                } else {
                    items[index - visibleCount / 2]
                }
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.itemView.let { view ->
                (view as TextView).apply {
                    // Padding rows bind to an empty string, so they take up space without showing
                    // text.
                    text = getItem(position)?.text ?: ""
                    layoutParams.height = itemHeight
                    // Comparing with lastCenterPosition is the only way a row becomes selected, so
                    // a row is styled only after updateCenterItem has set it.
                    if (position == lastCenterPosition) {
                        // The text appearance is applied first so the explicit size and color set
                        // next override the style's values.
                        setTextAppearance(R.style.LgWidgetCoreTvBase_Subtitle1Regular)
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, selectTextSize)
                        setTextColor(selectTextColor)
                    } else {
                        setTextAppearance(R.style.LgWidgetCoreTvBase_Subtitle3Regular)
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, unselectTextSize)
                        setTextColor(unselectTextColor)
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val textView = TextView(context)
            // Rows fill the wheel's width, and every row gets the current itemHeight.
            textView.layoutParams =
                RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, itemHeight)
            textView.gravity = Gravity.CENTER
            return ViewHolder(textView)
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        @SuppressLint("NotifyDataSetChanged")
        fun setItems(data: List<E>) {
            items = data
            notifyDataSetChanged()
        }

        fun getData(): List<E> = items

        override fun getItemCount() =
            if (items.isNotEmpty()) {
                if (recyclable) {
                    Int.MAX_VALUE
                } else {
                    // Adds visibleCount / 2 blank rows at each end so the first and last items can
                    // reach the middle; 5 items with 3 visible gives 7 rows.
                    items.size + visibleCount - 1
                }
            } else {
                0
            }
    }
}
