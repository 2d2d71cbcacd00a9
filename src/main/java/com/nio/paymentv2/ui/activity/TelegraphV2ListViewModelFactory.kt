/*
 * Provides the ViewModelProvider.Factory for the list screen's ViewModelLazy by reading the
 * activity's defaultViewModelProviderFactory. It is read only when the ViewModel is first
 * resolved, inside onCreated.
 */
package com.nio.paymentv2.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class TelegraphV2ListViewModelFactory(
    val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
    companion object {
        init {
            shellsuperv.vmppro.init(842)
            shellsuperv.vmppro.init(841)
        }

    }
}
