/*
 * Collects picker settings into one UIKitPickerOptions object through chained setters, each of
 * which stores its argument and returns the builder. Nothing is applied until build(), which asks
 * the options to create the UIKitPickerView and keeps that view so dismiss() can reach it later.
 * The interval setters share one IntervalBean that is created on first use, and its own setters
 * drop out-of-range steps. A typical chain is new UIKitTimePickerBuilder(ctx,
 * style).setTitle(t).setMinuteInterval(15).build().
 */
package com.nio.fd.uikit.pickerview.builder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Size;

import com.nio.fd.uikit.pickerview.config.UIKitPickerOptions;
import com.nio.fd.uikit.pickerview.interfaces.OnTimePickListener;
import com.nio.fd.uikit.pickerview.interfaces.OnTimeSelectChangeListener;
import com.nio.fd.uikit.pickerview.model.IntervalBean;
import com.nio.fd.uikit.pickerview.model.OfficeTimesModel;
import com.nio.fd.uikit.pickerview.view.UIKitPickerView;
import com.nio.fd.uikit.wheelview.model.SingleRowBean;

import java.util.List;

/**
 * Time PickerView Builder
 *
 */
public class UIKitTimePickerBuilder {
    /**
     * Every setter writes into this object and build() reads it; because it is public, callers can
     * also change it directly before build().
     */
    public UIKitPickerOptions options;

    /**
     * Null until build() runs, and dismiss() does nothing while it is null.
     */
    private UIKitPickerView pickerView;

    public UIKitTimePickerBuilder(Context context, int style) {
        options = new UIKitPickerOptions(style);
        options.context = context;
    }

    /**
     * 自定义控件的监听
     *
     */
    public UIKitTimePickerBuilder setOnClickListener(View.OnClickListener listener) {
        options.closeListener = listener;
        return this;
    }

    /**
     * 自定义控件的监听
     *
     */
    public UIKitTimePickerBuilder setOnTimePickListener(OnTimePickListener listener) {
        options.timePickListener = listener;
        return this;
    }

    public UIKitPickerView build() {
        // Each call creates a new view and replaces the stored one, so dismiss() only acts on the
        // view built most recently.
        pickerView = options.createView();
        return pickerView;
    }

    /**
     * 点击外面空白处是否能取消
     *
     */
    public UIKitTimePickerBuilder setCancelable(boolean cancelable) {
        options.cancelable = cancelable;
        return this;
    }

    public void dismiss(){
        if(pickerView != null){
            // The wheels are refreshed first, then the static requestDismiss is given this
            // builder's view.
            pickerView.refreshWheel();
            UIKitPickerView.requestDismiss(pickerView);
        }
    }

    /**
     * 标题
     *
     */
    public UIKitTimePickerBuilder setTitle(String title) {
        options.title = title;
        return this;
    }

    /**
     * 开始时间
     *
     */
    public UIKitTimePickerBuilder setStartTime(long startTime) {
        options.startTime = startTime;
        return this;
    }

    /**
     * custom style , show at location of decorView.
     */
    public UIKitTimePickerBuilder setDecorView(ViewGroup parent) {
        options.decorView = parent;
        return this;
    }

    public UIKitTimePickerBuilder setCount(int count) {
        options.count = count;
        return this;
    }

    /**
     * 按天步长
     */
    public UIKitTimePickerBuilder setDayInterval(int inteval) {
        // The shared IntervalBean is created on first use, so the per-unit setters can be called
        // in any order and add up. A value the bean rejects, such as a zero or negative day step,
        // leaves the step at its default of 1.
        if (options.timeInterval == null) {
            options.timeInterval = new IntervalBean();
        }
        options.timeInterval.setDay(inteval);
        return this;
    }

    /**
     * 按小时步长
     */
    public UIKitTimePickerBuilder setHourInterval(int inteval) {
        if (options.timeInterval == null) {
            options.timeInterval = new IntervalBean();
        }
        options.timeInterval.setHour(inteval);
        return this;
    }

    /**
     * 按分钟步长
     */
    public UIKitTimePickerBuilder setMinuteInterval(int inteval) {
        if (options.timeInterval == null) {
            options.timeInterval = new IntervalBean();
        }
        options.timeInterval.setMinute(inteval);
        return this;
    }

    /**
     * 按月步长
     */
    public UIKitTimePickerBuilder setMonthInterval(int inteval) {
        // IntervalBean.setMonth keeps only 1 to 11, so setMonthInterval(12) leaves the step as it
        // was.
        if (options.timeInterval == null) {
            options.timeInterval = new IntervalBean();
        }
        options.timeInterval.setMonth(inteval);
        return this;
    }

    /**
     * 按年步长
     */
    public UIKitTimePickerBuilder setYearInterval(int inteval) {
        if (options.timeInterval == null) {
            options.timeInterval = new IntervalBean();
        }
        options.timeInterval.setYear(inteval);
        return this;
    }

    /**
     * @param values 长度只能是5，顺序是 yyyy MM dd HH mm
     */
    public UIKitTimePickerBuilder setIntervals(@Size(5) int[] values) {
        // Replaces the whole IntervalBean and discards steps set earlier by the per-unit setters,
        // so call this before any refinements. An array shorter than five entries makes the
        // constructor throw ArrayIndexOutOfBoundsException.
        options.timeInterval = new IntervalBean(values);
        return this;
    }

    /**
     * 上班时间
     */
    public UIKitTimePickerBuilder setOfficeTimes(OfficeTimesModel times) {
        options.officeTimes = times;
        return this;
    }

    /**
     * 最小时间
     * @param min 单位为毫秒
     */
    public UIKitTimePickerBuilder setMinTime(long min){
        options.minTime = min;
        return this;
    }

    /**
     * 最大时间
     * @param max 单位为毫秒
     */
    public UIKitTimePickerBuilder setMaxTime(long max){
        options.maxTime = max;
        return this;
    }

    /**
     * 设置默认的item
     */
    public UIKitTimePickerBuilder setDefaultItem(SingleRowBean defaultItem){
        // Only the reference is stored, so later changes to the bean are visible through the
        // options.
        options.rowSelection = defaultItem;
        return this;
    }

    /**
     * 设置item的数据源
     */
    public UIKitTimePickerBuilder setItems(List<SingleRowBean> items){
        options.rowItems = items;
        return this;
    }

    /**
     * 设置滚动切换的监听
     */
    public UIKitTimePickerBuilder setOnTimeSelectChangeListener(OnTimeSelectChangeListener onTimeSelectChangeListener){
        options.selectChangeListener = onTimeSelectChangeListener;
        return this;
    }

    /**
     * 设置时间的格式
     */
    public UIKitTimePickerBuilder setPattern(String pattern){
        options.pattern = pattern;
        return this;
    }

}
