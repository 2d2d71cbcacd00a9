/*
 * Builds a search box: a ConstraintLayout inflated from a layout that holds an inner edit area, an
 * EditText, a clear icon and an action text. Construction reads XML attributes through the public
 * setters, then runs updateStyle. updateStyle applies size-dependent padding, text appearance, the
 * tinted search and clear icons, and the listeners that toggle the clear icon. The size, clear and
 * search-icon setters rerun updateStyle, while the other setters change their child view directly.
 * The size also picks the design token that is reported to LgTokenManager when the view is
 * attached to a window.
 */
package com.nio.lego.widget.core.edittext2

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.nio.lego.widget.core.IDesignWidget
import com.nio.lego.widget.core.LgTokenManager
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.token.Search
import com.nio.lego.widget.core.utils.resource.applyEditTextAttrAppearance

/**
 * Search container.
 */
class LgSearchEditText2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IDesignWidget {

    /**
     * Size codes for searchSize; updateStyle and getDesignToken test only for SECOND, so any other
     * value gets the small styling.
     */
    companion object {
        /** Small search size. */
        const val FIRST = 0
        /** Medium search size. */
        const val SECOND = 1
    }

    /**
     * Child views are bound once in init from the inflated layout and exposed so callers can
     * customise them directly.
     */
    val innerEditLayout: ConstraintLayout
    val editText: EditText
    val clearIv: ImageView
    val actionTv: TextView

    /**
     * Search size.
     * @see Search
     */
    private var searchSize: Int = SECOND

    /**
     * Whether clear function.
     */
    private var showClear: Boolean = true

    /**
     * Whether shows action area.
     */
    private var showAction: Boolean = false

    /**
     * Whether hide search icon.
     */
    private var hideSearchIcon: Boolean = false

    /**
     * Set hint in edit text.
     */
    private var editHint: String? = null

    /**
     * Direct set content to edit text.
     */
    private var editContent: String? = null

    /**
     * Set clear icon.
     */
    private var clearIcon: Drawable? = null

    /**
     * Set action text.
     */
    private var actionText: String? = null

    /**
     * Set action icon.
     */
    private var actionIcon: Drawable? = null

    /**
     * Set inputType to [EditText]
     */
    private var inputType: Int = -1

    /**
     * Set ime options to [EditText]
     */
    private var imeOptions: Int = -1

    /**
     * Edit text style.
     */
    private var editStyle: Int = -1

