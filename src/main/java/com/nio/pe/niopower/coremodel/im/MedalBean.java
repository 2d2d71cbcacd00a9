/*
 * Holds a medal's id, level name, description, image URL, identity, authorization flag and
 * certification, with field names that match JSON keys, and passes them between components as a
 * Parcel. Parcel values are read by position, so writeToParcel and the Parcel constructor must
 * handle the same seven fields in the same order; a new field needs changes in both.
 */
package com.nio.pe.niopower.coremodel.im;

import android.os.Parcel;
import android.os.Parcelable;

public class MedalBean implements Parcelable {
    public int id;
    public String level_name;
    public String description;
    public String img_url;
    public String identity;
    public boolean is_nio_authorized;
    public String certification;

    public String getCertification() {
        return certification;
    }

    /**
     * Turns the int id into text; for example, 42 becomes "42", and an unset id gives "0".
     */
    public String getId() {
        return String.valueOf(id);
    }

    public String getIdentity(){
        return identity;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getLevel_name() {
        return level_name;
    }
    public boolean isNioAuthorized(){
        return is_nio_authorized;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.level_name);
        dest.writeString(this.description);
        dest.writeString(this.img_url);
        dest.writeString(this.identity);
        // The flag is written as a single byte: 1 for true, 0 for false.
        dest.writeByte(this.is_nio_authorized ? (byte) 1 : (byte) 0);
        dest.writeString(this.certification);
    }

    public MedalBean() {
    }

    public MedalBean(Parcel in) {
        this.id = in.readInt();
        this.level_name = in.readString();
        this.description = in.readString();
        this.img_url = in.readString();
        this.identity = in.readString();
        // Any nonzero byte reads back as true, so a written 1 restores true.
        this.is_nio_authorized = in.readByte() != 0;
        this.certification = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MedalBean> CREATOR = new Parcelable.Creator<MedalBean>() {
        @Override
        public MedalBean createFromParcel(Parcel source) {
            return new MedalBean(source);
        }

        @Override
        public MedalBean[] newArray(int size) {
            return new MedalBean[size];
        }
    };
}
