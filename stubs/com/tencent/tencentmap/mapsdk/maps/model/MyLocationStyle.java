// Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk): a map that draws nothing real.
package com.tencent.tencentmap.mapsdk.maps.model;

public class MyLocationStyle {
    public static final int LOCATION_TYPE_FOLLOW_NO_CENTER = 0;
    public static final int LOCATION_TYPE_LOCATION_ROTATE = 1;
    public static final int LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER = 2;
    public static final int LOCATION_TYPE_MAP_ROTATE_NO_CENTER = 3;

    private BitmapDescriptor icon;
    private int fillColor, strokeColor, strokeWidth, myLocationType;

    public MyLocationStyle icon(BitmapDescriptor icon) { this.icon = icon; return this; }
    public MyLocationStyle fillColor(int color) { fillColor = color; return this; }
    public MyLocationStyle strokeColor(int color) { strokeColor = color; return this; }
    public MyLocationStyle strokeWidth(int width) { strokeWidth = width; return this; }
    public MyLocationStyle myLocationType(int type) { myLocationType = type; return this; }

    public BitmapDescriptor getIcon() { return icon; }
    public int getMyLocationType() { return myLocationType; }
}
