/*
 * Gson-mapped short URL; getShortUrl returns "" instead of null when short_url is missing.
 */
package com.nio.pe.niopower.community.article.model;

import com.google.gson.annotations.SerializedName;

public class ShortUrlBean {
    @SerializedName("short_url")
    private String mShortUrl;

    public String getShortUrl() {
        return mShortUrl == null ? "" : mShortUrl;
    }
}
