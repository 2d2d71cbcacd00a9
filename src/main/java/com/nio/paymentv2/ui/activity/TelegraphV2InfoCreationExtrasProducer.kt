/*
 * Provides CreationExtras to the info screen's ViewModelLazy. It uses the given producer's result
 * when one is passed, otherwise the activity's defaultViewModelCreationExtras;
 * TelegraphV2InfoActivity passes null, so it gets the default.
 */
package com.nio.paymentv2.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class TelegraphV2InfoCreationExtrasProducer(
    val extrasProducer: Function0<CreationExtras>?,
    val activity: ComponentActivity
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    companion object {
        init {
            shellsuperv.vmppro.init(948)
            shellsuperv.vmppro.init(947)
        }

    }
}
