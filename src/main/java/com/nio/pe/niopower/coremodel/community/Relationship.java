/*
 * A relationship with another user; Gson maps the strings "0" to "6" onto these constants in
 * order.
 */
package com.nio.pe.niopower.coremodel.community;

import com.google.gson.annotations.SerializedName;

/**
 * Class  - Relationship
 */
public enum Relationship {
    // 陌生人
    @SerializedName(value = "0")
    STRANGER,

    // 朋友
    @SerializedName(value = "1")
    FRIEND,

    // 已关注
    @SerializedName(value = "2")
    FOLLOWING,

    // 被关注
    @SerializedName(value = "3")
    FOLLOWED,

    // 自己
    @SerializedName(value = "4")
    SELF,

    // 自己小能
    @SerializedName(value = "5")
    SELF_XIAONENG,

    // 小能
    @SerializedName(value = "6")
    XIAONENG;


    /**
     * True only for FOLLOWING and FRIEND; FOLLOWED, where the other side follows, returns false.
     */
    public final boolean isFollowing() {
        return this == FOLLOWING || this == FRIEND;
    }
}
