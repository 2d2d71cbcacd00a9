/*
 * Builds a start-to-end time range picker: a left and a right wheel offer the same HH:mm slots
 * between two instants, separated by a fixed dash wheel. updateTimes generates the slots and fills
 * all three wheels, and buildResult joins the two current items into display text. The two time
 * wheels are independent of each other.
 */
package com.nio.fd.uikit.pickerview.widgets;

import android.view.View;

import com.nio.fd.uikit.R;
import com.nio.fd.uikit.pickerview.model.DateBean;
import com.nio.fd.uikit.pickerview.model.IntervalBean;
import com.nio.fd.uikit.pickerview.model.PickerResult;
import com.nio.fd.uikit.pickerview.model.WheelModel;
import com.nio.fd.uikit.pickerview.utils.UIKitPickerContact;
import com.nio.fd.uikit.pickerview.utils.UIKitPickerTimeUtils;
import com.nio.fd.uikit.wheelview.adapter.ArrayWheelAdapter;
import com.nio.fd.uikit.wheelview.view.UIKitCommonWheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WheelHHColonMMWidget extends BaseWheelWidget {
    private UIKitCommonWheelView startWheel, endWheel, dashWheel;

    private View view;
    private WheelModel model;

    public WheelHHColonMMWidget(View view) {
        this.view = view;
        startWheel = view.findViewById(R.id.wv_pre);
        dashWheel = view.findViewById(R.id.wv_dash);
        endWheel = view.findViewById(R.id.wv_last);
    }

    /**
     * Steps from start to end inclusive by interval minutes in the picker time zone and appends,
     * for each step, an HH:mm label plus the year, the month (made 1-based) and the day, all
     * index-aligned. Example: 9:00 to 10:00 with interval 30 gives three slots, 9:00, 9:30 and
     * 10:00. interval must be positive; otherwise start never passes end.
     */
    public WheelModel generateTimes(WheelModel wheelData, long start, long end, int interval) {
        Calendar calendar = Calendar.getInstance(UIKitPickerContact.TIME_ZONE);
        calendar.setTimeInMillis(wheelData.timeMillis);
        int year, month, day, hour, minute;
        StringBuilder sBuilder;
        while (start <= end) {
            calendar.setTimeInMillis(start);
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);
            sBuilder = new StringBuilder();
            sBuilder.append(UIKitPickerTimeUtils.padTwoDigits(hour)).append(":").append(UIKitPickerTimeUtils.padTwoDigits(minute));
            wheelData.dateLabels.add(sBuilder.toString());
            year = calendar.get(Calendar.YEAR);
            wheelData.years.add(String.valueOf(year));
            month = calendar.get(Calendar.MONTH) + 1;
            wheelData.months.add(String.valueOf(month));
            day = calendar.get(Calendar.DAY_OF_MONTH);
            wheelData.days.add(String.valueOf(day));
            // The step is multiplied in int arithmetic and only then widened to long.
            start += (long) (interval * 1000 * 60);
        }
        return wheelData;
    }

    public void setDashOnly(UIKitCommonWheelView wheel) {
        List<String> dashList = new ArrayList<>();
        dashList.add("\u2013");
        wheel.setAdapter(new ArrayWheelAdapter<>(dashList));
    }

    public void setItems(UIKitCommonWheelView wheel, List<String> preItems) {
        wheel.setAdapter(new ArrayWheelAdapter<>(preItems));
    }

    /**
     * item值是否可循环
     *
     * @param cyclic 布尔值
     */
    public void setCyclic(boolean cyclic) {
        startWheel.setCyclic(cyclic);
        dashWheel.setCyclic(cyclic);
        endWheel.setCyclic(cyclic);
    }

    @Override
    public PickerResult buildResult() {
        int preIndex = startWheel.getCurrentItem();
        // Items are cast to String, which matches the labels updateTimes loaded, and the two are
        // joined with a spaced en dash.
        String preTime = (String) startWheel.getAdapter().getItem(preIndex);
        int lastIndex = endWheel.getCurrentItem();
        String lastTime = (String) endWheel.getAdapter().getItem(lastIndex);
        String text = preTime + " \u2013 " + lastTime;
        return new PickerResult(text);
    }

    /**
     * Only interval.minute is used, and a fresh WheelModel on each call discards the old slots.
     */
    public void updateTimes(long start, long end, IntervalBean interval) {
        model = generateTimes(new WheelModel(), start, end, interval.minute);
        setItems(startWheel, model.dateLabels);
        setItems(endWheel, model.dateLabels);
        setDashOnly(dashWheel);
    }


    public void applyDate(DateBean date) {
    }
}
