/*
 * Confirm handler that starts SGCActivity from the owning activity with that activity's h5Url and
 * the "INIT" argument, then dismisses the dialog.
 */
package cn.com.evsano.chargingpile.ui.charging.chargingsgc

import android.content.DialogInterface

import cn.com.evsano.chargingpile.SGCActivity

import com.nio.pe.niopower.niopowerlibrary.dialog.OnClickListener

internal class SgcDialogConfirmListener(
        private val activity: ChargingSGCActitity

) : OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        SGCActivity.start(activity, activity.h5Url, "INIT")
        dialog.dismiss()
    }
}
