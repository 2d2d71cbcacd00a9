/*
 * Holds the image picker options that web pages send over the bridge, read from JSON whose
 * snake_case keys map to the properties below; dir has no annotation, so its key is "dir".
 */
package com.nio.lego.widget.web.bridge.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from removing the class that is read through reflection. Gson can build it
 * without calling the Kotlin constructor, so a missing key may leave zero, false or null instead
 * of defaults such as Int.MAX_VALUE.
 */
@Keep
data class ImagePickerBean(
    @SerializedName("max_size")
    var maxSize: Int,
    @SerializedName("type")
    var type: String,
    @SerializedName("upload_type")
    var uploadType: Int = 1,
    var dir: String? = null,
    @SerializedName("image_size_limit")
    var imageSizeLimit: Int = Int.MAX_VALUE,
    @SerializedName("video_size_limit")
    var videoSizeLimit: Int = Int.MAX_VALUE,
    @SerializedName("scene_code")
    var sceneCode: String? = null,

    @SerializedName("is_audit")
    var isAudit: Boolean = false,
    @SerializedName("images")
    var images: List<ImageTagBean>? = null,
    @SerializedName("edit")
    var edit: Boolean = false,
    @SerializedName("client_id")
    var clientId: String? = null,
    @SerializedName("client_secret")
    var clientSecret: String? = null,
    @SerializedName("bucket_key")
    var bucketKey: String? = null,
    @SerializedName("enable_camera")
    var enableCamera: Boolean?
)
