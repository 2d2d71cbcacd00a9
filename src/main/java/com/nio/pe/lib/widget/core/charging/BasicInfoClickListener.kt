package com.nio.pe.lib.widget.core.charging

import android.view.View

/**
 * Click on one basic-info row: hands that row's item to the ready view's protocol.
 */
class BasicInfoClickListener(
    private val info: ChargeBasicInfo?,
    private val readyView: PeChargingReadyView
) : NoDoubleClickListener() {
    override fun onSingleClick(view: View?) {
        info?.let { readyView.peChargingReadyProtocol?.onBasicInfoClick(it) }
    }
}
