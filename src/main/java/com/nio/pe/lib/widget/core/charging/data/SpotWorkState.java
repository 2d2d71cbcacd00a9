/*
 * Maps a charging spot's work-state strings to enum constants, each carrying a label string
 * resource, a colour resource and an integer flag. from scans all constants in declaration order
 * and returns the first whose name matches exactly. For empty, null or unknown input it falls back
 * to STATE_UNSUPPORT. getColor and getDescriptor resolve the stored ids through ResUtils at call
 * time. The is* predicates test for single states or small groups of them.
 */
package com.nio.pe.lib.widget.core.charging.data;

import android.text.TextUtils;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;

import com.nio.pe.lib.base.util.ResUtils;
import com.nio.pe.lib.widget.core.R;

public enum SpotWorkState {
    /**
     * Several states share a label and flag. need_prepay and ready both use the ready label and
     * flag 1, end and finished share flag 6, and many exception states share flag 16 or 17. So a
     * flag alone cannot identify a state.
     */
    STATE_NEED_PREPAY("need_prepay", R.string.pe_widget_core_spot_work_state_ready, R.color.pe_widget_core_spot_work_state_normal, 1),
    STATE_READY("ready", R.string.pe_widget_core_spot_work_state_ready, R.color.pe_widget_core_spot_work_state_normal, 1),
    STATE_FAILURE("failure", R.string.pe_widget_core_spot_work_state_failure, R.color.pe_widget_core_spot_work_state_error, 7),
    STATE_MAINTAIN("maintain", R.string.pe_widget_core_spot_work_state_maintain, R.color.pe_widget_core_spot_work_state_error, 8),
    STATE_UPGRADING("upgrading", R.string.pe_widget_core_spot_work_state_upgrading, R.color.pe_widget_core_spot_work_state_error, 9),
    STATE_OCCUPIED("occupied", R.string.pe_widget_core_spot_work_state_occupied, R.color.pe_widget_core_spot_work_state_error, 10),
    STATE_UNPLUGIN("unplugin", R.string.pe_widget_core_spot_work_state_unplugin, R.color.pe_widget_core_spot_work_state_error, 11),
    STATE_UNKNOWN("unknown", R.string.pe_widget_core_spot_work_state_unknown, R.color.pe_widget_core_spot_work_state_error, 12),
    STATE_CANCELED("canceled", R.string.pe_widget_core_spot_work_state_canceled, R.color.pe_widget_core_spot_work_state_error, 13),
    STATE_STARTED("started", R.string.pe_widget_core_spot_work_state_started, R.color.pe_widget_core_spot_work_state_normal, 2),
    STATE_WAITTING("waitting", R.string.pe_widget_core_spot_work_state_waitting, R.color.pe_widget_core_spot_work_state_normal, 3),
    STATE_CHARGING("charging", R.string.pe_widget_core_spot_work_state_charging, R.color.pe_widget_core_spot_work_state_normal, 4),
    STATE_STOPPED("stopped", R.string.pe_widget_core_spot_work_state_stopped, R.color.pe_widget_core_spot_work_state_normal, 5),
    STATE_END("end", R.string.pe_widget_core_spot_work_state_end, R.color.pe_widget_core_spot_work_state_normal, 6),
    STATE_FINISHED("finished", R.string.pe_widget_core_spot_work_state_end, R.color.pe_widget_core_spot_work_state_normal, 6),
    STATE_OFFLINE("offline", R.string.pe_widget_core_spot_work_state_offline, R.color.pe_widget_core_spot_work_state_error, 14),
    STATE_UNSUPPORT("unsupport", R.string.pe_widget_core_spot_work_state_unsupport, R.color.pe_widget_core_spot_work_state_normal, 17),
    STATE_OUT_OF_UNPAID_ORDER_LIMIT("out_of_unpaid_order_limit", R.string.pe_widget_core_out_of_unpaid_order_limit, R.color.pe_widget_core_spot_work_state_error, 16),
    /**
     * The only constant with -1 for both resource ids, which getColor and getDescriptor pass to
     * ResUtils as they are. Its string is "except_end", which from must be given to reach it.
     */
    STATE_EXPECT_END("except_end", -1, -1, -1),
    STATE_CHARGE_STATION_OSS_OFFLINE("charge_station_oss_offline", R.string.pe_widget_core_some_exception, R.color.pe_widget_core_spot_work_state_error, 16),
    STATE_CHARGE_STATION_NOT_CONTROLLED_BY_NIO("charge_station_not_controlled_by_nio", R.string.pe_widget_core_some_exception, R.color.pe_widget_core_spot_work_state_error, 16),
    STATE_CHARGE_STATION_PUBLIC_OFFLINE("charge_station_public_offline", R.string.pe_widget_core_some_exception, R.color.pe_widget_core_spot_work_state_error, 16),
    STATE_OPERATOR_OSS_OFFLINE("operator_oss_offline", R.string.pe_widget_core_some_exception, R.color.pe_widget_core_spot_work_state_error, 16),
    STATE_OPERATOR_OSS_NOT_CONTROLLED_BY_NIO("operator_oss_not_controlled_by_nio", R.string.pe_widget_core_some_exception, R.color.pe_widget_core_spot_work_state_error, 16),
    STATE_OPERATOR_SHAMAN_NOT_SCAN("operator_shaman_not_scan", R.string.pe_widget_core_some_exception, R.color.pe_widget_core_spot_work_state_normal, 17),
    STATE_OPERATOR_SHAMAN_NOT_SCAN_FOR_OWNER("operator_shaman_not_scan_for_owner", R.string.pe_widget_core_some_exception, R.color.pe_widget_core_spot_work_state_normal, 17),
    STATE_OPERATOR_PUBLIC_OFFLINE("operator_public_offline", R.string.pe_widget_core_some_exception, R.color.pe_widget_core_spot_work_state_error, 16);
    
