/*
 * Builds a horizontal row of selectable labels from a list of LabelItem, where each label is text,
 * an icon, or text plus an icon. A setTextData, setIconData or setTextAndIconData call sets
 * labelType, then setData rebuilds the children, gives each a click handler and paints its state
 * through updateItemState. onMeasure fixes the height from labelSize when the height is not exact,
 * then gives every child one width: either an even share of the content width, or the widest child
 * capped at maxLabelWidth. data and childViews stay index-aligned, and selectItem and the click
 * handlers rely on that. Styling fields should be set before data is supplied, because setData
 * builds the views from them.
 */
package com.nio.lego.widget.core.view.labellayout

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.widget.core.IDesignWidget
import com.nio.lego.widget.core.LgTokenManager
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.ext.multiplyAlpha
import com.nio.lego.widget.core.token.Label
import com.nio.lego.widget.core.utils.resource.applyTextAppearance

/**
 * Through IDesignWidget, LgTokenManager receives this view when it is attached, and getDesignToken
 * maps the current size and type to a Label token.
 */
class LgLabelLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), IDesignWidget {

    companion object {
        /**
         * Values for labelType. In setData, any value other than TYPE_ICON or TYPE_TEXT_AND_ICON
         * builds plain text views.
         */
        const val TYPE_TEXT = 0
        const val TYPE_ICON = 1
        const val TYPE_TEXT_AND_ICON = 2
        /**
         * Values for labelSize. onMeasure and the text styles test only for SIZE_MEDIUM, so any
         * other value takes the large branch.
         */
        const val SIZE_LARGE = 0
        const val SIZE_MEDIUM = 1
    }

    /**
     * Changing this alone does not rebuild the children; the set*Data methods assign it and then
     * rebuild.
     */
    var labelType: Int = TYPE_TEXT
    /**
     * Read only when the parent is an LgLabelScrollLayout: true splits the width evenly, false
     * sizes every label to the widest child. The setter requests a layout so the rule applies on
     * the next measure.
     */
    var isFixedLabel = true
        set(value) {
            field = value
            requestLayout()
        }
    /**
     * Used only with isFixedLabel false inside LgLabelScrollLayout: it falls back to even widths
     * when all labels at the widest width would not fill the available width.
     */
    var isScrollMatchParent = false
    /**
     * The setter only requests a layout. Text views already created keep the text appearance
     * chosen when they were built.
     */
    var labelSize: Int = SIZE_MEDIUM
        set(value) {
            field = value
            requestLayout()
        }

    /**
     * Holds the items from setData. addAll copies references, so a LabelItem changed by the caller
     * is seen by refreshItem. Clicks and selectItem rewrite its isSelected flags.
     */
    private var data = ArrayList<LabelItem>()
    /**
     * Read only when ensureBackgrounds first builds the container background. It decides both the
     * stroke and whether the container padding is borderWidth or zero.
     */
    var showBorder = true
    @DrawableRes
    var borderBg: Int = R.drawable.lg_widget_core_shape_bg_label_layout

    var borderWidth = resources.getDimensionPixelSize(R.dimen.lg_widget_core_label_border_width)
    var borderColor = 0
    var radius = 0f
    /**
     * Factor passed with labelNormalBgColor to multiplyAlpha for the container fill. init sets it
     * to 1 unless the attribute overrides it.
     */
    var unSelectedBgAlpha = 0f
    /**
     * Children in the same order as data, so index i here matches data[i]. setData clears both
     * together.
     */
    private val childViews = ArrayList<View>()

    var labelTextColor = 0
    var labelSelectedTextColor = 0
    var labelNormalBgColor = 0
    var labelSelectBgColor = 0

    /**
     * The last content width averageItemWidth computed: the total width minus start and end
     * padding.
     */
    private var contentWidth = 0
    /**
     * Raw android:layout_width from XML. getLayoutDimension can store match_parent or wrap_content
     * here as their negative constants.
     */
    private var layoutWidth = 0
    /**
     * Set as the background of each unselected child. When it is null, unselected children have no
     * background of their own and the container's fill shows behind them.
     */
    var labelNormalBgDrawable: Drawable? = null
    /**
     * If this is still null when setData runs, ensureBackgrounds fills it with a rounded drawable
     * in labelSelectBgColor.
     */
    var labelSelectBgDrawable: Drawable? = null
    var labelDrawablePadding = 0
    var labelPaddingHorizontal = 0
    /**
     * Upper bound on child width when widths come from the widest child. init defaults it to 166dp
     * converted to pixels.
     */
    var maxLabelWidth = 0

