/*
 * Pairs an item's payload with the view type the adapter uses to pick its holder; both are fixed
 * once built.
 */
package com.nio.pe.niopower.niopowerlibrary.ui;

class BaseGridData<T> {
    private final int viewType;
    private final T data;

    public BaseGridData(T data, int type) {
        this.data = data;
        viewType = type;
    }

    public static <T> BaseGridData<T> of(T data, int type) {
        return new BaseGridData<>(data, type);
    }

    public int getViewType() {
        return viewType;
    }

    public T getData() {
        return data;
    }
}
