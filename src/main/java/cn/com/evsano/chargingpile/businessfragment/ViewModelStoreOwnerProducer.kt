/*
 * Each call runs the untyped producer and casts its result, so it must return a
 * ViewModelStoreOwner.
 */
package cn.com.evsano.chargingpile.businessfragment

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProducer(private val ownerProducer: () -> Any) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
