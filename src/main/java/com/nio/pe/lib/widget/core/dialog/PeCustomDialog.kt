/*
 * Bottom-anchored dialog with a title, a close icon, an optional confirm button and a slot for a
 * caller-supplied view. Callers set the public properties and callbacks, then initView2 finds the
 * views in layoutResId and applies those values. The title and buttonText setters also update
 * views that were already found. isButtonVisible, backgroundRes and customView are read only in
 * initView2, so changing them afterwards has no visible effect.
 */
package com.nio.pe.lib.widget.core.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.fragment.app.DialogFragment
import com.nio.lego.widget.dialog.LgBottomSheetDialogFragment
import com.nio.pe.lib.widget.core.R

class PeCustomDialog(
    context: Context
) : LgBottomSheetDialogFragment(context) {

    private var titleView: TextView? = null
    private var closeView: ImageView? = null
    var containerView: FrameLayout? = null
    var confirmButton: Button? = null
    var customView: View? = null
    var title: String = ""
        set(value) {
            field = value
            titleView?.text = field
        }
    var buttonText: String = ""
        set(value) {
            field = value
            confirmButton?.text = field
        }
    var isButtonVisible: Boolean = true
    @DrawableRes
    var backgroundRes : Int?=null

    var onConfirm: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    override val layoutResId: Int
        get() = R.layout.lg_widget_core_dialog_custom

    override fun initView2() {
        titleView = findViewById(R.id.tvTitle)
        closeView = findViewById(R.id.ivClose)
        containerView = findViewById(R.id.flContainer)
        confirmButton = findViewById(R.id.btnOk)

        titleView?.text = title

        // The close icon runs onCancelClick: onCustomViewSet, then onCancel, then dismiss.
        closeView?.setOnClickListener {
            onCancelClick(this, it)
        }

        // GONE, not INVISIBLE, so a hidden button takes no space in the layout.
        confirmButton?.visibility = if (isButtonVisible) View.VISIBLE else View.GONE
        if(backgroundRes!=null){
            confirmButton?.setBackgroundResource(backgroundRes!!)
        }
        confirmButton?.text = buttonText
        // This button runs onConfirmClick: dismiss first, then onConfirm.
        confirmButton?.setOnClickListener {
            onConfirmClick(this, it)
        }

        // The view is removed from any earlier parent first, because addView rejects a view that
        // already has a parent. This lets the same customView be shown again.
        customView?.let {
            (it.parent as ViewGroup?)?.removeView(it)
            containerView?.addView(it)
        }
    }

    /**
     * A hook that receives customView just before onCancel runs; it does nothing by default.
     */
    open fun onCustomViewSet(view: View?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a context the fragment dismisses itself at once and skips applying the style.
        if (context == null) {
            dismiss()
            return
        }
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.PeCustomDialog)
    }

    override val gravity: Int
        get() = Gravity.BOTTOM

    private fun onConfirmClick(dialog: PeCustomDialog, view: View) {
        dialog.dismiss()
        dialog.onConfirm?.invoke()
    }

    /**
     * Unlike confirm, the callbacks here run while the dialog is still showing.
     */
    private fun onCancelClick(dialog: PeCustomDialog, view: View) {
        dialog.onCustomViewSet(dialog.customView)
        dialog.onCancel?.invoke()
        dialog.dismiss()
    }
}
