/*
 * Drives a three-wheel day/hour/minute picker bounded by a start and end instant, optional office
 * hours and step intervals. Callers must call setRange and then configure, which builds every
 * option list into the shared WheelModel and fills the wheels; applyDate and buildResult work on
 * that state afterwards. Scrolling cascades: the day listener rebuilds the hour and minute wheels,
 * the hour listener rebuilds the minute wheel, and each listener notifies the callback. Which list
 * a wheel shows depends on whether the selected day is the range's first or last day, and whether
 * the hour is that day's boundary hour.
 */
package com.nio.fd.uikit.pickerview.widgets;

import android.view.View;

import com.nio.fd.uikit.R;
import com.nio.fd.uikit.pickerview.model.DateBean;
import com.nio.fd.uikit.pickerview.model.IntervalBean;
import com.nio.fd.uikit.pickerview.model.OfficeTimesModel;
import com.nio.fd.uikit.pickerview.model.PickerResult;
import com.nio.fd.uikit.pickerview.model.RangeModel;
import com.nio.fd.uikit.pickerview.model.WheelModel;
import com.nio.fd.uikit.pickerview.utils.OnIgnoreEdgeItemSelectListener;
import com.nio.fd.uikit.pickerview.utils.UIKitPickerTimeUtils;
import com.nio.fd.uikit.wheelview.adapter.ArrayWheelAdapter;
import com.nio.fd.uikit.wheelview.listener.OnItemSelectedListener;
import com.nio.fd.uikit.wheelview.view.UIKitCommonWheelView;

import java.util.ArrayList;
import java.util.List;

public class WheelDateWidget extends BaseWheelWidget {
    /**
     * 日期选择条：year month day
     */
    private UIKitCommonWheelView dayWheel;
    /**
     * 时间选择条 hour minute
     */
    private UIKitCommonWheelView hourWheel, minuteWheel;

    /**
     * 动态选择的数据
     */
    private WheelModel model;

    /**
     * Step sizes; configure and its helpers read the day, hour and minute fields to space the
     * options.
     */
    private IntervalBean interval;
    private OfficeTimesModel officeTimes;//营业时间
    /**
     * 选择时间范围
     */
    private RangeModel range;

    /**
     * range 跨越的天数
     */
    private int rangeSize;
    /**
     * Labels of the range's first and last day, built as month, en dash, day; the listeners and
     * applyDate compare selectedDate against them to pick the bounded hour and minute lists.
     */
    private String startDateLabel;
    private String endDateLabel;
    /**
     * Current text of each wheel, kept up to date by the listeners and applyDate so that later
     * calls can test day and hour boundaries.
     */
    private String selectedHour;
    private String selectedDate;
    private String selectedMinute;
    /**
     * The lists follow where the day falls: the first day uses the start-bounded model.hours, the
     * last day the end-bounded model.amPmLabels, and any other day the full model.monthLabels;
     * minutes follow the same start, end or full split.
     */
    private OnIgnoreEdgeItemSelectListener dayListener = new OnIgnoreEdgeItemSelectListener(new OnItemSelectedListener() {
        @Override
        public void onItemSelected(int index) {
            selectedDate = String.valueOf(dayWheel.getAdapter().getItem(index));
            List<String> hourLabels;
            List<String> minuteLabels;
            /**时间过滤*/
            if (selectedDate.equals(startDateLabel)) {//起始天
                hourLabels = model.hours;
                selectedHour = String.valueOf(hourLabels.get(index));
                minuteLabels = selectedHour.equals(String.valueOf(range.startDate.hour)) ? model.minutes : model.dayLabels;
            } else if (selectedDate.equals(endDateLabel)) {//最后一天
                hourLabels = model.amPmLabels;
                selectedHour = String.valueOf(hourLabels.get(0));
                minuteLabels = selectedHour.equals(String.valueOf(range.endDate.hour)) ? model.yearLabels : model.dayLabels;
            } else {
                hourLabels = model.monthLabels;
                minuteLabels = model.dayLabels;
            }
            /**level1 更新小时数据*/
            setWheelItems(hourWheel, hourLabels, 0);
            /**level2 - level 3 重置分钟值及状态*/
            selectedHour = String.valueOf(hourWheel.getAdapter().getItem(hourWheel.getCurrentItem()));
            // Office-time filtering runs after the hour wheel was refilled, so it uses the hour
            // now at the wheel's current item rather than the one picked in the branch above.
            List<String> finalMinutes = filterByOfficeTimes(selectedHour, minuteLabels);
            setWheelItems(minuteWheel, finalMinutes, 0);
            selectedMinute = String.valueOf(minuteWheel.getAdapter().getItem(minuteWheel.getCurrentItem()));
            if (callback != null) {
                callback.onTimeSelected();
            }
            hourListener.reset();
            minuteListener.reset();
        }
    });