    /**
     * The layout must be inflated before the findViewById calls, and the child fields must be
     * bound before any setter below touches them.
     */
    init {
        inflate(context, R.layout.lg_widget_core_edittext_search2, this)
        innerEditLayout = findViewById<ConstraintLayout>(R.id.cl_edit)
        editText = findViewById<EditText>(R.id.et_input)
        clearIv = findViewById<ImageView>(R.id.iv_clear)
        actionTv = findViewById<TextView>(R.id.tv_action)
        // Turning off fallback line spacing is only available from API 28, so older versions keep
        // the platform default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            editText.setFallbackLineSpacing(false)
        }
        // Without attrs this whole block is skipped, so no container background is set and only
        // updateStyle runs.
        attrs?.let { set ->
            val ta = context.obtainStyledAttributes(set, R.styleable.LgSearchEditText2)
            // Attribute defaults are the current field values, so a missing attribute keeps the
            // initial setting (for example SECOND, clear shown, action hidden).
            setSearchSize(ta.getInt(
                R.styleable.LgSearchEditText2_lg_search_edit_size, searchSize
            ))
            setShowClear(ta.getBoolean(
                R.styleable.LgSearchEditText2_lg_search_show_clear, showClear
            ))
            setShowAction(ta.getBoolean(
                R.styleable.LgSearchEditText2_lg_search_show_action, showAction
            ))
            setActionText(ta.getString(
                R.styleable.LgSearchEditText2_lg_search_action_text
            ))
            setActionIcon(ta.getDrawable(
                R.styleable.LgSearchEditText2_lg_search_action_icon
            ))
            setEditHint(ta.getString(
                R.styleable.LgSearchEditText2_lg_search_edit_hint
            ))
            // The -1 default is a sentinel that setInputType and setImeOptions skip, leaving the
            // EditText's own value.
            setInputType(ta.getInt(
                R.styleable.LgSearchEditText2_android_inputType, inputType
            ))
            setImeOptions(ta.getInt(
                R.styleable.LgSearchEditText2_android_imeOptions, imeOptions
            ))
            // Only stored here; it is applied later by updateStyle, after the size-based text
            // appearance, so the custom style can override it.
            editStyle = ta.getResourceId(
                R.styleable.LgSearchEditText2_lg_search_edit_style, editStyle
            )

            // An explicit android:background wins; otherwise the library's default container
            // drawable is used.
            ta.getDrawable(
                R.styleable.LgSearchEditText2_android_background
            )?.let { bg ->
                background = bg
            } ?: run {
                background = ContextCompat.getDrawable(
                    context, R.drawable.lg_widget_core_search_edit_container_bg
                )
            }

            ta.getDrawable(
                R.styleable.LgSearchEditText2_lg_search_edit_bg
            )?.let { bg ->
                innerEditLayout.background = bg
            }

            // The TypedArray is recycled only after every attribute has been read.
            ta.recycle()
        }
        updateStyle()
    }

    /**
     * Recomputes all size-dependent styling from the current fields; it runs from init and from
     * setSearchSize, setShowClear and setHideSearchIcon.
     */
    private fun updateStyle() {
        val paddingTopBottom: Int
        val searchIcon: Int
        val clearRes: Int
        // SECOND selects the medium dimens, styles and icons; every other size value falls to the
        // small branch.
        if (searchSize == SECOND) {
            paddingTopBottom =
                resources.getDimensionPixelSize(R.dimen.lg_widget_core_search_padding_top_bottom_container_m)
            val padding =
                resources.getDimensionPixelSize(R.dimen.lg_widget_core_search_padding_top_bottom_core_m)
            editText.setPadding(editText.paddingLeft,
                padding,
                editText.paddingRight,
                padding)
            editText.setTextAppearance(R.style.LgSearchFontPlaceholderMediumTv)
            actionTv.setTextAppearance(R.style.LgSearchTrailingActionMediumTv)
            searchIcon = R.drawable.lg_widget_core_icon_search_s
            clearRes = R.drawable.lg_widget_core_icon_search_trailing_m
        } else {
            paddingTopBottom =
                resources.getDimensionPixelSize(R.dimen.lg_widget_core_search_padding_top_bottom_container_s)
            val padding =
                resources.getDimensionPixelSize(R.dimen.lg_widget_core_search_padding_top_bottom_core_s)
            editText.setPadding(editText.paddingLeft,
                padding,
                editText.paddingRight,
                padding)
            editText.setTextAppearance(R.style.LgSearchFontPlaceholderSmallTv)
            actionTv.setTextAppearance(R.style.LgSearchTrailingActionSmallTv)
            searchIcon = R.drawable.lg_widget_core_icon_search_2xs
            clearRes = R.drawable.lg_widget_core_icon_search_trailing_s
        }

        // A start or end padding already above 0 is kept, so XML or an earlier call wins; with 0
        // the shared side dimen is used for both sides, while top and bottom always come from the
        // size.
        val paddingStartEnd =
            resources.getDimensionPixelSize(R.dimen.lg_widget_core_search_padding_side_container)
        setPadding(
            if (paddingStart > 0) paddingStart else paddingStartEnd,
            paddingTopBottom,
            if (paddingEnd > 0) paddingEnd else paddingStartEnd,
            paddingTopBottom
        )

        if (editStyle != -1) {
            editText.applyEditTextAttrAppearance(editStyle)
        }

        // mutate gives this view its own drawable state, so the tint list does not change other
        // users of the same resource.
        val trailingTintList = ContextCompat.getColorStateList(
            context, R.color.lg_widget_core_color_search_trailing_icon
        )
        val searchIconDrawable = ContextCompat.getDrawable(
            context, searchIcon
        )?.mutate()?.also {
            DrawableCompat.setTintList(
                it, trailingTintList
            )
        }
        // The search icon is the EditText's start compound drawable; hiding it passes null for
        // that slot.
        editText.setCompoundDrawablesWithIntrinsicBounds(
            if (hideSearchIcon) null else searchIconDrawable, null, null, null
        )

        // The size-based default is used only when no custom clear icon was set through
        // setClearIcon.
        if (clearIcon == null) {
            ContextCompat.getDrawable(context, clearRes)?.mutate()?.let { drawable ->
                DrawableCompat.setTintList(drawable, trailingTintList)
                clearIv.setImageDrawable(drawable)
            }
        }

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {}

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) {}

            // The clear icon shows only when clearing is enabled, the field has focus and the text
            // is non-empty; for example, typing "a" into a focused field shows it and deleting
            // back to "" hides it.
            override fun afterTextChanged(s: Editable?) {
                if (getShowClear() && editText.isFocused) {
                    clearIv.visibility =
                        if (s.isNullOrEmpty()) GONE else VISIBLE
                } else {
                    clearIv.visibility = GONE
                }
            }
        })

        // This mirrors the text watcher for focus changes, so the icon appears on focus if text
        // already exists and hides on blur.
        editText.setOnFocusChangeListener { _, focus ->
            if (focus && showClear) {
                clearIv.visibility =
                    if (editText.text.isNullOrEmpty()) GONE else VISIBLE
            } else {
                clearIv.visibility = GONE
            }
        }

        // Setting empty text fires the watcher above, which then hides the clear icon.
        clearIv.setOnClickListener {
            editText.setText("")
        }
    }

    /**
     * Adds the caller's watcher alongside the internal one rather than replacing it.
     */
    fun setEditTextListener(textWatcher: TextWatcher) {
        editText.addTextChangedListener(textWatcher)
    }

    /**
     * Reads the live EditText text, not the editContent field, so it reflects what the user typed.
     */
    fun getEditContent(): String? = editText.text.toString()

    fun setEditContent(content: String?) {
        editContent = content
        editText.setText(editContent)
    }

    fun setEditHint(hint: String?) {
        editHint = hint
        editText.hint = editHint
    }

    fun getEditHint(): String? = editText.hint?.toString()

    /**
     * Stores the value even when it is -1, so getInputType can return -1 while the EditText keeps
     * its previous type.
     */
    fun setInputType(inputType: Int) {
        this.inputType = inputType
        if (this.inputType != -1) {
            editText.inputType = this.inputType
        }
    }

    fun getInputType(): Int {
        return inputType
    }

    fun setImeOptions(imeOptions: Int) {
        this.imeOptions = imeOptions
        if (this.imeOptions != -1) {
            editText.imeOptions = this.imeOptions
        }
    }

    fun getImeOptions(): Int {
        return imeOptions
    }

    /**
     * Rerunning updateStyle re-applies padding, text appearance and icons for the new size.
     */
    fun setSearchSize(searchSize: Int) {
        this.searchSize = searchSize
        updateStyle()
    }

    fun getSearchSize(): Int {
        return searchSize
    }

    fun setShowClear(showClear: Boolean) {
        this.showClear = showClear
        updateStyle()
    }

    fun getShowClear(): Boolean {
        return showClear
    }

    fun setHideSearchIcon(hideSearchIcon: Boolean) {
        this.hideSearchIcon = hideSearchIcon
        updateStyle()
    }

    fun getHideSearchIcon(): Boolean {
        return hideSearchIcon
    }

    /**
     * A null argument is stored but leaves the current image; the tinted default is restored only
     * on a later updateStyle call.
     */
    fun setClearIcon(clearIcon: Drawable?) {
        this.clearIcon = clearIcon
        clearIcon?.let {
            clearIv.setImageDrawable(it)
        }
    }

    fun getClearIcon(): Drawable? {
        return clearIcon
    }

    /**
     * The visibility is set immediately; a hidden action keeps its text, icon and listener.
     */
    fun setShowAction(showAction: Boolean) {
        this.showAction = showAction
        actionTv.visibility = if (this.showAction) VISIBLE else GONE
    }

    fun getShowAction(): Boolean {
        return showAction
    }

    fun setActionText(text: String?) {
        this.actionText = text
        actionTv.text = text
    }

    fun getActionText(): String? {
        return actionText
    }

    /**
     * The icon is placed at the start of the action text, drawn at its intrinsic size.
     */
    fun setActionIcon(icon: Drawable?) {
        this.actionIcon = icon
        actionTv.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
    }

    fun getActionIcon(): Drawable? {
        return actionIcon
    }

    fun setActionClickListener(listener: View.OnClickListener?) {
        actionTv.setOnClickListener(listener)
    }

    /**
     * Sets a solid colour on the inner edit area, replacing any drawable from lg_search_edit_bg.
     */
    fun setEditBgColor(@ColorInt color: Int) {
        innerEditLayout.setBackgroundColor(color)
    }

    override fun getComponentName(): String = "Search"

    /**
     * For example, size SECOND yields Search.BASIC_M's token, while FIRST or any other value
     * yields Search.BASIC_S's token.
     */
    override fun getDesignToken(): String = (if (searchSize == SECOND) {
            Search.BASIC_M
        } else {
            Search.BASIC_S
        }).token

    /**
     * Reporting happens on each attach, after the superclass has finished its own attach work.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LgTokenManager.report(this)
    }
}
