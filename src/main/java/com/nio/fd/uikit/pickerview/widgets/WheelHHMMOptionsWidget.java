/*
 * Offers a start and an end time as four separate wheels, an hour and a minute wheel for each
 * side, with a fixed dash wheel between them. updateTimes generates per-step hour and minute
 * values between two instants and loads the same lists into both sides. buildResult reads the four
 * current items and formats them as hour 点 minute 分 – hour 点 minute 分. Hour and minute wheels move
 * independently, so a chosen pair need not be one of the generated steps.
 */
package com.nio.fd.uikit.pickerview.widgets;

import android.view.View;

import com.nio.fd.uikit.R;
import com.nio.fd.uikit.pickerview.model.IntervalBean;
import com.nio.fd.uikit.pickerview.model.PickerResult;
import com.nio.fd.uikit.pickerview.model.WheelModel;
import com.nio.fd.uikit.pickerview.utils.UIKitPickerContact;
import com.nio.fd.uikit.wheelview.adapter.ArrayWheelAdapter;
import com.nio.fd.uikit.wheelview.view.UIKitCommonWheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WheelHHMMOptionsWidget extends BaseWheelWidget {
    private UIKitCommonWheelView startHourWheel, endHourWheel, startMinuteWheel, endMinuteWheel, dashWheel;

    private View view;
    private WheelModel model;

    public WheelHHMMOptionsWidget(View view) {
        this.view = view;
        startHourWheel = view.findViewById(R.id.wv_pre_hour);
        startMinuteWheel = view.findViewById(R.id.wv_pre_minute);
        dashWheel = view.findViewById(R.id.wv_dash);
        endHourWheel = view.findViewById(R.id.wv_last_hour);
        endMinuteWheel = view.findViewById(R.id.wv_last_minute);
    }

    @Override
    public PickerResult buildResult() {
        // Each side's hour and minute are read at their own current index and cast to String.
        int preHourIndex = startHourWheel.getCurrentItem();
        String preHourTime = (String) startHourWheel.getAdapter().getItem(preHourIndex);
        int preMinuteIndex = startMinuteWheel.getCurrentItem();
        String preMinuteTime = (String) startMinuteWheel.getAdapter().getItem(preMinuteIndex);

        int lastHourIndex = endHourWheel.getCurrentItem();
        String lastHourTime = (String) endHourWheel.getAdapter().getItem(lastHourIndex);
        int lastMinuteIndex = endMinuteWheel.getCurrentItem();
        String lastMinuteTime = (String) endMinuteWheel.getAdapter().getItem(lastMinuteIndex);

        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append(preHourTime).append("点").append(preMinuteTime).append("分")
                .append(" ").append("\u2013").append(" ")
                .append(lastHourTime).append("点").append(lastMinuteTime).append("分");

        return new PickerResult(sBuilder.toString());
    }

    /**
     * Adds one entry per step from start to end inclusive, interval minutes apart. Hours and
     * minutes are stored per step, without padding or removing duplicates, so 9:00 to 10:00 every
     * 30 minutes gives hours 9, 9, 10 and minutes 0, 30, 0. interval must be positive for the loop
     * to end.
     */
    public WheelModel generateTimes(WheelModel wheelData, long start, long end, int interval) {
        Calendar calendar = Calendar.getInstance(UIKitPickerContact.TIME_ZONE);
        calendar.setTimeInMillis(wheelData.timeMillis);
        int year, month, day, hour, minute;
        while (start <= end) {
            calendar.setTimeInMillis(start);
            year = calendar.get(Calendar.YEAR);
            wheelData.years.add(String.valueOf(year));
            month = calendar.get(Calendar.MONTH) + 1;
            wheelData.months.add(String.valueOf(month));
            day = calendar.get(Calendar.DAY_OF_MONTH);
            wheelData.days.add(String.valueOf(day));
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            wheelData.hours.add(String.valueOf(hour));
            minute = calendar.get(Calendar.MINUTE);
            wheelData.minutes.add(String.valueOf(minute));
            // The minutes-to-milliseconds product is computed in int and widened to long
            // afterwards.
            start += (long) (interval * 1000 * 60);
        }
        return wheelData;
    }

    public void setDashOnly(UIKitCommonWheelView wheel) {
        List<String> dashList = new ArrayList<>();
        dashList.add("\u2013");
        wheel.setAdapter(new ArrayWheelAdapter<>(dashList));
    }

    /**
     * Sets the items and a unit label (点 or 分) that is not centered.
     */
    public void setItems(UIKitCommonWheelView wheel, List<String> preItems, String label) {
        wheel.setAdapter(new ArrayWheelAdapter<>(preItems));
        wheel.setLabel(label);
        wheel.isCenterLabel(false);
    }

    /**
     * item值是否可循环
     *
     * @param cyclic 布尔值
     */
    public void setCyclic(boolean cyclic) {
        startHourWheel.setCyclic(cyclic);
        startMinuteWheel.setCyclic(cyclic);
        endHourWheel.setCyclic(cyclic);
        endMinuteWheel.setCyclic(cyclic);
        dashWheel.setCyclic(cyclic);
    }

    /**
     * Uses a fresh model on each call and only interval.minute; both sides share the same hour and
     * minute lists.
     */
    public void updateTimes(long start, long end, IntervalBean interval) {
        model = generateTimes(new WheelModel(), start, end, interval.minute);
        setItems(startHourWheel, model.hours, "点");
        setItems(endHourWheel, model.hours, "点");
        setItems(startMinuteWheel, model.minutes, "分");
        setItems(endMinuteWheel, model.minutes, "分");
        setDashOnly(dashWheel);
    }

}
