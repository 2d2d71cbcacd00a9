/*
 * Click listener that dismisses the clicked dialog, whichever button was pressed.
 */
package cn.com.evsano.chargingmap.chargingpile

import android.content.DialogInterface
import com.nio.pe.niopower.niopowerlibrary.dialog.OnClickListener

class DismissOnClickListener : OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
