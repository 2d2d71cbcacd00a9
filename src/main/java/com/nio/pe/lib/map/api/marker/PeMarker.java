/*
 * Declares a handle to one map marker. Its location, rotation, int z-index, alpha, anchor, offset,
 * icon bitmap and PeMarkerOptions can be set, and the marker and its info-window view can be shown
 * or hidden. Width and height are read against a Context, and refresh, recycle, remove and animate
 * act on it.
 */
package com.nio.pe.lib.map.api.marker;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.nio.pe.lib.map.api.location.PeLatLng;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PeMarker {
    void setOffset(int x, int y);

    void setOptions(@NotNull PeMarkerOptions peMarkerOptions);

    void setIcon(@Nullable Bitmap bitmap);

    @Nullable
    Bitmap getIcon();

    void refresh();

    void recycle();

    void setTag(@NotNull Object tag);

    int getHeight(@NotNull Context context);

    @NotNull
    PeLatLng getLocation();

    float getRotation();

    int getWidth(@NotNull Context context);

    int getZIndex();

    @Nullable
    View getInfoWindow();

    void hide();

    void hideInfoWindow();

    @NotNull
    PeMarkerOptions getOptions();

    boolean isInfoWindowShown();

    boolean isVisible();

    /**
     * Values come as a start/end pair for x, then a start/end pair for y, not as two points.
     */
    void animate(long duration, float startX, float endX, float startY, float endY);

    void setLocation(@NotNull PeLatLng peLatLng);

    void setInfoWindow(@Nullable View view);

    void remove();

    void setAlpha(float alpha);

    void setAnchor(float x, float y);

    void setRotation(float rotation);

    void setZIndex(int zIndex);

    void show();

    void showInfoWindow();
}
