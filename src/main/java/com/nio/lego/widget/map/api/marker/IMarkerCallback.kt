/*
 * Listener for marker events; every method has an empty default body, so implementers override
 * only what they need.
 */
package com.nio.lego.widget.map.api.marker

interface IMarkerCallback {

    fun onMarkerClick(marker: LgMarker) {}

    /**
     * Drag start, hidden and removed get a nullable marker; the other marker callbacks get a
     * non-null one.
     */
    fun onMarkerDragStart(marker: LgMarker?) {}

    fun onMarkerDragEnd(marker: LgMarker) {}

    fun onMarkerHidden(marker: LgMarker?) {}

    fun onMarkerRemoved(marker: LgMarker?) {}

    fun onInfoWindowClickLocation(x: Int, y: Int, w: Int, h: Int) {}

    fun onMarkerShown(marker: LgMarker) {}

    fun onMarkerUpdated(marker: LgMarker) {}
}
