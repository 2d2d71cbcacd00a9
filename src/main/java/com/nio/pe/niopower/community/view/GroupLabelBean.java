/*
 * Holds a group label's id, name and image URL, mapped to JSON keys through Gson, plus a selection
 * flag, and can be passed in a Parcel.
 */
package com.nio.pe.niopower.community.view;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GroupLabelBean implements Parcelable {
    public static final Parcelable.Creator<GroupLabelBean> CREATOR = new Parcelable.Creator<GroupLabelBean>() {

        @Override
        public GroupLabelBean createFromParcel(Parcel parcel) {
            return new GroupLabelBean(parcel);
        }

        @Override
        public GroupLabelBean[] newArray(int size) {
            return new GroupLabelBean[size];
        }
    };
    /**
     * Not written to the parcel, so a copy read back through CREATOR always starts unselected.
     */
    private boolean isSelected;
    @SerializedName("label_id")
    private int mLabelId;
    @SerializedName("label_name")
    private String mLabelName;
    @SerializedName("label_url")
    private String mLabelUrl;

    public GroupLabelBean(Parcel parcel) {
        // Reads id, name, then URL, matching the write order in writeToParcel, so both must change
        // together.
        this.mLabelId = parcel.readInt();
        this.mLabelName = parcel.readString();
        this.mLabelUrl = parcel.readString();
    }

    public int getLabelId() {
        return this.mLabelId;
    }

    public String getLabelName() {
        return this.mLabelName;
    }

    public String getLabelUrl() {
        return this.mLabelUrl;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.mLabelId);
        parcel.writeString(this.mLabelName);
        parcel.writeString(this.mLabelUrl);
    }
}
