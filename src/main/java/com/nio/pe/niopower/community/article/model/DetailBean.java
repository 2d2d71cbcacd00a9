/*
 * Gson model whose one flat class holds fields for many kinds of content item, from images and
 * cities to live stream, topic, location and button data. Public fields without annotations map to
 * JSON keys of the same name under Gson's default naming. Private fields use @SerializedName and
 * are read through getters. getArticles and getTopicsList return an empty list instead of null,
 * and the static nested classes describe sub-objects such as images, cities, buttons and native
 * page switches.
 */
package com.nio.pe.niopower.community.article.model;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.nio.pe.niopower.community.view.Annotatios;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class DetailBean {
    /**
     * Unannotated public fields like this one take their JSON key from the field name itself, such
     * as "id", "image_urls" or "footer_info".
     */
    public int id;
    public String title;
    public String content;
    public String text;
    public String address;
    /**
     * The numeric distance sits beside distanceStr, a separate string read from "distance_str";
     * this class does not derive either one from the other.
     */
    public double distance;
    @SerializedName("distance_str")
    private String distanceStr;
    public String category;
    /**
     * image_urls holds bare URL strings, while images and images_thumbnail hold objects with
     * width, height and url.
     */
    public List<String> image_urls;
    public List<ImagesBean> images;
    public String resource_type;
    public List<TalentBean> talents;
    public int city_id;
    public String name;
    public List<Addition> additions;
    public FooterInfo footer_info;
    public String status;
    public String link_value;
    public String business_time;
    public ProfileBean publisher;
    public String rsc_type;
    public boolean no_underline;
    public boolean has_favored;
    public boolean can_favored;
    public double review_score;
    public ExtraDataBean extra_data;
    public long publish_time;
    public int view_count;
    public int like_count;
    public boolean has_liked;
    public int comment_count;
    public int favor_count;
    public CitiesBean city;
    public String cover_image;
    public String banner_image;
    public String banner_link;
    public List<CitiesBean> cities;
    public NativeStyle native_style;
    /**
     * Kept as a raw JsonElement, so any JSON shape under "data" is accepted and left unparsed by
     * this class.
     */
    public JsonElement data;
    public LiveStream live_stream;
    public String summary;
    public FoldedTitle folded_title;
    public boolean expandable;
    public boolean playable;
    public String participate_img_url;
    public String layout;
    public List<ButtonData> buttons;
    public String reason;
    public List<ImagesThumbnailBean> images_thumbnail;
    public String activity_cover_address;
    public String note;
    @SerializedName("abbr")
    private String abbr;
    public int bullet_count;
    public long start_time;
    public String show_date;
    public PostNote mPostNote;
    @SerializedName("charge_promise_days")
    public int mChargePromiseDays;
    @SerializedName("charge_min_wait_minutes")
    public int mChargeMinMinutes;
    @SerializedName("charger_count")
    public int mChargerCount;
    @SerializedName("power_swapper_count")
    public int mPowerSwapperCount;
    @SerializedName("niohouse_count")
    public int mNioHouseCount;

    @SerializedName("show_num")
    private boolean mShowNum;

    @SerializedName("button_name")
    private String mButtonName;

    @SerializedName("cover_label")
    private String mCoverLable;

    @SerializedName("resource_id")
    private String mResourceId;

    @SerializedName("scene")
    private String mScene;

    /**
     * Read through getArticles, which never returns null.
     */
    @SerializedName("articles")
    private List<ArticleBean> mArticles;

    @SerializedName("instruction")
    private String mInstruction;

    @SerializedName("pay_end_time")
    private long mPayEndTime;

    @SerializedName("show_dislike")
    private boolean mShowDislike;

    @SerializedName("small_title")
    private String mSmallTitle;

    @SerializedName("vlog_id")
    private String mVideoId;

    /**
     * Public and also returned by getAnnotatios, so callers can reach it either way.
     */
    @SerializedName("annotations")
    public List<Annotatios>  mAnnotatios;

    @SerializedName("topic")
    private Annotatios mTopic;

    /**
     * Each topic is itself a DetailBean, so the model can nest.
     */
    @SerializedName("topics")
    private List<DetailBean> mTopicsList;

    @SerializedName("poi_id")
    public String mPoiId;

    @SerializedName("vlog_info")
    public VideoInfo mVideoInfo;

    /**
     * "location" and "poi" are separate keys that both bind to PoiBean; only the "poi" one has a
     * setter.
     */
    @SerializedName("location")
    public PoiBean mLocation;

    @SerializedName("poi")
    private PoiBean mPoisBean;

    /**
     * Has no annotation and comes with its own setter, setPositionInfo.
     */
    private PositionBean mPositionBean;

    @SerializedName("recommend_reason")
    private String recommendReason;

    public List<Annotatios> getAnnotatios() {
        return mAnnotatios;
    }

    public long getPayEndTime() {
        return mPayEndTime;
    }

    public boolean isShowNum() {
        return mShowNum;
    }

    public String getButtonName() {
        return mButtonName;
    }

    public String getCoverLable() {
        return mCoverLable;
    }

    public String getScene() {
        return mScene;
    }

    public String getResourceId() {
        return mResourceId;
    }

    public List<ArticleBean> getArticles() {
        // Returns the field itself when present, so changes to that list show through. When the
        // field is null, Collections.emptyList() is immutable and rejects additions.
        return mArticles == null ? Collections.emptyList() : mArticles;
    }

    public String getInstruction() {
        return mInstruction;
    }

    public String getShowDate() {
        return show_date;
    }

    public boolean isShowDislike() {
        return mShowDislike;
    }

    public String getSmallTitle() {
        return mSmallTitle;
    }

    public String getVideoId() {
        return mVideoId;
    }

    @SerializedName("url")
    private String mUrl;

    @SerializedName("is_op_content")
    private boolean isOpContent;

    @SerializedName("icon")
    private String mIcon;

    public String getUrl() {
        return mUrl;
    }

    public boolean isOpContent() {
        return isOpContent;
    }

    public String getIcon() {
        return mIcon;
    }

    public String getDistanceStr() {
        return distanceStr;
    }

    public Annotatios getTopic() {
        return mTopic;
    }

    public List<DetailBean> getTopicsList() {
        // Same null handling as getArticles.
        return mTopicsList == null ? Collections.emptyList() : mTopicsList;
    }

    public VideoInfo getVideoInfo() {
        return mVideoInfo;
    }

    public PoiBean getPoisBean() {
        return mPoisBean;
    }

    public void setPoisBean(PoiBean poisBean) {
        mPoisBean = poisBean;
    }

    public String getRecommendReason() {
        return recommendReason;
    }

    /**
     * Serializable, like most nested classes here, so instances can go into a Bundle or Intent
     * extra.
     */
    public static class CitiesBean implements Serializable {
        public int id;
        public String name;
    }

    public static class Addition {
        public String text;
    }

    public static class ButtonData implements Serializable {
        public String text;
        public long countdown;
        public boolean highlight;
        public boolean enable;
    }

    public static class ImagesBean implements Serializable {
        public int width;
        public int height;
        public String url;
    }

    public static class ImagesThumbnailBean implements Serializable {
        public int width;
        public int height;
        public String url;
    }

    public static class ExtraDataBean implements Serializable {
        public String title;
        public List<String> images;
    }

    public static class FoldedTitle {
        public boolean expandable;
        public String text;
    }

    public static class LiveStream implements Serializable {
        public String id;
        public String url;
        public String live_type;
        public long start_time;
    }

    /**
     * Page switches read from "native_style"; the "comment_section" key binds to the
     * CommentSelection class.
     */
    public static class NativeStyle implements Serializable {
        public CoverHeadImg cover_head_image;
        public LoadJSBridge load_js_bridge;
        public CommentSelection comment_section;
        public CommentInput comment_input;
        public ShareButton share_button;
        public ShowNavigator show_navigator;

        public static class ShowNavigator implements Serializable {
            /**
             * When Gson builds these through their implicit no-arg constructors, a missing is_show
             * keeps this default; each switch defaults to true except LoadJSBridge.
             */
            public boolean is_show = true;
        }

        public static class ShareButton implements Serializable {
            public boolean is_show = true;
        }

        public static class CommentInput implements Serializable {
            public boolean is_show = true;
        }

        public static class CommentSelection implements Serializable {
            public boolean is_show = true;
        }

        public static class LoadJSBridge implements Serializable {
            /**
             * The one switch that defaults to false.
             */
            public boolean is_show = false;
        }

        public static class CoverHeadImg implements Serializable {
            public boolean is_show = true;
        }
    }

    public String getAbbr() {
        return abbr;
    }

    /**
     * Returns mPositionBean, the value stored by setPositionInfo.
     */
    public PositionBean getPositionInfo() {
        return mPositionBean;
    }

    public void setPositionInfo(PositionBean positionBean) {
        mPositionBean = positionBean;
    }

}