    /**
     * Only resource ids are stored; the colour and text are looked up on each call.
     */
    @ColorRes
    private final int mColorResId;
    @StringRes
    private final int mDescriptorResId;
    /**
     * Returned as is by getFlag. Values are 1 to 14, 16 and 17, plus -1 for STATE_EXPECT_END.
     */
    private final int mFlag;
    /**
     * String matched by from and returned by getName and toString.
     */
    private final String mName;

    SpotWorkState(String name, @StringRes int descriptor, @ColorRes int colorResId, int flag) {
        this.mName = name;
        this.mDescriptorResId = descriptor;
        this.mColorResId = colorResId;
        this.mFlag = flag;
    }

    /**
     * Exact, case-sensitive match: "charging" returns STATE_CHARGING, but "Charging" returns
     * STATE_UNSUPPORT. values() copies the array on each call, and the scan is linear.
     */
    public static SpotWorkState from(String name) {
        if (TextUtils.isEmpty(name)) {
            return STATE_UNSUPPORT;
        }
        for (SpotWorkState state : values()) {
            if (state.getName().equals(name)) {
                return state;
            }
        }
        return STATE_UNSUPPORT;
    }

    /**
     * Looks up the colour on every call rather than caching it.
     */
    public int getColor() {
        return ResUtils.getColor(this.mColorResId);
    }

    public String getDescriptor() {
        return ResUtils.getString(this.mDescriptorResId);
    }

    public int getFlag() {
        return this.mFlag;
    }

    public String getName() {
        return this.mName;
    }

    public boolean isCanceled() {
        return this == STATE_CANCELED;
    }

    public boolean isCharging() {
        return this == STATE_CHARGING;
    }

    /**
     * True for STATE_END and STATE_EXPECT_END but not STATE_FINISHED, which only isFinished
     * reports.
     */
    public boolean isEnd() {
        return this == STATE_END || this == STATE_EXPECT_END;
    }

    /**
     * Covers STATE_END, STATE_EXPECT_END and STATE_CANCELED; STATE_STOPPED returns false here and
     * is reported by isStopped.
     */
    public boolean isEndOrStopped() {
        return isEnd() || this == STATE_CANCELED;
    }

    public boolean isFinished() {
        return this == STATE_FINISHED;
    }

    public boolean isOccupied() {
        return this == STATE_OCCUPIED;
    }

    public boolean isStarted() {
        return this == STATE_STARTED;
    }

    public boolean isStopped() {
        return this == STATE_STOPPED;
    }

    /**
     * Returns the state string, not the constant name, so concatenation and logging show e.g.
     * "charging". valueOf still expects a constant name such as STATE_CHARGING.
     */
    @Override
    public String toString() {
        return this.mName;
    }
}
