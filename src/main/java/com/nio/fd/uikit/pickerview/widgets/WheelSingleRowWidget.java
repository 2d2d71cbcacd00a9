/*
 * Adds one wheel to the given container and fills it from a list of SingleRowBean. The selected
 * row becomes a PickerResult carrying its start time, end time and text. Every wheel selection
 * notifies the callback inherited from BaseWheelWidget, which can then read buildResult.
 */
package com.nio.fd.uikit.pickerview.widgets;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nio.fd.uikit.pickerview.model.PickerResult;
import com.nio.fd.uikit.wheelview.adapter.ArrayWheelAdapter;
import com.nio.fd.uikit.wheelview.model.SingleRowBean;
import com.nio.fd.uikit.wheelview.view.UIKitCommonWheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * One wheel of time ranges; the result is the chosen range.
 */
public class WheelSingleRowWidget extends BaseWheelWidget {
    private final UIKitCommonWheelView wheel;
    /**
     * The list starts empty, so buildResult called before setItems returns an empty result.
     */
    private List<SingleRowBean> items = new ArrayList<>();

    public WheelSingleRowWidget(ViewGroup view) {
        wheel = new UIKitCommonWheelView(view.getContext());
        // A width of 0 with weight 1 makes the wheel share the row equally with other weighted
        // children of a LinearLayout parent.
        view.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheel.setOnItemSelectedListener(index -> {
            if (callback != null) {
                callback.onTimeSelected();
            }
        });
    }

    public void setCyclic(boolean cyclic) {
        wheel.setCyclic(cyclic);
    }

    /**
     * Shows the items and selects the given one, or the first when it is not among them.
     */
    public void setItems(List<SingleRowBean> items, SingleRowBean selection) {
        // A null list becomes an empty one; a non-null list is kept by reference.
        this.items = items == null ? new ArrayList<>() : items;
        wheel.setAdapter(new ArrayWheelAdapter<>(this.items));
        // indexOf matches with SingleRowBean.equals; a missing or null selection gives -1, which
        // the next line turns into the first item.
        int index = selection == null ? -1 : this.items.indexOf(selection);
        wheel.setCurrentItem(Math.max(index, 0));
    }

    @Override
    public PickerResult buildResult() {
        if (items.isEmpty()) {
            return new PickerResult();
        }
        SingleRowBean item = items.get(wheel.getCurrentItem());
        PickerResult result = new PickerResult(item.startTime, item.endTime);
        // The display text is whatever SingleRowBean.toString returns.
        result.text = item.toString();
        return result;
    }
}
