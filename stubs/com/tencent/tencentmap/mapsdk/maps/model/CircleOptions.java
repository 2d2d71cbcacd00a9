// Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk): a map that draws nothing real.
package com.tencent.tencentmap.mapsdk.maps.model;

public class CircleOptions {
    LatLng center;
    double radius;
    int fillColor, strokeColor = 0xff000000, level, zIndex;
    float strokeWidth = 1f, alpha = 1f;
    boolean clickable = true, visible = true;

    public CircleOptions center(LatLng center) { this.center = center; return this; }
    public CircleOptions radius(double radius) { this.radius = radius; return this; }
    public CircleOptions fillColor(int color) { fillColor = color; return this; }
    public CircleOptions strokeColor(int color) { strokeColor = color; return this; }
    public CircleOptions strokeWidth(float width) { strokeWidth = width; return this; }
    public CircleOptions alpha(float alpha) { this.alpha = alpha; return this; }
    public CircleOptions level(int level) { this.level = level; return this; }
    public CircleOptions zIndex(int zIndex) { this.zIndex = zIndex; return this; }
    public CircleOptions clickable(boolean clickable) { this.clickable = clickable; return this; }
    public CircleOptions visible(boolean visible) { this.visible = visible; return this; }
}
