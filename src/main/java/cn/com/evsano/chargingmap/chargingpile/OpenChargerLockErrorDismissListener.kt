/*
 * Dialog button listener that closes the dialog it is attached to, whichever button was pressed.
 */
package cn.com.evsano.chargingmap.chargingpile

import android.content.DialogInterface
import com.nio.pe.niopower.niopowerlibrary.dialog.OnClickListener

class OpenChargerLockErrorDismissListener : OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
