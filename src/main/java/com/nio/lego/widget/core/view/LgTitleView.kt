/*
 * Builds a title row from a layout of four children (a title, a subtitle, a trailing text and a
 * trailing icon) and fills them from XML attributes or from setters. The `lg_tv_style` attribute
 * is read once in `init`. It picks both the text appearances applied there and the design token
 * returned by `getDesignToken`. The public `title` and `subtitle` properties write straight into
 * their views. `setEndContent` controls the trailing text and icon together, and the view reports
 * itself to `LgTokenManager` each time it is attached.
 */
package com.nio.lego.widget.core.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.widget.core.IDesignWidget
import com.nio.lego.widget.core.LgTokenManager
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.ext.gone
import com.nio.lego.widget.core.ext.visible
import com.nio.lego.widget.core.token.Title
import com.nio.lego.widget.core.utils.resource.applyTextAppearance

/**
 * 标题
 */
class LgTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IDesignWidget {

    /**
     * These codes are compared with the integer read from `lg_tv_style`; any other value gets the
     * medium token but no text appearance in `init`.
     */
    companion object {
        private const val STYLE_MEDIUM = 0
        private const val STYLE_LARGE = 1
        private const val STYLE_SMALL = 2
    }

    /**
     * 大标题
     */
    var tvTitle: TextView? = null

    /**
     * 副标题
     */
    var tvSubtitle: TextView? = null

    /**
     * 右侧文字
     */
    var tvEndText: TextView

    /**
     * 右侧图标
     */
    var ivEndIcon: ImageView

    /**
     * 标题-主文本
     */
    var title: String? = ""
        set(value) {
            // The value is stored even when `tvTitle` is null, so the getter still returns what
            // was last assigned.
            field = value
            tvTitle?.text = value
        }

    /**
     * 子标题-副文本
     */
    var subtitle: String? = null
        set(value) {
            field = value
            // The subtitle goes through `UiUtils.setHtml` rather than a plain `text` assignment,
            // unlike the title.
            tvSubtitle?.let { UiUtils.setHtml(it, value) }
        }

    /**
     * Only `init` writes this, so the style chosen in XML stays fixed for the life of the view.
     */
    private var style = STYLE_MEDIUM

    override fun getDesignToken(): String = when (style) {
        STYLE_LARGE -> Title.BASIC_L.token
        STYLE_SMALL -> Title.BASIC_S.token
        else -> Title.BASIC_M.token
    }

    init {
        // Inflating with this view as the root must come before the `findViewById` calls below,
        // which look up the inflated children.
        View.inflate(context, R.layout.lg_widget_core_title_view, this)

        // 大标题
        tvTitle = findViewById(R.id.tvTitle)
        // 小标题
        tvSubtitle = findViewById(R.id.tvSubtitle)
        // 右侧文字
        tvEndText = findViewById(R.id.tvEndText)
        // 右侧图标
        ivEndIcon = findViewById(R.id.ivEndIcon)

        // Without attributes, the views keep the layout's own content and the style stays medium.
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.LgTitleView)

            // Assigning through the property setter pushes the value into `tvTitle`; a missing
            // attribute yields null.
            title = ta.getString(R.styleable.LgTitleView_android_title)

            subtitle = ta.getString(R.styleable.LgTitleView_android_subtitle)

            // The icon then copies whatever visibility the trailing text has after `setHtml`, so
            // the two start out shown or hidden together.
            UiUtils.setHtml(tvEndText, ta.getString(R.styleable.LgTitleView_lg_tv_endText))
            // 右侧图标显隐
            ivEndIcon.visibility = tvEndText.visibility

            // 大中小标题样式
            style = ta.getInt(R.styleable.LgTitleView_lg_tv_style, 0)

            // The typed array must be recycled after the last read.
            ta.recycle()
        }
        when (style) {
            STYLE_MEDIUM -> {
                tvTitle?.applyTextAppearance(R.style.LgTitleTitleMediumTv)
                tvSubtitle?.applyTextAppearance(R.style.LgTitleSubtitleMediumTv)
            }
            STYLE_LARGE -> {
                tvTitle?.applyTextAppearance(R.style.LgTitleTitleLargeTv)
                tvSubtitle?.applyTextAppearance(R.style.LgTitleSubtitleLargeTv)
            }
            // Small style changes only the title; the subtitle keeps its layout appearance. The
            // colour is set after the appearance so it overrides the appearance's colour.
            STYLE_SMALL -> {
                tvTitle?.applyTextAppearance(R.style.LgTitleTitleSmallTv)
                tvTitle?.setTextColor(context.getColor(R.color.lg_widget_core_color_title_title_s))
            }
        }
    }

    /**
     * 设置右侧内容
     */
    @SuppressLint("ResourceType")
    @JvmOverloads
    fun setEndContent(
        text: String?,
        @DrawableRes iconId: Int = R.drawable.lg_widget_core_icon_arrows_right_2xs
    ) {
        // Null or empty text hides the text view but leaves the icon to the `iconId` check below.
        tvEndText.text = text
        if (text.isNullOrEmpty()) {
            tvEndText.gone()
        } else {
            tvEndText.visible()
        }
        // Any positive id shows the icon and switches the text to the icon-paired colour. For
        // example, `setEndContent("More", 0)` shows "More" in the plain trailing colour with no
        // icon.
        if (iconId > 0) {
            ivEndIcon.visible()
            ivEndIcon.setImageResource(iconId)
            tvEndText.setTextColor(context.getColor(R.color.lg_widget_core_color_title_trailing_title_icon))
        } else {
            tvEndText.setTextColor(context.getColor(R.color.lg_widget_core_color_title_trailing_title))
            ivEndIcon.gone()
        }
    }

    /**
     * 设置右侧文本和图标
     *
     * @param text 文本
     * */
    @SuppressLint("ResourceType")
    fun setEndTextIcon(text: String?) {
        // Always uses the default arrow icon.
        setEndContent(text)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Reported on every attach, not once per instance.
        LgTokenManager.report(this)
    }

    override fun getComponentName() = "Title"
}