    /**
     * 标签点击监听
     */
    var labelClickListener: ((Int) -> Unit)? = null

    /**
     * 标签更新视图监听
     * 当调用refreshItem方法更新标签数据时，会触发此监听，回调参数为：位置索引、更新后的视图
     */
    var labelUpdateViewListener: ((Int, View) -> Unit)? = null

    /**
     * Library colours and dimensions are loaded first. Each attribute read below falls back to the
     * value already in its field, so this block must stay ahead of the attribute reads.
     */
    init {
        borderColor = ContextCompat.getColor(context, R.color.lg_widget_core_color_label_border)
        radius = context.resources.getDimension(R.dimen.lg_widget_core_label_container_radius)
        unSelectedBgAlpha = 1F

        labelTextColor =
            ContextCompat.getColor(context, R.color.lg_widget_core_color_label_idle_legend)
        labelSelectedTextColor =
            ContextCompat.getColor(context, R.color.lg_widget_core_color_label_focus_legend)

        labelNormalBgColor =
            ContextCompat.getColor(context, R.color.lg_widget_core_color_label_idle_bg)
        labelSelectBgColor =
            ContextCompat.getColor(context, R.color.lg_widget_core_color_label_focus_bg)

        labelDrawablePadding = context.resources.getDimensionPixelSize(R.dimen.lg_widget_core_space_2)

        labelPaddingHorizontal =
            context.resources.getDimensionPixelSize(R.dimen.lg_widget_core_label_scrolling_spacing_side)

        maxLabelWidth = UiUtils.dp2px(context, 166F)

        // With null attrs, every getter below returns the default it is given.
        val a = context.obtainStyledAttributes(attrs, R.styleable.LgLabelLayout)
        layoutWidth =
            a.getLayoutDimension(R.styleable.LgLabelLayout_android_layout_width, 0)

        showBorder = a.getBoolean(R.styleable.LgLabelLayout_lg_label_show_border, true)

        unSelectedBgAlpha =
            a.getFloat(R.styleable.LgLabelLayout_lg_label_unselected_bg_alpha, 1F)
        labelSize = a.getInt(
            R.styleable.LgLabelLayout_lg_label_size, SIZE_MEDIUM
        )

        radius = a.getDimension(
            R.styleable.LgLabelLayout_lg_label_radius, radius
        )

        borderWidth = a.getDimensionPixelSize(
            R.styleable.LgLabelLayout_lg_label_borderWidth,
            borderWidth
        )

        borderColor =
            a.getColor(R.styleable.LgLabelLayout_lg_label_borderColor, borderColor)

        labelTextColor =
            a.getColor(R.styleable.LgLabelLayout_lg_label_textColor, labelTextColor)

        labelSelectedTextColor = a.getColor(
            R.styleable.LgLabelLayout_lg_label_selectedTextColor,
            labelSelectedTextColor
        )

        labelNormalBgColor =
            a.getColor(R.styleable.LgLabelLayout_lg_label_normalBgColor, labelNormalBgColor)

        labelSelectBgColor =
            a.getColor(R.styleable.LgLabelLayout_lg_label_selectedBgColor, labelSelectBgColor)

        labelNormalBgDrawable = a.getDrawable(R.styleable.LgLabelLayout_lg_label_normalBgDrawable)

        labelSelectBgDrawable = a.getDrawable(R.styleable.LgLabelLayout_lg_label_selectedBgDrawable)

        labelPaddingHorizontal = a.getDimensionPixelSize(
            R.styleable.LgLabelLayout_lg_label_paddingHorizontal, labelPaddingHorizontal
        )

        labelDrawablePadding = a.getDimensionPixelSize(
            R.styleable.LgLabelLayout_lg_label_drawablePadding, labelDrawablePadding
        )

        maxLabelWidth =
            a.getDimensionPixelSize(R.styleable.LgLabelLayout_lg_label_maxWidth, maxLabelWidth)

        // Recycled after the last read; the TypedArray must not be used after this.
        a.recycle()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach, so the view is reported again each time it is re-attached.
        LgTokenManager.report(this)
    }

