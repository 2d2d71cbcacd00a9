/*
 * Wraps one data item with a selected flag that starts false. inverterSelected flips the flag, and
 * nothing here limits how many wrappers are selected at once.
 */
package com.nio.pe.niopower.kts.bean;

public final class MultiSelectedListBeanWrapper<T> implements ISelectedListBean {

    private final T data;
    private boolean isSelected;

    public MultiSelectedListBeanWrapper(T data) {
        this.data = data;
    }

    public final T getData() {
        return data;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public final void inverterSelected() {
        setSelected(!isSelected());
    }
}
