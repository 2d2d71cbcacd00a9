// Stand-in for AutoLinkTextViewV2 (io.github.armcha.autolink): a TextView that finds links of the
// added modes in its text, colours them and reports taps on them.
package io.github.armcha.autolink

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.util.Patterns
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import java.util.regex.Pattern

/**
 * Only the URL mode exists here; the library also has hashtag, mention, phone, email and custom
 * modes.
 */
sealed class Mode(val pattern: Pattern)

object MODE_URL : Mode(Patterns.WEB_URL)

class AutoLinkItem(val startPoint: Int, val endPoint: Int, val originalText: String, val mode: Mode)

class AutoLinkTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val modes = mutableListOf<Mode>()
    private var onClick: ((AutoLinkItem) -> Unit)? = null
    private var raw: CharSequence? = null

    var urlModeColor: Int = Color.BLUE
        set(value) {
            field = value
            relink()
        }

    fun addAutoLinkMode(vararg mode: Mode) {
        modes.addAll(mode)
        relink()
    }

    fun onAutoLinkClick(body: (AutoLinkItem) -> Unit) {
        onClick = body
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        raw = text
        // modes is still null while the super constructor sets the initial text
        @Suppress("SENSELESS_COMPARISON")
        if (modes == null || text.isNullOrEmpty()) {
            super.setText(text, type)
            return
        }
        val spannable = SpannableString(text)
        for (mode in modes) {
            val m = mode.pattern.matcher(text)
            while (m.find()) {
                val item = AutoLinkItem(m.start(), m.end(), m.group(), mode)
                spannable.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        onClick?.invoke(item)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = urlModeColor
                        ds.isUnderlineText = false
                    }
                }, item.startPoint, item.endPoint, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        movementMethod = LinkMovementMethod.getInstance()
        super.setText(spannable, type)
    }

    private fun relink() {
        raw?.let { setText(it) }
    }
}
