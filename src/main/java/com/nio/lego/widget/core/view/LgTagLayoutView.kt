/*
 * Shows a wrapping list of text tags that the user can tap to select, with optional limits on how
 * many tags are shown and how many can be selected. The view inflates a layout holding a
 * RecyclerView and gives it three things: a LgTagFlexboxLayoutManager that wraps rows, a
 * decoration that adds gaps, and the inner TagAdapter that binds the tags. Callers pass TagItem
 * objects to setData, which trims them to maxTagCount and hands them to the adapter. The adapter
 * keeps the selected list and flips each item's own selected flag on tap, so the caller and the
 * view share the same TagItem instances. Style, enabled state and length limit are stored in the
 * adapter and reach the rows only when they are next bound, so set them before setData or follow
 * them with notifyDataChanged.
 */
package com.nio.lego.widget.core.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Parcelable
import android.text.InputFilter
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.JustifyContent
import com.nio.lego.widget.core.IDesignWidget
import com.nio.lego.widget.core.LgTokenManager
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.ext.dp2px
import com.nio.lego.widget.core.token.Tag
import com.nio.lego.widget.core.utils.resource.applyTextAppearance
import com.nio.lego.widget.core.view.interfaces.ILgTagLayoutView
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target
import kotlin.jvm.JvmOverloads
import kotlinx.parcelize.Parcelize

/**
 * Each interface setter forwards to the flex layout manager, the divider decoration or the
 * adapter; the outer class itself keeps only the two counts.
 */
class LgTagLayoutView : RelativeLayout, ILgTagLayoutView, IDesignWidget {

