/*
 * Medal data that can travel in an Android Parcel. writeToParcel and the Parcel constructor must
 * handle fields in the same order: id, level_name, description, img_url, identity, authorization
 * flag, certification. That order differs from the declaration order, so both methods must change
 * together.
 */
package com.nio.pe.niopower.community.article.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MedalBean implements Parcelable {

    public int id;
    public String level_name;
    public String description;
    public boolean is_nio_authorized;
    public String img_url;
    public String certification;
    public String identity;

    public String getCertification() {
        return certification;
    }

    /**
     * Exposes the numeric id as text, for example 42 becomes "42".
     */
    public String getId() {
        return String.valueOf(id);
    }

    public String getIdentity() {
        return identity;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getLevel_name() {
        return level_name;
    }

    public boolean isNioAuthorized() {
        return is_nio_authorized;
    }

    /**
     * Android reads this static CREATOR to rebuild instances; it delegates to the Parcel
     * constructor and allocates arrays of the requested size.
     */
    public static final Creator<MedalBean> CREATOR = new Creator<MedalBean>() {

        @Override
        public MedalBean createFromParcel(Parcel source) {
            return new MedalBean(source);
        }

        @Override
        public MedalBean[] newArray(int size) {
            return new MedalBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.level_name);
        dest.writeString(this.description);
        dest.writeString(this.img_url);
        dest.writeString(this.identity);
        // The boolean is packed as byte 1 or 0 and read back as byte != 0.
        dest.writeByte(this.is_nio_authorized ? (byte) 1 : (byte) 0);
        dest.writeString(this.certification);
    }

    public MedalBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; any mismatch shifts every later field.
     */
    public MedalBean(Parcel in) {
        this.id = in.readInt();
        this.level_name = in.readString();
        this.description = in.readString();
        this.img_url = in.readString();
        this.identity = in.readString();
        this.is_nio_authorized = in.readByte() != 0;
        this.certification = in.readString();
    }
}