    private OnIgnoreEdgeItemSelectListener hourListener = new OnIgnoreEdgeItemSelectListener(new OnItemSelectedListener() {
        @Override
        public void onItemSelected(int index) {
            // A negative index, which applyDate passes when its day was not found, is clamped to
            // the first hour.
            final int hourIndex = index < 0 ? 0 : index;
            selectedHour = String.valueOf(hourWheel.getAdapter().getItem(hourIndex));
            List<String> minuteLabels;
            // A start-day boundary hour gets model.minutes, an end-day boundary hour gets
            // model.yearLabels, and any other hour gets the full model.dayLabels;
            // updateMinuteWheel and applyDate use the same three-way choice, so a change here must
            // be mirrored there.
            if (selectedDate.equals(startDateLabel) && selectedHour.equals(String.valueOf(range.startDate.hour))) {
                minuteLabels = model.minutes;
            } else if (selectedDate.equals(endDateLabel) && selectedHour.equals(String.valueOf(range.endDate.hour))) {
                minuteLabels = model.yearLabels;
            } else {
                minuteLabels = model.dayLabels;
            }
            List<String> finalMinutes = filterByOfficeTimes(selectedHour, minuteLabels);
            setWheelItems(minuteWheel, finalMinutes, 0);
            selectedMinute = String.valueOf(minuteWheel.getAdapter().getItem(minuteWheel.getCurrentItem()));
            if (callback != null) {
                callback.onTimeSelected();
            }
            minuteListener.reset();
        }
    });

    private OnIgnoreEdgeItemSelectListener minuteListener = new OnIgnoreEdgeItemSelectListener(new OnItemSelectedListener() {
        @Override
        public void onItemSelected(int index) {
            // Last wheel in the cascade: it only records the minute and notifies, with nothing
            // below it to rebuild.
            selectedMinute = String.valueOf(minuteWheel.getAdapter().getItem(index));
            if (callback != null) {
                callback.onTimeSelected();
            }
        }
    });

    /**
     * Looks up the three wheels in the given layout and attaches the cascading listeners; the
     * wheels stay empty until configure runs.
     */
    public WheelDateWidget(View view) {
        model = new WheelModel();
        dayWheel = view.findViewById(R.id.wv_day);
        hourWheel = view.findViewById(R.id.wv_hour);
        minuteWheel = view.findViewById(R.id.wv_min);
        dayWheel.setOnItemSelectedListener(dayListener);
        hourWheel.setOnItemSelectedListener(hourListener);
        minuteWheel.setOnItemSelectedListener(minuteListener);
    }

    private void updateDayWheel() {
        // The returned model's dateLabels, weekdays and years are used together by index:
        // dropFirstDay removes from all three, and buildResult reads years at the day wheel's
        // index.
        model = UIKitPickerTimeUtils.fillDateWheels(model, rangeSize, interval.day);
        setWheelLabelList(dayWheel, model.dateLabels, model.weekdays);
    }

    /**
     * Builds the minute list for the first hour, starting at prefer; it does nothing when the
     * first day has no hours.
     */
    private void updateMinutes(int prefer) {
        if (!model.hours.isEmpty()) {
            model.minutes = UIKitPickerTimeUtils.minuteOptions(prefer, interval.minute);
            // With a single day and a single hour, the list is intersected with model.yearLabels
            // (the end-bounded minutes), and both fields keep the result so the start and end
            // bounds agree.
            if (model.dateLabels.size() == 1 && model.hours.size() == 1) {//同一天，同一小时，过滤范围外的分钟
                List<String> minutes = new ArrayList<>();
                for (String minute : model.minutes) {
                    for (String date : model.yearLabels) {
                        if (minute.equals(date)) {
                            minutes.add(minute);
                        }
                    }
                }
                model.minutes = minutes;
                model.yearLabels = minutes;
            }
            // With only one hour, that hour's office-time cut is applied here as well.
            if (model.hours.size() == 1) {//选定小时，minutes过滤officeTimes
                model.minutes = filterByOfficeTimes(String.valueOf(model.hours.get(0)), model.minutes);
            }
        }
    }

