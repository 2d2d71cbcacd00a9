/*
 * Maps a tag record from JSON, where Gson turns the lowercase tag_type string into a Type constant
 * and the flags below are derived from it.
 */
package cn.com.evsano.chargingpile.data.model

import com.google.gson.annotations.SerializedName

data class ResourceTag(
    @SerializedName("tag_id") var tagId: String?,
    @SerializedName("tag_type") var type: Type?,
    @SerializedName("tag_name") var tagName: String?,
    @SerializedName("tagLink") var tagLink: String? = null,
    @SerializedName("icon") var icon: String?
) {

    val isExclusive: Boolean
        get() = type == Type.EXCLUSIVE

    val isNegativeTag: Boolean
        get() = type == Type.NEGATIVE

    val isRecommendTag: Boolean
        get() = type == Type.RECOMMEND_REASON

    /**
     * Gson matches the serialized names below; an unlisted or missing tag_type leaves type null,
     * so every is-flag then reads false.
     */
    enum class Type {
        @SerializedName("positive")
        POSITIVE,
        @SerializedName("negative")
        NEGATIVE,
        @SerializedName("recommend_reason")
        RECOMMEND_REASON,
        @SerializedName("exclusive")
        EXCLUSIVE,
        @SerializedName("activity")
        ACTIVITY
    }
}
