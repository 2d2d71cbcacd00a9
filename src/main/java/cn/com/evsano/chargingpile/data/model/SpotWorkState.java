/*
 * Maps the state strings reported for a charging spot to enum constants. Each constant carries a
 * display string resource, a color resource and an integer flag. from() looks a constant up by its
 * wire name and returns STATE_UNSUPPORT for empty or unknown input. getColor and getDescriptor
 * resolve the resources through ResUtils on each call, and the is* helpers group related states.
 */
package cn.com.evsano.chargingpile.data.model;

import android.text.TextUtils;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;

import cn.com.evsano.map.R;

import com.nio.pe.lib.base.util.ResUtils;

public enum SpotWorkState {
    /**
     * Shares the ready text and flag 1 with STATE_READY; many constants share a flag (16 appears
     * on several), so a flag does not identify a single constant.
     */
    STATE_NEED_PREPAY("need_prepay", R.string.spot_work_state_ready,
        R.color.spot_work_state_normal, 1),
    STATE_READY("ready", R.string.spot_work_state_ready,
        R.color.spot_work_state_normal, 1),
    STATE_STARTED("started", R.string.spot_work_state_started,
        R.color.spot_work_state_normal, 2),
    STATE_WAITTING("waitting", R.string.spot_work_state_waitting,
        R.color.spot_work_state_normal, 3),
    STATE_CHARGING("charging", R.string.spot_work_state_charging,
        R.color.spot_work_state_normal, 4),
    STATE_STOPPED("stopped", R.string.spot_work_state_stopped,
        R.color.spot_work_state_normal, 5),
    STATE_END("end", R.string.spot_work_state_end,
        R.color.spot_work_state_normal, 6),
    /**
     * Has the same text and flag as STATE_END, but isEnd does not include it; isFinished covers it
     * instead.
     */
    STATE_FINISHED("finished", R.string.spot_work_state_end,
        R.color.spot_work_state_normal, 6),
    STATE_FAILURE("failure", R.string.spot_work_state_failure,
        R.color.spot_work_state_error, 7),
    STATE_MAINTAIN("maintain", R.string.spot_work_state_maintain,
        R.color.spot_work_state_error, 8),
    STATE_UPGRADING("upgrading", R.string.spot_work_state_upgrading,
        R.color.spot_work_state_error, 9),
    STATE_OCCUPIED("occupied", R.string.spot_work_state_occupied,
        R.color.spot_work_state_error, 10),
    STATE_UNPLUGIN("unplugin", R.string.spot_work_state_unplugin,
        R.color.spot_work_state_error, 11),
    STATE_UNKNOWN("unknown", R.string.spot_work_state_unknown,
        R.color.spot_work_state_error, 12),
    STATE_CANCELED("canceled", R.string.spot_work_state_canceled,
        R.color.spot_work_state_error, 13),
    STATE_OFFLINE("offline", R.string.spot_work_state_offline,
        R.color.spot_work_state_error, 14),
    /**
     * The fallback that from() returns for empty or unmatched names.
     */
    STATE_UNSUPPORT("unsupport", R.string.spot_work_state_unsupport,
        R.color.spot_work_state_normal, 17),
    STATE_OUT_OF_UNPAID_ORDER_LIMIT("out_of_unpaid_order_limit", R.string.out_of_unpaid_order_limit,
        R.color.spot_work_state_error, 16),
    /**
     * Carries -1 for both resources and for the flag, and isEnd counts it as ended; its wire name
     * is "except_end", so from() matches only that exact string.
     */
    STATE_EXPECT_END("except_end", -1,
        -1, -1),
    //充电站oss不在线
    STATE_CHARGE_STATION_OSS_OFFLINE("charge_station_oss_offline", R.string.some_exception,
        R.color.spot_work_state_error, 16),
    //非NIO管理
    STATE_CHARGE_STATION_NOT_CONTROLLED_BY_NIO("charge_station_not_controlled_by_nio", R.string.some_exception,
        R.color.spot_work_state_error, 16),
    //充电站在公共平台无法查询到充电枪
    STATE_CHARGE_STATION_PUBLIC_OFFLINE("charge_station_public_offline", R.string.some_exception,
        R.color.spot_work_state_error, 16),
    //运营商oss不在线
    STATE_OPERATOR_OSS_OFFLINE("operator_oss_offline", R.string.some_exception,
        R.color.spot_work_state_error, 16),
    //非NIO管理
    STATE_OPERATOR_OSS_NOT_CONTROLLED_BY_NIO("operator_oss_not_controlled_by_nio", R.string.some_exception,
        R.color.spot_work_state_error, 16),
    //未扫码
    STATE_OPERATOR_SHAMAN_NOT_SCAN("operator_shaman_not_scan", R.string.some_exception,
        R.color.spot_work_state_normal, 17),
    //未给车主扫码
    STATE_OPERATOR_SHAMAN_NOT_SCAN_FOR_OWNER("operator_shaman_not_scan_for_owner", R.string.some_exception,
        R.color.spot_work_state_normal, 17),
    //运营商在公共平台不在线
    STATE_OPERATOR_PUBLIC_OFFLINE("operator_public_offline", R.string.some_exception,
        R.color.spot_work_state_error, 16),
    // a start that left the pile occupied, and an alarm raised by a command: both mean the last
    // command's result must be checked
    START_OCCUPY("start_occupy", R.string.spot_work_state_occupied,
        R.color.spot_work_state_error, 16),
    CMD_ALARM("cmd_alarm", R.string.some_exception,
        R.color.spot_work_state_error, 16),
    ;

