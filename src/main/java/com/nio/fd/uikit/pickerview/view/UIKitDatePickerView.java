/*
 * Shows a non-cyclic date wheel built from the shared picker options. The wheel is bounded to the
 * start and end times when checkRange accepts them, and it preselects a date no earlier than now.
 * The base constructor calls createWheel once, after the layout is inflated. After that,
 * refreshWheel only recomputes the preselected date; it does not reapply the range.
 */
package com.nio.fd.uikit.pickerview.view;

import android.view.View;
import android.view.ViewGroup;

import com.nio.fd.uikit.R;
import com.nio.fd.uikit.pickerview.config.UIKitPickerOptions;
import com.nio.fd.uikit.pickerview.model.DateBean;
import com.nio.fd.uikit.pickerview.utils.UIKitPickerTimeUtils;
import com.nio.fd.uikit.pickerview.widgets.BaseWheelWidget;
import com.nio.fd.uikit.pickerview.widgets.WheelDateWidget;

/**
 * 日期选择器
 */
public class UIKitDatePickerView extends UIKitPickerView implements View.OnClickListener {

    private WheelDateWidget dateWidget;

    public UIKitDatePickerView(UIKitPickerOptions options) {
        super(options);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.uikit_widget_date_pickerview;
    }

    @Override
    public BaseWheelWidget getWheelWidget() {
        return dateWidget;
    }

    @Override
    public void createWheel(ViewGroup view) {
        dateWidget = new WheelDateWidget(view);
        dateWidget.setCyclic(false);
        // If checkRange throws IllegalArgumentException, the trace is printed and the wheel keeps
        // no limits, but the selected date below is still applied.
        try {
            if (UIKitPickerTimeUtils.checkRange(options.startTime, options.endTime)) {
                applyLimits();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // 设置选中项
        updateSelectedDate();
        // This only matters in inline mode. In dialog mode the base method finds no inline view
        // and does nothing.
        setTouchDismissEnabled(options.cancelable);
    }

    @Override
    public void refreshWheel() {
        updateSelectedDate();
    }

    /** 设置可以选择的时间范围 */
    private void applyLimits() {
        dateWidget.setRange(options.startTime, options.endTime);
        dateWidget.configure(options.timeInterval, options.officeTimes);
    }

    /** 更新选中的时间 */
    private void updateSelectedDate() {
        // The preselection is the latest of now, startTime and selectedTime. For example, with
        // now=1000, startTime=500 and selectedTime=2000 it picks 2000. With selectedTime=0 it
        // falls back to the later of now and startTime.
        long timeBase = System.currentTimeMillis();
        if (options.startTime > timeBase) {
            timeBase = options.startTime;
        }
        if (options.selectedTime > timeBase) {
            timeBase = options.selectedTime;
        }
        DateBean option = new DateBean(UIKitPickerTimeUtils.getCalendar(timeBase));
        dateWidget.applyDate(option);
    }
}
