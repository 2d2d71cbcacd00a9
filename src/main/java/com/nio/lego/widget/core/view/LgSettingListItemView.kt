/*
 * A settings list row built on ConstraintLayout: it inflates a fixed layout, keeps references to
 * its child views, and exposes properties whose setters push each value straight into those
 * children. The init block reads XML attributes through the same setters, then syncs checked
 * state, padding, click handlers and a default background. endIcon selects which end control is
 * shown, and bindClickListeners routes whole-row clicks to toggle that control and report the new
 * state through checkClickListener. endIcon, showRedDot and isEnabled together decide whether the
 * end icon and red dot are visible, so each of their setters rechecks the other two.
 */
package com.nio.lego.widget.core.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.nio.lego.lib.core.AppEngines
import com.nio.lego.widget.core.IDesignWidget
import com.nio.lego.widget.core.LgTokenManager
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.ext.gone
import com.nio.lego.widget.core.ext.visible
import com.nio.lego.widget.core.token.List

/**
 * @desc
 * 设置列表项
 */
open class LgSettingListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IDesignWidget {

    /**
     * 副标题文本
     */
    var bottomText: String? = ""
        set(value) {
            field = value
            tvBottomText.text = value
            // A blank or null subtitle is hidden and the title may take two lines; otherwise the
            // title is held to one line. For example, "  " hides the subtitle and sets the title
            // to two lines.
            if (value.isNullOrBlank()) {
                tvStartText.maxLines = 2
                tvBottomText.gone()
            } else {
                tvStartText.maxLines = 1
                tvBottomText.visible()
            }
        }

    /**
     * 副标题最大行数
     */
    var bottomMaxLines: Int = 3
        set(value) {
            field = value
            tvBottomText.maxLines = value
        }

    /**
     * 副标题结尾标识
     */
    var bottomDrawableEnd: Drawable? = null
        set(value) {
            field = value
            // The third argument is the right-hand slot, so a null value removes the end drawable.
            tvBottomText.setCompoundDrawablesWithIntrinsicBounds(null, null, value, null)
        }

    /**
     * 副标题结尾标识的颜色
     */
    var bottomDrawableTint: ColorStateList? = null
        set(value) {
            field = value
            TextViewCompat.setCompoundDrawableTintList(tvBottomText, value)
        }

    /**
     * 副标题与结尾标识的边距
     */
    var bottomDrawablePadding: Int = 0
        set(value) {
            field = value
            tvBottomText.compoundDrawablePadding = value
        }

    /**
     * 标题文本
     */
    var startText: String? = ""
        set(value) {
            field = value
            tvStartText.text = value
        }

    /**
     * 结尾文本
     */
    var endText: String? = ""
        set(value) {
            field = value
            tvEndText.text = value
        }

    /**
     * 结尾样式
     * 0（无结尾样式）、1（结尾为图标）、2（结尾为开关）、3（结尾为勾选框）、4（结尾为单选）
     */
    var endIcon: Int = 0
        set(value) {
            field = value
            // END_ICON_NONE and any unknown value fall into else and hide every end control.
            // END_ICON_ARROW shows the icon like END_ICON_IMAGE but never shows the red dot.
            vRedDot.visibility = View.GONE
            when (value) {
                END_ICON_IMAGE -> {
                    checkBoxEnd.visibility = View.GONE
                    switchEnd.visibility = View.GONE
                    radioBtn.visibility = View.GONE
                    // In image mode the icon is shown only while the row is enabled.
                    ivEndIcon.visibility = if (isEnabled) View.VISIBLE else View.GONE
                    // The dot needs both showRedDot and an enabled row, the same test that
                    // showRedDot's own setter applies.
                    vRedDot.visibility = if (showRedDot && isEnabled) View.VISIBLE else View.GONE
                }
                END_ICON_SWITCH -> {
                    ivEndIcon.visibility = View.GONE
                    checkBoxEnd.visibility = View.GONE
                    radioBtn.visibility = View.GONE
                    switchEnd.visibility = View.VISIBLE
                }
                END_ICON_CHECKBOX -> {
                    ivEndIcon.visibility = View.GONE
                    switchEnd.visibility = View.GONE
                    radioBtn.visibility = View.GONE
                    checkBoxEnd.visibility = View.VISIBLE
                }
                END_ICON_RADIO -> {
                    ivEndIcon.visibility = View.GONE
                    switchEnd.visibility = View.GONE
                    checkBoxEnd.visibility = View.GONE
                    radioBtn.visibility = View.VISIBLE
                }

                END_ICON_ARROW -> {
                    checkBoxEnd.visibility = View.GONE
                    switchEnd.visibility = View.GONE
                    radioBtn.visibility = View.GONE
                    ivEndIcon.visibility = View.VISIBLE
                }

                else -> {
                    checkBoxEnd.visibility = View.GONE
                    ivEndIcon.visibility = View.GONE
                    switchEnd.visibility = View.GONE
                    radioBtn.visibility = View.GONE
                }
            }
            // Registers the row click handler for the new mode. Each handler also checks endIcon
            // itself, so a handler left over from an earlier mode does nothing.
            bindClickListeners()
        }

