/*
 * Serves a wheel from a list kept by reference. It gives the count, the item at an index and the
 * position of an item.
 */
package com.nio.fd.uikit.wheelview.adapter;

import java.util.List;

/**
 * 列表数据的滚轮适配器
 *
 * @param <T> 列表单元数据格式
 */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {

    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        // The list is read on every call, so changes made to it later show in the count; a null
        // list is not checked here.
        return items.size();
    }

    /**
     * An index outside the list gives an empty string.
     */
    @Override
    @SuppressWarnings("unchecked")
    public T getItem(int index) {
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return (T) "";
    }

    @Override
    public int indexOf(T item) {
        // Matching uses equals and gives -1 when the item is absent.
        return items.indexOf(item);
    }
}
