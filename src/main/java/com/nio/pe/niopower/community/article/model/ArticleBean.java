/*
 * Gson model for one article card, read from the JSON keys named in its @SerializedName
 * annotations and exposed through a mix of public fields and getters. Value equality goes through
 * isSame, which compares eight display fields plus the publisher. hashCode hashes the same eight
 * fields, so beans that are equal also hash equally. isBlackColor reports whether the foreground
 * key holds "black", and two inner classes carry the nested configuration and ext objects.
 */
package com.nio.pe.niopower.community.article.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class ArticleBean {

    /**
     * Compared against foreground by isBlackColor.
     */
    private static final String BLACK = "black";
    @SerializedName("title")
    public String title;
    @SerializedName("summary")
    private String mSummary;
    @SerializedName("publisher_summary")
    private String mPublisherSummary;
    @SerializedName("button_name")
    private String buttonName;
    @SerializedName("tip_count")
    private int mTipCount;
    @SerializedName("status")
    private int status;
    @SerializedName("instruction")
    private String mInstruction;
    @SerializedName("playable")
    private boolean mPlayable;
    @SerializedName("show_date")
    public String show_date;
    @SerializedName("cover_image")
    public String mCoverImage;
    @SerializedName("label")
    public String label;
    @SerializedName("count")
    public int count;
    @SerializedName("ext")
    private ArticleExtBean extBean;
    @SerializedName("configuration")
    private ArticleConfigurationBean configurationBean;
    @SerializedName("charger_count")
    public int mChargerCount;

    @SerializedName("power_swapper_count")
    public int mPowerSwapperCount;

    @SerializedName("niohouse_count")
    public int mNioHouseCount;

    @SerializedName("charge_min_wait_minutes")
    public int mChargeMinMinutes; // 单位 min

    @SerializedName("charge_promise_days")
    public int mChargePromiseDays; // 单位 天

    @SerializedName("publisher")
    public ProfileBean publisher;

    @SerializedName("resource_type")
    public String mResourceType;
    @SerializedName("resource_id")
    public String mResourceId;

    @SerializedName("foreground")
    public String foreground;

    @SerializedName("community_id")
    private String mCommunityId;

    public String getButtonName() {
        return buttonName;
    }

    public ArticleConfigurationBean getConfigurationBean() {
        return configurationBean;
    }

    public String getCommunityId() {
        return mCommunityId;
    }

    public String getImageUrl() {
        return mCoverImage;
    }

    public ArticleExtBean getExtBean() {
        return extBean;
    }

    public int getTipCount() {
        return mTipCount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSummary() {
        return mSummary;
    }

    public String getInstruction() {
        return mInstruction;
    }

    public String getPublisherSummary() {
        return mPublisherSummary;
    }

    public boolean isPlayable() {
        return mPlayable;
    }


    public boolean isBlackColor(){
        // TextUtils.equals accepts null, so a missing foreground yields false instead of throwing.
        return TextUtils.equals(BLACK,this.foreground);
    }


    /**
     * Filled from the nested "configuration" object; total_price is kept as a string, not a
     * number.
     */
    public class ArticleConfigurationBean {
        @SerializedName("car_configuration")
        private String mCarConfiguration;
        @SerializedName("total_price")
        private String mTotalPrice;

        public String getCarConfiguration() {
            return mCarConfiguration;
        }

        public String getTotalPrice() {
            return mTotalPrice;
        }

    }


    /**
     * Filled from the nested "ext" object.
     */
    public class ArticleExtBean {
        @SerializedName("member_total")
        private int mMemberTotal;

        public int getMemberTotal() {
            return mMemberTotal;
        }

    }


    /**
     * Two null publishers count as the same and exactly one null counts as different; otherwise
     * ProfileBean.equals decides.
     */
    private boolean isSamePublisher(ArticleBean other) {
        if (other == null) {
            return false;
        }
        ProfileBean publisherThis = this.publisher;
        ProfileBean publisherOther = other.publisher;
        if (publisherOther == null && publisherThis == null) {
            return true;
        }
        if (publisherOther != null && publisherThis == null) {
            return false;
        }
        if (publisherOther == null && publisherThis != null) {
            return false;
        }
        return this.publisher.equals(other.publisher);
    }



    @Override
    public boolean equals(Object obj) {
        // Null and any object that is not an ArticleBean are unequal.
        if (obj != null && obj instanceof ArticleBean) {
            ArticleBean other = (ArticleBean) obj;
            return this.isSame(other);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Covers the fields isSame checks except the publisher; equal beans always match on these
        // eight, so they hash equally. Arrays.hashCode accepts null elements, and status,
        // mTipCount and mPlayable are boxed.
        return Arrays.hashCode(new Object[]{title, mPublisherSummary, status, mTipCount,
                show_date, mCoverImage, foreground, mPlayable});
    }

    /**
     * Stops at the first mismatch, and TextUtils.equals treats two nulls as equal. Fields such as
     * summary, label, the counts, resource ids and community id are not compared, so beans that
     * differ only there are equal.
     */
    public boolean isSame(ArticleBean other) {
        if (other == null) {
            return false;
        }
        if (!TextUtils.equals(other.title, this.title)) {
            return false;
        }
        if (!TextUtils.equals(other.mPublisherSummary, this.mPublisherSummary)) {
            return false;
        }
        if (other.getStatus() != this.status) {
            return false;
        }
        if (other.getTipCount() != this.mTipCount) {
            return false;
        }
        if (!TextUtils.equals(other.show_date, this.show_date)) {
            return false;
        }
        if (!TextUtils.equals(other.mCoverImage, this.mCoverImage)) {
            return false;
        }
        if (!TextUtils.equals(other.foreground, this.foreground)) {
            return false;
        }
        if (other.isPlayable() != this.mPlayable) {
            return false;
        }
        if (!isSamePublisher(other)) {
            return false;
        }
        return true;
    }


}
