/*
 * Dialog button listener that dismisses the clicked dialog, ignoring which button was pressed.
 */
package com.nio.pe.niopower.chargingmap.routeplan

import android.content.DialogInterface
import com.nio.pe.niopower.niopowerlibrary.dialog.OnClickListener

class BaiduNaviCancelListener : OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
