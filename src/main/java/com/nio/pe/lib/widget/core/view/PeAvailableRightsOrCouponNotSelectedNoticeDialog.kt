/*
 * A bottom sheet dialog whose cancel, close and OK controls are looked up from its layout in
 * initView2. Cancel and OK run their optional action and then dismiss the dialog. The close icon
 * dismisses without running either action.
 */
package com.nio.pe.lib.widget.core.view

import android.content.Context
import android.view.View
import android.widget.Button
import com.nio.lego.widget.dialog.LgBottomSheetDialogFragment
import com.nio.pe.lib.base.ui.NoDoubleClickListener
import com.nio.pe.lib.widget.core.R

class PeAvailableRightsOrCouponNotSelectedNoticeDialog(context: Context) :
    LgBottomSheetDialogFragment(context) {

    override val layoutResId: Int
        get() = R.layout.pe_available_rights_or_coupon_not_selected_notice_dialog

    private var cancelButton: Button? = null
    private var okButton: Button? = null
    /**
     * Both actions are read at click time, so they may be assigned any time before the user taps;
     * while an action is null, its button only dismisses.
     */
    var cancelAction: (() -> Unit)? = null
    var okAction: (() -> Unit)? = null


    override fun initView2() {
        cancelButton = findViewById(R.id.btnCancel)
        okButton = findViewById(R.id.btnOk)

        cancelButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(view: View?) {
                cancelAction?.invoke()
                dismiss()
            }

        })

        // The safe call means that if the layout has no close view, no listener is set.
        findViewById<View>(R.id.ivClose)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(view: View?) {
                dismiss()
            }
        })

        okButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(view: View?) {
                okAction?.invoke()
                dismiss()
            }

        })
    }
}
