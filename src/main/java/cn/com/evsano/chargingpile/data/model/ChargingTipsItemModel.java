/*
 * Wraps one tip row from a charging-pile or power-swap detail response, deserialized by Gson from
 * snake_case keys, and turns it into display data. formattedText picks between two fee layouts
 * built from the ResourceFee in fee and the plain text field, while getIconResId and
 * getLinkContent both branch on the icon string to choose a drawable and to parse the linkContent
 * JSON. The is* helpers classify the row by the same icon value, so a new icon string usually
 * needs matching cases in getIconResId, getLinkContent and possibly isActivityTip.
 */
package cn.com.evsano.chargingpile.data.model;

import android.content.res.Resources;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.Log;

import cn.com.evsano.chargingmap.ui.widget.VerticalCenterSpan;
import cn.com.evsano.map.R;

import com.google.gson.annotations.SerializedName;
import com.nio.pe.lib.base.context.PeContext;
import com.nio.pe.niopower.coremodel.chargingmap.ResourceFee;
import com.nio.pe.niopower.niopowerlibrary.AssetUtil;

import java.io.Serializable;
import java.util.List;

public class ChargingTipsItemModel implements Serializable {
    /**
     * Icon values that mark a promotional row; isActivityTip treats these four as activity tips,
     * and getIconResId maps the two red-packet names to one drawable and the discount and graded
     * names to another.
     */
    public static final String ICON_RED_PACKET_ACTIVITY = "charger_red_packet";
    public static final String ICON_RED_PACKET_ACTIVITY_OTHER = "red_packet";
    public static final String ICON_DISCOUNT_ACTIVITY = "charging_discount";
    public static final String GRADED_CHARGING_ACTIVITY = "graded_charging_activity"; // 分级充电
    public static final String CHARGING_ICON_NAME = "charging";
    public static final String BATTERY_ICON_NAME = "battery";
    /**
     * The leading underscore is part of the value matched against icon; only this value routes
     * formattedText to the fee builders.
     */
    public static final String ELEC_AND_SERVICE_FEE_ICON_NAME = "_elec_and_service_fee";

    /**
     * Fallback line shown when no fee or no current fee is known; it says that no data exists yet
     * and the amount actually charged applies.
     */
    public static final String CHARGER_DATA_FEE_DESC = "暂无数据，以实际收取为准";

    @SerializedName("link_text")
    public String linkText;
    /**
     * Raw JSON text that getLinkContent parses into a ChargingLinkContentModel for some icon
     * values.
     */
    @SerializedName("link_content")
    public String linkContent = "";
    /**
     * Defaults to empty so isDiscountFee reads false when the key is absent.
     */
    @SerializedName("origin_text")
    public String originText = "";
    @SerializedName("special_text")
    public String specialText = "";
    @SerializedName(value = "is_activity")
    public Boolean isActivity = false;

    /**
     * Has no SerializedName, so Gson reads it from a key spelled exactly resourceType.
     */
    public String resourceType;
    
    @SerializedName(value = "icon")
    public String icon;
    @SerializedName(value = "text")
    public String text;

    @SerializedName("icon_image")
    public String iconImage;

    /**
     * Fee source for formattedText; when it is null the row falls back to text or the no-data
     * line.
     */
    public ResourceFee fee;

    /**
     * Reuses the battery type from PowerSwapInfo for battery rows.
     */
    public List<PowerSwapInfo.Battery> batteryList;

    /**
     * Chooses the label from icon and fee: the fee icon with a multi-part fee gives the
     * electricity and service fee line, the fee icon with a single current fee gives the
     * current-fee line, and any other row shows text or, if text is empty, the current-fee line.
     */
    public SpannableStringBuilder formattedText() {
        if (fee != null && ELEC_AND_SERVICE_FEE_ICON_NAME.equals(icon) && !fee.isOneCurrentFee()) {
            SpannableStringBuilder spannableStringBuilder = generateElecAndServiceFeeTip();
            // An empty result is replaced by a fresh empty builder rather than returned as is.
            if (TextUtils.isEmpty(spannableStringBuilder)) {
                return new SpannableStringBuilder("");
            }
            return spannableStringBuilder;
        } else if (fee != null && ELEC_AND_SERVICE_FEE_ICON_NAME.equals(icon) && fee.isOneCurrentFee()) {
            SpannableStringBuilder spannableStringBuilder = generateCurrentFeeTip();
            if (TextUtils.isEmpty(spannableStringBuilder)) {
                return new SpannableStringBuilder("");
            }
            return spannableStringBuilder;
        } else {
            // Server text takes priority over the computed fee line for non-fee rows.
            if (!TextUtils.isEmpty(text)) {
                return new SpannableStringBuilder(text);
            }
            return generateCurrentFeeTip();
        }
    }

