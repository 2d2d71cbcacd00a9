/*
 * Shows a non-cyclic hour:minute wheel from startTime to endTime in timeInterval steps and
 * preselects one time. createWheel runs once from the base constructor. refreshWheel is empty, so
 * options changed after construction never reach the wheel, even through refreshAndShow with
 * isRefresh true.
 */
package com.nio.fd.uikit.pickerview.view;

import android.view.ViewGroup;

import com.nio.fd.uikit.R;
import com.nio.fd.uikit.pickerview.config.UIKitPickerOptions;
import com.nio.fd.uikit.pickerview.model.DateBean;
import com.nio.fd.uikit.pickerview.utils.UIKitPickerTimeUtils;
import com.nio.fd.uikit.pickerview.widgets.BaseWheelWidget;
import com.nio.fd.uikit.pickerview.widgets.WheelHHColonMMWidget;

/**
 * 24小时制选择器
 */
public class UIKitHHColonMMPickerView extends UIKitPickerView {

    private WheelHHColonMMWidget hhColonMMWidget;

    public UIKitHHColonMMPickerView(UIKitPickerOptions options) {
        super(options);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.uikit_widget_hh_colon_mm_pickerview;
    }

    @Override
    public BaseWheelWidget getWheelWidget() {
        return hhColonMMWidget;
    }

    @Override
    public void createWheel(ViewGroup view) {
        hhColonMMWidget = new WheelHHColonMMWidget(view);
        hhColonMMWidget.setCyclic(false);
        hhColonMMWidget.updateTimes(options.startTime, options.endTime, options.timeInterval);
        // This must run after updateTimes so that the date is applied to a wheel that already has
        // its items.
        setSelectedTime();
        setTouchDismissEnabled(options.cancelable);
    }

    @Override
    public void refreshWheel() {

    }

    /** 设置默认选中时间 */
    private void setSelectedTime() {
        DateBean option;
        // A selectedTime of 0 means nothing was chosen, and the default becomes the later of now
        // and startTime. For example, a startTime one hour ahead selects startTime. Any non-zero
        // selectedTime is applied as is, even when it is in the past.
        if (options.selectedTime == 0) {
            long selectedDate = options.startTime;
            long dateTimeStamp = System.currentTimeMillis();
            if (selectedDate > dateTimeStamp) {
                dateTimeStamp = selectedDate;
            }
            option = new DateBean(UIKitPickerTimeUtils.getCalendar(dateTimeStamp));
        } else {
            option = new DateBean(UIKitPickerTimeUtils.getCalendar(options.selectedTime));
        }
        hhColonMMWidget.applyDate(option);
    }
}
