/*
 * Wraps one data item with a selected flag that starts false and changes only through
 * setSelected$CoreModel_release.
 */
package com.nio.pe.niopower.kts.bean;

public final class SingleSelectedListBeanWrapper<T> implements ISelectedListBean {

    private final T data;
    private boolean isSelected;

    public SingleSelectedListBeanWrapper(T data) {
        this.data = data;
    }

    public final T getData() {
        return data;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected$CoreModel_release(boolean selected) {
        isSelected = selected;
    }
}
