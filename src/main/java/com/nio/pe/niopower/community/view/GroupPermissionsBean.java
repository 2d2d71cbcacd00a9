/*
 * Holds the list of permission strings granted for a group and answers whether a given
 * GroupPermissions constant is among them. Gson fills the list from the permissions key, and the
 * Parcelable methods carry it between components as a single string list.
 */
package com.nio.pe.niopower.community.view;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class GroupPermissionsBean implements Parcelable {

    @SerializedName("permissions")
    private List<String> mPermission;

    public List<String> getPermission() {
        return mPermission;
    }

    /**
     * Matches the constant's wire string against each granted entry with case-sensitive equals and
     * stops at the first hit. A null argument or a null list yields false, and duplicates in the
     * list change nothing.
     */
    public boolean isHavePermission(GroupPermissions permissionName) {
        if (permissionName == null || mPermission == null) {
            return false;
        }
        for (String permission : mPermission) {
            if (permissionName.getValue().equals(permission)) {
                return true;
            }
        }
        return false;
    }

    @Keep
    public enum GroupPermissions {
        KICK_MEMBER("kick_member"),
        OPERATE_ADMIN("operate_admin"),
        UPDATE_INFO("update_group_info"),
        DISMISS("dismiss"),
        GET_GROUP_INFO("get_group_info"),
        ADD_MEMBER("add_member"),
        SET_NEED_APPLY("set_need_apply"),
        CHANGE_OWNER("change_owner"),
        SET_LOCATION("set_location"),
        SET_INTRODUCE("set_introduce"),
        SET_LABELS("set_labels"),
        SET_GROUP_NOTICE("set_notice"),
        READ_GROUP_NOTICE("read_notice"),
        SET_CONDITION("set_condition"),
        SET_WELCOM_MESSAGE("set_welcome_message"),
        READ_WELCOM_MESSAGE("read_welcome_message");

        GroupPermissions(String value) {
            this.value = value;
        }

        private String value;

        public String getValue() {
            return value;
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list is the only parcelled value, so the Parcel constructor reads it back with
        // createStringArrayList.
        dest.writeStringList(this.mPermission);
    }

    public GroupPermissionsBean() {
    }

    public GroupPermissionsBean(Parcel in) {
        this.mPermission = in.createStringArrayList();
    }

    public static final Parcelable.Creator<GroupPermissionsBean> CREATOR =
            new Parcelable.Creator<GroupPermissionsBean>() {
                @Override
                public GroupPermissionsBean createFromParcel(Parcel source) {
                    return new GroupPermissionsBean(source);
                }

                @Override
                public GroupPermissionsBean[] newArray(int size) {
                    return new GroupPermissionsBean[size];
                }
            };
}
