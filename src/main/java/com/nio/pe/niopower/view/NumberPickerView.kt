package com.nio.pe.niopower.view

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker

/**
 * Wheel picker over a list of display values, on the platform NumberPicker: the value is the index
 * of the value shown. The scrolling listener hears every change while the wheel turns, the other
 * one the value it settles on.
 */
class NumberPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NumberPicker(context, attrs) {

    interface OnValueChangeListener {
        fun onValueChange(picker: NumberPickerView?, oldVal: Int, newVal: Int)
    }

    interface OnValueChangeListenerInScrolling {
        fun onValueChangeInScrolling(picker: NumberPickerView?, oldVal: Int, newVal: Int)
    }

    private var onValueChanged: OnValueChangeListener? = null
    private var onValueChangeInScrolling: OnValueChangeListenerInScrolling? = null
    private var scrollState = NumberPicker.OnScrollListener.SCROLL_STATE_IDLE
    private var scrollStartValue = 0

    init {
        wrapSelectorWheel = false
        setOnValueChangedListener { _, oldVal, newVal ->
            onValueChangeInScrolling?.onValueChangeInScrolling(this, oldVal, newVal)
            if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                onValueChanged?.onValueChange(this, oldVal, newVal)
            }
        }
        setOnScrollListener { _, state ->
            if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) scrollStartValue = value
            scrollState = state
            if (state == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE && value != scrollStartValue) {
                onValueChanged?.onValueChange(this, scrollStartValue, value)
            }
        }
    }

    fun setOnValueChangedListener(listener: OnValueChangeListener?) {
        onValueChanged = listener
    }

    fun setOnValueChangeListenerInScrolling(listener: OnValueChangeListenerInScrolling?) {
        onValueChangeInScrolling = listener
    }

    /** Shows these values from the first one. */
    fun updateDisplayedValues(values: Array<out String?>) {
        displayedValues = null
        minValue = 0
        maxValue = maxOf(values.size - 1, 0)
        displayedValues = if (values.isEmpty()) arrayOf("") else Array(values.size) { values[it] ?: "" }
        value = 0
    }
}
