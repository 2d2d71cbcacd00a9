/*
 * Declares a removable map circle whose center, double radius, int stroke and fill colors, float
 * stroke width and clickable and visible flags each have a getter and a setter, plus a boolean
 * contains check on a non-null PeLatLng.
 */
package com.nio.pe.lib.map.api.circle;

import com.nio.pe.lib.map.api.base.IRemovable;
import com.nio.pe.lib.map.api.location.PeLatLng;

import org.jetbrains.annotations.NotNull;

public interface PeCircle extends IRemovable {
    boolean isClickable();

    boolean isVisible();

    void setCenter(@NotNull PeLatLng peLatLng);

    void setStrokeColor(int strokeColor);

    int getStrokeColor();

    boolean contains(@NotNull PeLatLng peLatLng);

    @NotNull
    PeLatLng getCenter();

    int getFillColor();

    double getRadius();

    float getStrokeWidth();

    void setClickable(boolean clickable);

    void setFillColor(int fillColor);

    void setRadius(double radius);

    void setStrokeWidth(float strokeWidth);

    void setVisible(boolean visible);
}
