/*
 * Mutable set of string lists that feed the picker's wheels, plus the base instant they are
 * computed from. fillDateWheels appends one entry per listed day to years, months, days,
 * dateLabels and weekdays together, so index i of each list describes the same day.
 */
package com.nio.fd.uikit.pickerview.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮实体
 */
public class WheelModel {
    /**
     * 循环滚轮时间范围：date
     */
    public List<String> years = new ArrayList<>();
    public List<String> months = new ArrayList<>();
    public List<String> days = new ArrayList<>();
    public List<String> dateLabels = new ArrayList<>();
    public List<String> weekdays = new ArrayList<>();

    /**
     * 循环滚轮时间范围：time
     */
    public List<String> hours = new ArrayList<>();
    public List<String> minutes = new ArrayList<>();
    public List<String> amPmLabels = new ArrayList<>();

    /**
     * 设置滚轮文字列表
     */
    public List<String> yearLabels = new ArrayList<>();

    /**
     * Start instant in milliseconds; fillDateWheels reads it in GMT+8 and offsets whole days from
     * it.
     */
    public long timeMillis;

    /**
     * 设置滚轮文字列表：time
     */
    public List<String> tickLabels = new ArrayList<>();
    public List<String> monthLabels = new ArrayList<>();
    public List<String> dayLabels = new ArrayList<>();

    /**
     * 单列的滚轮文字列表
     */
    public List<String> extraLabels = new ArrayList<>();


    /**
     * Resets only the lists below; tickLabels, extraLabels and timeMillis are left
     * as they are.
     */
    public void clear() {
        years.clear();
        months.clear();
        days.clear();
        dateLabels.clear();
        weekdays.clear();

        hours.clear();
        minutes.clear();
        amPmLabels.clear();

        yearLabels.clear();
        monthLabels.clear();
        dayLabels.clear();
    }
}
