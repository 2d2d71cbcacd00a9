package com.nio.lego.widget.core.view.wheel;

import org.jetbrains.annotations.NotNull;

/**
 * Typed to the WheelItem subtype, so listeners get their own item class back.
 */
public interface OnWheelListener<T extends WheelItem> {
    /**
     * 项目列表内部项目选中回调
     *
     * @param item     选中项
     * @param position 坐标
     */
    void onItemSelected(@NotNull T item, int position);
}
