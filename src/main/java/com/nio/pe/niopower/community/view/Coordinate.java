/*
 * Holds a latitude and longitude that Gson fills from the "lat" and "lon" keys, and that can be
 * passed in a Parcel.
 */
package com.nio.pe.niopower.community.view;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Coordinate implements Parcelable {
    public static final Parcelable.Creator<Coordinate> CREATOR = new Parcelable.Creator<Coordinate>() {

        @Override
        public Coordinate createFromParcel(Parcel parcel) {
            return new Coordinate(parcel);
        }

        @Override
        public Coordinate[] newArray(int size) {
            return new Coordinate[size];
        }
    };
    @SerializedName("lat")
    private double mLat;
    @SerializedName("lon")
    private double mLon;

    public Coordinate(Parcel parcel) {
        // Reads longitude before latitude, the same order writeToParcel writes them, so the two
        // must change together.
        this.mLon = parcel.readDouble();
        this.mLat = parcel.readDouble();
    }

    public double getLat() {
        return this.mLat;
    }

    public double getLon() {
        return this.mLon;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeDouble(this.mLon);
        parcel.writeDouble(this.mLat);
    }
}
