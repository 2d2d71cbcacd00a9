/*
 * Gson model pairing a knowledge entry's id with its title.
 */
package cn.com.evsano.chargingpile.data.model

import com.google.gson.annotations.SerializedName

data class KnowledgeResult(
    @SerializedName("knowledge_id")
    val knowledgeId: String,
    @SerializedName("title")
    val title: String
)
