/*
 * Holds every setting of one picker as public fields that the builder writes directly. createView
 * then chooses the picker view class from style and hands it this same options object. The view is
 * built on the first call and cached, so later calls return that instance even if fields have
 * changed since. Any style other than the four handled cases, STYLE_DATE included, builds the date
 * picker.
 */
package com.nio.fd.uikit.pickerview.config;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.nio.fd.uikit.pickerview.interfaces.OnTimePickListener;
import com.nio.fd.uikit.pickerview.interfaces.OnTimeSelectChangeListener;
import com.nio.fd.uikit.pickerview.model.IntervalBean;
import com.nio.fd.uikit.pickerview.model.OfficeTimesModel;
import com.nio.fd.uikit.pickerview.view.UIKitDatePickerView;
import com.nio.fd.uikit.pickerview.view.UIKitHHColonMMPickerView;
import com.nio.fd.uikit.pickerview.view.UIKitHHMMOptionsPickerView;
import com.nio.fd.uikit.pickerview.view.UIKitPickerView;
import com.nio.fd.uikit.pickerview.view.UIKitSingleRowPickerView;
import com.nio.fd.uikit.pickerview.view.UIKitYYYYMMPickerView;
import com.nio.fd.uikit.wheelview.model.SingleRowBean;

import java.util.List;

/**
 * Settings of one picker, filled by UIKitTimePickerBuilder. The style picks the kind of picker
 * that createView builds; the view is built once and kept.
 */
public class UIKitPickerOptions {
    /** 日期 + 时 + 分 */
    public static final int STYLE_DATE = 0;
    /** 开始 HH:mm – 结束 HH:mm */
    public static final int STYLE_HH_COLON_MM = 1;
    /** 开始时、分 – 结束时、分 */
    public static final int STYLE_HH_MM_OPTIONS = 2;
    /** 单列选项 */
    public static final int STYLE_SINGLE_ROW = 3;
    /** 年、月 */
    public static final int STYLE_YYYY_MM = 4;

    /**
     * This is final, so the kind of picker is fixed when the options are constructed.
     */
    public final int style;
    public Context context;
    public ViewGroup decorView;
    /** 弹框模式；否则内联展示在 decorView 上 */
    public boolean isDialog = true;
    public boolean cancelable = true;
    public String title;
    public String submitText;

    public long startTime;
    public long endTime;
    public long selectedTime;
    public long minTime;
    public long maxTime;
    public int count;
    public String pattern;
    public IntervalBean timeInterval;
    public OfficeTimesModel officeTimes;

    public List<SingleRowBean> rowItems;
    public SingleRowBean rowSelection;

    public View.OnClickListener closeListener;
    public OnTimePickListener timePickListener;
    public OnTimeSelectChangeListener selectChangeListener;

    /**
     * The view is null until the first createView call and is then reused.
     */
    private UIKitPickerView pickerView;

    public UIKitPickerOptions(int style) {
        this.style = style;
    }

    /**
     * Only the first call constructs a view; every later call returns the cached one without
     * checking style again.
     */
    public UIKitPickerView createView() {
        if (pickerView == null) {
            switch (style) {
                case STYLE_HH_COLON_MM:
                    pickerView = new UIKitHHColonMMPickerView(this);
                    break;
                case STYLE_HH_MM_OPTIONS:
                    pickerView = new UIKitHHMMOptionsPickerView(this);
                    break;
                case STYLE_SINGLE_ROW:
                    pickerView = new UIKitSingleRowPickerView(this);
                    break;
                case STYLE_YYYY_MM:
                    pickerView = new UIKitYYYYMMPickerView(this);
                    break;
                // STYLE_DATE and any unlisted value, for example 7, arrive here and build the date
                // picker.
                default:
                    pickerView = new UIKitDatePickerView(this);
                    break;
            }
        }
        return pickerView;
    }
}
