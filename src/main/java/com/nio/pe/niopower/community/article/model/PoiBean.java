/*
 * Gson-mapped point of interest. Its private fields are bound to JSON keys through SerializedName
 * and are read only through getters. Besides Gson, the two constructors are the only way to fill
 * fields: one sets the name and the hidden flag, the other sets the id and the name. Every other
 * field keeps its default when built in code.
 */
package com.nio.pe.niopower.community.article.model;

import com.google.gson.annotations.SerializedName;

public class PoiBean {

    @SerializedName("province")
    private String mProvince;
    @SerializedName("city")
    private String mCity;
    @SerializedName("area_code")
    private String mAreaCode;
    /**
     * Latitude and longitude are doubles, so a missing key leaves 0.0 rather than null.
     */
    @SerializedName("latitude")
    private double mLat;
    @SerializedName("location")
    private String mLocation;
    @SerializedName("address")
    private String mAddress;
    @SerializedName("source")
    private String mSource;
    @SerializedName("instrument")
    private String mInstrument;
    @SerializedName("longitude")
    private double mLng;
    @SerializedName("name")
    private String mName;
    @SerializedName("id")
    private String mId;

    public String getAddress() {
        return mAddress;
    }

    public String getAreaCode() {
        return mAreaCode;
    }

    public String getCity() {
        return mCity;
    }

    public String getDistrict() {
        return mDistrict;
    }

    public String getId() {
        return mId;
    }

    public String getInstrument() {
        return mInstrument;
    }

    public double getLat() {
        return mLat;
    }

    public double getLng() {
        return mLng;
    }

    public String getLocation() {
        return mLocation;
    }

    public String getName() {
        return mName;
    }

    public String getProvince() {
        return mProvince;
    }

    public String getSource() {
        return mSource;
    }

    /**
     * Declared down here but bound to the "district" key like the other fields; getDistrict
     * returns it.
     */
    @SerializedName("district")
    private String mDistrict;

    public boolean isNotShow() {
        return isNotShow;
    }

    /**
     * Has no SerializedName, so Gson maps it under its own field name "isNotShow". Code sets it
     * only through the first constructor.
     */
    private boolean isNotShow = false;

    /**
     * Leaves id and all location fields null or 0.
     */
    public PoiBean(boolean isNotShow, String name) {
        this.isNotShow = isNotShow;
        mName = name;
    }

    /**
     * isNotShow stays false with this constructor.
     */
    public PoiBean(String id, String name) {
        mId = id;
        mName = name;
    }
}
