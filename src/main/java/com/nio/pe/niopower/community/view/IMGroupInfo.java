/*
 * Wraps a group's details, its activity list, the caller's membership info and a permission set,
 * and turns them into null-safe answers for the UI. Group fields are read through the wrapped
 * IMGroup, falling back to an empty string, 0, false or null when no group is present. Permission
 * checks go through isHavePermission, which delegates to GroupPermissionsBean once
 * setPermissionsBean or the parcel has supplied one.
 */
package com.nio.pe.niopower.community.view;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.nio.pe.niopower.community.view.GroupPermissionsBean.GroupPermissions;
import com.nio.pe.niopower.coremodel.im.IMMemberInGroupInfo;

import java.util.ArrayList;
import java.util.List;

@Keep
public class IMGroupInfo implements Parcelable {
    @SerializedName("group")
    private IMGroup mIMGroup;
    @SerializedName("meetups")
    private List<CommunityActivityBean> mActivityList;
    @SerializedName("member_in_group_info")
    private IMMemberInGroupInfo mMemberInGroupInfo;

    private GroupPermissionsBean mPermissionsBean;

    /**
     * Every can and isCan method in this class checks one GroupPermissions constant through
     * isHavePermission, so all of them return false until a permissions bean is set.
     */
    public boolean canReadGroupWelcom() {
        return isHavePermission(GroupPermissions.READ_WELCOM_MESSAGE);
    }

    public boolean canReadNotice() {
        return isHavePermission(GroupPermissions.READ_GROUP_NOTICE);
    }

    public boolean canSetGroupWelcom() {
        return isHavePermission(GroupPermissions.SET_WELCOM_MESSAGE);
    }

    public boolean canSetNotice() {
        return isHavePermission(GroupPermissions.SET_GROUP_NOTICE);
    }

    public List<CommunityActivityBean> getActivityList() {
        return mActivityList;
    }

    /**
     * Returns the group's own list, not a copy, so changes made by the caller affect the group.
     */
    public ArrayList<String> getConditionIdentities() {
        if (mIMGroup == null) {
            return null;
        }
        return mIMGroup.getConditionIdentities();
    }

    public List<ImAreaBean> getConditionLocations() {
        if (mIMGroup == null) {
            return null;
        }
        return mIMGroup.getConditionLocations();
    }

    public Coordinate getCoordinate() {
        if (mIMGroup == null) {
            return null;
        }
        return mIMGroup.getCoordinate();
    }

    /**
     * The empty-string fallback applies only when the group is missing. A group without
     * country_region_code still returns its null value.
     */
    public String getCountryRegionCode() {
        if (mIMGroup == null) {
            return "";
        }
        return mIMGroup.getCountryRegionCode();
    }

    /**
     * Returns 0 when there is no group, and also when the group has no config, through
     * IMGroup.getGroupAdminMaxNum.
     */
    public int getGroupAdminMaxNum() {
        if (mIMGroup == null) {
            return 0;
        }
        return mIMGroup.getGroupAdminMaxNum();
    }

    public String getGroupFaceurl() {
        if (mIMGroup == null) {
            return "";
        }
        return mIMGroup.getFaceUrl();
    }

    public String getGroupName() {
        if (mIMGroup == null) {
            return "";
        }
        return mIMGroup.getName();
    }

    /**
     * Returns the current member count (member_num), not the group's maximum.
     */
    public int getGroupNum() {
        if (mIMGroup == null) {
            return 0;
        }
        return mIMGroup.getMemberNum();
    }

    public String getGroupOwenrAccoundId() {
        if (mIMGroup == null) {
            return "";
        }
        return mIMGroup.getOwnerAccId();
    }

    public String getGroupOwenrImId() {
        if (mIMGroup == null) {
            return "";
        }
        return mIMGroup.getOwnerImId();
    }

    public String getGroupType() {
        if (mIMGroup == null) {
            return "";
        }
        return mIMGroup.getGroupType();
    }

    public IMGroup getIMGroup() {
        return mIMGroup;
    }

    public String getIntroduce() {
        if (mIMGroup == null) {
            return "";
        }
        return mIMGroup.getIntroduce();
    }

