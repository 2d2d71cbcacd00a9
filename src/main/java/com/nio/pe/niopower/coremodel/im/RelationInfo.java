/*
 * Carries a relation code, remark and relation name, mapped by Gson from the JSON keys relation,
 * remark and relation_name, and passes them as a Parcel. The Parcel constructor must read the int
 * and then the two strings in the same order that writeToParcel writes them, because a Parcel is
 * read by position.
 */
package com.nio.pe.niopower.coremodel.im;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class RelationInfo implements Parcelable {
    @SerializedName("relation")
    public int mRelation;
    @SerializedName("remark")
    public String mRemark;
    @SerializedName("relation_name")
    public String mRelationName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mRelation);
        dest.writeString(this.mRemark);
        dest.writeString(this.mRelationName);
    }

    public RelationInfo() {
    }

    /**
     * Reads fields in write order: int first, then remark, then relation name.
     */
    public RelationInfo(Parcel in) {
        this.mRelation = in.readInt();
        this.mRemark = in.readString();
        this.mRelationName = in.readString();
    }

    public static final Parcelable.Creator<RelationInfo> CREATOR = new Parcelable.Creator<RelationInfo>() {
        @Override
        public RelationInfo createFromParcel(Parcel source) {
            return new RelationInfo(source);
        }

        @Override
        public RelationInfo[] newArray(int size) {
            return new RelationInfo[size];
        }
    };
}
