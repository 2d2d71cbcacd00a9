// Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk): a map that draws nothing real.
package com.tencent.tencentmap.mapsdk.maps;

import android.graphics.Point;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.VisibleRegion;

/** Web-Mercator projection of the map's current camera onto its view (256 px tiles). */
public class Projection {
    private final TencentMap map;

    Projection(TencentMap map) { this.map = map; }

    static double worldX(double lng, double scale) { return (lng + 180) / 360 * scale; }

    static double worldY(double lat, double scale) {
        double s = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, lat))));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * scale;
    }

    private double scale() { return 256 * Math.pow(2, map.getCameraPosition().zoom); }

    public Point toScreenLocation(LatLng p) {
        double s = scale();
        LatLng c = map.getCameraPosition().target;
        double x = worldX(p.longitude, s) - worldX(c.longitude, s) + map.width * map.centerX;
        double y = worldY(p.latitude, s) - worldY(c.latitude, s) + map.height * map.centerY;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        double s = scale();
        LatLng c = map.getCameraPosition().target;
        double wx = worldX(c.longitude, s) + point.x - map.width * map.centerX;
        double wy = worldY(c.latitude, s) + point.y - map.height * map.centerY;
        double lng = wx / s * 360 - 180;
        double n = Math.PI - 2 * Math.PI * wy / s;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
    }

    public VisibleRegion getVisibleRegion() {
        LatLng nearLeft = fromScreenLocation(new Point(0, map.height));
        LatLng nearRight = fromScreenLocation(new Point(map.width, map.height));
        LatLng farLeft = fromScreenLocation(new Point(0, 0));
        LatLng farRight = fromScreenLocation(new Point(map.width, 0));
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
    }
}
