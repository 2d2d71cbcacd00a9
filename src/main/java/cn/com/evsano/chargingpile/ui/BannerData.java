/*
 * Plain mutable holder for one banner: display text, image and link URLs, sort order, a color
 * resource, a close flag, and optionally the activity model or order it was built from.
 * isVideoLink is the only method that derives a value, and it does so by asking the attached
 * activity model's link type.
 */
package cn.com.evsano.chargingpile.ui;

import androidx.annotation.ColorRes;

import com.nio.pe.niopower.coremodel.banner.BannerActivityModel;
import com.nio.pe.niopower.coremodel.order.ChargingOrder;
import com.nio.pe.niopower.coremodel.order.UnfinishedOrder;

public class BannerData {
    /**
     * String tags for the kinds of banner; no field of this class stores one of them.
     */
    public static final String ONE_CLICK_POWER_ORDER_TYPE = "one_click_power_order";
    public static final String CHARGING_ORDER_TYPE = "charging_order";
    public static final String VALET_CHARGE_TYPE = "valet_charge";
    public static final String OPERATION_ACTIVITY_TYPE = "operation_activity";
    public static final String CHARGE_MAP_TYPE = "charge_map";
    public static final String USER_CENTER_TYPE = "user_center";
    public static final String MAP_BANNER_TYPE = "map_banner";
    private String title;
    private int sortOrder;
    private String imageUrl;
    private String jumpUrl;
    private String linkUrl;
    private boolean closable;
    @ColorRes
    private int colorRes;
    /**
     * Possible source objects for a banner; each stays null unless its setter is called, so
     * readers must check before use.
     */
    private BannerActivityModel activityModel;
    private ChargingOrder chargingOrder;
    private UnfinishedOrder.UnfinishedOneClickPowerOrder oneClickPowerOrder;
    private String bannerId;
    private String subtitle;

    public int getColorRes() {
        return colorRes;
    }

    public void setColorRes(int colorRes) {
        this.colorRes = colorRes;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public BannerActivityModel getActivityModel() {
        return activityModel;
    }

    public void setActivityModel(BannerActivityModel activityModel) {
        this.activityModel = activityModel;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ChargingOrder getChargingOrder() {
        return chargingOrder;
    }

    public void setChargingOrder(ChargingOrder chargingOrder) {
        this.chargingOrder = chargingOrder;
    }

    public UnfinishedOrder.UnfinishedOneClickPowerOrder getOneClickPowerOrder() {
        return oneClickPowerOrder;
    }

    public void setOneClickPowerOrder(UnfinishedOrder.UnfinishedOneClickPowerOrder oneClickPowerOrder) {
        this.oneClickPowerOrder = oneClickPowerOrder;
    }

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public boolean isClosable() {
        return closable;
    }

    public void setClosable(boolean closable) {
        this.closable = closable;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * True only when an activity model is attached, its link type is non-null, and that type
     * reports itself as video. A null at either step returns false instead of throwing.
     */
    public boolean isVideoLink() {
        if (activityModel == null) return false;
        if (activityModel.getLinkType() == null) return false;
        return activityModel.getLinkType().isVideo();
    }
}
