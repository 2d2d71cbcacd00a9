/*
 * Represents a location as province, city and county items and builds display text from them.
 * Equality and hashing use all three levels, and both the Gson keys and the parcel order follow
 * province, city, county.
 */
package com.nio.pe.niopower.community.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class LocationBean implements Parcelable {
    @SerializedName("province")
    private LocationItemBean mProvince;
    @SerializedName("city")
    private LocationItemBean mCity;
    @SerializedName("county")
    private LocationItemBean mCounty;

    public LocationBean() {

    }

    /**
     * Two locations are equal when each level matches by Objects.equals, which treats two nulls as
     * equal and otherwise uses LocationItemBean's equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocationBean)) {
            return false;
        } else {
            LocationBean another = (LocationBean) obj;
            if (!Objects.equals(mProvince, another.mProvince)) {
                return false;
            }
            if (!Objects.equals(mCity, another.mCity)) {
                return false;
            }
            return Objects.equals(mCounty, another.mCounty);
        }
    }

    /**
     * Hashes the same three fields that equals compares, so equal locations always produce the
     * same hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(mProvince, mCity, mCounty);
    }

    /**
     * Joins the titles that are present with single spaces, and trim removes the trailing space
     * left when there is no county. For example, province A, no city and county C give "A C",
     * while province A with city B gives "A B".
     */
    public String getAllText() {
        StringBuilder builder = new StringBuilder();
        if (mProvince != null) {
            builder.append(mProvince.getTitle()).append(" ");
        }
        if (mCity != null) {
            builder.append(mCity.getTitle()).append(" ");
        }
        if (mCounty != null) {
            builder.append(mCounty.getTitle());
        }
        return builder.toString().trim();
    }

    public LocationItemBean getCity() {
        return mCity;
    }

    public LocationItemBean getCounty() {
        return mCounty;
    }

    public LocationItemBean getProvince() {
        return mProvince;
    }

    /**
     * Returns the most specific non-empty title: county first, then city, then whatever the
     * province title is. It returns an empty string only when the province is also null. For
     * example, a county with an empty title and a city titled X yields X.
     */
    public String getSmallName() {
        if (mCounty != null && !TextUtils.isEmpty(mCounty.getTitle())) {
            return mCounty.getTitle();
        }
        if (mCity != null && !TextUtils.isEmpty(mCity.getTitle())) {
            return mCity.getTitle();
        }

        return mProvince == null ? "" : mProvince.getTitle();
    }

    public void setCity(LocationItemBean city) {
        this.mCity = city;
    }

    public void setCounty(LocationItemBean counrty) {
        this.mCounty = counrty;
    }

    public void setProvince(LocationItemBean province) {
        this.mProvince = province;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.mProvince, flags);
        dest.writeParcelable(this.mCity, flags);
        dest.writeParcelable(this.mCounty, flags);
    }

    /**
     * Reads province, city and county in the order writeToParcel writes them.
     */
    public LocationBean(Parcel in) {
        this.mProvince = in.readParcelable(LocationItemBean.class.getClassLoader());
        this.mCity = in.readParcelable(LocationItemBean.class.getClassLoader());
        this.mCounty = in.readParcelable(LocationItemBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<LocationBean> CREATOR = new Parcelable.Creator<LocationBean>() {
        @Override
        public LocationBean createFromParcel(Parcel source) {
            return new LocationBean(source);
        }

        @Override
        public LocationBean[] newArray(int size) {
            return new LocationBean[size];
        }
    };
}
