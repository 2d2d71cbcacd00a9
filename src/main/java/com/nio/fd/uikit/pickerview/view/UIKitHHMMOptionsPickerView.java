/*
 * Shows a non-cyclic hour/minute options wheel covering startTime to endTime in timeInterval
 * steps. This class applies no initial selection. refreshWheel is empty, so the wheel only ever
 * reflects the options present when the base constructor ran createWheel.
 */
package com.nio.fd.uikit.pickerview.view;

import android.view.ViewGroup;

import com.nio.fd.uikit.R;
import com.nio.fd.uikit.pickerview.config.UIKitPickerOptions;
import com.nio.fd.uikit.pickerview.widgets.BaseWheelWidget;
import com.nio.fd.uikit.pickerview.widgets.WheelHHMMOptionsWidget;

public class UIKitHHMMOptionsPickerView extends UIKitPickerView {

    private WheelHHMMOptionsWidget hhMMWidget;


    public UIKitHHMMOptionsPickerView(UIKitPickerOptions options) {
        super(options);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.uikit_widget_hh_mm_options_pickerview;
    }

    @Override
    public BaseWheelWidget getWheelWidget() {
        return hhMMWidget;
    }

    @Override
    public void createWheel(ViewGroup view) {
        hhMMWidget = new WheelHHMMOptionsWidget(view);
        hhMMWidget.setCyclic(false);
        hhMMWidget.updateTimes(options.startTime, options.endTime, options.timeInterval);
        setTouchDismissEnabled(options.cancelable);
    }

    /**
     * Does nothing, so refreshAndShow with isRefresh true shows the wheel unchanged.
     */
    @Override
    public void refreshWheel() {

    }
}
