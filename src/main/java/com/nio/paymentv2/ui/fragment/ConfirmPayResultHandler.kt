/*
 * Function object holding a MultiPayFragment for its external invoke, which takes the
 * BaseEntry<JsonObject> result of a call and handles it for that fragment.
 */
package com.nio.paymentv2.ui.fragment

import com.google.gson.JsonObject
import com.nio.paymentsdk.http.BaseEntry
import shellsuperv.vmppro

internal class ConfirmPayResultHandler(@JvmField val fragment: MultiPayFragment) : (BaseEntry<JsonObject>) -> Unit {
    override external fun invoke(result: BaseEntry<JsonObject>)

    companion object {
        // Loads the native implementations of this class's methods
        init {
            vmppro.init(569)
            vmppro.init(568)
            vmppro.init(567)
            vmppro.init(566)
        }
    }
}
