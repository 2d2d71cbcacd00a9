// Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk): a map that draws nothing real.
package com.tencent.tencentmap.mapsdk.maps.model;

public class AlphaAnimation extends BaseAnimation {
    private final float to;

    public AlphaAnimation(float from, float to) { this.to = to; }

    @Override
    void applyTo(Marker marker) { marker.setAlpha(to); }
}
