/*
 * Describes a domain and its protocol, with the domain_attr JSON key mapped to domainAttr.
 */
package com.nio.lego.lib.fms.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DomainInfo(
    val domain: String,
    val protocol: String,
    @SerializedName("domain_attr")
    val domainAttr: DomainAttr
)
