/*
 * A bottom-anchored dialog with a title, a close icon, a confirm button and a caller-supplied view
 * placed in a frame container. Properties may be set before or after creation: setters push values
 * into views that already exist, and onCreate copies the stored values into the views it looks up.
 * Confirm calls onContentBound, then onOkListener, then dismisses.
 */
package com.nio.lego.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.nio.lego.widget.core.R

@Deprecated(
    message = "Replaced with LgCustomDialog2",
)
open class LgCustomDialog(context: Context) : LgBaseDialog(context) {

    var title: String = ""
        set(value) {
            field = value
            // Before onCreate titleView is null, so only the field is stored and onCreate applies
            // it later.
            titleView?.text = field
        }

    /**
     * Only read in onCreate, so assigning it after the dialog is created does not change what is
     * shown.
     */
    var contentView: View? = null
        /**
         * Renames the JVM setter so it is not emitted as setContentView.
         */
        @JvmName("setCustomContentView") set

    var confirmText: String = ""
        set(value) {
            field = value
            confirmButton?.text = field
        }

    var onCloseListener: (() -> Unit)? = null
    var onOkListener: (() -> Unit)? = null

    private var titleView: TextView? = null
    private var closeView: ImageView? = null
    var containerView: FrameLayout? = null
    var confirmButton: Button? = null

    override fun getGravity() = Gravity.BOTTOM

    override fun getLayoutResId() = R.layout.lg_widget_core_dialog_custom

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tapping outside the dialog cancels it without running onCloseListener.
        setCanceledOnTouchOutside(true)
        titleView = findViewById(R.id.tvTitle)
        closeView = findViewById(R.id.ivClose)
        containerView = findViewById(R.id.flContainer)
        confirmButton = findViewById(R.id.btnOk)

        titleView?.text = title
        // Close dismisses first and then notifies, the reverse of the confirm path.
        closeView?.setOnClickListener {
            dismiss()
            onCloseListener?.invoke()
        }
        confirmButton?.apply {
            text = confirmText
            setOnClickListener {
                // Gives subclasses the content view to read before onOkListener runs.
                onContentBound(contentView)
                onOkListener?.invoke()
                dismiss()
            }
        }

        contentView?.let {
            containerView?.addView(it)
        }
    }

    open fun onContentBound(view: View?) {}
}
