/*
 * Handles a button on the auto-pay failure dialog: any button click just dismisses the dialog.
 */
package cn.com.evsano.chargingmap.chargingpile

import android.content.DialogInterface
import com.nio.pe.niopower.niopowerlibrary.dialog.OnClickListener

/**
 * 自动支付失败弹窗按钮：关闭弹窗
 */
class ChargingPileOrderDetailFragmentAutoPayErrorListener : OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
