/*
 * Carries a user's invite data, parsed by Gson: a QR code, a nickname, an optional background
 * picture and an identity id. It also defines a Scene enum whose JSON name and toString output
 * both equal its scene string.
 */
package com.nio.pe.niopower.coremodel.share

import com.google.gson.annotations.SerializedName

data class MyInviteInfo (
    @SerializedName("personal_qrcode") var personalQrcode: String?,
    @SerializedName("nickname") var nickname: String?,
    @SerializedName("background_picture") var backgroundPicture: String? = null,
    @SerializedName("identity_id") val shareUserId: String? = null,
) {
    enum class Scene(val scene: String) {
        @SerializedName("profile") PROFILE("profile"),
        @SerializedName("route") ROUTE("route"),
        @SerializedName("car-purchase") CARPURCHASE("car-purchase"),
        @SerializedName("resource-purchase") RESOURCEPURCHASE("resource-purchase");

        /**
         * Returning the wire string lets a Scene go straight into text, so CARPURCHASE prints
         * "car-purchase".
         */
        override fun toString(): String {
            return scene
        }

        companion object {
            /**
             * Matches the string exactly, so null, unknown or differently cased input gives null;
             * for example, "Route" returns null.
             */
            fun fromString(scene: String?): Scene? =
                    when(scene) {
                        PROFILE.scene -> PROFILE
                        ROUTE.scene -> ROUTE
                        CARPURCHASE.scene -> CARPURCHASE
                        RESOURCEPURCHASE.scene -> RESOURCEPURCHASE
                        else -> null
                    }
        }
    }
}
