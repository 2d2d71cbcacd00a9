/*
 * Picks the view model factory: the lazily resolved owner's default factory when the owner offers
 * one, otherwise the fragment's own default factory; resolving the owner forces its lazy delegate.
 */
package cn.com.evsano.chargingmap.chargingpile

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

public class ViewModelsFactoryProducer(private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return this.ownerDelegate.value.let {
            val defaultExtras = (it as? HasDefaultViewModelProviderFactory)
            defaultExtras?.defaultViewModelProviderFactory
        } ?: this.fragment.getDefaultViewModelProviderFactory()
    }
}
