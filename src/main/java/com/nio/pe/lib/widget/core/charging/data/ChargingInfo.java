/*
 * Gson-mapped snapshot of one charging session: order and command ids, work state, and realtime
 * voltage, current, power and state of charge. It also carries consumed energy and time, prices
 * and recommendations. Floats arrive raw, and the int getters round them by adding 0.5 and
 * truncating. getWorkState parses the raw work_state string into a SpotWorkState on first call and
 * caches it. getBmsDialogChargeDesc and getBmsRequestIntegerChargeCurrent turn the
 * requested-current string into display text, falling back to the raw string when it does not
 * parse as a number.
 */
package com.nio.pe.lib.widget.core.charging.data;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Keep stops shrinking tools from removing or renaming the class and its members, which Gson
 * reaches by reflection.
 */
@Keep
public class ChargingInfo {
    @SerializedName(value = "background_image")
    @Nullable
    public String background_image;
    @SerializedName(value = "charging_infos")
    @Nullable
    public ArrayList<ChargingInfoItem> charging_infos;
    @SerializedName(value = "default_image")
    @Nullable
    public String default_image;
    @SerializedName("display_consume_power")
    @Nullable
    public String display_consume_power;
    @SerializedName(value = "expect_charge_full_desc")
    @Nullable
    public String expect_charge_full_desc;
    @SerializedName(value = "group_id")
    @Nullable
    public String group_id;
    @SerializedName(value = "group_name")
    @Nullable
    public String group_name;
    @SerializedName("command_id")
    @Nullable
    private String mCommandId;
    /**
     * A primitive float, so a missing consume_power key leaves it at 0, never null.
     */
    @SerializedName(value = "consume_power")
    @Nullable
    private float mConsumePower;
    @SerializedName("order_id")
    @Nullable
    private String mOrderId;
    /**
     * Parsed form of mWorkState, filled on the first getWorkState call and reused after.
     */
    private SpotWorkState mSpotWorkState;
    /**
     * If the work_state key is absent this stays null, which SpotWorkState.from maps to
     * STATE_UNSUPPORT.
     */
    @SerializedName("work_state")
    @NonNull
    private String mWorkState;
    @SerializedName("new_charge_load_switch")
    @Nullable
    public Boolean new_charge_load_switch;
    @SerializedName("type")
    @Nullable
    public OrderType orderType;
    @SerializedName(value = "recommend_charge_info")
    @Nullable
    public RecommendChargingInfo recommendChargingInfo;
    @SerializedName(value = "recommend_charge_soc")
    @Nullable
    public Integer recommend_charge_soc;
    @SerializedName(value = "recommend_charge_time_desc")
    @Nullable
    public String recommend_charge_time_desc;
    /**
     * Initialised defaults like this 0 and the empty strings below hold when the JSON omits the
     * key, because the no-argument constructor runs first.
     */
    @SerializedName("display_consume_time_sec")
    public long display_consume_time_sec = 0;
    @SerializedName("alert_message")
    private String mAlertMessage = "";
    @SerializedName("charg_veric")
    public String chargVeric = "";
    /**
     * Read through getConsumeTime; kept apart from display_consume_time_sec above.
     */
    @SerializedName("display_consume_time")
    private long display_consume_time = 0;
    /**
     * Raw readings; the int getters below round them, e.g. 379.6 V becomes 380.
     */
    @SerializedName(value = "realtime_output_voltage")
    private float currentOutputVoltage = 0.0f;
    @SerializedName(value = "realtime_output_current")
    private float currentOutputAmpere = 0.0f;
    @SerializedName(value = "realtime_output_power")
    private float currentOutputPower = 0.0f;
    @SerializedName(value = "current_desc")
    private String currentDesc = "";
    /**
     * Kept as text; a non-numeric value is passed through unchanged by both getters that read it.
     */
    @SerializedName(value = "bms_request_charge_current")
    private String bmsRequestChargeCurrent = "";
    @SerializedName(value = "realtime_soc")
    public float currentSoc = 0.0f;
    @SerializedName("display_consume_price")
    private String display_consume_price;

