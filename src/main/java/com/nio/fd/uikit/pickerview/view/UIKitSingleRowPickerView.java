/*
 * Shows one non-cyclic wheel of options.rowItems with options.rowSelection preselected. Unlike the
 * time pickers, refreshWheel reapplies both values. Callers can update the items or selection in
 * options and then call refreshAndShow with isRefresh true to see the change.
 */
package com.nio.fd.uikit.pickerview.view;

import android.view.View;
import android.view.ViewGroup;

import com.nio.fd.uikit.R;
import com.nio.fd.uikit.pickerview.config.UIKitPickerOptions;
import com.nio.fd.uikit.pickerview.widgets.BaseWheelWidget;
import com.nio.fd.uikit.pickerview.widgets.WheelSingleRowWidget;

public class UIKitSingleRowPickerView extends UIKitPickerView implements View.OnClickListener {

    private WheelSingleRowWidget singleRowWidget;

    public UIKitSingleRowPickerView(UIKitPickerOptions options) {
        super(options);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.uikit_widget_single_row_pickerview;
    }

    @Override
    public BaseWheelWidget getWheelWidget() {
        return singleRowWidget;
    }

    @Override
    public void createWheel(ViewGroup view) {
        singleRowWidget = new WheelSingleRowWidget(view);
        singleRowWidget.setCyclic(false);
        singleRowWidget.setItems(options.rowItems, options.rowSelection);
        setTouchDismissEnabled(options.cancelable);
    }

    @Override
    public void refreshWheel() {
        // This reads options again at refresh time, so changes made to the items or selection
        // since construction are applied.
        singleRowWidget.setItems(options.rowItems, options.rowSelection);
    }
}
