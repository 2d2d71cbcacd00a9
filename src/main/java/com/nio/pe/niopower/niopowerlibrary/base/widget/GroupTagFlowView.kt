/*
 * A tag container that lays its child views out in wrapped rows and tracks which children are
 * selected. onMeasure and onLayout run the same row-packing walk: onMeasure to find the total
 * height, and onLayout to place each child. Every child added through addView gets this view as
 * its click listener, so taps reach onClick. onClick updates selectedChildViews according to the
 * mode and then notifies the OnTagClickListener. The mode and column limit live in the companion
 * object, so every instance shares them.
 */
package com.nio.pe.niopower.niopowerlibrary.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.nio.pe.niopower.niopowerlibrary.R

class GroupTagFlowView : RelativeLayout, View.OnClickListener {
    /**
     * Must be set through setTagClicklistener before any click, because onClick calls it without a
     * check.
     */
    private lateinit var tagClickListener: OnTagClickListener
    private val selectedPosition = -1
    private val lastPosition = -1
    /**
     * Holds the currently selected children in the order they were selected. It is created in
     * readAttributes, so every constructor fills it.
     */
    private lateinit var selectedChildViews: ArrayList<View>
    /**
     * Added once per earlier item in a row, so it acts as the gap between items side by side.
     */
    private var verticalSpacing = 10
    /**
     * Added once per earlier row, so it acts as the gap between rows.
     */
    private var horizontalSpacing = 10

    companion object{
        private const val SINGLE_SELECT_MODE = 1
        private const val MULTI_SELECT_MODE = 2
        private const val DEFAULT_MODE = 3
        /**
         * Shared by every instance, so an XML attribute or setMode call on one view changes all of
         * them.
         */
        private var mode = DEFAULT_MODE
        /**
         * Shared across instances. A row wraps once its item index exceeds this, so with 3 each
         * row holds at most four items.
         */
        private var columnNum = 3
    }


