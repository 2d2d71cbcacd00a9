/*
 * Confirm handler for an agreement dialog: it records the access clause as accepted, then starts
 * the fragment's call-power observation.
 */
package com.nio.pe.niopower.oneclickpower.view

import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.niopowerlibrary.dialog.OnConfirmClickListener

class AccessClauseConfirmListener constructor(private val fragment: OneClickPowerHomeFragment) :
    OnConfirmClickListener {
    override fun onConfirmClick() {
        AccountManager.getInstance().setAccessClause(true)
        // When the checkbox is null the flag falls back to false.
        fragment.noAlertCheckBox?.apply {
            fragment.observeCallPowerWithFlag(isChecked)
        } ?: fragment.observeCallPowerWithFlag(false)
    }

}
