// Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk): a map that draws nothing real.
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class Polyline implements IOverlay {
    private static int nextId;
    private final String id = "polyline_" + (nextId++);
    private final Consumer<Object> owner;
    private PolylineOptions options;
    private boolean removed, eraseable;
    private int erasedTo = -1;

    public Polyline(PolylineOptions options, Consumer<Object> owner) {
        this.options = options != null ? options : new PolylineOptions();
        this.owner = owner;
    }

    @Override public String getId() { return id; }
    public PolylineOptions getPolylineOptions() { return options; }
    public void setPolylineOptions(PolylineOptions options) { if (options != null) this.options = options; }
    public List<LatLng> getPoints() { return new ArrayList<>(options.points); }
    public void setPoints(List<LatLng> points) { options.points.clear(); if (points != null) options.points.addAll(points); }
    public void appendPoint(LatLng point) { options.points.add(point); }
    public void appendPoints(List<LatLng> points) { if (points != null) options.points.addAll(points); }
    public int getColor() { return options.color; }
    public void setColor(int color) { options.color = color; }
    public void setColors(int[] colors, int[] indexes) { options.colors(colors, indexes); }
    public void setBorderColors(int[] colors) { options.borderColors = colors; }
    public float getWidth() { return options.width; }
    public void setWidth(float width) { options.width = width; }
    public int getLevel() { return options.level; }
    public void setLevel(int level) { options.level = level; }
    public int getZIndex() { return options.zIndex; }
    public void setZIndex(int zIndex) { options.zIndex = zIndex; }
    public List<Integer> getPattern() { return options.pattern; }
    public void pattern(List<Integer> pattern) { options.pattern = pattern; }
    public boolean isVisible() { return options.visible; }
    public void setVisible(boolean visible) { options.visible = visible; }
    public boolean isClickable() { return options.clickable; }
    public void setClickable(boolean clickable) { options.clickable = clickable; }
    public void setArrow(boolean arrow) { options.arrow = arrow; }
    public void setEraseable(boolean eraseable) { this.eraseable = eraseable; }
    public PolylineOptions.Text getText() { return options.text; }
    public void setText(PolylineOptions.Text text) { options.text = text; }
    public boolean isRemoved() { return removed; }

    /** Marks the line as passed up to the point at index, which moves to point. */
    public void eraseTo(int index, LatLng point) {
        if (index >= 0 && index < options.points.size()) {
            erasedTo = index;
            options.points.set(index, point);
        }
    }

    public void releaseData() { options.points.clear(); }

    @Override
    public void remove() {
        if (!removed) {
            removed = true;
            owner.accept(this);
        }
    }
}
