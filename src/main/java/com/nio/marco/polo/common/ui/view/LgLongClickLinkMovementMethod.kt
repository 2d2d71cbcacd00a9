/*
 * Turns touches on LgLongClickableSpan text into click or long-click calls, based on how long the
 * finger stayed down and how far it moved. Because this is a singleton object, the last position
 * and press time are shared by every TextView that uses it. A DOWN over a span selects the span's
 * text and records the time, and the next UP chooses between onClick and onLongClick. Touches that
 * are not over such a span fall back to LinkMovementMethod.
 */
package com.nio.marco.polo.common.ui.view

import android.text.Layout
import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView
import kotlin.math.abs

object LgLongClickLinkMovementMethod : LinkMovementMethod() {
    private var lastClickTime = 0L
    private const val LONG_CLICK_DELAY = 1000L
    private const val MOVE_THRESHOLD = 10
    private var lastX = 0f
    private var lastY = 0f

    override fun onTouchEvent(widget: TextView?, buffer: Spannable?, event: MotionEvent?): Boolean {
        if (event != null && (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_UP)) {
            val dx1 = event.x
            val dy1 = event.y
            // This is the distance from the previous DOWN or UP, so on an UP it is usually how far
            // the finger moved since pressing.
            val touchDx = abs(dx1 - lastX)
            val touchDy = abs(dy1 - lastY)
            var x: Float = event.x
            var y: Float = event.y
            lastX = event.x
            lastY = event.y

            if (widget != null) {
                // Removing padding and adding scroll maps the touch into the text layout's
                // coordinates.
                x -= widget.totalPaddingLeft
                y -= widget.totalPaddingTop

                x += widget.scrollX
                y += widget.scrollY

                val layout: Layout = widget.layout
                val line = layout.getLineForVertical(y.toInt())
                val off = layout.getOffsetForHorizontal(line, x)
                if (buffer != null) {
                    val spans: Array<out LgLongClickableSpan> =
                        buffer.getSpans(off, off, LgLongClickableSpan::class.java)
                    if (spans.isNotEmpty()) {
                        if (event.action == MotionEvent.ACTION_UP) {
                            // Example: DOWN at 0 ms and UP at 300 ms gives a click. UP at 1200 ms
                            // with a 4 px move gives a long click. UP at 1200 ms with a 15 px move
                            // fires neither, yet the event is still consumed.
                            if (System.currentTimeMillis() - lastClickTime < LONG_CLICK_DELAY) {
                                spans[0].onClick(widget)
                            } else if (touchDx < MOVE_THRESHOLD && touchDy < MOVE_THRESHOLD) {
                                spans[0].onLongClick(widget)
                            }
                        } else if (event.action == MotionEvent.ACTION_DOWN) {
                            Selection.setSelection(
                                buffer,
                                buffer.getSpanStart(spans[0]),
                                buffer.getSpanEnd(spans[0])
                            )
                            lastClickTime = System.currentTimeMillis()
                        }
                        return true
                    }
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
