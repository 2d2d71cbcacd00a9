/*
 * Handles the error dialog's button click by dismissing it and, for an order already paid, closing
 * the activity with RESULT_OK.
 */
package com.nio.pe.niopower.commonbusiness.pay

import android.app.Activity
import android.content.DialogInterface

import com.nio.pe.niopower.niopowerlibrary.dialog.OnClickListener

class ShowErrorDialogListener(
    val errorCode: String,
    val activity: PayWithThirdPartPaymentActivity
) : OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // Any other errorCode only dismisses the dialog.
        when (errorCode) {
            "order_have_paid" -> {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        }
    }
}
