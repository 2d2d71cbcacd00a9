/*
 * Builds a hint dialog with a title, an optional message, an optional custom view, confirm and
 * cancel buttons and a close icon. The chainable setters only store values in fields. Those values
 * are read when onCreate calls inflateContent, so a setter takes effect only if called before the
 * dialog is first created or before inflateContent runs again. Every button first calls
 * Dialog.onBackPressed and then its own listener, chosen by view id in CustomDialogClickListener.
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
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.nio.pe.lib.base.util.DisplayUtil
import com.nio.pe.niopower.niopowerlibrary.R

open class CustomHintDialog(context: Context) : Dialog(context) {

    private var confirmListener: OnConfirmClickListener? = null
    private var cancelListener: OnCancelClickListener? = null
    private var closeListener: OnCloseClickListener? = null
    private var rootView: View? = null
    private var customContent: View? = null
    private var titleText: String = ""
    private var messageText: String = ""
    private var confirmText: String = ""
    private var cancelText: String = ""
    private var showCancel: Boolean = true
    private var showConfirm: Boolean = true
    private var canceledOnTouchOutside: Boolean = true
    private var cancelable: Boolean = true
    /**
     * Both sizes go through DisplayUtil.pxToDp to build the root view's layout params; setSize
     * overrides them.
     */
    private var widthDp: Int = 300

    private var heightDp: Int = 200

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inflateContent()
    }

    private fun applyDialogWidth() {
        val window = window!!
        val params = window.attributes
        val displayMetrics = context.resources.displayMetrics
        // Sets the window width to 80% of the screen width in pixels, so a 1080 px wide screen
        // gives 864 px; the height attribute is left unchanged.
        params.width = (displayMetrics.widthPixels * 0.8).toInt()
        window.attributes = params
    }

    /**
     * @param text      按钮文字
     * @param showCancel 是否展示
     * @param onClickListener 回调
     * @return 当前对话框
     */
    open fun setCancelButton(text: String = "", showCancel: Boolean,
                             onClickListener: OnCancelClickListener): CustomHintDialog {
        cancelText = text
        cancelListener = onClickListener
        this.showCancel = showCancel
        return this
    }

    /**
     * Each run builds a fresh content view from the current fields and replaces the previous one;
     * onCreate runs it once.
     */
    fun inflateContent() {
        val inflater = LayoutInflater.from(context)
        val params = LinearLayout.LayoutParams(
            DisplayUtil.pxToDp(context, widthDp.toFloat()),
            DisplayUtil.pxToDp(context, heightDp.toFloat()))
        rootView = inflater.inflate(R.layout.niopower_custom_info_dialog, null)
        rootView!!.layoutParams = params
        setContentView(rootView!!)
        // Back-press and outside-touch settings are applied only here, so setBackCancelable and
        // setOutsideCancelable must be called before this runs.
        setCanceledOnTouchOutside(canceledOnTouchOutside)
        setCancelable(cancelable)
        val llcontainer: LinearLayout = rootView!!.findViewById<View>(R.id.llcontainer) as LinearLayout
        // Custom content is added only on API 16 (JELLY_BEAN) or newer and is skipped below that.
        if (customContent != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            llcontainer.addView(customContent)
        }

        val title: TextView = rootView!!.findViewById<View>(R.id.title) as TextView
        val message: TextView = rootView!!.findViewById<View>(R.id.message) as TextView
        val confirm: Button = rootView!!.findViewById<View>(R.id.confirm) as Button
        val cancel: Button = rootView!!.findViewById<View>(R.id.cancel) as Button
        val close: ImageView = rootView!!.findViewById<View>(R.id.close) as ImageView

        // An empty title falls back to the fixed 提示 label, while an empty message hides the
        // message view entirely.
        title.text = if (TextUtils.isEmpty(titleText)) "提示" else titleText

        if (TextUtils.isEmpty(messageText)) {
            message.visibility = View.GONE
        } else {
            message.text = messageText
        }
        // Empty button texts keep the labels from the layout.
        if (!TextUtils.isEmpty(confirmText)) {
            confirm.text = confirmText
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancel.text = cancelText
        }
        if (!showCancel) {
            cancel.visibility = View.GONE
        }
        if (!showConfirm) {
            confirm.visibility = View.GONE
        }
        // Each view gets its own listener instance; all three behave alike because onClick
        // branches on the view id.
        confirm.setOnClickListener(CustomDialogClickListener())
        cancel.setOnClickListener(CustomDialogClickListener())
        close.setOnClickListener(CustomDialogClickListener())

        // After this the window width is 80% of the screen, whatever widthDp holds.
        applyDialogWidth()
    }

    open fun setBackCancelable(cancelBackable: Boolean): CustomHintDialog {
        this.cancelable = cancelBackable
        return this
    }

    /**
     * @param text      按钮文字
     * @param showConfirm 是否显示
     * @param onClickListener 回调
     * @return 当前对话框
     */
    open fun setConfirmButton(text: String,
                              showConfirm: Boolean, onClickListener: OnConfirmClickListener): CustomHintDialog {
        confirmText = text
        confirmListener = onClickListener
        this.showConfirm = showConfirm
        return this
    }

    open fun setCloseListener(onClickListener: OnCloseClickListener): CustomHintDialog {
        closeListener = onClickListener
        return this
    }

    /**
     * Takes height first, then width, so setSize(200, 300) sets heightDp to 200 and widthDp to
     * 300.
     */
    open fun setSize(height: Int, width: Int): CustomHintDialog {
        this.widthDp = width
        this.heightDp = height
        return this
    }

    open fun setMessage(message: String?): CustomHintDialog {
        // A null message throws NullPointerException through !!; an empty string hides the message
        // view.
        messageText = message!!
        return this
    }

    open fun setOutsideCancelable(cancelable: Boolean): CustomHintDialog {
        canceledOnTouchOutside = cancelable
        return this
    }

    open fun setTitleText(title: String?): CustomHintDialog {
        // A null title throws NullPointerException through !!; an empty string shows the default
        // title.
        titleText = title!!
        return this
    }

    open fun setCustomContent(customContent: View?): CustomHintDialog {
        this.customContent = customContent
        return this
    }

    inner class CustomDialogClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            when (v.id) {
                R.id.confirm -> {//确定按钮
                    // Dialog.onBackPressed cancels only when the dialog is cancelable, so after
                    // setBackCancelable(false) the dialog stays open while the listener still
                    // runs.
                    this@CustomHintDialog.onBackPressed()
                    if (confirmListener != null) {
                        confirmListener!!.onConfirmClick()
                    }
                }
                R.id.cancel -> {//取消按钮
                    this@CustomHintDialog.onBackPressed()
                    if (cancelListener != null) {
                        cancelListener!!.onCancelClick()
                    }
                }
                R.id.close -> {//关闭按钮
                    this@CustomHintDialog.onBackPressed()
                    if (closeListener != null) {
                        closeListener!!.onCloseClick()
                    }
                }
            }
        }
    }
}
