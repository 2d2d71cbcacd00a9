/*
 * User profile read from JSON. getName shows a non-empty remark from relationInfo in place of the
 * raw name. getIdentity falls back from the medal certification to the worn community identity,
 * then to the intro. getCertification and getMedalIcon return "" when there is no medal. equals
 * and hashCode both depend only on account_id.
 */
package com.nio.pe.niopower.community.article.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class ProfileBean {

    public int account_id;

    @SerializedName("worn_community_identity")
    private String wornCommunityIdentity;// 社区身份
    /**
     * Gson fills name from the "name" key or, if that is absent, from "publisher".
     */
    @SerializedName(value = "name", alternate = "publisher")
    public String name;
    public ImUser im_user;
    public String origin_head_image;
    public String mobile;
    public int relation;

    @SerializedName("relation_info")
    private RelationInfoBean relationInfo;

    public String getName() {
        // Example: remark "Bob" with name "Robert" returns "Bob"; a null or empty remark returns
        // name.
        if (relationInfo != null && !TextUtils.isEmpty(relationInfo.getRemark())) {
            return relationInfo.getRemark();
        }
        return name;
    }

    public static class ImUser {
        public String im_id;
    }

    public String head_image;
    public String country_code;
    public String gender;
    public MedalBean medal;
    public String intro;//个人简介

    @SerializedName("car_region")
    public RegionBean car_region;
    public RegionBean region;

    public static class RegionBean {

        public ProvinceBean province;

        public static class ProvinceBean {
            public String title;
            public String zone_code;
        }

        public CityBean city;
    }

    public boolean isNioAuthorized() {
        boolean isNioAuthorized = false;
        if(medal != null){
            isNioAuthorized = medal.isNioAuthorized();
        }
        return isNioAuthorized;
    }

    /**
     * Example: with no medal, getCertification returns "", so the worn identity is used; if that
     * is also empty, intro is returned, which may be null.
     */
    public String getIdentity() {
        String identity = getCertification();
        if (TextUtils.isEmpty(identity)) {
            //未佩戴身份
            identity = wornCommunityIdentity;
        }
        if (TextUtils.isEmpty(identity)) {
            //个人简介
            identity = intro;
        }
        return identity;
    }

    public String getCertification() {
        String identity = "";
        // No medal returns ""; with a medal the certification itself is returned and may be null.
        if (medal == null) {
            return identity;
        }
        identity = medal.getCertification();
        return identity;
    }

    public String getMedalIcon() {
        String iconUrl = "";
        // No medal returns ""; with a medal the image URL is returned and may be null.
        if (medal == null) {
            return iconUrl;
        }
        iconUrl = medal.getImg_url();
        return iconUrl;
    }

    public String getAccountId() {
        return String.valueOf(account_id);
    }

    public String getWornCommunityIdentity() {
        return wornCommunityIdentity;
    }

    public String getHead_image() {
        return head_image;
    }

    public RelationInfoBean getRelationInfo() {
        return relationInfo;
    }

    public boolean isInBlockList() {
        // Without relation info the user is reported as not blocked.
        return relationInfo == null ? false : relationInfo.isInBlockList();
    }

    @Override
    public boolean equals(Object obj) {
        boolean isEquals = false;
        // Profiles match on account_id alone, whatever their names or other fields; hashCode
        // returns the same id, so the two stay consistent.
        if (obj != null && obj instanceof ProfileBean) {
            ProfileBean profileBean = (ProfileBean) obj;
            if (account_id == profileBean.account_id) {
                isEquals = true;
            }
        }
        return isEquals;
    }

    @Override
    public int hashCode() {
        return account_id;
    }
}
