/*
 * One region entry that Gson reads from the region_id, title, zone_code and zone_type keys; there
 * are no setters, so the fields are filled by deserialization.
 */
package com.nio.pe.niopower.community.article.model;

import com.google.gson.annotations.SerializedName;

public class CityBean {

    @SerializedName("region_id")
    private int mRegionId;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("zone_code")
    private String mZoneCode;

    @SerializedName("zone_type")
    private String mZoneType;

    public int getRegionId() {
        return mRegionId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getZoneCode() {
        return mZoneCode;
    }

    public String getZoneType() {
        return mZoneType;
    }
}