    /**
     * Finds selectValue by equality, moves the wheel there and calls the listener itself so that
     * the dependent wheels and the callback update; if no item matches, the wheel and the state
     * are left unchanged.
     */
    private void selectAndNotify(UIKitCommonWheelView wheel, List<String> wheelData, String selectValue, OnItemSelectedListener onItemSelectedListener) {
        for (int i = 0; i < wheelData.size(); i++) {
            if (selectValue.equals(wheelData.get(i))) {
                wheel.setCurrentItem(i);
                onItemSelectedListener.onItemSelected(i);
                break;
            }
        }
    }

    public void applyDate(DateBean date) {
        // Example: with office hours 9:30 to 18:00, both 18:05 and 9:10 are out of range, so every
        // wheel falls back to its first item, and this path does not call the callback.
        if (isOutOfRange(date, officeTimes)) {//超出范围-重置
            dayWheel.setCurrentItem(0);
            hourWheel.setCurrentItem(0);
            minuteWheel.setCurrentItem(0);
            selectedDate = String.valueOf(dayWheel.getAdapter().getItem(0));
            selectedHour = String.valueOf(hourWheel.getAdapter().getItem(0));
            selectedMinute = String.valueOf(minuteWheel.getAdapter().getItem(0));
            return;
        }
        // Built with the same en dash as startDateLabel and endDateLabel so that the equality
        // checks against them and against dateLabels can match.
        selectedDate = String.valueOf(date.month + "\u2013" + date.day);
        // Checked before selecting, because a day missing from the wheel turns selectAndNotify
        // into a no-op.
        boolean dateValid = model.dateLabels.contains(selectedDate);
        selectAndNotify(dayWheel, model.dateLabels, selectedDate, dayListener);
        //与所选条件联动
        selectedHour = String.valueOf(date.hour);
        // Only the start day searches the bounded model.hours; any other day, the end day
        // included, searches the full model.monthLabels.
        List<String> hours = selectedDate.equals(startDateLabel) ? model.hours : model.monthLabels;
        selectAndNotify(hourWheel, hours, selectedHour, hourListener);
        // The minute list uses the same start, end or full rule as the hour listener and is then
        // office-filtered, so the index found matches what the minute wheel shows.
        if (dateValid) {
            List<String> minutes;
            if (selectedDate.equals(startDateLabel) && selectedHour.equals(String.valueOf(range.startDate.hour))) {
                minutes = model.minutes;
            } else if (selectedDate.equals(endDateLabel) && selectedHour.equals(String.valueOf(range.endDate.hour))) {
                minutes = model.yearLabels;
            } else {
                minutes = model.dayLabels;
            }
            selectedMinute = String.valueOf(date.minute);
            List<String> finalMinutes = filterByOfficeTimes(selectedHour, minutes);
            selectAndNotify(minuteWheel, finalMinutes, selectedMinute, minuteListener);
        } else {
            // An unknown day leaves the day wheel where it was, while -1 makes the hour listener
            // take the first hour and rebuild the minutes from it.
            hourListener.onItemSelected(-1);
        }
    }

    /**
     * 这里需要处理两边的数据操作
     */
    private void dropFirstDay() {
        // All three lists lose their first entry together, so they stay index-aligned with the day
        // wheel.
        model.dateLabels.remove(0);
        model.weekdays.remove(0);
        model.years.remove(0);
        // 起始和结束日期的表理不一样
        if (model.dateLabels.size() > 1) {
            // With more than one day left, the new first day is a middle day, so the full hour
            // list applies; if only the end day is left, its end-bounded hours apply.
            setWheelLabel(hourWheel, model.monthLabels, "点");
        } else if (model.dateLabels.get(0).equals(endDateLabel)) {
            setWheelLabel(hourWheel, model.amPmLabels, "点");
        } else {
            setWheelLabel(hourWheel, model.monthLabels, "点");
        }
    }

