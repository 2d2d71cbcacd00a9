/*
 * Returns the view model store of the lazily resolved owner, forcing the lazy delegate on first
 * call.
 */
package cn.com.evsano.chargingmap.chargingpile

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

public class ViewModelsStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return this.ownerDelegate.value.viewModelStore
    }
}
