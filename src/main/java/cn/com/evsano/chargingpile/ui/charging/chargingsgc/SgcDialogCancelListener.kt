/*
 * Cancel handler that only dismisses the clicked dialog, whatever button index arrives.
 */
package cn.com.evsano.chargingpile.ui.charging.chargingsgc

import android.content.DialogInterface

import com.nio.pe.niopower.niopowerlibrary.dialog.OnClickListener

internal class SgcDialogCancelListener : OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

}
