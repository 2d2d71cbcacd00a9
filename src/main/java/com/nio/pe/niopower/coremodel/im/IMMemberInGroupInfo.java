/*
 * Describes one account's membership in a group, read from JSON through Gson field names, with a
 * role code checked against RoleInGroup. Only the role crosses a Parcel: writeToParcel writes
 * mRole alone, so group id, account id and alias come back null after unparceling.
 */
package com.nio.pe.niopower.coremodel.im;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class IMMemberInGroupInfo implements Parcelable {
    @SerializedName("group_id")
    public String mGroupId;
    @SerializedName("account_id")
    public String mAccountId;
    @SerializedName("group_role")
    private int mRole;
    @SerializedName("alias_in_group")
    public String mAlias;

    public int getRole() {
        return mRole;
    }

    public void setRole(int role) {
        mRole = role;
    }


    /**
     * Role codes run from 1 for an owner to 4 for a non-member. getRole returns the int that is
     * compared with groupRole() values; for example, ADMIN gives 2.
     */
    @Keep
    public enum RoleInGroup {
        OWNER(1),
        ADMIN(2),
        MEMBER(3),
        NOTMEMBER(4);

        public int role;

        RoleInGroup(int role) {
            this.role = role;
        }

        public int getRole() {
            return role;
        }
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mRole);
    }

    public IMMemberInGroupInfo() {
    }

    /**
     * Reads the single int that writeToParcel writes; the other fields keep their null defaults.
     */
    public IMMemberInGroupInfo(Parcel in) {
        this.mRole = in.readInt();
    }

    public static final Parcelable.Creator<IMMemberInGroupInfo> CREATOR = new Parcelable.Creator<IMMemberInGroupInfo>() {
        @Override
        public IMMemberInGroupInfo createFromParcel(Parcel source) {
            return new IMMemberInGroupInfo(source);
        }

        @Override
        public IMMemberInGroupInfo[] newArray(int size) {
            return new IMMemberInGroupInfo[size];
        }
    };
}
