/*
 * An action that shows one fixed toast message when invoked.
 */
package com.nio.pe.niopower.chargingmap.view.card

import com.nio.pe.lib.base.util.ToastUtil

internal object PEChargerResourcesCardUpdateNioPrivateToast : () -> Unit {
    override fun invoke() {
        ToastUtil.showToast("暂不支持查看此用户信息")
    }
}
