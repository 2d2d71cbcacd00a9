/*
 * Draws a vertical side index for a RecyclerView and keeps the two in sync. setIndexData builds
 * one cell per distinct title: an icon for sticky entries, a text cell for the rest. Each cell is
 * tagged with the adapter position of its first item, and cell height and top offset are measured
 * after layout. A touch maps its y to a cell through those two values, highlights it, shows an
 * enlarged label beside text cells and scrolls the list to the tagged position. When no touch is
 * active, the scroll listener selects the title of the first visible item instead.
 */
package com.nio.lego.widget.core.indexbar

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.widget.core.IDesignWidget
import com.nio.lego.widget.core.LgTokenManager
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.token.Index

class LgIndexBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IDesignWidget {
    /**
     * The highlighted cell and its title. selectIndex compares against selectedKey to skip a
     * repeat selection.
     */
    private var selectedView: View? = null
    private var selectedKey: String? = null
    private var recyclerView: RecyclerView? = null
    /**
     * topOffset stays null until the measurement posted by setIndexData runs, and no touch can
     * select a cell before then.
     */
    private var itemHeight: Int? = null
    private var topOffset: Int? = null
    private val marginSmall: Int
    private val marginMedium: Int
    private val marginLarge: Int
    /**
     * Insertion order matches the child order of indexContainer, so a row number from a touch
     * indexes straight into the entries.
     */
    private val indexViewMap = linkedMapOf<String, View>()
    private val indexContainer: LinearLayout
    private val enlargedTextView: TextView
    // 缓存常用尺寸
    private val textBgWidth: Int
    private val textBgHeight: Int
    private val iconPaddingHorizontal: Int
    private val iconPaddingVertical: Int
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL. The scroll listener checks it so
     * that scrolls caused by a touch do not overwrite the touched selection.
     */
    private var touching = false

    init {
        LayoutInflater.from(context).inflate(R.layout.lg_widget_core_layout_indexbar, this)

        marginSmall = UiUtils.dp2px(context, 5.0f)
        marginMedium = UiUtils.dp2px(context, 15.0f)
        marginLarge = UiUtils.dp2px(context, 25.0f)

        indexContainer = findViewById(R.id.llIndexContainer)
        enlargedTextView = findViewById(R.id.tvEnlarged)

        // 缓存文本背景尺寸
        textBgWidth = resources.getDimensionPixelSize(R.dimen.lg_widget_core_width_text_bg)
        textBgHeight = resources.getDimensionPixelSize(R.dimen.lg_widget_core_height_text_bg)

        // 缓存图标padding尺寸
        iconPaddingHorizontal = resources.getDimensionPixelSize(R.dimen.lg_widget_core_index_icon_padding_horizontal)
        iconPaddingVertical = resources.getDimensionPixelSize(R.dimen.lg_widget_core_index_icon_padding_vertical)
    }

    private fun onIndexTouch(event: MotionEvent) {
        val y = if (topOffset != null && itemHeight != null) event.y else null
        // The row is (y - topOffset) / itemHeight, truncated. With offset 100 and height 40, y 230
        // gives 3.25, so row 3. y 90 gives -0.25, which truncates to row 0.
        val index = y?.let { (it - topOffset!!) / itemHeight!! }?.toInt()
        // Rows past the last cell, or at -1 and below, are dropped, so touches there leave the
        // selection unchanged.
        val safeIndex = if (index != null && (index < 0 || index >= indexViewMap.size)) null else index

        safeIndex?.let { i ->
            val indexData = indexViewMap.entries.toMutableList()[i]
            // Runs only when the row changes, so moving within one cell neither moves the label
            // nor re-scrolls the list. The scroll puts the tagged item at the top and happens only
            // with a LinearLayoutManager.
            if (selectIndex(indexData.key)) {
                if (indexData.value is TextView) {
                    enlargedTextView.visibility = View.VISIBLE
                    enlargedTextView.text = indexData.key
                    // Lines the enlarged label up with the touched cell, raised by the small
                    // margin.
                    enlargedTextView.translationY = (topOffset!! + indexData.value.top - marginSmall).toFloat()
                } else {
                    enlargedTextView.visibility = View.GONE
                }

                (recyclerView?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                    indexData.value.tag as Int,
                    0
                )
            }
        }
    }

    /**
     * Returns true only when key differs from selectedKey. It then moves the selected state from
     * the old view to the new one, and clears the old view even if the new key has no view.
     */
    private fun selectIndex(key: String): Boolean {
        if (key != selectedKey) {
            selectedKey = key
            selectedView?.let { it.isSelected = false }
            selectedKey?.let {
                selectedView = indexViewMap[it]
                selectedView?.let { view -> view.isSelected = true }
            }

            return true
        } else {
            return false
        }
    }

