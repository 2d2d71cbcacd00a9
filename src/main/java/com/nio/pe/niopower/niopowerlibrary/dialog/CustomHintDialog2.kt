/*
 * A configurable hint dialog with a title, an optional message, an optional custom view, and
 * confirm, cancel and close controls. Callers chain the setters to fill private fields, and those
 * fields are read only once, in setupView, when onCreate runs on the first show. Setters called
 * after that do not change views that already exist. A click on any control goes through
 * CustomDialogClickListener, which asks the dialog to close and then calls the matching listener,
 * if one is set.
 */
package com.nio.pe.niopower.niopowerlibrary.dialog

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.nio.pe.lib.base.util.DisplayUtil
import com.nio.pe.niopower.niopowerlibrary.R

class CustomHintDialog2(context: Context) : Dialog(context) {

    /**
     * Set by setCustomView and appended to llcontainer during setupView. It is only read there.
     */
    private var contentView: View? = null

    private var confirmListener: OnConfirmClickListener? = null

    private var cancelListener: OnCancelClickListener? = null

    private var closeListener: OnCloseClickListener? = null

    /**
     * An empty string means "not set": the title falls back to a fixed default, the message view
     * is hidden, and the button labels keep their layout text.
     */
    private var titleText: String = ""

    private var messageText: String = ""

    private var confirmText: String = ""

    private var cancelText: String = ""

    private var showCancelButton: Boolean = true

    private var showConfirmButton: Boolean = true

    private var touchOutsideCancelable: Boolean = true

    private var dismissable: Boolean = true

    /**
     * Set by setSizeDp and turned into the root view's layout params in setupView.
     * adjustWindowWidth later sets the window width separately.
     */
    private var widthDp: Int = 300

    private var heightDp: Int = 200

    private var rootView: View? = null

    /**
     * Dialog.onCreate runs once, before the first show, so every setter has to be called before
     * show() for it to take effect.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupView()
    }

    /**
     * Makes the window 80% of the screen width, whatever widthDp is. For example, a 1080 px wide
     * display gives (1080 * 0.8).toInt() = 864 px. It needs the window to exist, so it runs after
     * setContentView.
     */
    private fun adjustWindowWidth() {
        val window = this.window!!
        val params = window.attributes
        val ratio = 0.8
        params.width = (context.resources.displayMetrics.widthPixels * ratio).toInt()
        window.attributes = params
    }

    /**
     * Builds the whole UI from the current field values. The flags are applied right after
     * setContentView, and the window width is adjusted last.
     */
    fun setupView() {
        val inflater = LayoutInflater.from(context)
        val params = LinearLayout.LayoutParams(
            DisplayUtil.pxToDp(context, widthDp.toFloat()),
            DisplayUtil.pxToDp(context, heightDp.toFloat())
        )
        val rootView =
            inflater.inflate(R.layout.niopower_custom_info_a_dialog, null)
        this.rootView = rootView
        rootView.layoutParams = params
        setContentView(rootView)
        // dismissable becomes the dialog's cancelable flag, which also decides whether the buttons
        // close it (see CustomDialogClickListener).
        setCanceledOnTouchOutside(touchOutsideCancelable)
        setCancelable(dismissable)
        val llcontainer = rootView.findViewById<View>(R.id.llcontainer) as LinearLayout
        if (contentView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                llcontainer.addView(contentView)
            }
        }
        val title = rootView.findViewById<View>(R.id.title) as TextView
        val message = rootView.findViewById<View>(R.id.message) as TextView
        val confirm = rootView.findViewById<View>(R.id.confirm) as Button
        val cancel = rootView.findViewById<View>(R.id.cancel) as Button
        title.text = if (TextUtils.isEmpty(titleText)) "提示" else titleText
        if (TextUtils.isEmpty(messageText)) {
            message.visibility = View.GONE
        } else {
            message.text = messageText
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirm.text = confirmText
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancel.text = cancelText
        }
        if (!showCancelButton) {
            cancel.visibility = View.GONE
        }
        if (!showConfirmButton) {
            confirm.visibility = View.GONE
        }
        // Both buttons and the close control share one listener type, and the action is chosen by view id.
        confirm.setOnClickListener(CustomDialogClickListener())
        cancel.setOnClickListener(CustomDialogClickListener())
        // The close control is looked up with a null-safe call, so a layout without R.id.close
        // still works and simply has no close action.
        rootView.findViewById<View>(R.id.close)?.setOnClickListener(CustomDialogClickListener())
        // This runs after the content is set, so the window's own width wins over any width coming
        // from the content layout.
        adjustWindowWidth()
    }

    fun setDismissable(dismissable: Boolean): CustomHintDialog2 {
        this.dismissable = dismissable
        return this
    }

    /**
     * An empty text keeps the layout's label. With showCancelButton false, the button is hidden
     * and its listener is never reached.
     */
    fun setCancelButton(text: String = "",showCancelButton: Boolean, onClickListener: OnCancelClickListener): CustomHintDialog2 {
        cancelText = text
        cancelListener = onClickListener
        this.showCancelButton = showCancelButton
        return this
    }

    fun setCloseListener(onClickListener: OnCloseClickListener): CustomHintDialog2 {
        closeListener = onClickListener
        return this
    }

    fun setConfirmButton(text: String, showConfirmButton: Boolean, onClickListener: OnConfirmClickListener): CustomHintDialog2 {
        confirmText = text

        confirmListener = onClickListener
        this.showConfirmButton = showConfirmButton
        return this
    }

    /**
     * Height comes first and width second, the reverse of the field order.
     */
    fun setSizeDp(height: Int, width: Int): CustomHintDialog2 {
        widthDp = width
        heightDp = height
        return this
    }

    /**
     * A null argument throws a NullPointerException at once, through !!. Pass "" to hide the
     * message instead.
     */
    fun setMessageText(messageText: String?): CustomHintDialog2 {
        this.messageText = messageText!!
        return this
    }

    fun setTouchOutsideCancelable(touchOutsideCancelable: Boolean): CustomHintDialog2 {
        this.touchOutsideCancelable = touchOutsideCancelable
        return this
    }

    /**
     * A null argument throws, just as in setMessageText. An empty string gives the default title.
     */
    fun setTitleText(titleText: String?): CustomHintDialog2 {
        this.titleText = titleText!!
        return this
    }

    fun setCustomView(view: View?): CustomHintDialog2 {
        this.contentView = view
        return this
    }

    /**
     * Each handler calls onBackPressed first and the listener second. Dialog.onBackPressed cancels
     * only when the dialog is cancelable, so after setDismissable(false) a click runs its listener
     * but leaves the dialog open.
     */
    inner class CustomDialogClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            when (v.id) {
                R.id.confirm -> {
                    onBackPressed()
                    confirmListener?.onConfirmClick()
                }
                R.id.cancel -> {
                    onBackPressed()
                    cancelListener?.onCancelClick()
                }
                R.id.close -> {
                    onBackPressed()
                    closeListener?.onCloseClick()
                }
            }
        }
    }
}
