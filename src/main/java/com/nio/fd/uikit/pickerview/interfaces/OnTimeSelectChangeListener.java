/*
 * Single-method callback that receives the PickerResult for the wheel's current selection.
 */
package com.nio.fd.uikit.pickerview.interfaces;

import com.nio.fd.uikit.pickerview.model.PickerResult;

/**
 * 滑动选择时间监听，当滑动到具体时间时触发
 */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChange(PickerResult result);
}
