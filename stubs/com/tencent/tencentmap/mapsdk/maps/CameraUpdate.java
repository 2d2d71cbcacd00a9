// Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk): a map that draws nothing real.
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;

/** A change of the camera, worked out against the map it is applied to. */
public final class CameraUpdate {
    interface Change {
        CameraPosition apply(TencentMap map, CameraPosition current);
    }

    final Change change;

    CameraUpdate(Change change) { this.change = change; }
}
