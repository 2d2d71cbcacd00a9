/*
 * Closes the dialog on any button click, so the button index is ignored.
 */
package com.nio.pe.niopower.commonbusiness.pay

import android.content.DialogInterface

import com.nio.pe.niopower.niopowerlibrary.dialog.OnClickListener

class PaymaxCode4101DismissListener : OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
