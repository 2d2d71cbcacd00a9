// Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk): a map that draws nothing real.
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class Polygon implements IOverlay {
    private static int nextId;
    private final String id = "polygon_" + (nextId++);
    private final PolygonOptions options;
    private final Consumer<Object> owner;
    private boolean removed;

    public Polygon(PolygonOptions options, Consumer<Object> owner) {
        this.options = options != null ? options : new PolygonOptions();
        this.owner = owner;
    }

    @Override public String getId() { return id; }
    public List<LatLng> getPoints() { return new ArrayList<>(options.points); }
    public void setPoints(List<LatLng> points) { options.points.clear(); if (points != null) options.points.addAll(points); }
    public boolean isVisible() { return options.visible; }
    public void setVisible(boolean visible) { options.visible = visible; }
    public boolean isClickable() { return options.clickable; }
    public void setClickable(boolean clickable) { options.clickable = clickable; }
    public boolean isRemoved() { return removed; }

    /** Whether the area holds the point: a ray from it crosses the edges an odd number of times. */
    public boolean contains(LatLng point) {
        boolean inside = false;
        List<LatLng> p = options.points;
        for (int i = 0, j = p.size() - 1; i < p.size(); j = i++) {
            LatLng a = p.get(i), b = p.get(j);
            if ((a.latitude > point.latitude) != (b.latitude > point.latitude)
                    && point.longitude < (b.longitude - a.longitude) * (point.latitude - a.latitude) / (b.latitude - a.latitude) + a.longitude) {
                inside = !inside;
            }
        }
        return inside;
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
