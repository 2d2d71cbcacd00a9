/*
 * Builds a full-screen transparent alert dialog with a main message, an optional secondary
 * message, and either one button or a left/right pair. The Builder collects texts, listeners and
 * the mode, and build() passes them to the private constructor, whose init block inflates the
 * layout and fills it. Every button tap and every backdrop tap goes through onClick. A button with
 * no listener dismisses the dialog; otherwise its listener gets the dialog and an index. A
 * backdrop tap dismisses only while the cancelable flag is true.
 */
package com.nio.pe.niopower.niopowerlibrary.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.nio.pe.lib.base.util.ResUtils
import com.nio.pe.niopower.niopowerlibrary.R

/**
 * The constructor is private, so instances come only from Builder.build(). Texts and mode are
 * applied once in initViews, so later builder calls do not change a built dialog.
 */
class CommonAlertDialog private constructor(
    private val context: Context,
    private val leftListener: OnClickListener?,
    private val rightListener: OnClickListener?,
    private val content: String?,
    private val singleListener: OnClickListener?,
    private val singleText: String?,
    private val leftText: String?,
    private val rightText: String?,
    private val singleMode: Boolean,
    private val secondaryContent: String? = null
) : Dialog(context, R.style.DialogFullScreenTransparent), View.OnClickListener {

    /**
     * These are null until initViews runs from init, which sets them before any click can arrive.
     * The !! uses below rely on the layout containing each id.
     */
    private var singleContainer: View? = null
    private var dualContainer: View? = null
    private var rightContainer: RelativeLayout? = null
    private var leftContainer: RelativeLayout? = null
    private var mainLayout: RelativeLayout? = null
    private var rightTextView: TextView? = null
    private var contentTextView: TextView? = null
    private var secondaryTextView: TextView? = null
    private var leftTextView: TextView? = null
    private var singleTextView: TextView? = null

    /**
     * Decides only whether a tap on mainLayout dismisses. It starts true, and either override
     * below can change it.
     */
    private var cancelable = true

    companion object {
        /**
         * SINGLE_INDEX and LEFT_INDEX share the value 0, so a listener tells them apart only by
         * the button it was set on.
         */
        private const val SINGLE_INDEX = 0
        private const val LEFT_INDEX = 0
        private const val RIGHT_INDEX = 1
    }

    init {
        initViews()
    }

    private fun initViews() {
        // Must come first, since every findViewById below searches this inflated layout.
        setContentView(R.layout.niopower_dialog_common_alert_dialog)
        rightContainer =
            findViewById<View>(R.id.common_alert_dialog_right_container) as RelativeLayout
        leftContainer =
            findViewById<View>(R.id.common_alert_dialog_left_container) as RelativeLayout
        mainLayout = findViewById<View>(R.id.common_alert_dialog_main_layout) as RelativeLayout
        contentTextView =
            findViewById<View>(R.id.common_alert_dialog_content_text) as TextView
        secondaryTextView =
            findViewById(R.id.common_alert_dialog_secondary_content_text)
        rightTextView =
            findViewById<View>(R.id.common_alert_dialog_right_text) as TextView
        leftTextView =
            findViewById<View>(R.id.common_alert_dialog_left_text) as TextView
        singleTextView =
            findViewById<View>(R.id.common_alert_dialog_single_text) as TextView
        singleContainer =
            findViewById(R.id.common_alert_dialog_single_container)
        dualContainer =
            findViewById(R.id.common_alert_dialog_dual_container)
        // Exactly one of the two button areas shows: singleMode true shows the single container
        // and hides the pair, and false does the reverse.
        singleContainer!!.visibility = if (singleMode) View.VISIBLE else View.GONE
        dualContainer!!.visibility = if (singleMode) View.GONE else View.VISIBLE
        singleContainer!!.setOnClickListener(this)
        rightContainer!!.setOnClickListener(this)
        leftContainer!!.setOnClickListener(this)
        // mainLayout gets the same listener, so taps on it reach onClick's cancelable branch.
        mainLayout!!.setOnClickListener(this)
        // A null or empty text leaves the view with whatever text the layout gives it.
        if (!TextUtils.isEmpty(leftText)) {
            leftTextView!!.text = leftText
        }
        if (!TextUtils.isEmpty(rightText)) {
            rightTextView!!.text = rightText
        }
        if (!TextUtils.isEmpty(content)) {
            contentTextView!!.text = content
            // The 16sp size is applied only together with non-empty content.
            contentTextView!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }

        // Unlike the other texts, the secondary message is hidden entirely when null or empty.
        if(!secondaryContent.isNullOrEmpty()) {
            secondaryTextView!!.visibility = View.VISIBLE
            secondaryTextView!!.text = secondaryContent
        } else {
            secondaryTextView!!.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(singleText)) {
            singleTextView!!.text = singleText
        }
    }

    override fun onClick(v: View) {
        // With a listener, dismissing is left to that listener.
        when (v.id) {
            R.id.common_alert_dialog_right_container -> {
                if (rightListener == null) {
                    dismiss()
                } else {
                    rightListener.onClick(this, RIGHT_INDEX)
                }
            }
            R.id.common_alert_dialog_left_container -> {
                if (leftListener == null) {
                    dismiss()
                } else {
                    leftListener.onClick(this, LEFT_INDEX)
                }
            }
            R.id.common_alert_dialog_main_layout -> if (cancelable) {
                dismiss()
            }
            R.id.common_alert_dialog_single_container -> {
                if (singleListener == null) {
                    dismiss()
                } else {
                    singleListener.onClick(this, SINGLE_INDEX)
                }
            }
        }
    }

    override fun setCancelable(cancelable: Boolean) {
        this.cancelable = cancelable
        super.setCancelable(cancelable)
    }

    override fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean) {
        // This writes the same flag as setCancelable, so the later call wins. For example,
        // setCancelable(false) followed by setCanceledOnTouchOutside(true) leaves backdrop taps
        // dismissing.
        cancelable = canceledOnTouchOutside
        super.setCanceledOnTouchOutside(canceledOnTouchOutside)
    }

    /**
     * With no setters called, build() yields a dual-button dialog whose buttons just dismiss.
     */
    class Builder(private val context: Context) {
        private var singleListener: OnClickListener? = null
        private var rightListener: OnClickListener? = null
        private var leftListener: OnClickListener? = null
        private var singleText: String? = null
        private var rightText: String? = null
        private var leftText: String? = null
        private var content: String? = null
        private var singleMode = false
        private var secondaryContent: String? = null

        fun build(): CommonAlertDialog {
            return CommonAlertDialog(
                context,
                leftListener,
                rightListener,
                content,
                singleListener,
                singleText,
                leftText,
                rightText,
                singleMode,
                secondaryContent
            )
        }

        /**
         * ResUtils resolves the string at this call, not at build().
         */
        fun setContentRes(@StringRes resId: Int): Builder {
            content = ResUtils.getString(resId)
            return this
        }

        fun setContent(content: String): Builder {
            this.content = content
            return this
        }

        fun setLeftButtonRes(@StringRes resId: Int, listener: OnClickListener?): Builder {
            leftText = ResUtils.getString(resId)
            leftListener = listener
            return this
        }

        fun setLeftListener(listener: OnClickListener?): Builder {
            leftListener = listener
            return this
        }

        fun setLeftButton(text: String, listener: OnClickListener?): Builder {
            this.leftListener = listener
            this.leftText = text
            return this
        }

        fun setRightButtonRes(@StringRes resId: Int, listener: OnClickListener?): Builder {
            rightText = ResUtils.getString(resId)
            rightListener = listener
            return this
        }

        fun setRightListener(listener: OnClickListener?): Builder {
            rightListener = listener
            return this
        }

        fun setRightButton(text: String, listener: OnClickListener?): Builder {
            this.rightListener = listener
            this.rightText = text
            return this
        }

        fun setSecondaryContent(secondaryContent: String): Builder {
            this.secondaryContent = secondaryContent
            return this
        }

        /**
         * Every single-button setter turns singleMode on, and nothing turns it off. So after one
         * of these calls the left/right pair stays hidden even if it was configured.
         */
        fun setSingleButtonRes(@StringRes resId: Int, listener: OnClickListener?): Builder {
            singleText = ResUtils.getString(resId)
            singleListener = listener
            singleMode = true
            return this
        }

        fun setSingleListener(listener: OnClickListener?): Builder {
            singleListener = listener
            singleMode = true
            return this
        }

        fun setSingleButton(text: String, listener: OnClickListener?): Builder {
            this.singleListener = listener
            this.singleText = text
            singleMode = true
            return this
        }
    }
}
