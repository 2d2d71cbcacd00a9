/*
 * Forwards to the wrapped owner producer on every call, returning whatever owner it yields without
 * caching.
 */
package cn.com.evsano.chargingmap.chargingpile

import androidx.lifecycle.ViewModelStoreOwner

public class ViewModelsOwnerProducer(private val ownerProducer: Function0<ViewModelStoreOwner>) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return this.ownerProducer.invoke()
    }
}