    /**
     * Builds "output current: X A" and, when a requested current is present, appends ", requested
     * current: Y A". With no requested current only the output part is returned. Otherwise Y is
     * the value truncated to an int, e.g. "32.7" gives 32. If parsing throws, Y is the raw string.
     * In every path the output part shows "--" when the rounded current is 0 or less.
     */
    public String getBmsDialogChargeDesc() {
        if (TextUtils.isEmpty(this.bmsRequestChargeCurrent)) {
            // Uses the rounded current: 0.4 A rounds to 0 and shows "--", while 0.5 A rounds to 1
            // and is shown.
            boolean b = getCurrentOutputAmpere() <= 0 ? false : true;
            StringBuilder sb = new StringBuilder();
            sb.append("输出电流：");
            if (b) {
                sb.append(getCurrentOutputAmpere());
                sb.append("A");
            } else {
                sb.append("--");
            }
            return sb.toString();
        }
        try {
            boolean b2 = getCurrentOutputAmpere() > 0 ? true : Boolean.FALSE.booleanValue();
            // Double.valueOf throws for text such as "abc", which sends control to the catch
            // block; intValue truncates, so "32.9" becomes 32.
            int bmsCurrentInt = Double.valueOf(this.bmsRequestChargeCurrent).intValue();
            StringBuilder sb2 = new StringBuilder();
            sb2.append("输出电流：");
            if (b2) {
                sb2.append(getCurrentOutputAmpere());
                sb2.append("A");
            } else {
                sb2.append("--");
            }
            // A full-width comma separates the output and requested parts.
            sb2.append("，");
            sb2.append("请求电流：");
            sb2.append(bmsCurrentInt);
            sb2.append("A");
            return sb2.toString();
        } catch (Exception e) {
            // The requested current is not numeric: show the raw value.
            boolean b3 = getCurrentOutputAmpere() <= 0 ? false : true;
            StringBuilder sb3 = new StringBuilder();
            sb3.append("输出电流：");
            if (b3) {
                sb3.append(getCurrentOutputAmpere());
                sb3.append("A");
            } else {
                sb3.append("--");
            }
            sb3.append("，");
            sb3.append("请求电流：");
            sb3.append(this.bmsRequestChargeCurrent);
            sb3.append("A");
            return sb3.toString();
        }
    }

    public String getBmsRequestChargeCurrent() {
        return this.bmsRequestChargeCurrent;
    }

    /**
     * Returns "" for null or empty, the truncated integer as text when numeric ("12.8" gives
     * "12"), and otherwise the raw string from the catch.
     */
    public String getBmsRequestIntegerChargeCurrent() {
        try {
            if (!TextUtils.isEmpty(this.bmsRequestChargeCurrent)) {
                return "" + Double.valueOf(this.bmsRequestChargeCurrent).intValue();
            }
            return "";
        } catch (Exception e) {
            return this.bmsRequestChargeCurrent;
        }
    }

    public float getConsumePower() {
        return this.mConsumePower;
    }

    public long getConsumeTime() {
        return this.display_consume_time;
    }

    public String getCurrentDesc() {
        return this.currentDesc;
    }

    /**
     * Adds 0.5 then casts, which truncates toward zero. So 31.5 gives 32 and 31.4 gives 31, while
     * -0.7 gives 0 rather than -1.
     */
    public int getCurrentOutputAmpere() {
        return (int) (this.currentOutputAmpere + 0.5d);
    }

    public int getCurrentOutputPower() {
        return (int) (this.currentOutputPower + 0.5d);
    }

    public int getCurrentOutputVoltage() {
        return (int) (this.currentOutputVoltage + 0.5d);
    }

    /**
     * Same rounding for state of charge, e.g. 79.6 gives 80 and 79.4 gives 79.
     */
    public int getCurrentSoc() {
        return (int) (this.currentSoc + 0.5d);
    }

    public String getFeeDisplay() {
        return this.display_consume_price;
    }

    public String getOrderId() {
        return this.mOrderId;
    }

    /**
     * Parses once and caches. Concurrent first calls may each parse, but from is deterministic, so
     * they store the same constant.
     */
    public SpotWorkState getWorkState() {
        if (this.mSpotWorkState == null) {
            this.mSpotWorkState = SpotWorkState.from(this.mWorkState);
        }
        return this.mSpotWorkState;
    }

    /**
     * Returns the same field as getConsumePower.
     */
    public float getmConsumePowershowtxt() {
        return this.mConsumePower;
    }

    /**
     * Sets the value returned by both getConsumePower and getmConsumePowershowtxt.
     */
    public void setConsumePower(float mConsumePower) {
        this.mConsumePower = mConsumePower;
    }
}
