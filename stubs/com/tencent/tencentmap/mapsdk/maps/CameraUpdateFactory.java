// Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk): a map that draws nothing real.
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate((map, c) -> position);
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate((map, c) -> new CameraPosition(target, c.zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate((map, c) -> new CameraPosition(target, map.clampZoom(zoom), c.tilt, c.bearing));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return newLatLngBoundsRect(bounds, padding, padding, padding, padding);
    }

    public static CameraUpdate newLatLngBoundsRect(LatLngBounds bounds, int left, int top, int right, int bottom) {
        return new CameraUpdate((map, c) -> map.fit(bounds, left, top, right, bottom));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((map, c) -> new CameraPosition(c.target, map.clampZoom(zoom), c.tilt, c.bearing));
    }

    public static CameraUpdate zoomIn() {
        return new CameraUpdate((map, c) -> new CameraPosition(c.target, map.clampZoom(c.zoom + 1), c.tilt, c.bearing));
    }

    public static CameraUpdate zoomOut() {
        return new CameraUpdate((map, c) -> new CameraPosition(c.target, map.clampZoom(c.zoom - 1), c.tilt, c.bearing));
    }

    public static CameraUpdate zoomBy(float amount) {
        return new CameraUpdate((map, c) -> new CameraPosition(c.target, map.clampZoom(c.zoom + amount), c.tilt, c.bearing));
    }

    public static CameraUpdate rotateTo(float bearing, float tilt) {
        return new CameraUpdate((map, c) -> new CameraPosition(c.target, c.zoom, tilt, bearing));
    }

    /** Moves the centre by the given pixels on screen. */
    public static CameraUpdate scrollBy(float xPixel, float yPixel) {
        return new CameraUpdate((map, c) -> {
            Projection p = map.getProjection();
            android.graphics.Point centre = p.toScreenLocation(c.target);
            LatLng target = p.fromScreenLocation(new android.graphics.Point(
                    Math.round(centre.x + xPixel), Math.round(centre.y + yPixel)));
            return new CameraPosition(target, c.zoom, c.tilt, c.bearing);
        });
    }
}
