/*
 * Holds a title and an address as one mutable value, kept from shrinking.
 */
package com.nio.pe.niopower.oneclickpower.view

import androidx.annotation.Keep

@Keep
data class AddressMarkData(
    var title: String,
    var address: String
)
