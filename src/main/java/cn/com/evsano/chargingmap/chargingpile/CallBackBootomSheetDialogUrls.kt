/*
 * Callback for notification info: it writes the received URLs into a dialog data holder it shares
 * with its creator, then asks the manager's state listener to show the charging dialog.
 */
package cn.com.evsano.chargingmap.chargingpile

import cn.com.evsano.chargingpile.data.model.ChargingNotifyInfo
import com.nio.pe.lib.widget.core.dialog.PeChargingDialog
import kotlin.jvm.internal.Ref

/**
 * 通知信息回调
 * URLs：写入弹窗数据后展示弹窗
 */
class CallBackBootomSheetDialogUrls(
    private val dialogUIData: Ref.ObjectRef<PeChargingDialog.PeChargingDialogUIData>,
    private val manager: ChargingPileStateManagerKt
) : ((ChargingNotifyInfo) -> Unit) {
    override fun invoke(response: ChargingNotifyInfo) {
        // If urls is null, neither the holder nor the dialog changes.
        response.urls?.let { notifications ->
            dialogUIData.element.notifications = notifications
            manager.mStateListener?.showChargingDialog(dialogUIData.element, null)
        }
    }
}