    /**
     * 末尾图标资源ID
     */
    @DrawableRes
    var endIconSrc: Int = R.drawable.lg_widget_core_icon_arrows_right_2xs
        set(value) {
            field = value
            ivEndIcon.setImageResource(value)
        }

    /**
     * 用作[Switch]和[CheckBox]的初始状态
     * true被选中或打开，false关闭或不选中
     */
    private var endIconChecked: Boolean = false


    /**
     * 末尾图标旁边是否显示红点
     */
    var showRedDot = false
        set(value) {
            field = value
            // Only image mode can show the dot. Arrow mode reuses the same icon view but never
            // shows it.
            if (value && endIcon == END_ICON_IMAGE && isEnabled) {
                vRedDot.visibility = View.VISIBLE
            } else {
                vRedDot.visibility = View.GONE
            }
        }

    /**
     * 开头图标资源id
     */
    @DrawableRes
    var startIconSrc: Int = R.drawable.lg_widget_core_icon_more_28
        set(value) {
            field = value
            ivStartIcon.setImageResource(value)
            ivStartIcon.visibility = View.VISIBLE
        }

    /**
     * 头像图片地址
     */
    var headImageUrl: String? = ""
        set(value) {
            field = value
            // The icon is made visible even when the URL is empty. Null or "" shows the empty-face
            // placeholder.
            ivStartIcon.visibility = View.VISIBLE
            if (TextUtils.isEmpty(value)) {
                ivStartIcon.setImageResource(R.drawable.lg_widget_core_picture_faces_40_empty)
            } else {
                // If no image engine is set, the ?. call skips loading and the view keeps its
                // current drawable.
                AppEngines.imageEngine?.loadThumbnail(
                    context, resources.getDimensionPixelSize(
                        R.dimen.lg_widget_core_list_default_image_size
                    ),
                    ContextCompat.getDrawable(context, R.drawable.lg_widget_core_picture_faces_40_empty), ivStartIcon, Uri.parse(value)
                )
            }
        }


    /**
     * item类型
     */
    var type: Int = TYPE_DEFAULT
        set(value) {
            field = value
            if (type == TYPE_HEAD_IMAGE) {
                // Assigning the property to itself re-runs its setter, which loads the current URL
                // or the placeholder.
                headImageUrl = headImageUrl
            }
        }


    /**
     * A value of zero or below means the default spacing dimen is used. It is read only by
     * applyItemPadding, which is called once from init, so setting it later does not change the
     * padding.
     */
    var itemTopPadding = 0

    var itemBottomPadding = 0

    /**
     * Receives the checked state after the toggle, in switch, checkbox and radio modes only.
     */
    var checkClickListener: ((Boolean) -> Unit)? = null

    var onTitleRightIconClickListener: (() -> Unit)? = null

