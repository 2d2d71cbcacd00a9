/*
 * Daily working-hours window, given as start and end hour and minute, that can be sent through
 * Android Parcels. Both constructors assign all four fields, so the field defaults of 0:00 to
 * 23:59 never outlast construction. The hour-list builders in UIKitPickerTimeUtils use only
 * startHour and endHour, both inclusive, to filter hours.
 */
package com.nio.fd.uikit.pickerview.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 上班时间
 */
public class OfficeTimesModel implements Parcelable {
    public int startHour = 0;
    public int startMinute = 0;
    public int endHour = 23;
    public int endMinute = 59;

    public OfficeTimesModel(int startHour, int startMinute, int endHour, int endMinute) {
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in OfficeTimesModel(Parcel); changing either
        // side alone shifts every field.
        dest.writeInt(this.startHour);
        dest.writeInt(this.startMinute);
        dest.writeInt(this.endHour);
        dest.writeInt(this.endMinute);
    }

    public OfficeTimesModel(Parcel in) {
        this.startHour = in.readInt();
        this.startMinute = in.readInt();
        this.endHour = in.readInt();
        this.endMinute = in.readInt();
    }

    public static final Creator<OfficeTimesModel> CREATOR = new Creator<OfficeTimesModel>() {
        @Override
        public OfficeTimesModel createFromParcel(Parcel source) {
            return new OfficeTimesModel(source);
        }

        @Override
        public OfficeTimesModel[] newArray(int size) {
            return new OfficeTimesModel[size];
        }
    };
}
