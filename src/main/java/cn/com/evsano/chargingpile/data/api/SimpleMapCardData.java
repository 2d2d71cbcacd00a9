/*
 * Card data for a map station, filled either by Gson from the JSON keys given in SerializedName or
 * from a PowerSwapInfo through translation. getSimpleCardTips builds the tips shown on the card.
 * For type "ChargeStation" it drops charging tips, adds a combined electricity and service fee
 * tip, and stamps each tip with the resource type; other types get the stored tips list back.
 * translation copies the tags, tips, text fields and staff of a power swap station, adds an
 * operator tag and a battery tip when data allows, and sets the type to "PowerSwap".
 */
package cn.com.evsano.chargingpile.data.api;

import android.text.TextUtils;

import cn.com.evsano.chargingmap.data.IMapCardData;
import cn.com.evsano.chargingpile.data.model.ChargingTipsItemModel;
import cn.com.evsano.chargingpile.data.model.PowerSwapInfo;
import cn.com.evsano.chargingpile.data.model.PowerSwapInfoDetail;

import com.google.gson.annotations.SerializedName;
import com.nio.pe.niopower.coremodel.CardTagModel;
import com.nio.pe.niopower.coremodel.ChargingPileActivityModel;
import com.nio.pe.niopower.coremodel.chargingmap.ResourceFee;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SimpleMapCardData implements IMapCardData,Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("address")
    private String address;

    @SerializedName("location")
    private String location;

    @SerializedName("type")
    private String type;

    /**
     * Starts as an empty list, so it is non-null until a setter or translation replaces it.
     */
    @SerializedName("tags")
    private List<CardTagModel> tags = new ArrayList<>();

    @SerializedName("tips")
    private List<ChargingTipsItemModel> tips;

    @SerializedName("charger_free_number_dc")
    public Integer chargerFreeNumberDC;

    @SerializedName("charger_total_number_dc")
    public Integer chargerTotalNumberDC;

    @SerializedName("charger_free_number_ac")
    public Integer chargerFreeNumberAC;

    @SerializedName("charger_total_number_ac")
    public Integer chargerTotalNumberAC;

    @SerializedName("is_scannable")
    public Boolean isScannable;

    @SerializedName("fee")
    public ResourceFee fee;

    @SerializedName("notification")
    public String notification = "";

    @SerializedName("has_discount_activity")
    public Boolean hasDiscountActivity = false;

    @SerializedName("activities")
    private List<ChargingPileActivityModel> activities = new ArrayList<>();

    @SerializedName("operator_id")
    public String operator_id;

    @SerializedName("operator_name")
    public String operator_name;

    @SerializedName("park_lock_available")
    public boolean parkLockAvailable = false;

    /**
     * Has no SerializedName key; translation sets it from the power swap info.
     */
    private PowerSwapInfo.Staff staff;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTips(List<ChargingTipsItemModel> tips) {
        this.tips = tips;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTags(List<CardTagModel> tags) {
        this.tags = tags;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getLocation() {
        return location;
    }

    public String getType() {
        return type;
    }

    public List<CardTagModel> getTags() {
        return tags;
    }

    public List<ChargingTipsItemModel> getTips() {
        return tips;
    }

    public Boolean getHasDiscountActivity() {
        return hasDiscountActivity;
    }

    public List<ChargingPileActivityModel> getActivities() {
        return activities;
    }

    public void setActivities(List<ChargingPileActivityModel> activities) {
        this.activities = activities;
    }

    public PowerSwapInfo.Staff getStaff() {
        return staff;
    }

    public void setHasDiscountActivity(Boolean hasDiscountActivity) {
        this.hasDiscountActivity = hasDiscountActivity;
    }

    /**
     * feeInMiddle chooses where the fee tip goes for charging stations: third position when at
     * least three tips remain, otherwise last.
     */
    public List<ChargingTipsItemModel> getSimpleCardTips(boolean feeInMiddle) {
        if ("ChargeStation".equals(type)) {
            // A new list, so removing and inserting here leave the tips field unchanged; the tip
            // objects are shared, so the resourceType set below also appears on the stored tips.
            List<ChargingTipsItemModel> intelligentTipsModels = new ArrayList<>(tips);
            intelligentTipsModels.removeIf(v -> v.isCharging());


            if (fee != null) {
                ChargingTipsItemModel chargingTipsItemModel =  generateElecAndServiceFeeTip();
                // With four tips left and feeInMiddle true, the order becomes t0, t1, fee, t2, t3;
                // with two tips left, the fee tip is appended as the third.
                if (feeInMiddle && intelligentTipsModels.size() >= 3) {
                    intelligentTipsModels.add(2, chargingTipsItemModel);
                } else {
                    intelligentTipsModels.add(chargingTipsItemModel);
                }
            }

            if(intelligentTipsModels.size() > 0){
                ChargingTipsItemModel tipModel = null;
                // Each tip, including the added fee tip, gets resourceType "ChargeStation".
                for(int i = 0; i < intelligentTipsModels.size(); i++){
                    tipModel = intelligentTipsModels.get(i);
                    tipModel.resourceType = type;
                    if ("parking_fee".equals(tipModel.icon)) {
                    }
                }
            }

            return intelligentTipsModels;
        }

        // For any other type, the stored list itself is returned, which may be null.
        return tips;
    }

    /**
     * The icon key "_elec_and_service_fee" marks this tip; it carries the station's fee object and
     * no text.
     */
    private ChargingTipsItemModel generateElecAndServiceFeeTip() {
        ChargingTipsItemModel chargingTipsItemModel = new ChargingTipsItemModel();
        chargingTipsItemModel.icon = "_elec_and_service_fee";
        chargingTipsItemModel.fee = fee;
        return chargingTipsItemModel;
    }

    /**
     * cardInfo and its swap_detail are dereferenced without checks, so both must be non-null.
     */
    public void translation(PowerSwapInfo cardInfo) {
        tags = cardInfo.getTags();
        // An operator tag is added only when the operator name is non-empty; the operator id is
        // copied as given.
        if (!TextUtils.isEmpty(cardInfo.swap_detail.getOperatorName())) {
            CardTagModel operatorTag = new CardTagModel();
            operatorTag.setTag_name(cardInfo.swap_detail.getOperatorName());
            operatorTag.setTag_id(cardInfo.swap_detail.getOperatorId());
            tags.add(operatorTag);
        }
        tips = cardInfo.swap_detail.getTips();

        // The battery tip needs both counts to be non-empty strings; counts "20" and "15" give
        // text "电池 20 / 可用 15", and linkText gets the same string.
        if (cardInfo.batteryInfo != null && !TextUtils.isEmpty(cardInfo.batteryInfo.batteryCount) && !TextUtils.isEmpty(cardInfo.batteryInfo.batteryValidCount)) {
            ChargingTipsItemModel batteryTipsModel = new ChargingTipsItemModel();
            batteryTipsModel.batteryList = cardInfo.batteryInfo.getBatteryList();
            batteryTipsModel.icon = "battery";
            batteryTipsModel.text = "电池" + " " + cardInfo.batteryInfo.batteryCount + " / 可用 " + cardInfo.batteryInfo.batteryValidCount;
            batteryTipsModel.linkText = "电池" + " " + cardInfo.batteryInfo.batteryCount + " / 可用 " + cardInfo.batteryInfo.batteryValidCount;
            tips.add(batteryTipsModel);
        }

        PowerSwapInfoDetail detailModel = cardInfo.swap_detail;

        notification = detailModel.notification;
        location = detailModel.getLocation();

        // Because the type is now "PowerSwap", getSimpleCardTips returns these tips unchanged,
        // with no fee tip.
        type = "PowerSwap";
        name = cardInfo.swap_detail.getName();
        id = cardInfo.swap_detail.getId();
        staff = cardInfo.staff;
        address = cardInfo.swap_detail.getAddress();
    }
}
