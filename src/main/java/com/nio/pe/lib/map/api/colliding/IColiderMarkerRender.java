/*
 * Declares two callbacks, renderCollidingMarkers and restoreMarkers, each handed a non-null list
 * of PeMarker.
 */
package com.nio.pe.lib.map.api.colliding;

import com.nio.pe.lib.map.api.marker.PeMarker;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface IColiderMarkerRender {
    void renderCollidingMarkers(@NotNull List<PeMarker> list);

    void restoreMarkers(@NotNull List<PeMarker> list);
}
