/*
 * Gson-mapped upload result holding image URLs. getUrl replaces a missing list with
 * Collections.emptyList(), which is immutable, so callers cannot add to it.
 */
package com.nio.pe.niopower.community.article.model;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class UploadImagesBean {

    @SerializedName("url")
    private List<String> mUrl;

    public List<String> getUrl() {
        if (mUrl == null) {
            mUrl = Collections.emptyList();
        }
        return mUrl;
    }
}