    /**
     * Collections and objects fall back to null, not to an empty value, so callers must null-check
     * the result when the group is missing.
     */
    public List<GroupLabelBean>getLabels() {
        if (mIMGroup == null) {
            return null;
        }
        return mIMGroup.getLabels();
    }

    public LocationBean getLocation() {
        if (mIMGroup == null) {
            return null;
        }
        return mIMGroup.getLocation();
    }


    public IMMemberInGroupInfo getMemberInGroupInfo() {
        return mMemberInGroupInfo;
    }

    public GroupPermissionsBean getPermissionsBean() {
        return mPermissionsBean;
    }

    public boolean isCanAddMember() {
        return isHavePermission(GroupPermissions.ADD_MEMBER);
    }

    public boolean isCanChangeOwner() {
        return isHavePermission(GroupPermissions.CHANGE_OWNER);
    }

    public boolean isCanDismissGroup() {
        return isHavePermission(GroupPermissions.DISMISS);
    }

    public boolean isCanGetGroupInfo() {
        return isHavePermission(GroupPermissions.GET_GROUP_INFO);
    }

    public boolean isCanKickMember() {
        return isHavePermission(GroupPermissions.KICK_MEMBER);
    }

    public boolean isCanOperateAdmin() {
        return isHavePermission(GroupPermissions.OPERATE_ADMIN);
    }

    public boolean isCanSetCondition() {
        return isHavePermission(GroupPermissions.SET_CONDITION);
    }

    public boolean isCanSetIntroduce() {
        return isHavePermission(GroupPermissions.SET_INTRODUCE);
    }

    public boolean isCanSetLabels() {
        return isHavePermission(GroupPermissions.SET_LABELS);
    }

    public boolean isCanSetLocation() {
        return isHavePermission(GroupPermissions.SET_LOCATION);
    }

    public boolean isCanSetNeedApply() {
        return isHavePermission(GroupPermissions.SET_NEED_APPLY);
    }

    public boolean isCanUpdateGroupInfo() {
        return isHavePermission(GroupPermissions.UPDATE_INFO);
    }

    /**
     * A missing permissions bean denies every permission. Otherwise the bean's own null checks and
     * string match decide.
     */
    public boolean isHavePermission(GroupPermissions code) {
        if (mPermissionsBean == null) {
            return false;
        }
        return mPermissionsBean.isHavePermission(code);
    }

    /**
     * False when there is no group, and also when the group has no group_config.
     */
    public boolean isNeedApplyJoinGroup() {
        if (mIMGroup == null) {
            return false;
        }
        return mIMGroup.isNeedApplyJoinGroup();
    }

    /**
     * Renames the wrapped IMGroup in place and does nothing when there is none. Anyone holding the
     * instance from getIMGroup sees the new name.
     */
    public void setGroupName(String name) {
        if (mIMGroup != null) {
            mIMGroup.setName(name);
        }
    }

    /**
     * Replaces the whole permission set. Passing null makes every permission check return false.
     */
    public void setPermissionsBean(GroupPermissionsBean permissionsBean) {
        mPermissionsBean = permissionsBean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the group, then the activities, then the permissions. IMGroupInfo(Parcel) reads the
     * same three values in the same order, so both must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.mIMGroup, flags);
        dest.writeTypedList(this.mActivityList);
        dest.writeParcelable(this.mPermissionsBean, flags);
    }

    public IMGroupInfo() {
    }

    public IMGroupInfo(Parcel in) {
        // createTypedArrayList returns null when the list was written as null, unlike IMGroup's
        // constructor, which creates its lists before reading.
        this.mIMGroup = in.readParcelable(IMGroup.class.getClassLoader());
        this.mActivityList = in.createTypedArrayList(CommunityActivityBean.CREATOR);
        this.mPermissionsBean = in.readParcelable(GroupPermissionsBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<IMGroupInfo> CREATOR = new Parcelable.Creator<IMGroupInfo>() {
        @Override
        public IMGroupInfo createFromParcel(Parcel source) {
            return new IMGroupInfo(source);
        }

        @Override
        public IMGroupInfo[] newArray(int size) {
            return new IMGroupInfo[size];
        }
    };
}
