/*
 * Contract for debug views to supply a layout, initialise themselves, and bind a T value.
 */
package com.nio.pe.debugs.widgets;

public abstract interface IDebugBaseView<T> {

    abstract int setContentLayout();

    abstract void initView();

    abstract void initData();

    abstract void setViewData(T t);
}