    /**
     * Builds either the no-data line or a current charge line such as ￥1.2 appended to its prefix,
     * using the number's default string form with no decimal formatting.
     */
    private SpannableStringBuilder generateCurrentFeeTip() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (fee == null || fee.getCurrentFee() == null) {
            String desc = CHARGER_DATA_FEE_DESC;
            spannableStringBuilder.append(desc);
        } else {
            String desc = "当前收费: ￥" + fee.getCurrentFee();
            spannableStringBuilder.append(desc);
        }
        return spannableStringBuilder;
    }

    /**
     * Converts dp to pixels with the system display density and rounds to nearest; for example
     * 12dp at density 3.0 gives 36.5, truncated to 36.
     */
    private int getDp2px(Float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Produces "电费: [old/]new | 服务费: [old/]new", where each old price appears only when known and
     * flagged real; a fee object reporting only a current fee instead gives the single current-fee
     * line.
     */
    private SpannableStringBuilder generateElecAndServiceFeeTip() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (fee == null) {
            String desc = CHARGER_DATA_FEE_DESC;
            spannableStringBuilder.append(desc);
        } else {
            if (fee.isOnlyCurrentFee()) {
                if (fee.getCurrentFee() == null) {
                    String desc = CHARGER_DATA_FEE_DESC;
                    spannableStringBuilder.append(desc);
                } else {
                    String desc = "当前费用: ￥" + fee.getCurrentFee();
                    spannableStringBuilder.append(desc);
                }
            } else {
                String tips = "电费: ";
                spannableStringBuilder.append(tips);
                Double originalElecFee = fee.getOriginalElecFee();
                // The original price is struck through and recoloured to contrast with the current
                // price that follows, separated by a slash.
                if (originalElecFee != null && fee.isElecFeeReality()) {
                    SpannableString elecFeeSpan = new SpannableString("￥" + AssetUtil.Companion.formatDecimal(originalElecFee));
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#9B9DA9"));
                    elecFeeSpan.setSpan(new StrikethroughSpan(), 0, elecFeeSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    elecFeeSpan.setSpan(colorSpan, 0, elecFeeSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(elecFeeSpan);
                    spannableStringBuilder.append("/");
                }
                // The current electricity fee is always appended in this branch, whether or not an
                // original price came before it.
                String currentElecFee = "￥" + AssetUtil.Companion.formatDecimal(fee.getCurrentElecFee());
                spannableStringBuilder.append(currentElecFee);
                String separator = " | ";
                SpannableString separatorSpan = new SpannableString(separator);
                // Height passed to VerticalCenterSpan is 12dp in pixels, so it scales with screen
                // density.
                int centerGravity = getDp2px(12f);
                // INCLUSIVE_EXCLUSIVE lets text typed at the start of the separator pick up the
                // span, but text after it does not.
                separatorSpan.setSpan(new VerticalCenterSpan(centerGravity), 0, separatorSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(separatorSpan);
                String serviceFeeTips = "服务费: ";
                spannableStringBuilder.append(serviceFeeTips);
                Double originalServiceFee = fee.getOriginalServiceFee();
                if (originalServiceFee != null && fee.isServiceFeeReality()) {
                    SpannableString originServiceFeeSpan = new SpannableString("￥" + AssetUtil.Companion.formatDecimal(originalServiceFee));
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#9B9DA9"));
                    originServiceFeeSpan.setSpan(new StrikethroughSpan(), 0, originServiceFeeSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    originServiceFeeSpan.setSpan(colorSpan, 0, originServiceFeeSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(originServiceFeeSpan);
                    spannableStringBuilder.append("/");
                }
                String serviceFee = "￥" + AssetUtil.Companion.formatDecimal(fee.getCurrentServiceFee());
                spannableStringBuilder.append(serviceFee);
            }
        }
        return spannableStringBuilder;
    }

    /**
     * Returns a drawable id for the icon value, or 0 when icon is empty or unmatched, so callers
     * must treat 0 as no icon.
     */
    public int getIconResId() {
        if (TextUtils.isEmpty(icon)) {
            return 0;
        } else {
            int resId = 0;
            switch (icon) {
                case "opening":
                    resId = R.drawable.icon_open_time_pile_link;
                    break;
                case "rule":
                    resId = R.drawable.icon_rule_pile_link;
                    break;
                case "power":
                    resId = R.drawable.icon_power_pile_link;
                    break;
                case "statistics":
                    resId = R.drawable.icon_charging_pile_times;
                    break;
                case "parking_fee":
                    resId = R.drawable.icon_parking_fee;
                    break;
                case "coupon":
                    resId = R.drawable.icon_coupon;
                    break;
                case "count":
                    resId = R.drawable.icon_count_pile_link;
                    break;
                case CHARGING_ICON_NAME:
                    resId = R.drawable.icon_charging_pile_link;
                    break;
                case BATTERY_ICON_NAME:
                    resId = R.drawable.icon_charging_pile_battery;
                    break;
                // The combined fee row reuses the charging drawable.
                case ELEC_AND_SERVICE_FEE_ICON_NAME:
                    resId = R.drawable.icon_charging_pile_link;
                    break;
                case ICON_RED_PACKET_ACTIVITY:
                    resId = R.drawable.chargingmap_red_packet;
                    break;
                case ICON_DISCOUNT_ACTIVITY:
                    resId = R.drawable.chargingmap_discount_activity;
                    break;
                case ICON_RED_PACKET_ACTIVITY_OTHER:
                    resId = R.drawable.chargingmap_red_packet;
                    break;
                case GRADED_CHARGING_ACTIVITY:
                    resId = R.drawable.chargingmap_discount_activity;
                    break;
            }
            return resId;
        }
    }

    /**
     * Distinguishes the combined fee row, the same test formattedText uses before building fee
     * text.
     */
    public boolean isElecAndServiceFee() {
        return icon != null && ELEC_AND_SERVICE_FEE_ICON_NAME.equals(icon);
    }

    public boolean isActivityTip() {
        return ICON_RED_PACKET_ACTIVITY.equals(icon) ||
                ICON_DISCOUNT_ACTIVITY.equals(icon) ||
                ICON_RED_PACKET_ACTIVITY_OTHER.equals(icon) ||
                GRADED_CHARGING_ACTIVITY.equals(icon);
    }

    /**
     * Maps icon to an internal index, then parses linkContent only for some indices; any
     * exception, such as malformed JSON, is logged and yields null.
     */
    public ChargingLinkContentModel getLinkContent() {
        try {
            if (TextUtils.isEmpty(icon)) {
                return null;
            } else {
                // Stays -1 for icons with no case, which falls to the default branch and returns
                // null.
                int index = -1;
                switch (icon) {
                    case "opening":
                        index = 2;
                        break;
                    case "rule":
                        index = 3;
                        break;
                    case "power":
                        index = 0;
                        break;
                    case "parking_fee":
                        index = 4;
                        break;
                    case CHARGING_ICON_NAME:
                        index = 1;
                        break;
                    case "statistics":
                        index = 6;
                        break;
                    case BATTERY_ICON_NAME:
                        index = 5;
                        break;
                }
                // Indices 0, 1, 2 and 4 parse linkContent, 5 (battery) returns an empty model
                // without parsing, and 3 (rule), 6 (statistics) and -1 return null.
                switch (index) {
                    case 0:
                        return PeContext.getGson().fromJson(linkContent, ChargingLinkContentModel.class);
                    case 1:
                        return PeContext.getGson().fromJson(linkContent, ChargingLinkContentModel.class);
                    case 2:
                        return PeContext.getGson().fromJson(linkContent, ChargingLinkContentModel.class);
                    case 4:
                        return PeContext.getGson().fromJson(linkContent, ChargingLinkContentModel.class);
                    case 5:
                        return new ChargingLinkContentModel();
                    default:
                        return null;
                }
            }
        } catch (Exception e) {
            Log.e("linkContent", e.getMessage());
            return null;
        }

    }

    public Boolean isParking(){
        return icon != null && "parking_fee".equals(icon) ;
    }

    public Boolean isOpenning(){
        return icon != null && "opening".equals(icon);
    }

    public Boolean isCharging(){
        return (icon != null && CHARGING_ICON_NAME.equals(icon)) ;
    }

    /**
     * A non-empty original text marks the row as showing a discounted price.
     */
    public Boolean isDiscountFee() {
        return !originText.isEmpty();
    }
}
