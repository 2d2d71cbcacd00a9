/*
 * Gson model that links a resource and connector with summary, reason and toast texts; every
 * property defaults to null, so missing keys stay null.
 */
package cn.com.evsano.chargingpile.data.model

import com.google.gson.annotations.SerializedName

data class RecommendInfo(
    @SerializedName("resource_id")
    var groupId: String? = null,
    @SerializedName("connector_id")
    var connectId: String? = null,
    @SerializedName("recommend_summary")
    var recommendText: String? = null,
    @SerializedName("park_no_desc")
    var recommendReason: String? = null,
    @SerializedName("switch_success")
    var recommendToast: String? = null,
)
