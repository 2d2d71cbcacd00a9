/*
 * Shows a prefix text and, while a countdown runs, the prefix followed by the remaining seconds in
 * parentheses. start disables the view and replaces any earlier CountDownTimer. Each tick rewrites
 * the text and forwards whole seconds to the listener. onFinish or stopTimer re-enables the view
 * and restores the plain prefix, and detaching or any visibility change stops the timer.
 */
package com.nio.lego.widget.core.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.nio.lego.widget.core.R

/**
 * 说明：倒计时文本
 * **************
 * 1 支持前缀文本
 * **************
 */
class LgCountDownTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    companion object {
        const val plainTextFormat = "%s"
        const val countdownFormat = "%s(%ds)"
    }

    private var listener: OnCountDownListener? = null
    private var durationMillis = 0L
    private var timer: CountDownTimer? = null

    /**
     * Starts as the text present at construction; setting it rewrites the plain text at once, even
     * mid-countdown until the next tick.
     */
    var textPrefix = text.toString()
        set(value) {
            field = value
            text = buildText(false)
        }

    init {
        setTextAppearance(R.style.LgCountDownTextView)
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.LgCountDownTextView).also { ta ->
                ta.getString(R.styleable.LgCountDownTextView_lg_cdtv_prefixText)?.apply {
                    textPrefix = this
                }
                ta.recycle()
            }
        }
    }

    /**
     * With prefix "Resend", running with 5 gives "Resend(5s)", while zero seconds or not running
     * gives just "Resend".
     */
    private fun buildText(running: Boolean, seconds: Int = 0) =
        if (running && (seconds > 0)) countdownFormat.format(textPrefix, seconds)
        else plainTextFormat.format(textPrefix)

    /**
     * 开始计时
     */
    fun start(durationMillis: Long, listener: OnCountDownListener?) {
        // The view stays disabled until onFinish or stopTimer re-enables it.
        isEnabled = false
        this.durationMillis = durationMillis
        this.listener = listener
        // Cancelling first keeps two timers from both writing the text.
        timer?.cancel()
        // The argument is multiplied by 1000, so a value of 60 runs sixty one-second ticks.
        timer = object : CountDownTimer(durationMillis * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                //精度1秒
                text = buildText(true, ((400 + millisUntilFinished) / 1000).toInt())
                // The listener gets truncated seconds, which can be one less than the displayed
                // value.
                this@LgCountDownTextView.listener?.onTick(millisUntilFinished / 1000)
            }

            override fun onFinish() {
                isEnabled = true
                text = buildText(false)
                this@LgCountDownTextView.listener?.onFinish()
            }
        }.also { it.start() }
    }

    /**
     * 停止并且释放资源
     */
    fun stopTimer() {
        // Runs only while a timer exists, so calling this without start leaves the enabled state
        // and text untouched.
        timer?.run {
            cancel()
            timer = null
            isEnabled = true
            text = buildText(false)
        }
    }

    override fun onDetachedFromWindow() {
        stopTimer()
        super.onDetachedFromWindow()
    }

    /**
     * Every visibility change, including to VISIBLE, cancels a running countdown.
     */
    override fun setVisibility(visibility: Int) {
        stopTimer()
        super.setVisibility(visibility)
    }

    interface OnCountDownListener {

        fun onTick(seconds: Long)

        fun onFinish()
    }
}
