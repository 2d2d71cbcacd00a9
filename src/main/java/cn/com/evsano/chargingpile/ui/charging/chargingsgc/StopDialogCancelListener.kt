/*
 * Cancel handler that only dismisses the clicked dialog, sending no stop request and ignoring the
 * button index.
 */
package cn.com.evsano.chargingpile.ui.charging.chargingsgc

import android.content.DialogInterface

import com.nio.pe.niopower.niopowerlibrary.dialog.OnClickListener

internal class StopDialogCancelListener : OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

}
