/*
 * Gson model holding a user's head image URL from the key head_image_url, null when that key is
 * absent or until it is set.
 */
package cn.com.evsano.chargingpile.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public final class Users implements Serializable {
    @SerializedName("head_image_url")
    @Nullable
    private String headImageUrl;

    @Nullable
    public final String getHeadImageUrl() {
        return this.headImageUrl;
    }

    public final void setHeadImageUrl(@Nullable String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }


}