    private final String mName;
    @StringRes
    private final int mDescriptorResId;
    @ColorRes
    private final int mColorResId;
    private final int mFlag;

    private SpotWorkState(String name, @StringRes int resId,
                          @ColorRes int colorResId, int flag) {
        mName = name;
        mDescriptorResId = resId;
        mColorResId = colorResId;
        mFlag = flag;
    }

    /**
     * Scans every constant in order with a case-sensitive equals, e.g. "charging" returns
     * STATE_CHARGING, while "Charging", "", or null returns STATE_UNSUPPORT.
     */
    public static SpotWorkState from(String name) {
        if (TextUtils.isEmpty(name)) {
            return STATE_UNSUPPORT;
        }
        SpotWorkState[] states = SpotWorkState.values();
        for (SpotWorkState state : states) {
            if (state.getName().equals(name)) {
                return state;
            }
        }
        return STATE_UNSUPPORT;
    }

    /**
     * Returns a resolved color value, not the resource id held in mColorResId.
     */
    public int getColor() {
        return ResUtils.getColor(mColorResId);
    }

    public String getDescriptor() {
        return ResUtils.getString(mDescriptorResId);
    }

    public int getFlag() {
        return mFlag;
    }

    public String getName() {
        return mName;
    }

    public boolean isCanceled() {
        return STATE_CANCELED == this;
    }

    public boolean isCharging() {
        return STATE_CHARGING == this;
    }

    /**
     * True for STATE_END and STATE_EXPECT_END only; STATE_FINISHED and STATE_STOPPED return false.
     */
    public boolean isEnd() {
        return STATE_END == this || STATE_EXPECT_END == this;
    }

    /**
     * True for the ended states and for STATE_CANCELED.
     */
    public boolean isEndOrStopped() {
        return isEnd() || isCanceled();
    }

    public boolean isFinished() {
        return STATE_FINISHED == this;
    }

    public boolean isStarted() {
        return STATE_STARTED == this;
    }

    /**
     * Has the same body as isEndOrStopped, so STATE_STOPPED itself returns false here.
     */
    public boolean isStopped() {
        return isEnd() || isCanceled();
    }

    /**
     * Returns the wire name, so from(state.toString()) gives back the same constant.
     */
    @Override
    public String toString() {
        return mName;
    }
}
