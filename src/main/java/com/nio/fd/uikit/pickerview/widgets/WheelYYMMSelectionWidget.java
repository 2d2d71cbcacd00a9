/*
 * Places a year wheel and a month wheel side by side and keeps the month list to the months inside
 * the start–end range for the selected year. updateTimes must come first: it fixes the range,
 * fills the years and then fills the months. Each year change refills the months, resets them to
 * the first entry and notifies the callback. buildResult turns the two selections into midnight on
 * the first day of the chosen month.
 */
package com.nio.fd.uikit.pickerview.widgets;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nio.fd.uikit.pickerview.model.IntervalBean;
import com.nio.fd.uikit.pickerview.model.PickerResult;
import com.nio.fd.uikit.pickerview.utils.UIKitPickerTimeUtils;
import com.nio.fd.uikit.wheelview.adapter.ArrayWheelAdapter;
import com.nio.fd.uikit.wheelview.view.UIKitCommonWheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Year and month wheels over a range; the result is the first moment of the chosen month.
 */
public class WheelYYMMSelectionWidget extends BaseWheelWidget {
    private final UIKitCommonWheelView yearWheel;
    private final UIKitCommonWheelView monthWheel;
    private final List<Integer> years = new ArrayList<>();
    private final List<Integer> months = new ArrayList<>();
    private long start;
    private long end;
    /**
     * This is kept as a field because updateMonths runs again on every year change and needs the
     * same step.
     */
    private int monthStep = 1;

    public WheelYYMMSelectionWidget(ViewGroup view) {
        yearWheel = addWheel(view);
        monthWheel = addWheel(view);
        yearWheel.setLabel("年");
        monthWheel.setLabel("月");
        yearWheel.setOnItemSelectedListener(index -> {
            // Months are rebuilt before notifying, so the callback reads a month list that belongs
            // to the new year.
            updateMonths();
            notifyChanged();
        });
        monthWheel.setOnItemSelectedListener(index -> notifyChanged());
    }

    private UIKitCommonWheelView addWheel(ViewGroup view) {
        UIKitCommonWheelView wheel = new UIKitCommonWheelView(view.getContext());
        view.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private void notifyChanged() {
        if (callback != null) {
            callback.onTimeSelected();
        }
    }

    public void setCyclic(boolean cyclic) {
        yearWheel.setCyclic(cyclic);
        monthWheel.setCyclic(cyclic);
    }

    /**
     * An end of 0 means one year from the start; the year and month steps come from interval.
     */
    public void updateTimes(long start, long end, IntervalBean interval) {
        this.start = start;
        Calendar startDate = UIKitPickerTimeUtils.getCalendar(start);
        // Both calendars start at start. With end 0, one year is added, so a start in month 3 of
        // year Y gives an end in month 3 of Y+1.
        Calendar endDate = UIKitPickerTimeUtils.getCalendar(start);
        if (end == 0) {
            endDate.add(Calendar.YEAR, 1);
        } else {
            endDate = UIKitPickerTimeUtils.getCalendar(end);
        }
        this.end = endDate.getTimeInMillis();
        // A missing interval, or a step below 1, becomes 1, so the loops below always advance.
        int yearStep = interval == null ? 1 : Math.max(interval.year, 1);
        monthStep = interval == null ? 1 : Math.max(interval.month, 1);
        years.clear();
        // Counting runs from the start year in steps, so a span from Y to Y+5 with step 2 gives Y,
        // Y+2 and Y+4; the end year appears only when the step lands on it.
        for (int y = startDate.get(Calendar.YEAR); y <= endDate.get(Calendar.YEAR); y += yearStep) {
            years.add(y);
        }
        yearWheel.setAdapter(new ArrayWheelAdapter<>(years));
        yearWheel.setCurrentItem(0);
        updateMonths();
    }

    private void updateMonths() {
        // With no years, year 0 matches neither bound, so the month span falls back to 1 through
        // 12.
        int year = years.isEmpty() ? 0 : years.get(yearWheel.getCurrentItem());
        Calendar startDate = UIKitPickerTimeUtils.getCalendar(start);
        Calendar endDate = UIKitPickerTimeUtils.getCalendar(end);
        // Only the start year is cut at the start month and only the end year at the end month,
        // shifted from 0-based to 1-based. When both fall in the same year, both cuts apply.
        int from = year == startDate.get(Calendar.YEAR) ? startDate.get(Calendar.MONTH) + 1 : 1;
        int to = year == endDate.get(Calendar.YEAR) ? endDate.get(Calendar.MONTH) + 1 : 12;
        months.clear();
        // Steps count from `from`, so starting at month 4 with a step of 3 gives 4, 7 and 10.
        for (int m = from; m <= to; m += monthStep) {
            months.add(m);
        }
        monthWheel.setAdapter(new ArrayWheelAdapter<>(months));
        monthWheel.setCurrentItem(0);
    }

    @Override
    public PickerResult buildResult() {
        if (years.isEmpty() || months.isEmpty()) {
            return new PickerResult();
        }
        int year = years.get(yearWheel.getCurrentItem());
        int month = months.get(monthWheel.getCurrentItem());
        // Year, month, day, hour, minute, second and millisecond are all set below, so none of
        // this calendar's starting values carry into the result.
        Calendar calendar = UIKitPickerTimeUtils.getCalendar(0);
        // Subtracting 1 returns the month to Calendar's 0-based numbering.
        calendar.set(year, month - 1, 1, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        PickerResult result = new PickerResult(calendar.getTimeInMillis());
        // The text is the year, then 年, then the padded month, then 月.
        result.text = year + "年" + UIKitPickerTimeUtils.padTwoDigits(month) + "月";
        return result;
    }
}
