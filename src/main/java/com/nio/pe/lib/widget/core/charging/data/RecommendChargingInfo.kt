/*
 * Maps recommended charging data from JSON through Gson: title texts, a bottom tip, a button
 * label, headline lines and a list of recommended SoC entries. Some Kotlin names differ from their
 * JSON keys (bottomTips reads "tips", soc reads "threshold_soc"), so renaming a property leaves
 * the JSON mapping unchanged.
 */
package com.nio.pe.lib.widget.core.charging.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 续航推荐电量
 */
data class RecommendChargingInfo(
    @SerializedName("title")
    val title: String?,
    @SerializedName("sub_title")
    val subTitle: String?,
    @SerializedName("tips")
    val bottomTips: String?,
    @SerializedName("button_desc")
    val buttonDesc: String?,
    @SerializedName("headline_desc")
    val headLineDesc: List<String>?,
    @SerializedName("recommend_charge_list")
    val recommendChargeList: List<RecommendSoc>?,
) : Serializable {
    /**
     * One recommendation: a threshold SoC and a time, both as strings, plus a nullable flag for
     * marking the entry.
     */
    data class RecommendSoc(
        @SerializedName("threshold_soc")
        val soc: String?,
        @SerializedName("time")
        val time: String?,
        @SerializedName("is_need_mark")
        val isNeedMark: Boolean?
    ) : Serializable
}
