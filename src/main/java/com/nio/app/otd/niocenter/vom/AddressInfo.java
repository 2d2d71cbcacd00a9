/*
 * Parcelable value holder for one administrative area: a display name, a six-character area code
 * and a child count. Its setters return this so calls can be chained. The province and city
 * helpers derive codes from slices of area_code. The Parcel constructor rebuilds exactly what
 * writeToParcel writes.
 */
package com.nio.app.otd.niocenter.vom;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

/**
 * desc: 省市区 通用Bean
 */
@Keep
public class AddressInfo implements Parcelable {
    public String name;
    public String area_code;
    public int number;

    public String getAreaCode() {
        return area_code;
    }

    public int getChildCount() {
        return this.number;
    }

    public String getCityCode() {
        if (!TextUtils.isEmpty(this.area_code) && this.area_code.length() == 6) {
            return String.format("00%s00", new Object[]{this.area_code.substring(2, 4)});
        } else {
            return null;
        }
    }

    public String getName() {
        return this.name;
    }

    /**
     * Keeps the first two characters and pads them with four zeros, so "330106" gives "330000". A
     * null, empty or non-six-character code yields null.
     */
    public String getProvinceCode() {
        if (!TextUtils.isEmpty(this.area_code) && this.area_code.length() == 6) {
            return String.format("%s0000", new Object[]{this.area_code.substring(0, 2)});
        } else {
            return null;
        }
    }

    public AddressInfo setAreaCode(String areaCode) {
        this.area_code = areaCode;
        return this;
    }

    public AddressInfo setChildCount(int childCount) {
        this.number = childCount;
        return this;
    }

    public AddressInfo setName(String name) {
        this.name = name;
        return this;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The order is name, area_code, number. The Parcel constructor reads in the same order, and
     * CityInfo appends its list after these, so any change here must be mirrored in both.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.name);
        parcel.writeString(this.area_code);
        parcel.writeInt(this.number);
    }

    public AddressInfo() {
    }

    public AddressInfo(String name) {
        this.name = name;
    }

    public AddressInfo(Parcel parcel) {
        this.name = parcel.readString();
        this.area_code = parcel.readString();
        this.number = parcel.readInt();
    }

    public static final Creator<AddressInfo> CREATOR = new Creator<AddressInfo>() {
        public AddressInfo createFromParcel(Parcel parcel) {
            return new AddressInfo(parcel);
        }

        public AddressInfo[] newArray(int size) {
            return new AddressInfo[size];
        }
    };
}
