package com.nio.pe.lib.widget.core.charging

import android.view.View

/**
 * Click on the cut-off notify line: the host shows the whole notice.
 */
class NotifyInfoClickListener(private val readyView: PeChargingReadyView) : NoDoubleClickListener() {
    override fun onSingleClick(view: View?) {
        readyView.peChargingReadyProtocol?.onNotifyInfoClick()
    }
}
