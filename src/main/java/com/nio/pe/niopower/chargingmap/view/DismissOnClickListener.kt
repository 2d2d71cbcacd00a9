/*
 * Dialog button listener that closes its dialog on any button press, whatever the which index is.
 */
package com.nio.pe.niopower.chargingmap.view

import android.content.DialogInterface
import com.nio.pe.niopower.niopowerlibrary.dialog.OnClickListener

class DismissOnClickListener : OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
