/*
 * Parcelable holder for a resolved location: address text, administrative names and codes,
 * point-of-interest details and coordinates, all kept as strings, with chained setters. The no-arg
 * constructor is private, so code outside the class gets instances from the Parcel constructor,
 * CREATOR or reflection. @Keep stops code shrinking from removing or renaming the class and its
 * members.
 */
package com.nio.app.otd.niocenter.vom;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

/**
 * desc: 位置解析结果实体
 */
@Keep
public class LatLngParseResult implements Parcelable {
    /**
     * Any field may be null; no constructor or setter supplies defaults.
     */
    private String address;
    private String country;
    private String province;
    private String city;
    private String district;
    /**
     * Must be exactly six characters for getProvinceCode to derive anything.
     */
    private String area_code;
    /**
     * Returned as stored; unlike AddressInfo, no city code is derived from area_code here.
     */
    private String city_code;
    private String poi;
    private String pid;
    /**
     * Distance is text, so parse it before comparing or doing arithmetic.
     */
    private String distance;
    private String area;
    private String town;
    private String road_name;
    /**
     * Latitude and longitude are strings, so callers parse them and must handle null or malformed
     * values.
     */
    private String poi_latitude;
    private String poi_longitude;

    public String getAddress() {
        return this.address;
    }

    public String getArea() {
        return this.area;
    }

    public String getAreaCode() {
        return this.area_code;
    }

    public String getCity() {
        return this.city;
    }

    public String getCityCode() {
        return this.city_code;
    }

    public String getCountry() {
        return this.country;
    }

    public String getDistance() {
        return this.distance;
    }

    public String getDistrict() {
        return this.district;
    }

    public String getPid() {
        return this.pid;
    }

    public String getPoi() {
        return this.poi;
    }

    public String getPoiLatitude() {
        return this.poi_latitude;
    }

    public String getPoiLongitude() {
        return this.poi_longitude;
    }

    public String getProvince() {
        return this.province;
    }

    /**
     * Same derivation as AddressInfo: "440305" gives "440000", and null, empty or
     * non-six-character codes give null.
     */
    public String getProvinceCode() {
        if (!TextUtils.isEmpty(this.area_code) && this.area_code.length() == 6) {
            return String.format("%s0000", new Object[]{this.area_code.substring(0, 2)});
        }
        return null;
    }

    public String getRoad_name() {
        return this.road_name;
    }

    public String getTown() {
        return this.town;
    }

    /**
     * Each setter returns this so calls chain, and none validates its argument, so area_code may
     * be given any length.
     */
    public LatLngParseResult setAddress(String address) {
        this.address = address;
        return this;
    }

    public LatLngParseResult setArea(String area) {
        this.area = area;
        return this;
    }

    public LatLngParseResult setAreaCode(String areaCode) {
        this.area_code = areaCode;
        return this;
    }

    public LatLngParseResult setCity(String city) {
        this.city = city;
        return this;
    }

    public LatLngParseResult setCountry(String country) {
        this.country = country;
        return this;
    }

    public LatLngParseResult setDistance(String distance) {
        this.distance = distance;
        return this;
    }

    public LatLngParseResult setDistrict(String district) {
        this.district = district;
        return this;
    }

    public LatLngParseResult setPid(String pid) {
        this.pid = pid;
        return this;
    }

    public LatLngParseResult setPoi(String poi) {
        this.poi = poi;
        return this;
    }

    public LatLngParseResult setPoiLatitude(String poiLatitude) {
        this.poi_latitude = poiLatitude;
        return this;
    }

    public LatLngParseResult setPoiLongitude(String poiLongitude) {
        this.poi_longitude = poiLongitude;
        return this;
    }

    public LatLngParseResult setProvince(String province) {
        this.province = province;
        return this;
    }

    public LatLngParseResult setRoad_name(String roadName) {
        this.road_name = roadName;
        return this;
    }

    public LatLngParseResult setTown(String town) {
        this.town = town;
        return this;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 15 fields as strings in declaration order. The Parcel constructor reads them back
     * in that exact order, so adding, removing or reordering a field needs both changed together,
     * or every later field shifts.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.address);
        parcel.writeString(this.country);
        parcel.writeString(this.province);
        parcel.writeString(this.city);
        parcel.writeString(this.district);
        parcel.writeString(this.area_code);
        parcel.writeString(this.city_code);
        parcel.writeString(this.poi);
        parcel.writeString(this.pid);
        parcel.writeString(this.distance);
        parcel.writeString(this.area);
        parcel.writeString(this.town);
        parcel.writeString(this.road_name);
        parcel.writeString(this.poi_latitude);
        parcel.writeString(this.poi_longitude);
    }

    private LatLngParseResult() {
    }

    /**
     * Null strings survive the round trip, since writeString and readString both handle null.
     */
    public LatLngParseResult(Parcel parcel) {
        this.address = parcel.readString();
        this.country = parcel.readString();
        this.province = parcel.readString();
        this.city = parcel.readString();
        this.district = parcel.readString();
        this.area_code = parcel.readString();
        this.city_code = parcel.readString();
        this.poi = parcel.readString();
        this.pid = parcel.readString();
        this.distance = parcel.readString();
        this.area = parcel.readString();
        this.town = parcel.readString();
        this.road_name = parcel.readString();
        this.poi_latitude = parcel.readString();
        this.poi_longitude = parcel.readString();
    }

    /**
     * Lets Parcel readers rebuild the object; newArray backs typed array reads.
     */
    public static final Creator<LatLngParseResult> CREATOR = new Creator<LatLngParseResult>() {
        public LatLngParseResult createFromParcel(Parcel parcel) {
            return new LatLngParseResult(parcel);
        }

        public LatLngParseResult[] newArray(int size) {
            return new LatLngParseResult[size];
        }
    };
}
