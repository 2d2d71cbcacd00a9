/*
 * User entry wrapping a ProfileBean plus its own type, relation, medal and other fields. Name and
 * head image come through the profile. Equality and hashing both use the same five values: type,
 * user id, relation, name and head image.
 */
package com.nio.pe.niopower.community.article.model;

import android.text.TextUtils;

public class TalentBean {
    public int user_id;
    public int type;
    public String refer_reason;
    public ProfileBean profile;
    public int relation;
    public MedalBean medal;

    /**
     * Returns "" without a profile; the profile's head_image can still be null.
     */
    public String getHeadImg() {
        if (profile == null) {
            return "";
        }
        return profile.head_image;
    }

    /**
     * Goes through ProfileBean.getName, so a relation remark replaces the name.
     */
    public String getName() {
        if (profile == null) {
            return "";
        }
        return profile.getName();
    }

    public int getRelation() {
        return relation;
    }

    public int getType() {
        return type;
    }

    public int getUserId() {
        return user_id;
    }

    public String relation_name;
    public String identity;
    public String create_time;
    public int create_at;
    public String index_str;
    public String remark;
    public int credit;

    @Override
    public boolean equals(Object obj) {
        boolean isEquals = false;
        if (obj != null && obj instanceof TalentBean) {
            TalentBean bean = (TalentBean) obj;
            // Compares type, user id and relation, then name and head image with TextUtils.equals,
            // which treats two nulls as equal. Fields such as remark and credit are ignored.
            if (getType() == bean.getType() && getUserId() == bean.getUserId() && getRelation() == bean.getRelation()) {
                if (TextUtils.equals(getName(), bean.getName()) && TextUtils.equals(getHeadImg(), bean.getHeadImg())) {
                    isEquals = true;
                }
            }
        }
        return isEquals;
    }

    @Override
    public int hashCode() {
        // Mixes the same five values with multiplier 31 and counts a null string as 0. Example:
        // type 1, user id 2, relation 0 gives 1, then 33, then 1023 before the strings are added.
        int result = getType();
        result = 31 * result + getUserId();
        result = 31 * result + getRelation();
        String name = getName();
        result = 31 * result + (name == null ? 0 : name.hashCode());
        String headImg = getHeadImg();
        result = 31 * result + (headImg == null ? 0 : headImg.hashCode());
        return result;
    }
}
