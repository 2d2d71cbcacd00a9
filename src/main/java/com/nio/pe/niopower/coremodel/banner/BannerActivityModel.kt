/*
 * Gson-mapped banner item from server JSON. Only linkUrl and linkType may be null, and linkType
 * turns the numeric code strings "1" to "7" into enum constants. Gson leaves linkType null when
 * the JSON has a code not listed here.
 */
package com.nio.pe.niopower.coremodel.banner

import com.google.gson.annotations.SerializedName

/**
 * banner返回数据类型
 */
data class BannerActivityModel(

        @SerializedName("id")
        var id: String,

        @SerializedName("share_templet_id")
        var shareTemplateId: String,

        @SerializedName("image")
        var image: String,

        @SerializedName("link_url")
        var linkUrl: String?,

        @SerializedName("link_type")
        var linkType: LinkType?,

        @SerializedName("description")
        var desc: String,

        @SerializedName("activity_id")
        var activityId: String,

        @SerializedName("title")
        var title: String,

        @SerializedName("business_module")
        var businessModule: String,
) {
    enum class LinkType {
        /**
         * The JSON carries the link type as a quoted number, so each constant is matched by its
         * string code, not by its name.
         */
        @SerializedName("1")
        CUSTOM,

        @SerializedName("2")
        MOMENT,

        @SerializedName("3")
        COMMUNITY_HOME,

        @SerializedName("4")
        POST_DETAIL,

        @SerializedName("5")
        IMAGE,

        @SerializedName("6")
        GROUP_CHAT,

        @SerializedName("7")
        VIDEO;

        /**
         * True only for code "7"; a null linkType has to be checked before this is read.
         */
        val isVideo get() = this == VIDEO
    }
}