    /**
     * Measures in up to two passes. The first uses the parent's width spec; if any child's width
     * then has to change, a second pass makes LinearLayout measure the children at the new fixed
     * width.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val modeHeight = MeasureSpec.getMode(heightMeasureSpec)
        val totalHeight = MeasureSpec.getSize(heightMeasureSpec)
        val modeWidth = MeasureSpec.getMode(widthMeasureSpec)
        val totalWidth = MeasureSpec.getSize(widthMeasureSpec)
        // A height that is not exact, or is zero, is replaced with an exact height taken from
        // labelSize, so the row never sizes its height from its content.
        if (modeHeight != MeasureSpec.EXACTLY || totalHeight <= 0) {
            val defaultHeight = if (labelSize == SIZE_MEDIUM) {
                resources.getDimensionPixelSize(R.dimen.lg_widget_core_label_segment_m)
            } else {
                resources.getDimensionPixelSize(R.dimen.lg_widget_core_label_height_l)
            }
            val heightSpec = MeasureSpec.makeMeasureSpec(defaultHeight, MeasureSpec.EXACTLY)
            super.onMeasure(widthMeasureSpec, heightSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
        // With no data or no children there is nothing to equalise, and the first pass's result
        // stands.
        if (data.size <= 0 || childCount <= 0) return

        // Example: the parent is not a scroll layout, the width spec is exactly 400, padding is 4
        // on each side and there are 3 items; averageItemWidth gives (400 - 8) / 3 = 130 for each
        // child.
        val itemWidth = when (parent) {
            is LgLabelScrollLayout -> {
                if (isFixedLabel) {
                    averageItemWidth(totalWidth)
                } else {
                    // Reads the measuredWidth values from the pass just run. On the first layout
                    // these are wrap-content widths; after that they reflect the fixed widths set
                    // earlier.
                    val maxChildWidth = measureMaxChildWidth()
                    // Example: 3 items, widest child 100, total width 400. Since 300 < 400, each
                    // child gets an even share instead of 100.
                    if (isScrollMatchParent && data.size * maxChildWidth < totalWidth) {
                        averageItemWidth(totalWidth)
                    } else {
                        maxChildWidth
                    }
                }
            }

            else -> {
                if (modeWidth == MeasureSpec.EXACTLY) {
                    averageItemWidth(totalWidth)
                } else {
                    measureMaxChildWidth()
                }
            }
        }
        var needRemeasure = false
        // Writes lp.width only when it differs, so a layout that is already stable skips the
        // second pass.
        children.forEach { child ->
            val lp = child.layoutParams as LayoutParams
            if (lp.width != itemWidth) {
                lp.width = itemWidth
                needRemeasure = true
            }
        }
        if (needRemeasure) {
            // Repeats the first pass's height choice, so both passes measure with the same height
            // spec.
            if (modeHeight != MeasureSpec.EXACTLY || totalHeight <= 0) {
                val defaultHeight = if (labelSize == SIZE_MEDIUM) {
                    resources.getDimensionPixelSize(R.dimen.lg_widget_core_label_segment_m)
                } else {
                    resources.getDimensionPixelSize(R.dimen.lg_widget_core_label_height_l)
                }
                val heightSpec = MeasureSpec.makeMeasureSpec(defaultHeight, MeasureSpec.EXACTLY)
                super.onMeasure(widthMeasureSpec, heightSpec)
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            }
        }
    }

    /**
     * 按去除内边距后的宽度平分每个标签的宽度
     */
    private fun averageItemWidth(totalWidth: Int): Int {
        // data.size is positive here because onMeasure returns early for empty data. Integer
        // division drops the remainder, which can leave up to data.size - 1 pixels unused.
        contentWidth = totalWidth - paddingStart - paddingEnd
        return contentWidth / data.size
    }

