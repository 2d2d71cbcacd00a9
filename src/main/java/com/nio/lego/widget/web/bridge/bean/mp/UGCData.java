/*
 * Holds user-generated content: a text body, a source string, and images given either as
 * base64-encoded strings or as URLs. All fields start null. The list fields use the concrete
 * ArrayList type, and the getters return the stored lists themselves, so callers that change a
 * returned list change this object's state.
 */
package com.nio.lego.widget.web.bridge.bean.mp;

import androidx.annotation.Keep;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

@Keep
public final class UGCData {


    @Nullable
    private String content;

    @Nullable
    private String from;

    /**
     * Each element holds one image encoded as a base64 string, kept separate from imageUrls;
     * either list may be null or empty.
     */
    @Nullable
    private ArrayList<String> base64Images;

    @Nullable
    private ArrayList<String> imageUrls;

    @Nullable
    public final ArrayList<String> getBase64Images() {
        return this.base64Images;
    }

    @Nullable
    public final String getContent() {
        return this.content;
    }

    @Nullable
    public final String getFrom() {
        return this.from;
    }

    @Nullable
    public final ArrayList<String> getImageUrls() {
        return this.imageUrls;
    }

    public final void setBase64Images(@Nullable ArrayList<String> base64Images) {
        this.base64Images = base64Images;
    }

    public final void setContent(@Nullable String content) {
        this.content = content;
    }

    public final void setFrom(@Nullable String from) {
        this.from = from;
    }

    public final void setImageUrls(@Nullable ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
    }
}
