/*
 * Gson deserializes a user token response into this class, mapping its snake_case JSON keys onto
 * mutable camelCase properties.
 */
package cn.com.evsano.chargingpile.data.model

import com.google.gson.annotations.SerializedName

data class SgcUserToken(
    @SerializedName("url") var url: String,
    @SerializedName("user_token") var userToken: String,
    @SerializedName("user_token_available_time") var userTokenAvailableTime: Int,
    @SerializedName("user_token_create_time") var userTokenCreateTime: String,
)
