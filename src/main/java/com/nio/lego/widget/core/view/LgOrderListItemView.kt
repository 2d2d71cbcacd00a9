/*
 * Order list row built on ConstraintLayout that inflates its binding layout into itself and
 * switches among five layouts chosen by type: basic, text with mid and end labels, short button,
 * long button, and link arrow. Every type-specific apply method first calls resetViews, which
 * hides all optional parts and restores the default content line limit and button color, then
 * shows its own parts and wires their clicks to buttonClickListener. Property setters write
 * straight into the bound views. XML attributes are read once at construction, and the type layout
 * is then applied again. The design token for the current type is reported on every attach.
 */
package com.nio.lego.widget.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.nio.lego.widget.core.IDesignWidget
import com.nio.lego.widget.core.LgTokenManager
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.databinding.LgWidgetCoreLayoutOrderListItemBinding
import com.nio.lego.widget.core.ext.gone
import com.nio.lego.widget.core.ext.visible
import com.nio.lego.widget.core.token.OrderList

class LgOrderListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IDesignWidget {

    /**
     * The initializer assigns the field without running the setter, so binding is not touched
     * before it exists. Each later assignment runs the matching apply method, which resets
     * maxLines and button color, so set type before those properties. An unknown value is stored
     * but changes no views.
     */
    var type = TYPE_BASIC
        set(value) {
            field = value
            when (value) {
                TYPE_BASIC -> resetViews()
                TYPE_TEXT -> applyTextType()
                TYPE_SHORT_BUTTON -> applyShortButtonType()
                TYPE_LONG_BUTTON -> applyLongButtonType()
                TYPE_LINK -> applyLinkType()
            }
        }

    private val binding = LgWidgetCoreLayoutOrderListItemBinding.inflate(LayoutInflater.from(context), this)

    var titleText: String? = ""
        set(value) {
            field = value
            binding.tvTitle.text = value
        }

    var contentText: String? = ""
        set(value) {
            field = value
            binding.tvContent.text = value
        }

    /**
     * Null leaves the content view's current line limit untouched.
     */
    var maxLines: Int? = null
        set(value) {
            field = value
            if (value != null) {
                binding.tvContent.maxLines = value
            }
        }

    /**
     * A blank or null value neither clears nor hides the label; only resetViews hides it. A
     * non-blank value shows the label whatever the current type is.
     */
    var midText: String? = ""
        set(value) {
            field = value
            if (!value.isNullOrBlank()){
                binding.tvMidText.text = value
                binding.tvMidText.visible()
            }
        }

    var endText: String? = ""
        set(value) {
            field = value
            if (!value.isNullOrBlank()){
                binding.tvEndText.text = value
                binding.tvEndText.visible()
            }
        }

    /**
     * Applies to both buttons, but any later type change restores the default color through
     * resetViews.
     */
    @ColorRes
    var buttonTextColorRes: Int? = null
        set(value) {
            field = value
            if (value != null) {
                binding.tvButtonShort.setTextColor(ContextCompat.getColorStateList(context, value))
                binding.tvButtonLong.setTextColor(ContextCompat.getColorStateList(context, value))
            }
        }

    /**
     * Both buttons share one text; the type decides which of them is visible.
     */
    var buttonText: String? = ""
        set(value) {
            field = value
            binding.tvButtonShort.text = value
            binding.tvButtonLong.text = value
        }

    /**
     * A single callback shared by the short button, the long button and the link arrow.
     */
    var buttonClickListener: (() -> Unit)? = null

    companion object {
        const val TYPE_BASIC = 0
        const val TYPE_TEXT = 1
        const val TYPE_SHORT_BUTTON = 2
        const val TYPE_LONG_BUTTON = 3
        const val TYPE_LINK = 4
    }

