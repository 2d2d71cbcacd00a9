package com.nio.app.otd.niocenter.vom;

import android.view.Gravity;

import com.nio.pe.lib.widget.core.R;

/**
 * 弹窗动画
 */
public class PickerViewAnimateUtil {
    private static final int NONE = -1;

    /**
     * isEnter picks enter (true) or exit. Gravity 5, 17 and 80 map to animations; any other value
     * returns -1 (NONE).
     */
    public static int getAnimRes(int gravity, boolean isEnter) {
        if (gravity == Gravity.RIGHT) {
            return isEnter ? R.anim.otd_niocenter_dialog_trans_in : R.anim.otd_niocenter_dialog_trans_out;
        }
        if (gravity == Gravity.CENTER) {
            return isEnter ? R.anim.otd_niocenter_picker_scan_in : R.anim.otd_niocenter_picker_alpha_out;
        }
        if (gravity != Gravity.BOTTOM) {
            return NONE;
        }
        return isEnter ? R.anim.otd_niocenter_picker_trans_in : R.anim.otd_niocenter_picker_trans_out;
    }
}
