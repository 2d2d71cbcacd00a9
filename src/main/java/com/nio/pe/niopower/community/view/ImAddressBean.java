/*
 * Holds one administrative zone as a type, a code and a display title, decoded by Gson from
 * snake_case keys and parcelled as three strings. The Parcel constructor is its only constructor,
 * and it reads the strings in the order writeToParcel writes them.
 */
package com.nio.pe.niopower.community.view;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ImAddressBean implements Parcelable {

    @SerializedName("zone_type")
    public String mZoneType;
    @SerializedName("zone_code")
    public String mZoneCode;
    @SerializedName("title")
    public String mTitle;

    public ImAddressBean(Parcel in) {
        this.mZoneType = in.readString();
        this.mZoneCode = in.readString();
        this.mTitle = in.readString();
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is type, code, title. Reordering here without changing ImAddressBean(Parcel)
        // swaps the values on the reading side.
        dest.writeString(this.mZoneType);
        dest.writeString(this.mZoneCode);
        dest.writeString(this.mTitle);
    }

    public static final Creator<ImAddressBean> CREATOR = new Creator<ImAddressBean>() {
        @Override
        public ImAddressBean createFromParcel(Parcel source) {
            return new ImAddressBean(source);
        }

        @Override
        public ImAddressBean[] newArray(int size) {
            return new ImAddressBean[size];
        }
    };
}
