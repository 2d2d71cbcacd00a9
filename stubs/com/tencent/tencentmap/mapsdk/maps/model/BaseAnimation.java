// Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk): a map that draws nothing real.
package com.tencent.tencentmap.mapsdk.maps.model;

public abstract class BaseAnimation {
    long duration;

    public void setDuration(long duration) { this.duration = duration; }

    public long getDuration() { return duration; }

    /** Applies the end state of the animation to the marker. */
    abstract void applyTo(Marker marker);
}
