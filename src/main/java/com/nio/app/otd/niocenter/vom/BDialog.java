/*
 * BasePickerView subclass that also holds OnDialogLisetener callbacks set through varargs; nothing
 * in this class invokes them.
 */
package com.nio.app.otd.niocenter.vom;

/**
 * desc: 弹窗
 */
@Deprecated
public class BDialog extends BasePickerView {
    public OnDialogLisetener[] listeners;

    public BDialog(DialogBuilder dialogBuilder) {
        super(dialogBuilder);
    }

    public void setListeners(OnDialogLisetener... listeners) {
        this.listeners = listeners;
    }
}
