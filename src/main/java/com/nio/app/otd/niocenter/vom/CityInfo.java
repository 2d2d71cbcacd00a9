/*
 * AddressInfo that also carries a list of district entries. Parceling writes the base fields first
 * and the typed list after them. CREATOR rebuilds a CityInfo, so the list survives the round trip.
 */
package com.nio.app.otd.niocenter.vom;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class CityInfo extends AddressInfo {
    private List<AddressInfo> districts;

    public List<AddressInfo> getDistricts() {
        return districts;
    }

    public CityInfo setDistricts(List<AddressInfo> districts) {
        this.districts = districts;
        return this;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeTypedList(districts);
    }

    public CityInfo() {
    }

    public CityInfo(String name) {
        super(name);
    }

    public CityInfo(Parcel parcel) {
        super(parcel);
        // Districts come back as plain AddressInfo through its CREATOR, and a null list written
        // here is read back as null.
        districts = parcel.createTypedArrayList(AddressInfo.CREATOR);
    }

    public static final Creator<CityInfo> CREATOR = new Creator<CityInfo>() {
        public CityInfo createFromParcel(Parcel parcel) {
            return new CityInfo(parcel);
        }

        public CityInfo[] newArray(int size) {
            return new CityInfo[size];
        }
    };
}
