/*
 * Mutable holder for one image of a custom chat message, with a plain getter and setter for each
 * field and no validation: url, uuid, byte size, pixel width and height, and an integer type.
 */
package com.nio.pe.niopower.community.im;

import com.tencent.imsdk.v2.V2TIMImageElem;

public class TIMCustomImage {
    /**
     * Log tag built from the simple name of the SDK's image class; it is exposed only through
     * getTAG.
     */
    private static final String TAG = "imsdk." + V2TIMImageElem.V2TIMImage.class.getSimpleName();

    private String url;
    private String uuid;
    private long size;
    private long width;
    private long height;
    /**
     * The custom message holder sets type 1 on each image it builds, and it only loads images
     * whose type is 1.
     */
    private int type;

    public TIMCustomImage() {
    }

    public static String getTAG() {
        return TAG;
    }

    public long getHeight() {
        return height;
    }

    public long getSize() {
        return size;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getUuid() {
        return uuid;
    }

    public long getWidth() {
        return width;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setWidth(long width) {
        this.width = width;
    }

}
