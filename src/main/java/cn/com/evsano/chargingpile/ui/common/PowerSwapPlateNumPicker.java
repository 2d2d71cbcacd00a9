/*
 * Provides a hidden-or-shown panel with a NumberPicker for choosing a plate number, built from XML
 * children found in onFinishInflate. The picker field is null until inflation finishes, so
 * setData, setPlateNumbersAndIndex and setPickerIndex must come after it. selectedIndex records
 * the last confirmed position: cancel rolls the wheel back to it, and confirm updates it, notifies
 * the listener with the matching plate, and hides the panel. Reflection on NumberPicker's private
 * fields styles the divider, and if it fails the defaults remain.
 */
package cn.com.evsano.chargingpile.ui.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import cn.com.evsano.map.R;

import java.lang.reflect.Field;

public class PowerSwapPlateNumPicker extends RelativeLayout implements View.OnClickListener {

    public NumberPicker picker;
    public OnPlatePickedListener listener;
    private String[] plateNumbers;
    private String selectedPlate;

    /**
     * Last confirmed index into plateNumbers. It changes only on confirm, so setPickerIndex and
     * wheel scrolling do not alter it.
     */
    private int selectedIndex = 0;

    public interface OnPlatePickedListener {
        public void onPlatePicked(String plate);
    }

    public PowerSwapPlateNumPicker(Context context) {
        super(context);
    }

    public PowerSwapPlateNumPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PowerSwapPlateNumPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Any lookup or access failure is ignored, leaving the default divider drawable.
     */
    private void setDividerColor(NumberPicker picker) {
        try {
            Field field = NumberPicker.class.getDeclaredField("mSelectionDivider");
            if (field != null) {
                field.setAccessible(true);
                field.set(picker, new ColorDrawable(Color.parseColor("#CDCDCD")));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Sets the divider height field to 1 pixel if the field exists. Otherwise the picker keeps its
     * default height.
     */
    private void setNumberPickerDivider(NumberPicker pk) {
        try {
            Field[] pickerFields = NumberPicker.class.getDeclaredFields();
            for (Field pf : pickerFields) {
                if (pf.getName().equals("mSelectionDividerHeight")) {
                    pf.setAccessible(true);
                    pf.set(pk, 1);// 1px height
                    break;
                }
            }
        } catch (Exception e) {

        }
    }

    public void reset() {
        this.setVisibility(View.GONE);
        picker.setValue(selectedIndex);

    }

    /**
     * Displayed values are cleared before the range changes, so the picker never indexes an old,
     * shorter array. For example, old 2 entries and new max 4 would read past the end. An empty
     * array makes the max -1, which NumberPicker rejects, so at least one plate is required.
     */
    public void setPlateNumbersAndIndex(String[] plateNums, int index) {
        this.plateNumbers = plateNums;
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(plateNumbers.length - 1);
        picker.setDisplayedValues(plateNumbers);
        picker.setWrapSelectorWheel(false);
        picker.setValue(index);

    }

    public void show() {
        this.setVisibility(View.VISIBLE);
    }

    public NumberPicker getPickView() {
        return picker;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.picker_cancel) {
            picker.setValue(selectedIndex);
            this.setVisibility(View.GONE);
        }

        // reset runs after the listener, hides the panel and sets the wheel to the index just
        // confirmed.
        if (v.getId() == R.id.picker_confirm) {
            selectedIndex = picker.getValue();
            selectedPlate = plateNumbers[selectedIndex];
            if (listener != null) {
                listener.onPlatePicked(selectedPlate);
            }
            reset();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // The root is clickable too, which keeps its touches from reaching views beneath. Its
        // clicks match neither button id, so they do nothing here.
        setOnClickListener(this);
        findViewById(R.id.picker_cancel).setOnClickListener(this);
        findViewById(R.id.picker_confirm).setOnClickListener(this);
        picker = findViewById(R.id.picker);
        setDividerColor(picker);

        setNumberPickerDivider(picker);

        picker.setWrapSelectorWheel(false);
    }

    public void setCallback(OnPlatePickedListener callback) {
        this.listener = callback;
    }

    public void setData(String[] mList) {
        this.plateNumbers = mList;
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(plateNumbers.length - 1);
        picker.setDisplayedValues(plateNumbers);
        picker.setWrapSelectorWheel(false);

    }

    /**
     * Does nothing before data is set. The wheel is not wrapped, so NumberPicker clamps an
     * out-of-range index to the ends.
     */
    public void setPickerIndex(int index) {
        String[] displayedValues = picker.getDisplayedValues();

        if (displayedValues == null || displayedValues.length == 0) {
            return;
        }

        picker.setValue(index);
    }

    /**
     * Holds a generic value with a display name, read and written through plain accessors.
     */
    public static class Item<T> {
        private T value;
        private String name;

        public T getValue() {
            return value;
        }

        public String getName() {
            return name;
        }

        public void setValue(T value) {
            this.value = value;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
