/*
 * Holds a zone code and a title, filled from JSON by Gson through the serialized names and passed
 * between Android components as a Parcelable. Equality and hashing cover both fields.
 */
package com.nio.pe.niopower.community.view;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

public class LocationItemBean implements Parcelable {
    @SerializedName("zone_code")
    private String mZoneCode;
    @SerializedName("title")
    private String mTitle;

    /**
     * Reads the fields in the same order writeToParcel writes them, zone code then title, so the
     * two methods must change together.
     */
    public LocationItemBean(Parcel in) {
        mZoneCode = in.readString();
        mTitle = in.readString();
    }

    public LocationItemBean() {
    }

    public static final Creator<LocationItemBean> CREATOR = new Creator<LocationItemBean>() {
        @Override
        public LocationItemBean createFromParcel(Parcel in) {
            return new LocationItemBean(in);
        }

        @Override
        public LocationItemBean[] newArray(int size) {
            return new LocationItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(mZoneCode);
        parcel.writeString(mTitle);
    }

    /**
     * Compares both fields with Guava's null-tolerant equal, so two beans whose fields are both
     * null are equal. hashCode uses the same two fields, which keeps it consistent with this
     * method.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LocationItemBean)) return false;
        LocationItemBean that = (LocationItemBean) o;
        return Objects.equal(mZoneCode, that.mZoneCode) &&
                Objects.equal(mTitle, that.mTitle);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(mZoneCode, mTitle);
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getZoneCode() {
        return mZoneCode;
    }

    public void setZoneCode(String zoneCode) {
        mZoneCode = zoneCode;
    }
}
