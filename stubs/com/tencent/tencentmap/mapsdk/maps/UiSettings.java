// Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk): a map that draws nothing real.
package com.tencent.tencentmap.mapsdk.maps;

public class UiSettings {
    private boolean compass = true, myLocationButton, zoomControls = true, scaleView = true;
    private boolean scroll = true, zoom = true, rotate = true, tilt = true, fling = true;
    private int logoPosition;
    private int[] logoMargins;

    public boolean isCompassEnabled() { return compass; }
    public void setCompassEnabled(boolean e) { compass = e; }
    public boolean isMyLocationButtonEnabled() { return myLocationButton; }
    public void setMyLocationButtonEnabled(boolean e) { myLocationButton = e; }
    public boolean isZoomControlsEnabled() { return zoomControls; }
    public void setZoomControlsEnabled(boolean e) { zoomControls = e; }
    public boolean isScaleViewEnabled() { return scaleView; }
    public void setScaleViewEnabled(boolean e) { scaleView = e; }
    /** Nothing is drawn, so the logo's scale is not kept. */
    public void setLogoScale(float scale) { }
    public boolean isScrollGesturesEnabled() { return scroll; }
    public void setScrollGesturesEnabled(boolean e) { scroll = e; }
    public boolean isZoomGesturesEnabled() { return zoom; }
    public void setZoomGesturesEnabled(boolean e) { zoom = e; }
    public boolean isRotateGesturesEnabled() { return rotate; }
    public void setRotateGesturesEnabled(boolean e) { rotate = e; }
    public boolean isTiltGesturesEnabled() { return tilt; }
    public void setTiltGesturesEnabled(boolean e) { tilt = e; }
    public boolean isFlingGestureEnabled() { return fling; }
    public void setFlingGestureEnabled(boolean e) { fling = e; }

    public void setAllGesturesEnabled(boolean e) {
        scroll = zoom = rotate = tilt = fling = e;
    }

    public void setLogoPosition(int position) { logoPosition = position; }

    public void setLogoPosition(int position, int[] margins) {
        logoPosition = position;
        logoMargins = margins;
    }

    public int getLogoPosition() { return logoPosition; }

    /**
     * The arguments are ignored here, so the scale bar's placement is not kept, whereas the
     * Tencent SDK moves its scale bar to the given position and margins.
     */
    public void setScaleViewPositionWithMargin(int position, int top, int bottom, int left, int right) {
    }
}
