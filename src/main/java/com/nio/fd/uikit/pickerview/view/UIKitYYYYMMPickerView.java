/*
 * Shows a non-cyclic year-month wheel spanning startTime to endTime with timeInterval, and applies
 * no initial selection here. createWheel runs once from the base constructor. refreshWheel is
 * empty, so changes to options after that never reach the wheel. The picked value comes from the
 * widget's buildResult when the base class submits or reports a change.
 */
package com.nio.fd.uikit.pickerview.view;

import android.view.View;
import android.view.ViewGroup;

import com.nio.fd.uikit.R;
import com.nio.fd.uikit.pickerview.config.UIKitPickerOptions;
import com.nio.fd.uikit.pickerview.widgets.BaseWheelWidget;
import com.nio.fd.uikit.pickerview.widgets.WheelYYMMSelectionWidget;

/**
 * 年月选择器
 */
public class UIKitYYYYMMPickerView extends UIKitPickerView implements View.OnClickListener {

    private WheelYYMMSelectionWidget yyyyMMWidget;

    public UIKitYYYYMMPickerView(UIKitPickerOptions options) {
        super(options);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.uikit_widget_yyyy_mm_pickerview;
    }

    @Override
    public BaseWheelWidget getWheelWidget() {
        return yyyyMMWidget;
    }

    @Override
    public void createWheel(ViewGroup view) {
        yyyyMMWidget = new WheelYYMMSelectionWidget(view);
        yyyyMMWidget.setCyclic(false);
        yyyyMMWidget.updateTimes(options.startTime, options.endTime, options.timeInterval);
        setTouchDismissEnabled(options.cancelable);
    }

    /**
     * Does nothing, so refreshAndShow with isRefresh true shows the wheel as first built.
     */
    @Override
    public void refreshWheel() {

    }

}