    init {
        // Horizontal padding comes from a dimension resource; vertical padding is zero.
        val spacing = resources.getDimensionPixelSize(R.dimen.lg_widget_core_order_list_spacing_side)
        setPadding(spacing, 0, spacing, 0)
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.LgOrderListItemView)
            // The type is read first, so its setter runs before the texts are set. The mid and end
            // setters can then show labels for any type, which is why the layout is applied again
            // below.
            type = ta.getInt(R.styleable.LgOrderListItemView_lg_oliv_type, TYPE_BASIC)
            titleText = ta.getString(R.styleable.LgOrderListItemView_lg_oliv_title_text)
            contentText = ta.getString(R.styleable.LgOrderListItemView_lg_oliv_content_text)
            midText = ta.getString(R.styleable.LgOrderListItemView_lg_oliv_mid_text)
            endText = ta.getString(R.styleable.LgOrderListItemView_lg_oliv_end_text)
            buttonText = ta.getString(R.styleable.LgOrderListItemView_lg_oliv_button_text)
            ta.recycle()
        }
        // Re-applies the type after all attributes are set. Example: type short button with a
        // mid_text attribute; the midText setter shows tvMidText, then applyShortButtonType calls
        // resetViews and hides it again. With no attrs, the type is basic and only resetViews
        // runs.
        when(type){
            TYPE_BASIC -> resetViews()
            TYPE_TEXT -> applyTextType()
            TYPE_SHORT_BUTTON -> applyShortButtonType()
            TYPE_LONG_BUTTON -> applyLongButtonType()
            TYPE_LINK -> applyLinkType()
        }
    }

    private fun applyLongButtonType() {
        resetViews()
        binding.clButtonLong.visible()
        binding.tvButtonLong.setOnClickListener { onLongButtonClick(it) }
    }

    private fun onLongButtonClick(view: View){
        buttonClickListener?.invoke()
    }

    private fun applyShortButtonType() {
        resetViews()
        binding.tvContent.maxLines = 1
        binding.clButtonShort.visible()
        binding.tvButtonShort.setOnClickListener { onShortButtonClick(it) }
    }

    private fun onShortButtonClick(view: View){
        buttonClickListener?.invoke()
    }

    fun getContentTextView(): TextView {
        return binding.tvContent
    }

    private fun resetViews(){
        // Five lines is the default content limit; the text, short button and link types lower it
        // to one after this reset.
        binding.tvContent.maxLines = 5
        binding.tvButtonShort.setTextColor(context.getColor(R.color.lg_widget_core_color_text_brandauxi_default))
        binding.tvButtonLong.setTextColor(getContext().getColor(R.color.lg_widget_core_color_text_brandauxi_default))
        binding.clButtonShort.gone()
        binding.clButtonLong.gone()
        binding.tvMidText.gone()
        binding.tvEndText.gone()
        binding.ivLink.gone()
    }

    private fun applyLinkType(){
        resetViews()
        binding.tvContent.maxLines = 1
        binding.ivLink.visible()
        binding.ivLink.setOnClickListener { onLinkClick(it) }
    }

    private fun onLinkClick(view: View){
        buttonClickListener?.invoke()
    }

    private fun applyTextType(){
        resetViews()
        binding.tvContent.maxLines = 1
        // Reads the stored midText and endText, so labels set before switching to the text type
        // reappear.
        if (!midText.isNullOrBlank()){
            binding.tvMidText.text = midText
            binding.tvMidText.visible()
        }
        if (!endText.isNullOrBlank()){
            binding.tvEndText.text = endText
            binding.tvEndText.visible()
        }
    }

    override fun getComponentName(): String {
        return "OrderList"
    }

    override fun getDesignToken(): String {
        return when(type){
            TYPE_BASIC, TYPE_TEXT -> OrderList.BASIC.token
            TYPE_SHORT_BUTTON,
            TYPE_LONG_BUTTON -> OrderList.BUTTON.token
            TYPE_LINK -> OrderList.ARROW.token
            else -> OrderList.BASIC.token
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Reports this widget each time it is attached, not only the first time.
        LgTokenManager.report(this)
    }
}
