/*
 * Holds the token response that Gson maps from snake_case JSON keys; preview is the only field
 * declared var, so it can be replaced after parsing.
 */
package com.nio.lego.lib.fms.bean

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TokenResultModel(
    val supplier: String,
    val region: String,
    @SerializedName("supplier_http")
    val supplierHttp: SupplierHttp,
    @SerializedName("supplier_sts")
    val supplierSts: SupplierSts,
    @SerializedName("domain_info_list")
    val domainInfoList: List<DomainInfo>,
    @SerializedName("file_key")
    val fileKey: String,
    var preview: Preview
)
