/*
 * Polygon overlay handle returned by IBaseMap.addPolygon; besides the IRemovable lifecycle it
 * exposes visibility, clickability, its vertex list and a point-containment test.
 */
package com.nio.lego.widget.map.api.polygon;

import com.nio.lego.widget.map.api.base.operate.IRemovable;
import com.nio.lego.widget.map.api.location.LgLatLng;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface LgPolygon extends IRemovable {
    boolean isVisible();// 获取可见度属性。

    void setVisible(boolean visible);// 设置可见度属性。

    @NotNull
    List<LgLatLng> getPoints();

    boolean contains(@NotNull LgLatLng point);

    /**
     * 设置Polygon的可点击性。
     *
     * @param clickable True表示可点击。
     * @see #isClickable()
     */
    void setClickable(boolean clickable);

    /**
     * 判断Polygon是否可点击。
     *
     * @return 当且仅当Polygon可点击时，返回True。
     * @see #setClickable(boolean)
     */
    boolean isClickable();

    /**
     * Takes the whole vertex list at once, paired with getPoints for reading it back.
     */
    void setPoints(@NotNull List<LgLatLng> points);
}
