/*
 * Provides the ViewModelStore for the list screen's ViewModelLazy from the given activity. The
 * PayV2Vm created through it lives as long as that activity's store, including across
 * configuration changes.
 */
package com.nio.paymentv2.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class TelegraphV2ListViewModelStoreProducer(
    val activity: ComponentActivity
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore = activity.viewModelStore
    companion object {
        init {
            shellsuperv.vmppro.init(264)
            shellsuperv.vmppro.init(263)
        }

    }
}
