/*
 * Gson model of a tag shown on a charging resource. The tag's JSON type string maps to a Type
 * constant through @SerializedName. tagLink has no annotation, so Gson reads it from a JSON key
 * named exactly "tagLink".
 */
package com.nio.pe.niopower.coremodel.chargingmap

import com.google.gson.annotations.SerializedName

data class ResourceTag(
    @SerializedName("tag_id")
    var tagId: String?,
    @SerializedName("tag_type")
    var type: Type?,
    @SerializedName(value = "tag_name")
    var name: String?,
    var tagLink: String? = null, // 标签跳转链接
) {
    /**
     * 标签类型：好评（positive）、差评（negative）、推荐理由（recommend_reason）、活动（activity）、独家（exclusive）
     */
    enum class Type {
        @SerializedName("positive")
        POSITIVE,

        @SerializedName("negative")
        NEGATIVE,

        /**
         * 推荐理由
         */
        @SerializedName("recommend_reason")
        RECOMMEND_REASON,

        /**
         * 活动
         */
        @SerializedName("activity")
        ACTIVITY,

        /**
         * 独家好电
         */
        @SerializedName("exclusive")
        EXCLUSIVE
    }

    /**
     * A null type, or any constant other than RECOMMEND_REASON, gives false.
     */
    fun isRecommendTag() = type == Type.RECOMMEND_REASON
}