    /**
     * Returns a new list and leaves the input untouched. Only the office start and end hours are
     * trimmed: in the start hour, minutes below startMinute are dropped; in the end hour, minutes
     * above endMinute are dropped; other hours, and a null officeTimes, keep every entry. Example:
     * startHour 9, startMinute 30, hour "9" and minutes 00/15/30/45 keep 30 and 45.
     */
    private List<String> filterByOfficeTimes(String hour, List<String> minutes) {
        int hourInt = UIKitPickerTimeUtils.parseInt(hour);
        // Entries are removed from the copy while the original is iterated, which avoids modifying
        // the list being looped over.
        List<String> remove = new ArrayList<>(minutes);
        if (officeTimes != null) {
            if (hourInt == officeTimes.startHour) {
                for (String minute : minutes) {
                    if (UIKitPickerTimeUtils.parseInt(minute) < officeTimes.startMinute) {
                        remove.remove(minute);
                    }
                }
            } else if (hourInt == officeTimes.endHour) {
                for (String minute : minutes) {
                    if (UIKitPickerTimeUtils.parseInt(minute) > officeTimes.endMinute) {
                        remove.remove(minute);
                    }
                }
            }
        }
        return remove;
    }

    /**
     * Fills the minute wheel for the first day and for the hour at index 0, which is the state
     * configure leaves the wheels in.
     */
    private void updateMinuteWheel() {
        String firstDay = model.dateLabels.get(0);
        String firstHour = String.valueOf(hourWheel.getAdapter().getItem(0));
        List<String> minutes;
        if (firstDay.equals(startDateLabel) && firstHour.equals(String.valueOf(range.startDate.hour))) {
            minutes = model.minutes;
        } else if (firstDay.equals(endDateLabel) && firstHour.equals(String.valueOf(range.endDate.hour))) {
            minutes = model.yearLabels;
        } else {
            minutes = model.dayLabels;
        }
        minutes = filterByOfficeTimes(firstHour, minutes);
        setWheelItems(minuteWheel, minutes, 0);
    }

