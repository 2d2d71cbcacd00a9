/*
 * Declares a removable map polyline: an ordered list of LgLatLng points with color, optional dash
 * pattern, width, z-index, visibility, clickability and a geodesic flag, each read and written
 * through paired accessors.
 */
package com.nio.lego.widget.map.api.polyline;

import com.nio.lego.widget.map.api.base.operate.IRemovable;
import com.nio.lego.widget.map.api.location.LgLatLng;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LgPolyline extends IRemovable {
    boolean isVisible();

    /**
     * Adds a whole list of points in one call, where addPoint adds a single point.
     */
    void appendPoints(@NotNull List<LgLatLng> list);

    int getPointCount();

    int getColor();

    /**
     * Nullable, unlike getPoints, so callers must handle a polyline that has no pattern set;
     * setPattern accepts null to match.
     */
    @Nullable
    List<Integer> getPattern();

    @NotNull
    List<LgLatLng> getPoints();

    float getWidth();

    int getZIndex();

    void setGeodesic(boolean geodesic);

    boolean isGeodesic();

    void removePoint(int index);

    void setPattern(@Nullable List<Integer> list);

    void setPoint(int index, @NotNull LgLatLng lgLatLng);

    void addPoint(@NotNull LgLatLng lgLatLng);

    void setClickable(boolean clickable);

    void setColor(int color);

    void setColors(@NotNull int[] colors, @NotNull int[] indexes);

    boolean isClickable();

    void setPoints(@NotNull List<LgLatLng> list);

    void setVisible(boolean visible);

    void setWidth(float width);

    void setZIndex(int zIndex);
}