    /**
     * Scans the children left to right for the largest measuredWidth. Once a width exceeds
     * maxLabelWidth, it returns the cap and ignores the rest. Example: widths 80, 200, 90 with a
     * cap of 166 give 166.
     */
    private fun measureMaxChildWidth(): Int {
        var maxChildWidth = 0
        // forEach cannot break early, so this flag makes the remaining iterations do nothing once
        // the cap is reached.
        var can = true
        children.forEach { childView ->
            if (!can) return@forEach
            (childView)?.let { view ->
                if (view.measuredWidth > maxChildWidth) maxChildWidth = view.measuredWidth
                if (maxChildWidth > maxLabelWidth) {
                    can = false
                    maxChildWidth = maxLabelWidth
                }
            }
        }
        return maxChildWidth
    }

    private fun ensureBackgrounds() {
        // Builds the container background only if none is set. A background from XML, or one from
        // an earlier setData call, is kept along with the padding chosen at that time.
        if (background == null) {
            background = GradientDrawable().also { gd ->
                gd.setColor(
                    multiplyAlpha(
                        labelNormalBgColor, (unSelectedBgAlpha)
                    )
                )
                if (showBorder) {
                    gd.setStroke(borderWidth, borderColor)
                    // Padding the container by borderWidth keeps the children inside the stroke,
                    // so their backgrounds do not paint over it.
                    setPadding(borderWidth, borderWidth, borderWidth, borderWidth)
                } else {
                    setPadding(0, 0, 0, 0)
                }
                gd.cornerRadius = radius
            }
        }

        // Runs before any child is styled, because updateItemState assigns this drawable to the
        // selected child.
        if (labelSelectBgDrawable == null) {
            labelSelectBgDrawable =
                GradientDrawable().apply {
                    setColor(labelSelectBgColor)
                    cornerRadius = radius
                }
        }
    }

