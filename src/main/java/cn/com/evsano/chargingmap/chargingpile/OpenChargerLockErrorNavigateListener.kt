/*
 * Dialog button listener that closes the dialog and then navigates through ARouter to the
 * my_vehicle_list route, whichever button was pressed.
 */
package cn.com.evsano.chargingmap.chargingpile

import android.content.DialogInterface
import com.alibaba.android.arouter.launcher.ARouter
import com.nio.pe.niopower.niopowerlibrary.dialog.OnClickListener

class OpenChargerLockErrorNavigateListener : OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        ARouter.getInstance().build("/commonbusiness/my_vehicle_list").navigation()
    }
}
