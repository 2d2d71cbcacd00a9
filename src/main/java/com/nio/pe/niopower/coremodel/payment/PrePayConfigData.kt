/*
 * Serializable value/description pair. Both fields stay empty strings unless they are assigned.
 */
package com.nio.pe.niopower.coremodel.payment

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PrePayConfigData : Serializable {
    @SerializedName("value")
    var value: String = ""

    @SerializedName("desc")
    var desc: String = ""
}
