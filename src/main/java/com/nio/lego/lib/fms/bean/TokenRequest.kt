/*
 * Carries the parameters of a token request, serialized by Gson under the snake_case keys given in
 * SerializedName.
 */
package com.nio.lego.lib.fms.bean

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Keep stops the shrinker from renaming fields that Gson reads by reflection; uuid has no
 * SerializedName, so its JSON key is its own name, and tokenType defaults to presign.
 */
@Keep
data class TokenRequest(
    @SerializedName("client_id")
    val clientId: String?,
    @SerializedName("bucket_key")
    val bucketKey: String?,
    @SerializedName("expire_sec")
    val expireSec: Int,
    val uuid: Boolean,
    @SerializedName("file_dir")
    val fileDir: String?,
    @SerializedName("file_name")
    val fileName: String?,
    @SerializedName("file_key")
    val fileKey: String?,
    @SerializedName("file_checksum_md5")
    val fileCheckSumMd5: String?,
    @SerializedName("file_checksum_sha256")
    val fileCheckSumSha256: String?,
    @SerializedName("ext")
    val ext: Ext,
    @SerializedName("token_type")
    val tokenType: String = "presign"
)
