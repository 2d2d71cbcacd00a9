/*
 * Carries a quick-bind login response read by Gson from camelCase keys; since every parameter has
 * a default, Kotlin also generates a no-argument constructor.
 */
package com.nio.pe.niopower.coremodel.user

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only mInnerCode and mNumber are var, so only they can change after parsing.
 */
data class LoginQuickBindBean(
        @SerializedName("innerCode") var mInnerCode: Int = 0,
        @SerializedName("innerDesc") val mInnerDesc: String? = null,
        @SerializedName("message") val mMessage: String? = null,
        @SerializedName("number") var mNumber: String? = null,
        @SerializedName("telecom") val mTelecom: String? = null,
        @SerializedName("protocolName") val mProtocolName: String? = null,
        @SerializedName("protocolUrl") val mProtocolUrl: String? = null
) : Serializable
