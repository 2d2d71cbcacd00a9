/*
 * Gson-mapped pair: an optional recommendation payload, plus a flag that defaults to false when
 * constructed in Kotlin.
 */
package cn.com.evsano.chargingpile.data.model

import com.google.gson.annotations.SerializedName

data class ChargingPileRecommendInfo(@SerializedName("recommend_info")var recommendInfo: RecommendInfo?,
                                     @SerializedName("need_recommend")var needRecommend: Boolean? = false)
