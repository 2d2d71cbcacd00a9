/*
 * Serializable banner record whose three nullable strings are filled by Gson from the JSON keys
 * desc, image_url and link_url. They are exposed only through read-only getters.
 */
package com.nio.pe.lib.widget.core.banner;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public final class PeBannerModel implements Serializable {

    @SerializedName(value = "desc")
    @Nullable
    private String desc;

    @SerializedName(value = "image_url")
    @Nullable
    private String image_url;

    @SerializedName(value = "link_url")
    @Nullable
    private String link_url;

    /**
     * Returns null when the JSON omitted the key.
     */
    @Nullable
    public final String getDesc() {
        return this.desc;
    }

    @Nullable
    public final String getImage_url() {
        return this.image_url;
    }

    @Nullable
    public final String getLink_url() {
        return this.link_url;
    }
}