    /**
     * True when the time is before the office start or after the office end, with minute precision
     * at both boundary hours; without office times nothing is out of range.
     */
    private boolean isOutOfRange(DateBean date, OfficeTimesModel officeTimes) {
        if (officeTimes != null) {
            if (date.hour < officeTimes.startHour || (date.hour == officeTimes.startHour && date.minute < officeTimes.startMinute) ||
                    date.hour > officeTimes.endHour || (date.hour == officeTimes.endHour && date.minute > officeTimes.endMinute)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The position is set before the adapter is replaced; a negative currentItem keeps the wheel's
     * position.
     */
    private void setWheelItems(UIKitCommonWheelView wheel, List<String> items, int currentItem) {
        if (currentItem >= 0) {
            wheel.setCurrentItem(currentItem);
        }
        wheel.setAdapter(new ArrayWheelAdapter<>(items));
    }

    /**
     * Builds hours from the given start hour, spaced by interval.hour and limited by office times;
     * if the only remaining day is the end day, the list is also intersected with
     * model.amPmLabels, and both fields keep that intersection.
     */
    public void updateHourWheel(final int hour) {
        model.hours = UIKitPickerTimeUtils.hourOptions(hour, interval.hour, officeTimes);
        if (model.dateLabels.size() == 1 && model.dateLabels.get(0).equals(endDateLabel)) {
            List<String> hours = new ArrayList<>();
            for (String minute : model.hours) {
                for (String date : model.amPmLabels) {
                    if (minute.equals(date)) {
                        hours.add(minute);
                    }
                }
            }
            model.hours = hours;
            model.amPmLabels = hours;
        }
        setWheelLabel(hourWheel, model.hours, "点");
    }


    /**
     * item值是否可循环
     *
     * @param cyclic 布尔值
     */
    public void setCyclic(boolean cyclic) {
        dayWheel.setCyclic(cyclic);
        hourWheel.setCyclic(cyclic);
        minuteWheel.setCyclic(cyclic);
    }

    /**
     * Must run before configure; rangeSize, the number of days the range spans, sets how many day
     * labels are built.
     */
    public void setRange(long start, long end) {
        range = new RangeModel(start, end);
        rangeSize = range.getDayCount();
    }

    public void configure(IntervalBean interval, OfficeTimesModel officeTimes) {
        // Enforces the required call order: the range must already be set by setRange.
        if (range == null) {
            throw new IllegalArgumentException("please call method setRangDate() first");
        }
        this.interval = interval;
        this.officeTimes = officeTimes;
        DateBean startDate = range.startDate;
        DateBean endDate = range.endDate;
        model.timeMillis = startDate.timeMillis;
        startDateLabel = String.valueOf(range.startDate.month + "\u2013" + range.startDate.day);
        endDateLabel = String.valueOf(range.endDate.month + "\u2013" + range.endDate.day);
        updateDayWheel();
        // Full lists for days strictly between the start and the end: office-limited hours from 0
        // and minutes from 0.
        model.monthLabels = UIKitPickerTimeUtils.hourOptions(0, interval.hour, officeTimes);
        model.dayLabels = UIKitPickerTimeUtils.minuteOptions(0, interval.minute);

        // End-day lists run up to and including the end hour and end minute; model.yearLabels only
        // applies within the end hour itself.
        model.amPmLabels = UIKitPickerTimeUtils.inclusiveHourOptions(endDate.hour, interval.hour, officeTimes);
        model.yearLabels = UIKitPickerTimeUtils.inclusiveMinuteOptions(endDate.minute, interval.minute);
        // No allowed hour on the last day means that day has no slot, so it is removed from the
        // day and weekday lists.
        if (model.amPmLabels.isEmpty()) {
            if (!model.dateLabels.isEmpty()) {
                model.dateLabels.remove(model.dateLabels.size() - 1);
            }
            if (!model.weekdays.isEmpty()) {
                model.weekdays.remove(model.weekdays.size() - 1);
            }
        }

        /**更新起始小时*/
        int startHour;
        if (officeTimes != null) {
            // startHour holds a minute value here: the later of the start minute and the office
            // start minute, then rounded up to the minute interval; if rounding reaches 60, the
            // first hour offered is the next one.
            startHour = startDate.minute >= officeTimes.startMinute ? startDate.minute : officeTimes.startMinute;
        } else {
            startHour = startDate.minute;
        }
        startHour = UIKitPickerTimeUtils.ceilMinute(startHour, interval.minute);
        boolean nextHour = startHour == 60;
        updateHourWheel(startDate.hour + (nextHour ? 1 : 0));
        // An empty hour list means the first day has no slot, so it is dropped.
        if (model.hours.isEmpty()) {
            dropFirstDay();
        } else if (model.hours.size() == 1 && officeTimes != null && UIKitPickerTimeUtils.parseInt(String.valueOf(model.hours.get(0))) == officeTimes.endHour && range.startDate.minute > officeTimes.endMinute) {//越界处理，效果与上面重复
            dropFirstDay();
        }
        int minute = officeTimes != null && hourWheel.getAdapter().getItem(0).equals(officeTimes.startHour) ? officeTimes.startMinute : startDate.minute;
        updateMinutes(UIKitPickerTimeUtils.ceilMinute(minute, interval.minute));
        // Runs last because it reads the hour wheel's first item, which updateHourWheel or
        // dropFirstDay has just set.
        updateMinuteWheel();
    }

    /**
     * @param label 标签内容
     */

    public void setWheelLabel(UIKitCommonWheelView wheel, List<String> items, String label) {
        wheel.setAdapter(new ArrayWheelAdapter<>(items));
        wheel.setLabel(label);
        wheel.isCenterLabel(false);
    }

    public void setWheelLabelList(UIKitCommonWheelView wheel, List<String> items, List<String> labels) {
        wheel.setAdapter(new ArrayWheelAdapter<>(items));
        wheel.setLabelList(labels);
        wheel.isCenterLabel(false);
    }

    @Override
    public PickerResult buildResult() {
        // The year comes from model.years at the day wheel's index, because day labels hold only
        // month and day.
        int dateIndex = dayWheel.getCurrentItem();
        String year = model.years.get(dateIndex);
        String timeDate = String.valueOf(dayWheel.getAdapter().getItem(dateIndex));
        int hourIndex = hourWheel.getCurrentItem();
        String timeHour = String.valueOf(hourWheel.getAdapter().getItem(hourIndex));
        int minIndex = minuteWheel.getCurrentItem();
        String timeMin = String.valueOf(minuteWheel.getAdapter().getItem(minIndex));
        // The en dash is replaced by a hyphen so the text fits the yyyy-MM-dd part of the pattern.
        timeDate = timeDate.replace("\u2013", "-");
        String format = year + "-" + timeDate + " " + timeHour + ":" + timeMin;
        String mode = "yyyy-MM-dd HH:mm";
        long millis = UIKitPickerTimeUtils.parseTimeMillis(format, mode);
        return new PickerResult(millis);
    }


}
