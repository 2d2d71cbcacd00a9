/*
 * Lists the share channels; each constant carries its wire string twice, as the Gson serialized
 * name so that JSON values map to constants, and as the channel field that getChannel and toString
 * return.
 */
package com.nio.pe.niopower.coremodel.share;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public enum ShareType {

    @SerializedName(value = "recommended_comments")
    RECOMMENDED_COMMENTS("recommended_comments"),

    @SerializedName(value = "VPC_online")
    VPC_ONLINE("VPC_online"),

    @SerializedName(value = "map_banner")
    MAP_BANNER("map_banner"),

    @SerializedName(value = "recommendation")
    RECOMMENDATION("recommendation"),

    @SerializedName(value = "invite_car_purchase_button")
    INVITE_CAR_PURCHASE_BUTTON("invite_car_purchase_button"),

    @SerializedName(value = "invitation_car_purchase")
    INVITATION_CAR_PURCHASE("invitation_car_purchase");


    @NotNull
    private final String channel;

    ShareType(String s) {
        this.channel = s;
    }

    @NotNull
    public final String getChannel() {
        return this.channel;
    }

    @Override
    @NotNull
    public String toString() {
        // Returns the wire string, not the constant name, so VPC_ONLINE prints as VPC_online.
        return this.channel;
    }
}
