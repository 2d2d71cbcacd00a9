// Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk): a map that draws nothing real.
package com.tencent.tencentmap.mapsdk.maps.model;

public class ScaleAnimation extends BaseAnimation {
    public ScaleAnimation(float fromX, float toX, float fromY, float toY) {
    }

    @Override
    void applyTo(Marker marker) {
    }
}