    /**
     * 底部额外文本
     */
    fun setBottomExtraText(sequence: CharSequence?) {
        // Empty text hides the view without clearing its previous text.
        if (sequence.isNullOrEmpty().not()) {
            tvBottomExtraText.visibility = View.VISIBLE
            tvBottomExtraText.text = sequence
        } else {
            tvBottomExtraText.visibility = View.GONE
        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Reports this widget to the token manager each time it is attached.
        LgTokenManager.instance.report(this@LgSettingListItemView)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        tvStartText.isEnabled = enabled
        tvEndText.isEnabled = enabled
        // Image mode hides or restores the icon and dot. The switch, checkbox and radio modes only
        // enable or disable their control. Other modes touch nothing at the end.
        when (endIcon) {
            END_ICON_IMAGE -> {
                ivEndIcon.visibility = if (enabled) View.VISIBLE else View.GONE
                if (showRedDot) vRedDot.visibility = if (enabled) View.VISIBLE else View.GONE
            }
            END_ICON_SWITCH -> {
                switchEnd.isEnabled = enabled
            }
            END_ICON_CHECKBOX -> {
                checkBoxEnd.isEnabled = enabled
            }
            END_ICON_RADIO -> {
                radioBtn.isEnabled = enabled
            }
            else -> {}
        }
    }

    override fun getComponentName(): String = "List"

    override fun getDesignToken(): String = List.BASIC.token

    /**
     * These child references are assigned in init after inflation. Any setter that runs before
     * that point would touch views that are not yet set.
     */
    var tvStartText: TextView
    var tvBottomText: TextView
    var tvEndText: TextView
    var tvBottomExtraText: TextView
    var switchEnd: Switch
    var checkBoxEnd: CheckBox
    /**
     * A CheckBox that serves as the radio control. There is no group, so tapping a checked row
     * unchecks it.
     */
    var radioBtn: CheckBox

    /**
     * Title右边的图标
     */
    var ivTitleRightIcon: ImageView

    /**
     * 开头图标布局
     */
    var ivStartIcon: ImageView

    /**
     * 结尾图标布局
     */
    var ivEndIcon: ImageView

    /**
     * 红点
     */
    var vRedDot: View

    /**
     * 开关点击事件
     */
    private fun onSwitchClick(view: View) {
        // Toggles the switch, then reports the new value. For example, off becomes on and the
        // listener receives true.
        if (endIcon != END_ICON_SWITCH) return
        switchEnd.isChecked = !switchEnd.isChecked
        checkClickListener?.invoke(switchEnd.isChecked)
    }

    /**
     * CheckBox点击事件
     */
    private fun onCheckBoxClick(view: View) {
        if (endIcon != END_ICON_CHECKBOX) return
        checkBoxEnd.isChecked = !checkBoxEnd.isChecked
        checkClickListener?.invoke(checkBoxEnd.isChecked)
    }

    /**
     * 单选框点击事件
     */
    private fun onRadioClick(view: View) {
        if (endIcon != END_ICON_RADIO) return
        radioBtn.isChecked = !radioBtn.isChecked
        checkClickListener?.invoke(radioBtn.isChecked)
    }

    /**
     * title右边的图标点击事件
     */
    private fun onTitleRightIconClick(view: View) {
        onTitleRightIconClickListener?.invoke()
    }

    /**
     * 处理上下padding
     */
    private fun applyItemPadding() {
        // Each side falls back to the dimen unless its own value is above zero. For example,
        // itemTopPadding = 8 and itemBottomPadding = 0 give top 8 and a default bottom. Left and
        // right padding are kept.
        val defaultPadding = resources.getDimensionPixelSize(R.dimen.lg_widget_core_list_spacing_top_bottom)
        val realTop = if (itemTopPadding > 0) itemTopPadding else defaultPadding
        val realBottom = if (itemBottomPadding > 0) itemBottomPadding else defaultPadding
        setPadding(paddingLeft, realTop, paddingRight, realBottom)
    }

    /**
     * Sets the row listener only for the switch, checkbox and radio modes. The title icon listener
     * is always set.
     */
    open fun bindClickListeners() {
        if (endIcon == END_ICON_SWITCH) {
            setOnClickListener(::onSwitchClick)
        }

        if (endIcon == END_ICON_CHECKBOX) {
            setOnClickListener(::onCheckBoxClick)
        }

        if (endIcon == END_ICON_RADIO) {
            setOnClickListener(::onRadioClick)
        }

        ivTitleRightIcon.setOnClickListener(::onTitleRightIconClick)
    }

    companion object {
        /**
         * 普通item
         */
        const val TYPE_DEFAULT = 0

        /**
         * 头像item，左侧只显示图片
         */
        const val TYPE_HEAD_IMAGE = 1

        /**
         * These are the values for endIcon and the lg_sliv_endIcon attribute. Arrow mode uses 10,
         * apart from 0 to 4.
         */
        const val END_ICON_NONE = 0

        const val END_ICON_IMAGE = 1

        const val END_ICON_SWITCH = 2

        const val END_ICON_CHECKBOX = 3

        const val END_ICON_RADIO = 4

        const val END_ICON_ARROW = 10

        const val ITEM_MIN_HEIGHT = 62f

        const val ICON_SIZE_LARGE = 20f

        const val ICON_SIZE_SMALL = 15f
    }

    init {
        // Attaches the layout to this view. It must come before every findViewById call and every
        // property setter.
        View.inflate(context, R.layout.lg_widget_core_setting_list_item, this)

        tvStartText = findViewById(R.id.tvStartText)
        tvBottomText = findViewById(R.id.tvStartBottomText)
        tvEndText = findViewById(R.id.tvEndText)
        tvBottomExtraText = findViewById(R.id.tvBottomExtraText)

        switchEnd = findViewById(R.id.switchEnd)
        checkBoxEnd = findViewById(R.id.checkBoxEnd)
        radioBtn = findViewById(R.id.radioBtn)

        ivTitleRightIcon = findViewById(R.id.ivTitleRightIcon)
        ivStartIcon = findViewById(R.id.ivStartIcon)
        ivEndIcon = findViewById(R.id.ivEndIcon)
        vRedDot = findViewById(R.id.vRedDot)

        // Saved before the attributes are read, so a missing endIconSrc attribute keeps the arrow
        // drawable.
        val defaultEndIconSrc = endIconSrc

        var endTextMaxWidth = 0

        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.LgSettingListItemView).run {
                // With headImageUrl still "", choosing TYPE_HEAD_IMAGE here shows the placeholder
                // face.
                type = getInt(R.styleable.LgSettingListItemView_lg_sliv_type, TYPE_DEFAULT)
                // getString returns null when the attribute is absent, which hides the subtitle
                // through the setter.
                bottomText = getString(R.styleable.LgSettingListItemView_lg_sliv_bottomText)
                bottomMaxLines = getInt(R.styleable.LgSettingListItemView_lg_sliv_bottomMaxLines, 3)
                bottomDrawableEnd = getDrawable(R.styleable.LgSettingListItemView_lg_sliv_bottomDrawableEnd)
                bottomDrawableTint = getColorStateList(R.styleable.LgSettingListItemView_lg_sliv_bottomDrawableTint)
                bottomDrawablePadding = getDimensionPixelSize(
                    R.styleable.LgSettingListItemView_lg_sliv_bottomDrawablePadding,
                    this@LgSettingListItemView.resources.getDimensionPixelSize(R.dimen.lg_widget_core_space_2)
                )
                startText = getString(R.styleable.LgSettingListItemView_lg_sliv_startText)
                endText = getString(R.styleable.LgSettingListItemView_lg_sliv_endText)
                // Set before showRedDot, because the red-dot setter checks endIcon.
                endIcon = getInteger(R.styleable.LgSettingListItemView_lg_sliv_endIcon, 0)
                // 右侧text字体颜色
                val endTextColor = getResourceId(R.styleable.LgSettingListItemView_lg_sliv_endTextColor, -1)
                // -1 marks that the attribute is absent, so the layout's text color stays.
                if (endTextColor != -1) {
                    tvEndText.setTextColor(context.resources.getColor(endTextColor, context.theme))
                }
                endTextMaxWidth = getDimensionPixelSize(R.styleable.LgSettingListItemView_lg_sliv_endTextMaxWidth, 0)
                itemTopPadding = getDimensionPixelSize(R.styleable.LgSettingListItemView_lg_sliv_item_top_padding, 0)
                itemBottomPadding = getDimensionPixelSize(R.styleable.LgSettingListItemView_lg_sliv_item_bottom_padding, 0)
                endIconSrc = getResourceId(R.styleable.LgSettingListItemView_lg_sliv_endIconSrc, defaultEndIconSrc)
                // 0 means the attribute is absent. Only a real id goes through the setter, which
                // also makes the start icon visible.
                val defaultStartIconSrc = getResourceId(R.styleable.LgSettingListItemView_lg_sliv_startIconSrc, 0)
                if (defaultStartIconSrc != 0) {
                    startIconSrc = defaultStartIconSrc
                }
                // Only stored here. It is applied to all three controls after the attributes are
                // read.
                endIconChecked = getBoolean(R.styleable.LgSettingListItemView_lg_sliv_endIconChecked, false)
                showRedDot = getBoolean(R.styleable.LgSettingListItemView_lg_sliv_show_red_dot, false)

                val titleIconSrc = getDrawable(R.styleable.LgSettingListItemView_lg_sliv_titleIconSrc) // Title右侧的图标
                if (titleIconSrc != null) {
                    ivTitleRightIcon.visibility = View.VISIBLE
                    ivTitleRightIcon.setImageDrawable(titleIconSrc)
                }
                // Assigned even when the attribute is absent, which sets a null tint.
                ivTitleRightIcon.imageTintList = getColorStateList(R.styleable.LgSettingListItemView_lg_sliv_titleIconTint)
                // A TypedArray must be recycled after use.
                recycle()
            }
        }

        // 0 means no limit was given, so the layout's width rule stays.
        if (endTextMaxWidth > 0) {
            tvEndText.maxWidth = endTextMaxWidth
        }

        // All three controls get the same state, whatever the end mode.
        switchEnd.isChecked = endIconChecked
        checkBoxEnd.isChecked = endIconChecked
        radioBtn.isChecked = endIconChecked

        applyItemPadding()
        bindClickListeners()

        // The default color is used only when XML or a style gave no background.
        if (background == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.lg_widget_core_color_list_bg))
        }
    }
}
