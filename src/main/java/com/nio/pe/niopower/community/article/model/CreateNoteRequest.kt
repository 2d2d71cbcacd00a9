/*
 * Holds the JSON body for creating a note, with each property mapped to its wire key by Gson's
 * @SerializedName. The request carries an account id and an essay body, and the body nests a
 * title, a cover image and an ordered list of sections. Each section names its type in a string
 * and fills whichever payload object fits. Every property is nullable, so no field is required at
 * construction time.
 */
package com.nio.pe.niopower.community.article.model

import com.google.gson.annotations.SerializedName

data class CreateNoteRequest(
    @SerializedName("post_account_id")
    val post_account_id: String?,
    @SerializedName("essay_body")
    val essay_body: EssayBody?
) {
    /**
     * The title is wrapped in its own object, so it serializes as an object with a content key
     * rather than a bare string. The cover uses the same Image type that sections use for their
     * image payload.
     */
    data class EssayBody(
        @SerializedName("title")
        val title: Title?,
        @SerializedName("cover")
        val cover: Image?,
        @SerializedName("section")
        val section: List<Section>?
    ) {
        data class Title(
            @SerializedName("content")
            val content: String?
        )

        data class Image(
            @SerializedName("url")
            val url: String?,
            @SerializedName("thumbnail_url")
            val thumbnail_url: String?
        )

        /**
         * Only section_type has no default. Every payload defaults to null, so a caller builds a
         * section by naming just the field its type uses, as in Section(type, content = text).
         * Nothing here checks that the type string agrees with the payload that was set.
         */
        data class Section(
            @SerializedName("section_type")
            val section_type: String?,
            @SerializedName("content")
            val content: String? = null,
            @SerializedName("annotations")
            val annotations: List<Annotation>? = null,
            @SerializedName("image")
            val image: Image? = null,
            @SerializedName("video")
            val video: Video? = null,
            @SerializedName("poi")
            val poi: Poi? = null,
            @SerializedName("power")
            val power: Power? = null
        ) {
            /**
             * An annotation carries both user_id and post_topic_id next to its integer type and
             * start and end values. This class does not enforce which of them is filled.
             */
            data class Annotation(
                @SerializedName("annotation_type")
                val annotation_type: Int?,
                @SerializedName("start")
                val start: Int?,
                @SerializedName("end")
                val end: Int?,
                @SerializedName("user_id")
                val user_id: String?,
                @SerializedName("post_topic_id")
                val post_topic_id: String?,
                @SerializedName("name")
                val name: String?
            )

            data class Video(
                @SerializedName("cover_url")
                val cover_url: String?,
                @SerializedName("thumbnail_cover_url")
                val thumbnail_cover_url: String?,
                @SerializedName("video_url")
                val video_url: String?,
                @SerializedName("video_id")
                val video_id: String?,
                @SerializedName("duration")
                val duration: Double?
            )

            data class Poi(
                @SerializedName("cordinate")
                val cordinate: String?,
                @SerializedName("name")
                val name: String?,
                @SerializedName("address")
                val address: String?,
                @SerializedName("link_url")
                val link_url: String?
            )

            /**
             * Charger counts are split into separate DC and AC integers. Because swap_clone is a
             * nullable Boolean, it can be true, false or absent.
             */
            data class Power(
                @SerializedName("id")
                val id: String?,
                @SerializedName("power_type")
                val power_type: String?,
                @SerializedName("swap_clone")
                val swap_clone: Boolean?,
                @SerializedName("name")
                val name: String?,
                @SerializedName("address")
                val address: String?,
                @SerializedName("charger_total_number_dc")
                val charger_total_number_dc: Int?,
                @SerializedName("charger_total_number_ac")
                val charger_total_number_ac: Int?,
                @SerializedName("link_url")
                val link_url: String?
            )
        }
    }
}
