/*
 * Provides the ViewModelProvider.Factory for ViewModelLazy by reading the activity's
 * defaultViewModelProviderFactory. It is read only when the ViewModel is first resolved, which is
 * after the activity is created.
 */
package com.nio.paymentv2.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class TelegraphV2InfoViewModelFactory(
    val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
    companion object {
        init {
            shellsuperv.vmppro.init(325)
            shellsuperv.vmppro.init(324)
        }

    }
}
