/*
 * Dialog click handler that refreshes the fragment's call-power LiveData, then closes the dialog.
 */
package com.nio.pe.niopower.oneclickpower.view

import android.content.DialogInterface
import com.nio.pe.niopower.niopowerlibrary.dialog.OnClickListener

class RefreshLiveDataClickListener constructor(val fragment: OneClickPowerHomeFragment) : OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Re-emit the current value so its observers run again
        fragment.oneClickPowerHomeViewModel.getCallPowerLiveData().apply {
            // Setting the same value again still notifies the active observers.
            this.value = this.value
        }
        dialog.dismiss()
    }
}
