/*
 * Alert-dialog click listener whose sole action is dismissing the dialog it belongs to.
 */
package com.nio.pe.niopower.community.view

import android.content.DialogInterface

import com.nio.pe.niopower.niopowerlibrary.dialog.OnClickListener

internal class PostDetailActivityCommonAlertDialogListener : OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
