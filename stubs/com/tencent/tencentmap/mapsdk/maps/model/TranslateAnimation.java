// Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk): a map that draws nothing real.
package com.tencent.tencentmap.mapsdk.maps.model;

public class TranslateAnimation extends BaseAnimation {
    private final LatLng target;

    public TranslateAnimation(LatLng target) { this.target = target; }

    @Override
    void applyTo(Marker marker) { marker.setPosition(target); }
}
