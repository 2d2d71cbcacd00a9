/*
 * Read-only Gson model of a charging recommendation: title texts, bottom tips, a button label,
 * headline lines and a list of state-of-charge entries. Both levels are Serializable, so the whole
 * tree can be passed at once.
 */
package cn.com.evsano.chargingpile.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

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
        val recommendChargeList: List<RecommendSoc>?
) : Serializable {

    /**
     * Each entry pairs a threshold value with a time string, both kept as text, and carries a
     * nullable mark flag.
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
