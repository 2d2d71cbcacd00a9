/*
 * Gson model for a knowledge list, which stays null when the JSON lacks it.
 */
package cn.com.evsano.chargingpile.data.model

import com.google.gson.annotations.SerializedName

data class KnowledgeInfo(
    @SerializedName("knowledge_list")
    val knowledgeList: List<KnowledgeResult>? = null
)
