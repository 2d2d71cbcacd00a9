/*
 * Callback that receives the clicked view and the PickerResult of a time pick.
 */
package com.nio.fd.uikit.pickerview.interfaces;

import android.view.View;

import com.nio.fd.uikit.pickerview.model.PickerResult;

public interface OnTimePickListener {
    void onTimePick(View v, PickerResult result);
}
