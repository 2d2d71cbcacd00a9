// Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk): a map that draws nothing real.
package com.tencent.tencentmap.mapsdk.maps.model;

import com.tencent.map.geolocation.TencentLocationUtils;

import java.util.function.Consumer;

public class Circle implements IOverlay {
    private static int nextId;
    private final String id = "circle_" + (nextId++);
    private final CircleOptions options;
    private final Consumer<Object> owner;
    private boolean removed;

    public Circle(CircleOptions options, Consumer<Object> owner) {
        this.options = options != null ? options : new CircleOptions();
        this.owner = owner;
    }

    @Override public String getId() { return id; }
    public LatLng getCenter() { return options.center; }
    public void setCenter(LatLng center) { options.center = center; }
    public double getRadius() { return options.radius; }
    public void setRadius(double radius) { options.radius = radius; }
    public int getFillColor() { return options.fillColor; }
    public void setFillColor(int color) { options.fillColor = color; }
    public int getStrokeColor() { return options.strokeColor; }
    public void setStrokeColor(int color) { options.strokeColor = color; }
    public float getStrokeWidth() { return options.strokeWidth; }
    public void setStrokeWidth(float width) { options.strokeWidth = width; }
    public boolean isVisible() { return options.visible; }
    public void setVisible(boolean visible) { options.visible = visible; }
    public boolean isClickable() { return options.clickable; }
    public void setClickable(boolean clickable) { options.clickable = clickable; }
    public int getZIndex() { return options.zIndex; }
    public void setZIndex(int zIndex) { options.zIndex = zIndex; }
    public boolean isRemoved() { return removed; }
    public void releaseData() { }

    public boolean contains(LatLng p) {
        return p != null && options.center != null && TencentLocationUtils.distanceBetween(
                options.center.latitude, options.center.longitude, p.latitude, p.longitude) <= options.radius;
    }

    @Override
    public void remove() {
        if (!removed) {
            removed = true;
            owner.accept(this);
        }
    }
}
