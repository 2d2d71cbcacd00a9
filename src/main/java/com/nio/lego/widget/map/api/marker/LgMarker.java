/*
 * Wraps a map SDK marker behind one interface, as returned by IBaseMap.addMarker, so callers move,
 * restyle, tag and show info windows without touching the engine's own marker type.
 */
package com.nio.lego.widget.map.api.marker;

import android.graphics.Bitmap;

import com.nio.lego.widget.map.api.location.LgLatLng;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 封装地图引擎所提供的Marker，统一各方法,添加行为/动作
 * <p>
 * Encapsulating Markers provided by Map SDK Engines
 * To unify various methods, add the behavior/action.
 */
public interface LgMarker {
    void remove();

    @NotNull
    LgLatLng getPosition();

    void setPosition(@NotNull LgLatLng latLng);

    @Nullable
    String getTitle();

    void setTitle(@Nullable String title);

    @Nullable
    String getSnippet();

    void setSnippet(@Nullable String snippet);

    boolean isDraggable();

    void setDraggable(boolean draggable);

    /**
     * Info window views come from the callbacks given to IBaseMap.setInfoWindowAdapter, which
     * receive this marker.
     */
    void showInfoWindow();

    void hideInfoWindow();

    boolean isVisible();

    void setVisible(boolean visible);

    void setZIndex(int i);

    int getZIndex();

    void setRotation(float rotation);

    float getRotation();

    void setInfoWindowEnable(boolean enabled);

    boolean isClickable();

    void setLevel(int level);

    int getLevel();

    @Nullable
    Object getTag();

    /**
     * Caller-owned payload; the getter is nullable, so read it with a null check.
     */
    void setTag(@Nullable Object obj);

    @Nullable
    Bitmap getIcon();

    void setIcon(@Nullable Bitmap bitmap);

    void refreshInfoWindow();
}
