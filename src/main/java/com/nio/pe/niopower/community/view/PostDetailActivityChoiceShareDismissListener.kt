/*
 * Dialog click listener that only dismisses the dialog, whichever button was pressed.
 */
package com.nio.pe.niopower.community.view

import android.content.DialogInterface

import com.nio.pe.niopower.niopowerlibrary.dialog.OnClickListener

internal class PostDetailActivityChoiceShareDismissListener : OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
