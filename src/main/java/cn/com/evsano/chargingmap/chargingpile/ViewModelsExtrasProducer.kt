/*
 * Supplies CreationExtras in priority order: the given producer's result if non-null, else the
 * lazily resolved owner's default extras when it has a default factory, else CreationExtras.Empty.
 */
package cn.com.evsano.chargingmap.chargingpile

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

public class ViewModelsExtrasProducer(private val extrasProducer: Function0<CreationExtras?>?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return this.extrasProducer?.invoke() ?: this.ownerDelegate.value.let {
            val hasExtras = (it as? HasDefaultViewModelProviderFactory)
            hasExtras?.defaultViewModelCreationExtras
        } ?: CreationExtras.Empty
    }
}
