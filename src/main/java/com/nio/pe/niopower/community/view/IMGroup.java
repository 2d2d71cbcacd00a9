/*
 * Models a chat group that Gson decodes from snake_case keys and that is passed between Android
 * components as a Parcelable. Settings in the nested GroupConfig are exposed through null-safe
 * accessors on the outer class, so callers get the admin limit and the join-apply flag without
 * touching GroupConfig. writeToParcel and the Parcel constructor must write and read the same
 * sixteen values in the same order.
 */
package com.nio.pe.niopower.community.view;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@Keep
public class IMGroup implements Parcelable {

    @SerializedName("group_id")
    private String mGroupId;
    @SerializedName("name")
    private String mName;
    @SerializedName("face_url")
    private String mFaceUrl;
    @SerializedName("owner_acc_id")
    private String mOwnerAccId;
    @SerializedName("owner_im_id")
    private String mOwnerImId;
    @SerializedName("max_member_num")
    private int mMaxMemberNum;
    @SerializedName("member_num")
    private int mMemberNum;
    @SerializedName("group_type")
    private String mGroupType;
    @SerializedName("group_config")
    private GroupConfig mGroupConfig;
    @SerializedName("introduce")
    private String mIntroduce;
    @SerializedName("coordinate")
    private Coordinate mCoordinate;
    @SerializedName("location")
    private LocationBean mLocation;
    @SerializedName("labels")
    private List<GroupLabelBean> mLabels;
    @SerializedName("condition_identities")
    private ArrayList<String> mConditionIdentities;
    @SerializedName("condition_locations")
    private List<ImAreaBean> mConditionLocations;
    @SerializedName("country_region_code")
    private String mCountryRegionCode;

    public ArrayList<String> getConditionIdentities() {
        return mConditionIdentities;
    }

    public List<ImAreaBean> getConditionLocations() {
        return mConditionLocations;
    }

    public Coordinate getCoordinate() {
        return mCoordinate;
    }

    public String getCountryRegionCode() {
        return mCountryRegionCode;
    }

    public String getFaceUrl() {
        return mFaceUrl;
    }

    /**
     * Returns 0 when no group_config was supplied, so a missing config reads as an admin limit of
     * zero instead of throwing.
     */
    public int getGroupAdminMaxNum() {
        if (mGroupConfig == null) {
            return 0;
        }
        return mGroupConfig.getMaxAdminNum();
    }

    public String getGroupId() {
        return mGroupId;
    }

    public String getGroupType() {
        return mGroupType;
    }

    public String getIntroduce() {
        return mIntroduce;
    }

    public List<GroupLabelBean> getLabels() {
        return mLabels;
    }

    public LocationBean getLocation() {
        return mLocation;
    }

    public int getMaxMemberNum() {
        return mMaxMemberNum;
    }

    public int getMemberNum() {
        return mMemberNum;
    }

    public String getName() {
        return mName;
    }

    public String getOwnerAccId() {
        return mOwnerAccId;
    }

    public String getOwnerImId() {
        return mOwnerImId;
    }

    /**
     * A missing group_config means no application is required: the method returns false instead of
     * dereferencing null.
     */
    public boolean isNeedApplyJoinGroup() {
        if (mGroupConfig == null) {
            return false;
        }
        return mGroupConfig.getJoinApply();
    }

    public void setName(String name) {
        mName = name;
    }

    /**
     * Nested settings object. Its parcel form is a byte for the flag followed by an int for the
     * admin limit, and the Parcel constructor reads them in that order.
     */
    @Keep
    public static class GroupConfig implements Parcelable {
        @SerializedName("need_join_apply")
        public boolean need_join_apply;
        @SerializedName("max_admin_num")
        private int max_admin_num;//管理员上限

        public boolean getJoinApply() {
            return this.need_join_apply;
        }

        public int getMaxAdminNum() {
            return max_admin_num;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The flag travels as byte 1 or 0, and the reading constructor treats any non-zero
            // byte as true.
            dest.writeByte(this.need_join_apply ? (byte) 1 : (byte) 0);
            dest.writeInt(this.max_admin_num);
        }

        public GroupConfig() {
        }

        public GroupConfig(Parcel in) {
            this.need_join_apply = in.readByte() != 0;
            this.max_admin_num = in.readInt();
        }

        public static final Creator<GroupConfig> CREATOR = new Creator<GroupConfig>() {
            @Override
            public GroupConfig createFromParcel(Parcel source) {
                return new GroupConfig(source);
            }

            @Override
            public GroupConfig[] newArray(int size) {
                return new GroupConfig[size];
            }
        };
    }

    /**
     * No-argument constructor, which lets Gson create instances without a parcel.
     */
    public IMGroup() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here is the wire format. A new field needs its matching read at the same
     * position in IMGroup(Parcel), or every later value is read from the wrong offset.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mGroupId);
        dest.writeString(this.mName);
        dest.writeString(this.mFaceUrl);
        dest.writeString(this.mOwnerAccId);
        dest.writeString(this.mOwnerImId);
        dest.writeInt(this.mMaxMemberNum);
        dest.writeInt(this.mMemberNum);
        dest.writeString(this.mGroupType);
        // writeParcelable also records the object's class name, so a null config, coordinate or
        // location is allowed and reads back as null.
        dest.writeParcelable(this.mGroupConfig, flags);
        dest.writeString(this.mIntroduce);
        dest.writeParcelable(this.mCoordinate, flags);
        dest.writeParcelable(this.mLocation, flags);
        // writeTypedList and writeStringList write a count followed by the items. A null list is
        // written with a negative count.
        dest.writeTypedList(this.mLabels);
        dest.writeStringList(this.mConditionIdentities);
        dest.writeTypedList(this.mConditionLocations);
        dest.writeString(this.mCountryRegionCode);
    }

    public IMGroup(Parcel in) {
        this.mGroupId = in.readString();
        this.mName = in.readString();
        this.mFaceUrl = in.readString();
        this.mOwnerAccId = in.readString();
        this.mOwnerImId = in.readString();
        this.mMaxMemberNum = in.readInt();
        this.mMemberNum = in.readInt();
        this.mGroupType = in.readString();
        // Each nested Parcelable is read with its own class's loader so its CREATOR can be found.
        this.mGroupConfig = in.readParcelable(GroupConfig.class.getClassLoader());
        this.mIntroduce = in.readString();
        this.mCoordinate = in.readParcelable(Coordinate.class.getClassLoader());
        this.mLocation = in.readParcelable(LocationBean.class.getClassLoader());
        // The field is always null at this point in a fresh object, so these checks always create
        // an empty list for readTypedList and readStringList to fill. A list written as null
        // therefore comes back empty, not null.
        if (mLabels == null) {
            mLabels = new ArrayList<>();
        }
        in.readTypedList(this.mLabels, GroupLabelBean.CREATOR);
        if (mConditionIdentities == null) {
            mConditionIdentities = new ArrayList<>();
        }
        in.readStringList(this.mConditionIdentities);
        if (mConditionLocations == null) {
            mConditionLocations = new ArrayList<>();
        }
        in.readTypedList(this.mConditionLocations, ImAreaBean.CREATOR);
        // Last value, matching the final writeString in writeToParcel.
        this.mCountryRegionCode = in.readString();
    }

    public static final Parcelable.Creator<IMGroup> CREATOR = new Parcelable.Creator<IMGroup>() {
        @Override
        public IMGroup createFromParcel(Parcel source) {
            return new IMGroup(source);
        }

        @Override
        public IMGroup[] newArray(int size) {
            return new IMGroup[size];
        }
    };
}
