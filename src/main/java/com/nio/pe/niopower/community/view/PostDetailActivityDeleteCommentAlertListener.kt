/*
 * Click listener for the delete-comment alert that just dismisses the dialog, regardless of
 * button.
 */
package com.nio.pe.niopower.community.view

import android.content.DialogInterface

import com.nio.pe.niopower.niopowerlibrary.dialog.OnClickListener

internal class PostDetailActivityDeleteCommentAlertListener : OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
