/*
 * Records a coupon transfer between two users, read from JSON by Gson with every constructor field
 * nullable. customValueOf maps status strings onto the nested enum by hand, the way Gson does with
 * the annotated names. The received check also reads the signed-in account.
 */
package com.nio.pe.niopower.coremodel.coupon

import com.google.gson.annotations.SerializedName
import com.nio.pe.niopower.coremodel.network.AccountManager
import java.io.Serializable

data class TransferCouponInfo(
    @SerializedName("from_user_id") val fromUserId: String?,
    @SerializedName("from_user_avatar") val fromUserAvatar: String?,
    @SerializedName("from_user_name") var fromUserName: String?,
    @SerializedName("coupon_description") val couponDescription: String?,
    @SerializedName("status") val status: Status?,
    @SerializedName("expire_time") val expireTime: Int?,
    @SerializedName("to_user_id") val toUserId: String?,
    @SerializedName("to_user_name") val toUserName: String?,
    @SerializedName("to_user_avatar") val toUserAvatar: String?,
    @SerializedName("receive_time") val receiveTime: Long?) : Serializable {

    /**
     * Because it is declared in the body, it stays out of equals, hashCode, toString and copy.
     */
    var transferId: String? = null

    enum class Status(val status: String) {
        @SerializedName("transferring")
        TRANSFERRING("transferring"),

        @SerializedName("received")
        RECEIVED("received"),

        @SerializedName("expired")
        EXPIRED("expired");

        companion object {
            /**
             * Exact, case-sensitive match on status: "received" gives RECEIVED, while "Received"
             * or a blank string gives null.
             */
            fun customValueOf(name: String?): Status? {
                if (name.isNullOrBlank()) {
                    return null
                }
                for (status in values()) {
                    if (status.status == name) {
                        return status
                    }
                }
                return null
            }
        }
    }

    fun isCouponExpired() = status == Status.EXPIRED
    /**
     * With no user info, currentUserId is null, so this matches only when toUserId is also null.
     */
    fun isCouponReceivedByMe(): Boolean {
        val currentUserId = AccountManager.getInstance().getUserInfo()?.profileId
        return status == Status.RECEIVED && currentUserId == toUserId
    }
}