    /**
     * index must be valid for childViews. For TYPE_ICON no TextView is found, so only the
     * background changes.
     */
    private fun updateItemState(index: Int, isSelected: Boolean) {
        val container = childViews[index]
        container.background = if (isSelected) labelSelectBgDrawable else labelNormalBgDrawable
        val tv = when (labelType) {
            TYPE_TEXT -> container
            // Text-and-icon children are inflated containers, so their text sits in the nested
            // tv_label view.
            TYPE_TEXT_AND_ICON -> container.findViewById(R.id.tv_label)
            else -> null
        } as? TextView
        tv?.apply {
            setTextColor(if (isSelected) labelSelectedTextColor else labelTextColor)
            typeface = if (isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
    }

    /**
     * Clears views, children and data before copying, so each call fully replaces the labels
     * rather than appending to them.
     */
    private fun setData(data: ArrayList<LabelItem>) {
        childViews.clear()
        this.data.clear()
        removeAllViews()
        this.data.addAll(data)
        // Must run before the loop, because updateItemState uses labelSelectBgDrawable for
        // selected items.
        ensureBackgrounds()
        data.forEachIndexed { index, labelItem ->
            val itemView: View = when (labelType) {
                TYPE_TEXT_AND_ICON -> createTextAndIconView(labelItem)
                TYPE_ICON -> createIconView(labelItem)
                else -> createTextView(labelItem)
            }
            // The handler captures index and rewrites every isSelected flag, so only the clicked
            // item stays selected. It calls labelClickListener even when that item was already
            // selected.
            itemView.setOnClickListener {
                childViews.forEachIndexed { i, _ ->
                    this.data[i].isSelected = i == index
                    updateItemState(i, i == index)
                }
                labelClickListener?.invoke(index)
            }
            // The WRAP_CONTENT width lets onMeasure's first pass report natural widths; onMeasure
            // then overwrites lp.width.
            addView(itemView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
            childViews.add(itemView)
            // The initial look follows each item's own isSelected, so several items marked
            // selected all appear selected until the first click or selectItem call.
            updateItemState(index, labelItem.isSelected)
        }
    }


    /**
     * 创建纯文本标签视图
     * @param labelItem 标签数据项
     * @return 创建好的TextView视图
     */
    private fun createTextView(labelItem: LabelItem): TextView {
        val tv = TextView(context)
        // Chooses the medium text style only for SIZE_MEDIUM and the large style otherwise,
        // matching the height rule in onMeasure.
        tv.applyTextAppearance(if (labelSize == SIZE_MEDIUM) R.style.LgLabelIdleTextMediumTv else R.style.LgLabelIdleTextLargeTv,
            false)

        tv.isSingleLine = true
        tv.text = labelItem.str

        tv.gravity = Gravity.CENTER
        tv.setPadding(labelPaddingHorizontal, 0, labelPaddingHorizontal, 0)

        return tv
    }

    /**
     * 创建纯图标标签视图
     * @param labelItem 标签数据项
     * @return 创建好的ImageView视图
     */
    private fun createIconView(labelItem: LabelItem): ImageView {
        val iv = ImageView(context)

        when {
            // lightIcon wins when isLighting is true and it is set. -1 means no resource, and when
            // neither icon is set the image stays empty.
            labelItem.isLighting && labelItem.lightIcon != -1 -> {
                iv.setImageDrawable(
                    AppCompatResources.getDrawable(iv.context, labelItem.lightIcon)
                )
            }

            labelItem.icon != -1 -> {
                iv.setImageDrawable(AppCompatResources.getDrawable(iv.context, labelItem.icon))
            }
        }

        iv.scaleType = ImageView.ScaleType.CENTER
        gravity = Gravity.CENTER
        iv.setPadding(labelPaddingHorizontal, 0, labelPaddingHorizontal, 0)
        return iv
    }

    /**
     * 创建文字+图标组合标签视图
     * @param labelItem 标签数据项
     * @return 创建好的标签视图（图标通过compoundDrawables实现）
     */
    private fun createTextAndIconView(labelItem: LabelItem): View {
        // Inflated with a null parent, so the root's layout params from XML are dropped; setData
        // adds the view with its own params.
        val view =
            LayoutInflater.from(context).inflate(R.layout.lg_widget_core_layout_item_label_segment, null)
        val tv = view.findViewById<TextView>(R.id.tv_label)
        tv.setTextAppearance(
            if (labelSize == SIZE_MEDIUM) R.style.LgLabelIdleTextMediumTv else R.style.LgLabelIdleTextLargeTv
        )

        tv.setPadding(labelPaddingHorizontal, 0, labelPaddingHorizontal, 0)
        tv.text = labelItem.str
        // Same choice as createIconView: the lit icon first, then the plain icon, else -1 for no
        // drawable.
        val icon: Int = when {
            labelItem.isLighting && labelItem.lightIcon != -1 -> {
                labelItem.lightIcon
            }

            labelItem.icon != -1 -> {
                labelItem.icon
            }

            else -> -1
        }

        // Adds a gap beside the icon only when there is text, so an item with empty text gets no
        // extra space.
        tv.compoundDrawablePadding = if (labelItem.str.isNotEmpty()) labelDrawablePadding else 0
        when {
            icon == -1 -> {
                return view
            }

            else -> {
                // Draws the icon at the start of the text at its intrinsic size. A null drawable
                // leaves the item as text only.
                ContextCompat.getDrawable(context, icon)?.also {
                    tv.setCompoundDrawablesWithIntrinsicBounds(it, null, null, null)
                }
            }
        }
        return view
    }

    /**
     * 刷新指定位置的标签项
     * @param position 要刷新的标签位置
     */
    fun refreshItem(position: Int) {
        // Positions outside data or the children are ignored without notice. Only the content is
        // refreshed; the selection state is left unchanged.
        if (position < 0 || position >= data.size || position >= childCount) return
        val labelItem = data[position]

        when (labelType) {
            TYPE_TEXT -> {
                val textView = getChildAt(position) as? TextView
                textView?.text = labelItem.str
            }

            TYPE_ICON -> {
                val imageView = getChildAt(position) as? ImageView
                val icon: Int = when {
                    labelItem.isLighting && labelItem.lightIcon != -1 -> {
                        labelItem.lightIcon
                    }

                    labelItem.icon != -1 -> {
                        labelItem.icon
                    }

                    else -> -1
                }

                when {
                    icon == -1 -> {
                        // Clears the image so that an icon removed from the item no longer shows.
                        imageView?.setImageDrawable(null)
                    }

                    else -> {
                        imageView?.setImageDrawable(
                            AppCompatResources.getDrawable(context, icon)
                        )
                    }
                }
            }

            TYPE_TEXT_AND_ICON -> {
                val itemView = getChildAt(position)
                val tv = itemView.findViewById<TextView>(R.id.tv_label)

                tv?.let {
                    it.text = labelItem.str
                    it.compoundDrawablePadding =
                        if (labelItem.str.isNotEmpty()) labelDrawablePadding else 0

                    val icon: Int = when {
                        labelItem.isLighting && labelItem.lightIcon != -1 -> {
                            labelItem.lightIcon
                        }

                        labelItem.icon != -1 -> {
                            labelItem.icon
                        }

                        else -> -1
                    }

                    if (icon != -1) {
                        AppCompatResources.getDrawable(context, icon)?.also {
                            tv.setCompoundDrawablesWithIntrinsicBounds(it, null, null, null)
                        }
                    } else {
                        // Removes any old compound drawable, so an icon taken off the item
                        // disappears.
                        tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    }
                }
            }
        }
        // Called after the update for every valid position, whatever labelType is.
        labelUpdateViewListener?.invoke(position, getChildAt(position))
    }

    /**
     * 选择指定位置的标签
     * @param position 要选择的标签位置
     * @return 是否选择成功
     */
    fun selectItem(position: Int): Boolean {
        // Returns false when the position is out of range or the item is already selected. Unlike
        // a click, it never calls labelClickListener.
        if (position >= 0 && position < data.size && data[position].isSelected != true) {
            // Loops over childViews but writes data[i], which relies on setData keeping the two
            // lists the same length.
            childViews.forEachIndexed { i, _ ->
                this.data[i].isSelected = i == position
                updateItemState(i, i == position)
            }
        } else {
            return false
        }
        return true
    }

    /**
     * Like the other two setters: it sets the type before setData, because setData picks the view
     * builder from labelType.
     */
    fun setIconData(data: ArrayList<LabelItem>) {
        labelType = TYPE_ICON
        setData(data)
    }

    fun setTextAndIconData(data: ArrayList<LabelItem>) {
        labelType = TYPE_TEXT_AND_ICON
        setData(data)
    }

    fun setTextData(data: ArrayList<LabelItem>) {
        labelType = TYPE_TEXT
        setData(data)
    }

    /**
     * Sets only labelSize and labelType, without rebuilding any children. A later set*Data call
     * overwrites labelType again. Example: ICON_M gives SIZE_MEDIUM and TYPE_ICON.
     */
    fun setToken(token: Label) {
        labelSize = when (token) {
            Label.TEXT_L,
            Label.ICON_L,
            Label.CUSTOM_L,
                -> SIZE_LARGE

            else -> SIZE_MEDIUM
        }
        labelType = when (token) {
            Label.TEXT_L, Label.TEXT_M -> TYPE_TEXT
            Label.ICON_L, Label.ICON_M -> TYPE_ICON
            else -> TYPE_TEXT_AND_ICON
        }
    }

    /**
     * Reverses setToken. labelSize 0 (SIZE_LARGE) picks the L tokens and any other size picks the
     * M tokens; a type that is neither text nor icon maps to CUSTOM.
     */
    override fun getDesignToken(): String {
        return if (labelSize == 0) {
            when (labelType) {
                TYPE_TEXT -> {
                    Label.TEXT_L.token
                }

                TYPE_ICON -> {
                    Label.ICON_L.token
                }

                else -> {
                    Label.CUSTOM_L.token
                }
            }
        } else {
            when (labelType) {
                TYPE_TEXT -> {
                    Label.TEXT_M.token
                }

                TYPE_ICON -> {
                    Label.ICON_M.token
                }

                else -> {
                    Label.CUSTOM_M.token
                }
            }
        }
    }

    /**
     * Fixed name, returned whatever the size or type.
     */
    override fun getComponentName(): String {
        return "Label"
    }
}