    private lateinit var flexLayoutManager: LgTagFlexboxLayoutManager
    private lateinit var tagAdapter: TagAdapter
    /**
     * Only read in the constructor, to give the flex manager its first justifyContent and
     * alignItems, both 0; setLayoutParams writes to the manager directly and leaves this instance
     * unchanged.
     */
    private var layoutParams: LayoutParams = LayoutParams()
    /**
     * Upper bound on how many items setData passes to the adapter; 0 or any negative value means
     * no limit, because setData checks maxTagCount > 0.
     */
    private var maxTagCount: Int = -1
    /**
     * Read by the adapter's click handler on each tap; a negative value allows any number of
     * selections, while 0 blocks every new selection but still allows deselecting.
     */
    private var maxSelectable: Int = -1
    /**
     * Kotlin runs property initializers before a secondary constructor's body, so this already
     * exists when the constructor adds it to the RecyclerView; both gaps start at 10 dp converted
     * to pixels.
     */
    private var itemDecoration: DividerItemDecoration =
        DividerItemDecoration(dp2px(10f), dp2px(10f))
    private lateinit var recyclerView: RecyclerView

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : super(context, attrs) {
        // With this view as root, the inflated children are attached here and the returned view is
        // this RelativeLayout, so findViewById below searches those children.
        val view = inflate(context, R.layout.lg_widget_core_tag_layout, this)
        var tagType: Int = TagType.SHOW_SMALL
        // When the view is built from code without attributes the type stays SHOW_SMALL; otherwise
        // lg_tag_type is read and the TypedArray is recycled right after.
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.LgTagLayoutView)
            tagType = ta.getInteger(R.styleable.LgTagLayoutView_lg_tag_type, TagType.SHOW_SMALL)
            ta.recycle()
        }
        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView.addItemDecoration(itemDecoration)
        // Rows run left to right and wrap; alignment comes from the default LayoutParams until
        // setLayoutParams replaces it.
        flexLayoutManager = LgTagFlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = layoutParams.justifyContent
            alignItems = layoutParams.alignItems
        }
        recyclerView.layoutManager = flexLayoutManager
        // applyType maps the TagType value to one of four text-appearance styles, and unknown
        // values fall back to the SHOW_SMALL style.
        tagAdapter = TagAdapter(context).apply {
            applyType(tagType)
        }
        recyclerView.adapter = tagAdapter
    }

    /**
     * Adds spacing through item offsets rather than by drawing. It reads justifyContent from the
     * list's layout manager on each call, so that manager must be a LgTagFlexboxLayoutManager or
     * the cast fails.
     */
    inner class DividerItemDecoration(var width: Int, var height: Int) :
        RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val manager = parent.layoutManager as LgTagFlexboxLayoutManager

            // Centered rows split the horizontal gap across both sides so each row stays
            // symmetric: a width of 10 px gives 5 px left and 5 px right, and 11 px also gives 5
            // and 5 through integer division. Otherwise the whole gap sits on the right, so the
            // last tag in a row carries a trailing gap. The bottom gets the full vertical gap in
            // both cases.
            if (manager.justifyContent == JustifyContent.CENTER) {
                outRect.set(width / 2, 0, width / 2, height)
            } else {
                outRect.set(0, 0, width, height)
            }
        }
    }

    /**
     * Changes only the decoration's fields, which getItemOffsets reads the next time RecyclerView
     * asks for item offsets.
     */
    override fun setDivider(horizontalDivider: Int, verticalDivider: Int) {
        itemDecoration.width = horizontalDivider
        itemDecoration.height = verticalDivider
    }

    /**
     * maxTagCount is applied only inside setData, so call this before setData for the list to be
     * trimmed; maxSelectable is read at tap time and takes effect at once.
     */
    override fun setTagCount(maxTagCount: Int, maxSelectable: Int) {
        this.maxTagCount = maxTagCount
        this.maxSelectable = maxSelectable
    }

    override fun clearSelection() {
        tagAdapter.clearSelection()
    }

    /**
     * Returns the adapter's own list, not a copy: it changes as the user taps, setData rebuilds it
     * and clearSelection empties it.
     */
    override fun getSelectedTags(): List<TagItem> {
        return tagAdapter.getSelectedTags2()
    }

    /**
     * Rebinds every row, which is how changes made through setTagType, setTagEnable,
     * setTagMaxLength or by editing TagItem objects reach views already shown.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun notifyDataChanged() {
        tagAdapter.notifyDataSetChanged()
    }

    /**
     * Runs on each attach, so a view that is detached and attached again calls report again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LgTokenManager.report(this)
    }

    /**
     * Called after a tap has changed a tag's selection, when the item's flag and the selected list
     * already hold the new state.
     */
    interface OnTagSelectListener {
        fun onTagSelected(tagItem: TagItem, position: Int)
    }

    override fun setOnTagSelectListener(onTagSelectListener: OnTagSelectListener) {
        tagAdapter.setOnTagSelectListener(onTagSelectListener)
    }

    /**
     * The selection flag lives in the item, so tapping a tag flips isSelected on the caller's own
     * instance. As a data class, its equality covers the seven primary-constructor properties,
     * isSelected included, and Parcelize writes only those properties.
     */
    @Parcelize
    data class TagItem @JvmOverloads constructor(
        private var tagId: String?,
        private var content: String?,
        private var textColor: Int? = null,
        private var tagColor: Int? = null,
        private var isSelected: Boolean = false,
        @DrawableRes private var tagBackground: Int? = null,
        private var textColorStateList: ColorStateList? = null,
    ) : Parcelable {

        /**
         * Declared in the body, so it is left out of equals, hashCode, copy and the parcel; a
         * copied or parceled item comes back with no status.
         */
        private var status: Int? = null

        /**
         * Runs the primary constructor first and then stores status, which the adapter reads to
         * pick warning, success or error colors and borders.
         */
        constructor(
            tagId: String?, content: String?, textColor: Int? = null,
            tagColor: Int? = null, selected: Boolean = false, @DrawableRes tagBackground: Int? = null,
            textColorStateList: ColorStateList? = null,
            status: Int? = null
        ) : this(
            tagId, content, textColor,
            tagColor, selected, tagBackground,
            textColorStateList
        ) {
            this.status = status
        }

        fun getStatus(): Int? {
            return status
        }

        fun getContent(): String? {
            return content
        }

        fun isSelected(): Boolean {
            return isSelected
        }

        fun setContent(content: String?) {
            this.content = content
        }

        /**
         * Only flips the flag and does not touch the adapter's selected list, so getSelectedTags
         * stays as it was until the items are passed to setData again.
         */
        fun setSelected2(selected: Boolean) {
            this.isSelected = selected
        }

        @DrawableRes
        fun getTagBackground(): Int? {
            return tagBackground
        }

        fun setTagBackground(tagBackground: Int?) {
            this.tagBackground = tagBackground
        }

        fun getTagColor(): Int? {
            return tagColor
        }

        fun setTagColor(tagColor: Int?) {
            this.tagColor = tagColor
        }

        fun getTagId(): String? {
            return tagId
        }

        fun setTagId(tagId: String?) {
            this.tagId = tagId
        }

        /**
         * Changes this item and returns it for chaining; a value other than WARNING, SUCCESS or
         * ERROR leaves colors and background as the other fields set them.
         */
        fun withStatus(@TagStyle status: Int): TagItem {
            this.status = status
            return this
        }

        fun getTextColor(): Int? {
            return textColor
        }

        fun setTextColor2(textColor: Int?) {
            this.textColor = textColor
        }

        fun getTextColorStateList(): ColorStateList? {
            return textColorStateList
        }

        fun setTextColorStateList(textColorStateList: ColorStateList?) {
            this.textColorStateList = textColorStateList
        }
    }

    /**
     * Owns the items and the selection: tagItems is the list last given to setData, and
     * selectedTags holds the same instances whose flag is true, first in list order from setData
     * and then in tap order.
     */
    inner class TagAdapter(private var context: Context) :
        RecyclerView.Adapter<TagAdapter.ViewHolder>() {

        private var onTagSelectListener: OnTagSelectListener? = null
        private var tagItems: List<TagItem> = ArrayList()
        private val selectedTags: MutableList<TagItem> = ArrayList<TagItem>()

        /**
         * Holds an R.style id, not a TagStyle constant; it sets the text appearance and also
         * decides which status colors and borders apply.
         */
        @TagStyle
        private var tagStyle: Int = R.style.LgTagShowS
        private var enabled = true
        /**
         * -1 means no length filter is installed on bind.
         */
        private var maxLength: Int = -1

        @SuppressLint("NotifyDataSetChanged")
        fun clearSelection() {
            selectedTags.forEach { it.setSelected2(false) }
            selectedTags.clear()
            notifyDataSetChanged()
        }

        fun getSelectedTags2(): List<TagItem> {
            return selectedTags
        }

        fun getTagStyle(): Int {
            return tagStyle
        }

        /**
         * Later steps override earlier ones. Text color goes from the appearance style to
         * textColor, then textColorStateList, then a status color. Background goes from the layout
         * default to a tagColor fill, then tagBackground, then a status border when the current
         * style has one.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {

            holder.textView.isEnabled = enabled
            val tagItem = tagItems[position]
            holder.textView.text = tagItem.getContent()
            holder.textView.isSelected = tagItem.isSelected()
            if (maxLength != -1) {
                holder.textView.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
            }

            // A new copy of the holder's original background is set on each bind, so a recycled
            // view does not keep the fill or status border of the tag it showed before; a layout
            // without a background leaves it null.
            holder.textView.background = holder.defaultBackground?.newDrawable(context.resources)
            holder.textView.applyTextAppearance(tagStyle)
            holder.textView.maxLines = 1
            holder.textView.ellipsize = TextUtils.TruncateAt.END
            // If an item has both, the state list wins because it is applied second.
            tagItem.getTextColor()?.let { holder.textView.setTextColor(it) }
            tagItem.getTextColorStateList()?.let { holder.textView.setTextColor(it) }
            // Runs after the default background is restored, so the corner radius copied below
            // comes from the layout's own drawable.
            tagItem.getTagColor()?.let {
                // Copies only the corner radius into a new drawable instead of recoloring the
                // existing one. The radius is read when the current background is, or currently
                // shows, a GradientDrawable.
                // Stroke and other properties of the old drawable are not carried over.
                val background = holder.textView.background?.current as? GradientDrawable
                val mutableDrawable = GradientDrawable()
                background?.let { d -> mutableDrawable.cornerRadius = d.cornerRadius }
                mutableDrawable.setColor(it)
                holder.textView.background = mutableDrawable
            }
            // A drawable resource replaces any tagColor fill completely.
            tagItem.getTagBackground()?.let {
                holder.textView.background = AppCompatResources.getDrawable(context, it)
            }
            // The two Show styles take a single color and LgTagS and LgTagM take a ColorStateList;
            // any other style id leaves the text color as set above.
            tagItem.getStatus()?.let {
                when (it) {
                    TagStyle.WARNING -> {
                        when (tagStyle) {
                            R.style.LgTagShowS -> {
                                holder.textView.setTextColor(
                                    ContextCompat.getColor(
                                        context, R.color.lg_widget_core_color_tag_warning_text
                                    )
                                )
                            }

                            R.style.LgTagShowM -> {
                                holder.textView.setTextColor(
                                    ContextCompat.getColor(
                                        context, R.color.lg_widget_core_color_tag_warning_text
                                    )
                                )
                            }

                            R.style.LgTagS -> {
                                holder.textView.setTextColor(
                                    ContextCompat.getColorStateList(
                                        context, R.color.lg_widget_core_selector_color_tag_text_warning
                                    )
                                )

                            }

                            R.style.LgTagM -> {
                                holder.textView.setTextColor(
                                    ContextCompat.getColorStateList(
                                        context, R.color.lg_widget_core_selector_color_tag_text_warning
                                    )
                                )
                            }
                        }
                    }

                    TagStyle.SUCCESS -> {
                        when (tagStyle) {
                            R.style.LgTagShowS -> {
                                holder.textView.setTextColor(
                                    ContextCompat.getColor(
                                        context, R.color.lg_widget_core_color_tag_success_text
                                    )
                                )
                            }

                            R.style.LgTagShowM -> {
                                holder.textView.setTextColor(
                                    ContextCompat.getColor(
                                        context, R.color.lg_widget_core_color_tag_success_text
                                    )
                                )
                            }

                            R.style.LgTagS -> {
                                holder.textView.setTextColor(
                                    ContextCompat.getColorStateList(
                                        context, R.color.lg_widget_core_selector_color_tag_text_success
                                    )
                                )
                            }

                            R.style.LgTagM -> {
                                holder.textView.setTextColor(
                                    ContextCompat.getColorStateList(
                                        context, R.color.lg_widget_core_selector_color_tag_text_success
                                    )
                                )
                            }
                        }
                    }

                    TagStyle.ERROR -> {
                        when (tagStyle) {
                            R.style.LgTagShowS -> {
                                holder.textView.setTextColor(
                                    ContextCompat.getColor(
                                        context, R.color.lg_widget_core_color_tag_error_text
                                    )
                                )
                            }

                            R.style.LgTagShowM -> {
                                holder.textView.setTextColor(
                                    ContextCompat.getColor(
                                        context, R.color.lg_widget_core_color_tag_error_text
                                    )
                                )
                            }

                            R.style.LgTagS -> {
                                holder.textView.setTextColor(
                                    ContextCompat.getColorStateList(
                                        context, R.color.lg_widget_core_selector_color_tag_text_error
                                    )
                                )
                            }

                            R.style.LgTagM -> {
                                holder.textView.setTextColor(
                                    ContextCompat.getColorStateList(
                                        context, R.color.lg_widget_core_selector_color_tag_text_error
                                    )
                                )
                            }
                        }
                    }
                }

                // A status other than WARNING, SUCCESS or ERROR, NORMAL included, gets null here
                // and keeps the background set above.
                statusBackground(it)?.let { d -> holder.textView.background = d }
            }
            // The listener keeps this bind's item and position. enabled is read at tap time, so
            // setTagEnabled blocks taps at once, even on rows bound earlier.
            holder.itemView.setOnClickListener {
                if (enabled) {
                    // Deselecting is always allowed; selecting is limited by maxSelectable when it is set
                    if (tagItem.isSelected() || maxSelectable < 0 || maxSelectable > selectedTags.size) {
                        // Example with maxSelectable 2 and two tags selected: tapping an
                        // unselected tag fails the size check and does nothing, while tapping a
                        // selected one passes through isSelected and deselects it.
                        tagItem.setSelected2(!tagItem.isSelected())

                        if (tagItem.isSelected()) {
                            selectedTags.add(tagItem)
                        } else {
                            selectedTags.remove(tagItem)
                        }

                        // The callback sees the list already updated, so calling getSelectedTags
                        // inside it includes or excludes this tag; notifyItemChanged then rebinds
                        // the row to show the new state.
                        onTagSelectListener?.onTagSelected(tagItem, position)
                        notifyItemChanged(position)
                    }
                }
            }
        }

        /**
         * Inflated with the adapter's context and not attached; RecyclerView attaches the view
         * itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.lg_widget_core_tag_item_view, parent, false)
            return ViewHolder(view)
        }

        override fun getItemCount(): Int {
            return tagItems.size
        }

        /**
         * Stores the flag only; isEnabled on rows already bound changes on their next bind.
         */
        fun setTagEnabled(enable: Boolean) {
            enabled = enable
        }

        fun setMaxLength(length: Int) {
            maxLength = length
        }

        /**
         * Expects an R.style id; an id other than the four tag styles gets no status colors or
         * borders.
         */
        fun setTagStyle(@TagStyle tagStyle: Int) {
            this.tagStyle = tagStyle
        }

        @SuppressLint("NotifyDataSetChanged")
        fun applyType(@TagType type: Int) {
            this.tagStyle = when (type) {
                TagType.SHOW_SMALL -> {
                    R.style.LgTagShowS
                }

                TagType.SHOW_MIDDLE -> {
                    R.style.LgTagShowM
                }

                TagType.SMALL -> {
                    R.style.LgTagS
                }

                TagType.MIDDLE -> {
                    R.style.LgTagM
                }

                else -> R.style.LgTagShowS
            }
        }


        /**
         * Returns the border for a status under the current style, or null when the status or the
         * style is not one of the known ones; the Show styles map to plain shapes and LgTagS and
         * LgTagM to selector drawables.
         */
        private fun statusBackground(@TagStyle status: Int): Drawable? {
            return when (status) {
                TagStyle.WARNING -> {
                    when (tagStyle) {
                        R.style.LgTagShowS -> {
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.lg_widget_core_shape_tag_show_border_small_warning
                            )
                        }

                        R.style.LgTagShowM -> {
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.lg_widget_core_shape_tag_show_border_middle_warning
                            )
                        }

                        R.style.LgTagS -> {
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.lg_widget_core_selector_shape_tag_border_small_warning
                            )
                        }

                        R.style.LgTagM -> {
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.lg_widget_core_selector_shape_tag_border_middle_warning
                            )
                        }

                        else -> {
                            null
                        }
                    }
                }

                TagStyle.SUCCESS -> {
                    when (tagStyle) {
                        R.style.LgTagShowS -> {
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.lg_widget_core_shape_tag_show_border_small_success
                            )
                        }

                        R.style.LgTagShowM -> {
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.lg_widget_core_shape_tag_show_border_middle_success
                            )
                        }

                        R.style.LgTagS -> {
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.lg_widget_core_selector_shape_tag_border_small_success
                            )
                        }

                        R.style.LgTagM -> {
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.lg_widget_core_selector_shape_tag_border_middle_success
                            )
                        }

                        else -> {
                            null
                        }
                    }
                }

                TagStyle.ERROR -> {
                    when (tagStyle) {
                        R.style.LgTagShowS -> {
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.lg_widget_core_shape_tag_show_border_small_error
                            )
                        }

                        R.style.LgTagShowM -> {
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.lg_widget_core_shape_tag_show_border_middle_error
                            )
                        }

                        R.style.LgTagS -> {
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.lg_widget_core_selector_shape_tag_border_small_error
                            )
                        }

                        R.style.LgTagM -> {
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.lg_widget_core_selector_shape_tag_border_middle_error
                            )
                        }

                        else -> {
                            null
                        }
                    }
                }

                else -> {
                    null
                }
            }
        }


        @SuppressLint("NotifyDataSetChanged")
        fun setData(data: List<TagItem>) {
            tagItems = data
            selectedTags.clear()
            data.filterTo(selectedTags) { it.isSelected() }
            notifyDataSetChanged()
            Log.e("11111", flexLayoutManager.getFlexLines().toString())
        }

        fun setOnTagSelectListener(onTagSelectListener: OnTagSelectListener) {
            this.onTagSelectListener = onTagSelectListener
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val textView: TextView = itemView.findViewById(R.id.tvTag)
            /**
             * Captured when the holder is created, before any bind replaces the background, so it
             * describes the layout's own drawable; onBindViewHolder makes a new drawable from it
             * on each bind.
             */
            val defaultBackground: Drawable.ConstantState? = textView.background?.constantState
        }
    }

    /**
     * Example: with maxTagCount 3 and five items, only the first three reach the adapter through
     * subList, which is a view over the caller's list rather than a copy; with maxTagCount 0 or -1
     * all five pass.
     */
    override fun setData(data: MutableList<TagItem>) {
        val list = if (maxTagCount > 0 && data.size > maxTagCount) {
            data.subList(0, maxTagCount)
        } else {
            data
        }
        tagAdapter.setData(list)
    }

    /**
     * Changes alignment on the flex manager only; the divider decoration reads justifyContent from
     * that manager, so switching to or from CENTER also changes how the gaps are split.
     */
    override fun setLayoutParams(layoutParams: LayoutParams) {
        flexLayoutManager.justifyContent = layoutParams.justifyContent
        flexLayoutManager.alignItems = layoutParams.alignItems
    }

    /**
     * Passed straight to the flex layout manager as its maximum number of lines.
     */
    override fun setMaxLines(maxLines: Int) {
        flexLayoutManager.maxLineCount = maxLines
    }

    override fun setTagEnable(enable: Boolean) {
        tagAdapter.setTagEnabled(enable)
    }

    override fun setTagMaxLength(length: Int) {
        tagAdapter.setMaxLength(length)
    }

    /**
     * Only changes the stored style; follow it with notifyDataChanged or setData to update rows
     * already shown.
     */
    override fun setTagType(type: Int) {
        tagAdapter.applyType(type)
    }

    /**
     * Both values go to the flex manager's justifyContent and alignItems unchanged; the defaults
     * of 0 are the flexbox FLEX_START constants.
     */
    class LayoutParams(
        var justifyContent: Int = 0,
        @Deprecated("\u8be5\u5c5e\u6027\u517c\u5bb9\u6027\u8f83\u5dee\uff0c\u53ea\u80fd\u5728\u90e8\u5206\u7279\u5b9a\u573a\u666f\u4f7f\u7528")
        var alignItems: Int = 0,
    )

    @Retention(AnnotationRetention.SOURCE)
    @Target(
        AnnotationTarget.TYPE_PARAMETER,
        AnnotationTarget.VALUE_PARAMETER,
        AnnotationTarget.FIELD,
        AnnotationTarget.FUNCTION
    )
    annotation class AlignVertical {

        companion object {
            const val START = 0
            const val CENTER = 1
            const val END = 2
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    @Target(
        AnnotationTarget.TYPE_PARAMETER,
        AnnotationTarget.VALUE_PARAMETER,
        AnnotationTarget.FIELD,
        AnnotationTarget.FUNCTION
    )
    annotation class AlignHorizontal {
        companion object {
            const val START = 0
            const val CENTER = 1
            const val END = 2
        }
    }

    /**
     * Source-only marker for the values read from lg_tag_type and passed to setTagType; applyType
     * maps 0 to 3, in order, to the four tag styles.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(
        AnnotationTarget.TYPE_PARAMETER,
        AnnotationTarget.VALUE_PARAMETER,
        AnnotationTarget.FIELD,
        AnnotationTarget.FUNCTION
    )
    annotation class TagType {
        companion object {
            const val SHOW_SMALL = 0
            const val SHOW_MIDDLE = 1
            const val SMALL = 2
            const val MIDDLE = 3
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    @Target(
        AnnotationTarget.TYPE_PARAMETER,
        AnnotationTarget.VALUE_PARAMETER,
        AnnotationTarget.FIELD,
        AnnotationTarget.FUNCTION
    )
    /**
     * Status values held by TagItem, numbered from 10 so they do not overlap TagType's 0 to 3;
     * NORMAL matches no branch in onBindViewHolder, so text colors stay as they would be without a
     * status.
     */
    annotation class TagStyle {
        companion object {
            const val NORMAL = 10
            const val WARNING = 11
            const val SUCCESS = 12
            const val ERROR = 13
        }
    }

    override fun getComponentName(): String {
        return "Tag"
    }

    /**
     * LgTagS and LgTagM, the styles with color state lists and selector borders, report the
     * interactive token; every other style id, the Show styles included, reports the read-only
     * one.
     */
    override fun getDesignToken(): String {
        return when (tagAdapter.getTagStyle()) {
            R.style.LgTagS, R.style.LgTagM -> Tag.INTERACTIVE.token
            else -> Tag.READ_ONLY.token
        }
    }

}
