/*
 * Groups province, city and county zones, each an ImAddressBean, into one area entry. IMGroup
 * keeps a list of these as its condition locations and parcels them with writeTypedList.
 */
package com.nio.pe.niopower.community.view;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ImAreaBean implements Parcelable {
    @SerializedName("province")
    public ImAddressBean mProvince;
    @SerializedName("city")
    public ImAddressBean mCity;
    @SerializedName("county")
    public ImAddressBean mCounty;

    /**
     * Reads the three levels in the same order writeToParcel writes them, each with
     * ImAddressBean's class loader so its CREATOR is found.
     */
    public ImAreaBean(Parcel in) {
        this.mProvince = in.readParcelable(ImAddressBean.class.getClassLoader());
        this.mCity = in.readParcelable(ImAddressBean.class.getClassLoader());
        this.mCounty = in.readParcelable(ImAddressBean.class.getClassLoader());
    }

    public ImAddressBean getCity() {
        return mCity;
    }

    public ImAddressBean getCounty() {
        return mCounty;
    }

    public ImAddressBean getProvince() {
        return mProvince;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable accepts null, so an area missing a city or county parcels it and
        // restores it as null.
        dest.writeParcelable(this.mProvince, flags);
        dest.writeParcelable(this.mCity, flags);
        dest.writeParcelable(this.mCounty, flags);
    }

    public static final Creator<ImAreaBean> CREATOR = new Creator<ImAreaBean>() {
        @Override
        public ImAreaBean createFromParcel(Parcel source) {
            return new ImAreaBean(source);
        }

        @Override
        public ImAreaBean[] newArray(int size) {
            return new ImAreaBean[size];
        }
    };
}
