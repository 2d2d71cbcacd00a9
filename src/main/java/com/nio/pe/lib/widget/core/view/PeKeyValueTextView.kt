/*
 * A ConstraintLayout that inflates a key label, a value label and a second value label drawn with
 * strike-through. Text can be set as strings or string resources, either from XML attributes in
 * init or from code. Each text setter stores the value and writes it straight into the matching
 * TextView. isBold switches the value label between bold and normal style.
 */
package com.nio.pe.lib.widget.core.view

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.nio.pe.lib.widget.core.R

class PeKeyValueTextView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {

    /**
     * Resolved lazily on first use, which first happens after the layout is inflated in init;
     * property initializers assign backing fields without calling the setters, so no lookup runs
     * earlier.
     */
    private val keyTextView: TextView by lazy { findViewById(R.id.keyText) }
    private val valueTextView: TextView by lazy { findViewById(R.id.valueText) }
    private val valueInLineTextView: TextView by lazy { findViewById(R.id.valueTextinLine) }

    var keyText: String? = null
        set(value) {
            field = value
            keyTextView.text = value
        }

    /**
     * A null resource id is stored but leaves the displayed text unchanged; a non-null id is
     * resolved and routed through the keyText setter.
     */
    @StringRes
    var keyTextRes: Int? = null
        set(value) {
            field = value
            if (value != null) {
                keyText = resources.getString(value)
            }
        }

    var valueText: String? = null
        set(value) {
            field = value
            valueTextView.text = value
        }

    @StringRes
    var valueTextRes: Int? = null
        set(value) {
            field = value
            if (value != null) {
                valueText = resources.getString(value)
            }
        }

    var valueTextinLine: String? = null
        set(value) {
            field = value
            valueInLineTextView.text = value
        }

    @StringRes
    var valueTextinLineRes: Int? = null
        set(value) {
            field = value
            if (value != null) {
                valueTextinLine = resources.getString(value)
            }
        }

    /**
     * true keeps the current typeface and requests bold style; false first derives a normal-style
     * typeface from the current one and requests normal style.
     */
    var isBold = false
        set(value) {
            field = value
            valueTextView.setTypeface(
                if (field) valueTextView.typeface else Typeface.create(valueTextView.typeface, Typeface.NORMAL),
                if (field) Typeface.BOLD else Typeface.NORMAL
            )
        }

    init {
        View.inflate(context, R.layout.pe_keyvaluetextview_layout, this)
        if (attributeSet != null) {
            val typedArray =
                context.obtainStyledAttributes(attributeSet, R.styleable.PcKeyValueTextView, defStyle, 0)
            val indexCount: Int = typedArray.indexCount
            for (i: Int in 0 until indexCount) {
                val itemIndex = typedArray.getIndex(i)
                if (itemIndex == R.styleable.PcKeyValueTextView_PckeyText) {
                    keyText = typedArray.getString(itemIndex)
                } else if (itemIndex == R.styleable.PcKeyValueTextView_PcvalueText) {
                    valueText = typedArray.getString(itemIndex)
                } else if (itemIndex == R.styleable.PcKeyValueTextView_isBold) {
                    isBold = typedArray.getBoolean(itemIndex, false)
                } else if (itemIndex == R.styleable.PcKeyValueTextView_PcvalueTextinLine) {
                    valueTextinLine = typedArray.getString(itemIndex)
                }
            }
            typedArray.recycle()
        }
        // Assigning flags replaces every existing paint flag with strike-through alone, so
        // anti-aliasing is switched back on afterwards; this runs whether or not attributes were
        // given.
        valueInLineTextView.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        valueInLineTextView.paint.isAntiAlias = true
    }

    /**
     * true restores the same strike-through and anti-aliasing as init; false only turns
     * anti-aliasing off.
     */
    fun setInLineTextView(isInLine: Boolean) {
        if (isInLine) {
            valueInLineTextView.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            valueInLineTextView.paint.isAntiAlias = true

        } else {
            valueInLineTextView.paint.isAntiAlias = false
        }
    }

}
