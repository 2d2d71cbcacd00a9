/*
 * Gson-mapped video metadata: cover, URL, id, width, height, a float duration, bitrate, container,
 * definition and a long size. Missing keys leave numbers at zero and strings null.
 */
package com.nio.pe.niopower.community.article.model;

import com.google.gson.annotations.SerializedName;

public class VideoInfo {
    @SerializedName("cover")
    public String mCover;
    @SerializedName("height")
    public int mHeight;
    @SerializedName("duration")
    public float mDuration;
    @SerializedName("bitrate")
    public int mBitrate;
    @SerializedName("container")
    public String mContainer;
    @SerializedName("definition")
    public int mDefinition;
    @SerializedName("size")
    public long mSize;
    @SerializedName("url")
    public String mUrl;
    @SerializedName("width")
    public int mWidth;
    @SerializedName("id")
    public String mVideoId;
}
