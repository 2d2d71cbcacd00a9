/*
 * A form row that shows a title, an optional value text and optional right-side icon and text, all
 * driven by a Data object passed to setData. The init block registers throttled click listeners
 * once, and each listener reads the latest stored data when the tap happens. Calling setData again
 * therefore changes click behavior without registering listeners again. Before the first setData,
 * data is null and only the right text reacts to taps, by copying the value text.
 */
package com.nio.pe.niopower.niopowerlibrary.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.nio.lego.widget.core.ext.setOnThrottledClickListener
import com.nio.pe.niopower.niopowerlibrary.R
import com.nio.pe.niopower.niopowerlibrary.databinding.NiopowerWidgetFormItemBinding
import com.nio.pe.niopower.niopowerlibrary.util.SystemExt

class NpFormItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: NiopowerWidgetFormItemBinding =
        NiopowerWidgetFormItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Replaced on each setData call; listeners read it lazily, so it must be set before the views
     * are updated.
     */
    private var data: Data? = null

    init {
        if (isInEditMode) {
            View.inflate(context, R.layout.niopower_widget_form_item, this)
        }
        binding.rightTextValue.setOnThrottledClickListener {
            // Without a click action the value text is copied
            if (data?.rightText?.textClick == null) {
                SystemExt.INSTANCE.copyToClipboard(binding.subText.text?.toString())
            } else {
                data?.rightText?.textClick?.invoke()
            }
        }
        binding.rightIcon.setOnThrottledClickListener {
            data?.rightIcon?.iconClick?.invoke()
        }
        binding.leftIcon.setOnThrottledClickListener {
            data?.onLeftIconClickAction?.invoke()
        }
        // Taps on the value text reuse the right icon's action, but only when a RightIcon is
        // present; otherwise the tap is ignored.
        binding.subText.setOnThrottledClickListener {
            if (data?.hasRightIcon == true) {
                data?.rightIcon?.iconClick?.invoke()
            }
        }
    }

    fun setData(data: Data) {
        this.data = data
        // The left icon is shown only when it has a click action.
        binding.leftIcon.visibility = if (data.onLeftIconClickAction != null) View.VISIBLE else View.GONE
        binding.leftText.text = data.title
        // Title size and value size and colors are applied only when non-null, so a reused view
        // keeps values set by an earlier Data that this one leaves null.
        data.titleSize?.let { binding.leftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, it) }
        try {
            // Expects a string that Color.parseColor accepts, such as "#FF0000" for red.
            binding.leftText.setTextColor(Color.parseColor(data.titleColor))
        } catch (e: Exception) {
            // missing or invalid color string: keep the default color
        }
        // A null or empty value hides the text view, though the text is still assigned below.
        binding.subText.visibility = if (!data.value.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.subText.text = data.value
        data.valueTextSize?.let { binding.subText.setTextSize(TypedValue.COMPLEX_UNIT_SP, it) }
        data.valueTextColor?.let { binding.subText.setTextColor(it) }
        data.valueBgColor?.let { binding.subText.setBackgroundColor(it) }
        // Reset on every call; a null isValueBold counts as not bold.
        binding.subText.paint.isFakeBoldText = data.isValueBold == true
        // The right container shows if either a right icon or right text exists; each child's
        // visibility is set on its own below.
        binding.contentLayout.visibility = if (data.hasRightContent) View.VISIBLE else View.GONE
        binding.rightIcon.visibility = if (data.hasRightIcon) View.VISIBLE else View.GONE
        // A RightIcon with a null icon still shows the icon view with whatever image it already
        // had.
        data.rightIcon?.icon?.let { binding.rightIcon.setImageResource(it) }
        binding.rightTextLayout.visibility = if (data.hasRightText) View.VISIBLE else View.GONE
        binding.rightTextValue.text = data.rightText?.text
        // Applied before the custom color, so a non-null textColor overrides the style's color.
        binding.rightTextValue.setTextAppearance(
            if (data.rightText?.isBold == true) R.style.LgWidgetCoreTvBase_Body2Bold else R.style.LgWidgetCoreTvBase_Subtitle4Regular
        )
        data.rightText?.textColor?.let { binding.rightTextValue.setTextColor(it) }

    }

    data class Data(
        val title: String? = null,
        val titleSize: Float? = null,
        val titleColor: String? = null,

        val value: String? = null,
        val valueTextSize: Float? = null,
        @ColorInt val valueTextColor: Int? = null,
        val isValueBold: Boolean? = null,
        val onLeftIconClickAction: (() -> Unit)? = null,
        @ColorInt val valueBgColor: Int? = null,

        val rightIcon: RightIcon? = null,
        val rightText: RightText? = null,
    ) {
        /**
         * Derived from the nullable parts, so passing an empty RightIcon or RightText still counts
         * as present.
         */
        val hasRightIcon: Boolean
            get() {
                return rightIcon != null
            }
        val hasRightText: Boolean
            get() {
                return rightText != null
            }
        val hasRightContent: Boolean
            get() {
                return rightIcon != null || rightText != null
            }

        data class RightIcon(@DrawableRes val icon: Int? = null, val iconClick: (() -> Unit)? = null)
        data class RightText(val text: String? = null, val isBold: Boolean? = null,@ColorInt val textColor: Int? = null, val textClick: (() -> Unit)? = null)
    }
}
