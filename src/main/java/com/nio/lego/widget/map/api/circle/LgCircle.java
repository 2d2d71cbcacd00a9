package com.nio.lego.widget.map.api.circle;

import com.nio.lego.widget.map.api.base.operate.IRemovable;
import com.nio.lego.widget.map.api.location.LgLatLng;

import org.jetbrains.annotations.NotNull;

/**
 * 在地图上绘制的圆形
 * 圆是由中心点和半径定义的。
 * <p>
 * A circle drawn on the map.
 * A circle is defined by a center and a radius.
 */
public interface LgCircle extends IRemovable {
    /**
     * Gets the color of the circle fill as an argb color integer.
     *
     * @return The fill color.
     */
    int getFillColor();

    /**
     * Gets the center of the circle.
     *
     * @return The center of the circle.
     */
    @NotNull
    LgLatLng getCenter();

    /**
     * Gets the radius of the circle in meters.
     *
     * @return The radius in meters.
     */
    double getRadius();

    /**
     * Gets the width of the circle's outline in screen pixels.
     *
     * @return The width of the circle's outline in screen pixels.
     */
    float getStrokeWidth();

    /**
     * Tests if a point is inside the circle.
     *
     * @param point The point to test.
     * @return True if the point is contained in the circle, otherwise False.
     */
    boolean contains(@NotNull LgLatLng point);

    /**
     * Changes the center of the circle to the given LatLng position.
     *
     * @param center The position used to define the center of the circle.
     */
    void setCenter(@NotNull LgLatLng center);

    /**
     * Set the circle fill color in the ARGB color format.
     *
     * @param color The new fill color.
     */
    void setFillColor(int color);

    /**
     * Sets the radius of the circle in meters.
     *
     * @param radius The radius of the circle in meters.
     */
    void setRadius(double radius);

    /**
     * Sets the width of the circle's outline in screen pixels.
     *
     * @param width The width of the circle's outline in screen pixels.
     */
    void setStrokeWidth(float width);

    /**
     * 设置可见度属性。
     *
     * @param flag True表示该circle将会显示;False则会使该circle不可见(将不显示)。
     */
    void setVisible(boolean flag);

    /**
     * 获取可见度属性。
     */
    boolean isVisible();

    /**
     * 设置circle的可点击性。
     *
     * @param clickable True表示可点击。
     */
    void setClickable(boolean clickable);

    /**
     * 判断circle是否可点击。
     *
     * @return 当且仅当circle可点击时, 返回True
     */
    boolean isClickable();


    /**
     * 设置Circle的z-index; 具有较高z-index的circle在具有较低z-index的 circle上面绘制。
     *
     * @param zIndex z-index
     */
    void setZIndex(int zIndex);

    /**
     * 得到Circle的z-index。
     *
     * @return z-index
     */
    int getZIndex();
}