    /**
     * Detaches the listener from any previously bound list before attaching it, so rebinding never
     * leaves two lists driving the bar. Passing null just unbinds.
     */
    fun bindRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView?.removeOnScrollListener(scrollListener)
        this.recyclerView = recyclerView
        this.recyclerView?.addOnScrollListener(scrollListener)
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (touching) {
                return
            }

            (recyclerView.adapter as? LgStickHeaderDecoration.StickHeaderInterface)?.let {
                // Only an adapter that implements StickHeaderInterface drives the bar. The title
                // of the first visible item is selected, or of position 0 when the layout manager
                // is not linear.
                val position =
                    (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
                it.getIndexData(position)?.indexTitle?.let { key ->
                    selectIndex(key)
                }
            }
        }
    }

    /**
     * Rebuilds every cell from scratch. Clearing topOffset blocks touches until the new layout has
     * been measured.
     */
    fun setIndexData(indexList: List<LgIndexData>) {
        indexViewMap.clear()
        indexContainer.removeAllViews()
        topOffset = null
        selectedKey = null

        indexList.forEachIndexed { index, indexData ->
            val key = indexData.indexTitle
            // Only the first item with a given title gets a cell, and its tag keeps that first
            // position. For example, titles [A, A, B] give two cells tagged 0 and 2.
            if (indexViewMap.containsKey(key).not()) {
                if (indexData.isIndexSticky) {
                    val imageView = ImageView(context)
                    imageView.setPadding(
                        iconPaddingHorizontal,
                        iconPaddingVertical,
                        iconPaddingHorizontal,
                        iconPaddingVertical
                    )
                    imageView.setImageDrawable(indexData.getIndexIcon(context))
                    imageView.tag = index
                    indexContainer.addView(
                        imageView,
                        LinearLayout.LayoutParams(textBgWidth, textBgHeight).apply {
                            gravity = Gravity.CENTER
                        })
                    indexViewMap[key] = imageView
                } else {
                    val indexTextView = TextView(context)
                    // The selected state takes the active color and every other state the plain
                    // index color, so the isSelected toggle in selectIndex recolors the text.
                    val colors = intArrayOf(
                        context.getColor(R.color.lg_widget_core_color_index_active_text),
                        context.getColor(R.color.lg_widget_core_color_index_text)
                    )
                    val states = arrayOf(
                        intArrayOf(android.R.attr.state_selected),
                        intArrayOf(),
                    )
                    indexTextView.setTextAppearance(R.style.LgIndexTextTv)
                    indexTextView.setTextColor(
                        ColorStateList(states, colors)
                    )
                    indexTextView.text = key
                    indexTextView.tag = index
                    indexTextView.gravity = Gravity.CENTER
                    indexTextView.setPadding(0, 0, 0, 0)
                    indexContainer.addView(
                        indexTextView,
                        LinearLayout.LayoutParams(textBgWidth, textBgHeight)
                            .apply { gravity = Gravity.CENTER })
                    indexViewMap[key] = indexTextView
                }
                indexViewMap[key]?.setBackgroundResource(R.drawable.lg_widget_core_index_bar_text_bg)
            }
        }

        // A provisional height of the small margin plus 10dp, used until the posted measurement
        // replaces it.
        itemHeight = (marginSmall + UiUtils.dp2px(context, 10.0f))
        // Posted so the container has been laid out first. All cells share one height, so the last
        // child's height serves for every row. topOffset is half the bar height not taken by the
        // container: a bar of 600 with a container of 400 gives 100.
        indexContainer.post {
            if (indexViewMap.size > 0) {
                itemHeight = indexContainer.getChildAt(indexContainer.childCount - 1)?.height
                topOffset = ((this@LgIndexBar.height - indexContainer.height) / 2f).toInt()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LgTokenManager.report(this)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                touching = true
                onIndexTouch(event)
                true
            }

            MotionEvent.ACTION_MOVE -> {
                onIndexTouch(event)
                true
            }

            // Clears selectedKey but leaves the last cell highlighted, so the next touch on that
            // same cell still counts as a change and scrolls again.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                enlargedTextView.visibility = View.GONE
                selectedKey = null
                touching = false
                true
            }

            else -> super.onTouchEvent(event)
        }
    }

    override fun getComponentName(): String = "Index"

    override fun getDesignToken(): String = Index.BASIC.token
}
