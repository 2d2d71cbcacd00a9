/*
 * Turns part of a TextView's current text into a clickable link by stacking spans over the first
 * occurrence of a target string. A ClickableSpan carries the callback, another span removes or
 * adds the underline, and a ColorStateList span supplies the pressed-state color. Both extensions
 * then install LinkMovementMethod, replace the text and report a design token to LgTokenManager.
 */
package com.nio.lego.widget.core.view.span

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.nio.lego.lib.core.AppContext
import com.nio.lego.widget.core.IDesignWidget
import com.nio.lego.widget.core.LgTokenManager
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.token.Link

/**
 * 应用 link 样式的文本
 */
fun TextView.lgLinkText(
    colorText: String,
    @ColorRes colorRes: Int = R.color.lg_widget_core_color_text_link_selector,
    onClick: (() -> Unit)? = null
) {
    // A transparent highlight stops LinkMovementMethod's selection from painting a background over
    // the pressed link.
    highlightColor = Color.TRANSPARENT
    val spannableStringBuilder = SpannableStringBuilder()
    val targetText = colorText
    // Only the first match is spanned, and every span below uses this same start and length.
    val indexColor = text.indexOf(targetText)
    spannableStringBuilder.append(text)
    //链接被按下时的回调
    spannableStringBuilder.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            onClick?.invoke()
        }
    }, indexColor, indexColor + targetText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    // This span is added after the ClickableSpan so that it clears the underline that
    // ClickableSpan's updateDrawState turns on.
    spannableStringBuilder.setSpan(
        LgTextLinkSpan(),
        indexColor,
        indexColor + targetText.length,
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )
    // If the color resource resolves to no ColorStateList, the link keeps the color set by
    // ClickableSpan.
    ContextCompat.getColorStateList(AppContext.getApp(), colorRes)
        ?.let {
            spannableStringBuilder.setSpan(
                LgColourStateListSpan(it),
                indexColor,
                indexColor + targetText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    // Without LinkMovementMethod, touches never reach the ClickableSpan, so onClick would not fire
    // and no pressed state would show.
    movementMethod = LinkMovementMethod.getInstance()
    setText(spannableStringBuilder)
    LgTokenManager.report(object : IDesignWidget {
        override fun getDesignToken(): String = Link.BASIC_ONLY.token

        override fun getContainerName(): String = this@lgLinkText.context.javaClass.name

        override fun getComponentName(): String = "Link"
    })
}

/**
 * 应用 underline 样式的 link 文本
 */
fun TextView.lgUnderlineText(
    colorText: String? = null,
    @ColorRes colorRes: Int = R.color.lg_widget_core_color_text_underline_selector,
    onClick: (() -> Unit)? = null
) {
    highlightColor = Color.TRANSPARENT
    val spannableStringBuilder = SpannableStringBuilder()
    // A null colorText makes the whole text the link, so indexOf returns 0.
    val targetText = colorText ?: text.toString()
    val indexColor = text.indexOf(targetText)
    spannableStringBuilder.append(text)
    spannableStringBuilder.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            onClick?.invoke()
        }
    }, indexColor, indexColor + targetText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) //链接被按下时的回调
    // UnderlineSpan keeps an underline here, unlike lgLinkText, which clears it.
    spannableStringBuilder.setSpan(
        UnderlineSpan(),
        indexColor,
        indexColor + targetText.length,
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )
    ContextCompat.getColorStateList(AppContext.getApp(), colorRes)
        ?.let {
            spannableStringBuilder.setSpan(
                LgColourStateListSpan(it),
                indexColor,
                indexColor + targetText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

    movementMethod = LinkMovementMethod.getInstance()

    this.text = spannableStringBuilder
    LgTokenManager.report(object : IDesignWidget {
        override fun getDesignToken(): String = Link.BASIC_INLINE.token

        override fun getContainerName(): String = this@lgUnderlineText.context.javaClass.name

        override fun getComponentName(): String = "Link"
    })
}

/**
 * Link style without the underline that ClickableSpan draws.
 */
class LgTextLinkSpan : android.text.style.CharacterStyle() {
    /**
     * Only the underline flag changes; the color and other paint settings come from the spans
     * applied around it.
     */
    override fun updateDrawState(tp: android.text.TextPaint) {
        tp.isUnderlineText = false
    }
}