    // 初始化...
    constructor(context: Context?) : super(context) {
        readAttributes(null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        readAttributes(attrs)
    }

    /**
     * Without attrs, the spacings stay at 10 and the shared mode and column count keep their
     * current values. With attrs, missing values fall back to 0 spacing, 1 column and
     * DEFAULT_MODE.
     */
    private fun readAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.TagFlowView)
            verticalSpacing =
                array.getDimensionPixelOffset(R.styleable.TagFlowView_vertical_spacing, 0)
            horizontalSpacing =
                array.getDimensionPixelOffset(R.styleable.TagFlowView_horizontal_spacing, 0)
            columnNum = array.getInteger(R.styleable.TagFlowView_column, 1)
            mode = array.getInteger(R.styleable.TagFlowView_tag_mode, DEFAULT_MODE)
            array.recycle()
        }
        selectedChildViews = ArrayList()
    }

    /**
     * add view
     */
    override fun addView(v: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // Each child is given this view as its click listener, so child taps are routed through
        // onClick.
        if (v == null) return
        v.setOnClickListener(this)
        super.addView(v, index, params)
    }

    fun clearSelection() {
        val childCount = childCount
        for (i in 0 until childCount) {
            getChildAt(i).isSelected = false
        }
        selectedChildViews.clear()
    }

    /**
     * Ignores views that are not direct children, so foreign views never enter the selection list.
     */
    fun performChildClick(v: View) {
        if (v.parent === this) {
            onClick(v)
        }
    }

    /**
     * Returns the live list itself, so callers see later selection changes as they happen.
     */
    fun getSelectedChildView(): ArrayList<View>? {
        return selectedChildViews
    }

    /**
     * In SINGLE_SELECT_MODE the previous single selection is swapped for v, so tapping the
     * selected tag again keeps it selected. In MULTI_SELECT_MODE the selection toggles. In
     * DEFAULT_MODE the selection does not change. The listener's onClick fires in every mode.
     */
    override fun onClick(v: View) {
        if (mode == SINGLE_SELECT_MODE) {
            if (selectedChildViews.size == 1) {
                selectedChildViews[0].isSelected = false
                selectedChildViews.remove(selectedChildViews[0])
                selectedChildViews.add(v)
                v.isSelected = true
            } else {
                v.isSelected = true
                selectedChildViews.add(v)
            }
        } else if (mode == MULTI_SELECT_MODE) {
            if (selectedChildViews.size == 1) {
                // onTagReselected fires only when v is the sole selected view. The toggle below
                // then deselects it and removes it.
                if (selectedChildViews[0] === v) {
                    tagClickListener.onTagReselected(v)
                    if (!v.isSelected) {
                        selectedChildViews.remove(v)
                    }
                }
            }
            if (v.isSelected) {
                selectedChildViews.remove(v)
            } else {
                selectedChildViews.add(v)
            }
            v.isSelected = !v.isSelected
        }
        tagClickListener.onClick(v)
    }

    /**
     * Worked example with paddingLeft 0, verticalSpacing 10 and children 100 wide: the lefts are
     * 0, 110 and 220, because each left adds the previous widths plus 10 per earlier item.
     */
    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val originalViewCount = childCount
        val spec = measuredWidth - paddingLeft - paddingRight
        if (originalViewCount == 0) {
            return
        }
        var currentLeft = paddingLeft
        var currentTop = paddingTop
        var line = 0
        var line_count = 0
        var max_height = 0
        var childLeft: Int
        var currentRight: Int
        var currentBottom: Int
        for (i in 0 until originalViewCount) {
            val v = getChildAt(i)
            // 上下左右位置
            childLeft = currentLeft + verticalSpacing * line
            currentRight = childLeft + v.measuredWidth
            // 超出容器宽度或列数时换行
            if (currentRight > spec || line > columnNum) {
                // A child that does not fit even as the first item of a row is skipped and gets no
                // layout call.
                if (line == 0) { // 如果已经是某一行的第一个。则直接跳过，看下一行
                    continue
                } else {
                    line_count++
                    line = 0
                    // 换行，则left从0开始。
                    currentLeft = paddingLeft
                    // max_height is never reset, so it is the tallest child seen so far and not
                    // the tallest in the current row.
                    currentTop = currentTop + max_height // top向下移动
                    childLeft = paddingLeft
                    currentRight = childLeft + v.measuredWidth
                }
            }
            val childTop = currentTop + horizontalSpacing * line_count
            currentBottom = childTop + v.measuredHeight
            if (max_height <= v.measuredHeight) {
                max_height = v.measuredHeight
            }
            v.layout(childLeft, childTop, currentRight, currentBottom)
            currentLeft += v.measuredWidth // 右移，用于下一个子View能直接布局到后面
            line++
        }
    }

    /**
     * Children are measured with an unspecified width, so each takes its natural width. The wrap
     * decisions mirror onLayout, so both methods agree on rows.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val originalViewCount = childCount
        val spec = widthSize - paddingLeft - paddingRight
        if (originalViewCount == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        var currentLeft = paddingLeft
        var currentTop = paddingTop
        var max_height = 0
        var line = 0
        var line_count = 0
        for (i in 0 until originalViewCount) {
            val v = getChildAt(i)
            val wSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            v.measure(wSpec, heightMeasureSpec)
            val childWidth = v.measuredWidth
            val currentRight = currentLeft + verticalSpacing * line + childWidth
            // 判断右边的坐标，来确定是否需要换行
            if (currentRight > spec || line > columnNum) {
                if (line == 0) { // 如果已经是某一行的第一个。则直接跳过，看下一行
                    continue
                } else {
                    line_count++
                    currentTop = currentTop + max_height // top向下移动
                    line = 0
                    // 换行，则left从0开始。
                    currentLeft = paddingLeft // 换一行，布局又从0开始
                }
            }
            // Overwritten on each placed child, so the final value comes from the last placed
            // child's row. The bottom padding is added after the loop.
            heightSize =
                currentTop + v.measuredHeight + horizontalSpacing * line_count // 计算布局高度，用于计算容器高度
            if (max_height <= v.measuredHeight) {
                max_height = v.measuredHeight
            }
            currentLeft += v.measuredWidth
            line++
        }
        // The height becomes exact, while the width always equals the size the parent offered.
        val height = MeasureSpec.makeMeasureSpec(heightSize + paddingBottom, MeasureSpec.EXACTLY)
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(height)
        )
    }

    /**
     * Both removal overrides also drop the removed views from the selection list, so no detached
     * view stays selected.
     */
    override fun removeAllViews() {
        super.removeAllViews()
        selectedChildViews.clear()
    }

    override fun removeView(view: View?) {
        super.removeView(view)
        selectedChildViews.remove(view)
    }

    /**
     * The call is ignored once any child exists. Otherwise it changes the mode shared by every
     * instance.
     */
    fun setMode(mode: Int) {
        if (childCount > 0) return
        Companion.mode = mode
    }

    /**
     * Forwards straight to the listener without touching the selection state.
     */
    fun setOnTagClickViewListener(view : View?) {
        tagClickListener.onClick(view)
    }

    fun setTagClicklistener(tagClickListener: OnTagClickListener) {
        this.tagClickListener = tagClickListener
    }

    fun setTagColumnNum(col_num: Int) {
        columnNum = col_num
    }

    fun setTagHoriCellSpacing(horizontalSpacing: Int) {
        this.horizontalSpacing = horizontalSpacing
    }

    fun setTagVerticalCellSpacing(verticalSpacing: Int) {
        this.verticalSpacing = verticalSpacing
    }

    /**
     * A null or empty list leaves the current children as they are. Otherwise every existing child
     * is replaced and the selection is cleared.
     */
    fun setView(views:  List<View?>?) {
        if (views != null && views.size > 0) {
            removeAllViews()
            for (v in views) {
                addView(v)
            }
        }
    }

    interface OnTagClickListener {
        fun onClick(v: View?)
        fun onTagReselected(v: View?)
    }
}
