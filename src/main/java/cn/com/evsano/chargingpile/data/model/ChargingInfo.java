/*
 * Maps a snapshot of a live charging session from JSON: work state, order and command ids, energy
 * and time counters, realtime voltage, current, power and state of charge, plus display texts and
 * images. The getters round the float readings to whole numbers, format the BMS request current
 * for a dialog line, and turn the raw work-state string into a SpotWorkState on first use.
 * getmConsumePowershowtxt uses that state to pick which energy figure to show.
 */
package cn.com.evsano.chargingpile.data.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.nio.pe.niopower.utils.StringUtil;

import java.util.ArrayList;

public class ChargingInfo {
    @SerializedName("work_state")
    @NonNull
    private String mWorkState;
    /**
     * Not read from JSON; getWorkState fills it and then reuses it.
     */
    private SpotWorkState mSpotWorkState;

    @SerializedName("order_id")
    @Nullable
    private String mOrderId;
    @SerializedName("command_id")
    @Nullable
    private String mCommandId;
    @SerializedName("consume_power")
    @Nullable
    private float mConsumePower;

    @SerializedName("display_consume_time_sec")
    public long display_consume_time_sec = 0;

    @SerializedName("display_consume_power")
    private float display_consume_power = 0;

    @SerializedName("display_consume_power_str")
    @Nullable
    public String display_consume_power_str;

    @SerializedName("display_consume_power_desc")
    private String display_consume_power_desc;

    @SerializedName("recommend_charge_soc")
    @Nullable
    public Integer recommend_charge_soc;

    @SerializedName("expect_charge_full_desc")
    @Nullable
    public String expect_charge_full_desc;

    @SerializedName("charge_start_time")
    @Nullable
    public Long charge_start_time;
    @SerializedName("recommend_charge_time_desc")
    @Nullable
    public String recommend_charge_time_desc;
    /**
     * Default text used when the response has no alert_message key.
     */
    @SerializedName("alert_message")
    public String alertMessage = "充电已停止，请在桩屏幕点击结算";
    @SerializedName("display_consume_time")
    private long display_consume_time = 0;

    @SerializedName("display_consume_price")
    private String display_consume_price;

    @SerializedName("display_consume_price_desc")
    private String display_consume_price_desc;

    /**
     * The three realtime readings and realtime_soc default to 0, so a missing key shows as 0 after
     * rounding.
     */
    @SerializedName("realtime_output_voltage")
    private float currentOutputVoltage = 0.0f;

    @SerializedName("realtime_output_current")
    private float currentOutputAmpere = 0.0f;

    @SerializedName("realtime_output_power")
    private float currentOutputPower = 0.0f;

    @SerializedName("charg_veric")
    public String chargVeric = "";

    @SerializedName("background_image")
    @Nullable
    public String background_image;

    @SerializedName("default_image")
    @Nullable
    public String default_image;

    @SerializedName("charging_infos")
    @Nullable
    public ArrayList<ChargingInfoItem> charging_infos;

    @SerializedName("recommend_charge_info")
    @Nullable
    public RecommendChargingInfo recommendChargingInfo;

    @SerializedName("group_id")
    @Nullable
    public String group_id;

    @SerializedName("group_name")
    @Nullable
    public String group_name;

    @SerializedName("operator_id")
    @Nullable
    public String operator_id;

    @SerializedName("new_charge_load_switch")
    @Nullable
    public Boolean new_charge_load_switch;

    @SerializedName("current_desc")
    public String currentDesc = "";

    /**
     * Kept as a string because the value can be plain text; getBmsDialogChargeDesc shows how it is
     * parsed.
     */
    @SerializedName("bms_request_charge_current")
    public String bmsRequestChargeCurrent = "";

    @SerializedName("realtime_soc")
    public float currentSoc = 0.0f;

    public String getBmsRequestChargeCurrent() {
        return bmsRequestChargeCurrent;
    }

    public String getCurrentDesc() {
        return currentDesc; }

    public String getOrderId() {
        return mOrderId;
    }

    public int getCurrentOutputVoltage() {
        // Adds 0.5 and then truncates, which rounds half up for non-negative values: 219.5 becomes
        // 220 and 219.4 becomes 219. The current, power and SoC getters use the same rule.
        return (int) (currentOutputVoltage + 0.5);
    }

    public int getCurrentOutputAmpere() {
        return (int) (currentOutputAmpere + 0.5);
    }

    public int getCurrentOutputPower() {
        return (int) (currentOutputPower + 0.5);
    }

    public int getCurrentSoc() {
        return (int) (currentSoc + 0.5);
    }

    public String getBmsDialogChargeDesc() {
        // The flag is true when the rounded output current is above 0, so a zero reading prints
        // "--" instead of 0A.
        boolean isZeroOutputCurrent = false;
        //防止bms_request_charge_current纯文字解析出错
        if (StringUtil.isBlank(bmsRequestChargeCurrent)) {

            // With no request current, only the output part is shown; for example, 31.6 A reads as
            // "输出电流：32A".
            if (getCurrentOutputAmpere() > 0) {
                isZeroOutputCurrent = true;
            } else {
                isZeroOutputCurrent = false;
            }

            if (isZeroOutputCurrent) {
                return "输出电流：" + getCurrentOutputAmpere() + "A";
            } else {
                return "输出电流：--";
            }
        }

        try {
            if (getCurrentOutputAmpere() > 0) {
                isZeroOutputCurrent = true;
            } else {
                isZeroOutputCurrent = false;
            }

            // new Double parses the string and intValue truncates it, so "32.8" becomes 32, while
            // a non-numeric string throws into the catch below.
            Integer requestCurrent = new Double(bmsRequestChargeCurrent).intValue();

            if (isZeroOutputCurrent) {
                return "输出电流：" + getCurrentOutputAmpere() + "A，请求电流：" + requestCurrent
                        + "A";
            } else {
                return "输出电流：--，请求电流：" + requestCurrent + "A";
            }
        } catch (Exception e) {
            // Parsing failed, so the raw request text is shown unchanged with an A suffix.
            if (getCurrentOutputAmpere() > 0) {
                isZeroOutputCurrent = true;
            } else {
                isZeroOutputCurrent = false;
            }


            if (isZeroOutputCurrent) {
                return "输出电流：" + getCurrentOutputAmpere() + "A，请求电流：" + bmsRequestChargeCurrent
                        + "A";
            } else {
                return "输出电流：--，请求电流：" + bmsRequestChargeCurrent + "A";
            }
        }
    }

    public String getBmsRequestIntegerChargeCurrent() {
        try {
            // Blank input returns an empty string. Otherwise the same truncation as in the dialog
            // text applies, and text that cannot be parsed comes back as-is.
            if (StringUtil.isBlank(bmsRequestChargeCurrent)) {
                return "";
            }
            return new Double(bmsRequestChargeCurrent).intValue() + "";
        } catch (Exception e) {
            return bmsRequestChargeCurrent;
        }
    }

    public SpotWorkState getWorkState() {
        // Converts once and reuses the result; if from returns null, the conversion runs again on
        // the next call.
        if (mSpotWorkState == null) {
            mSpotWorkState = SpotWorkState.from(mWorkState);
        }
        return mSpotWorkState;
    }

    public long getConsumeTime() {
        return display_consume_time;
    }

    public String getFeeDisplay() {
        return this.display_consume_price;
    }

    public float getmConsumePowershowtxt() {
        // While charging, the display_consume_power figure is returned; otherwise the
        // consume_power value is.
        return getWorkState().isCharging() ? display_consume_power : mConsumePower;
    }
}
