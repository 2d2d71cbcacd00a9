// Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk): a map that draws nothing real.
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.function.Consumer;

/** An area-of-interest layer of a POI; the stand-in has no area data, so it holds just the POI id. */
public class AoiLayer {
    private final String id;
    private final Consumer<Object> owner;
    private boolean removed;

    public AoiLayer(String id, Consumer<Object> owner) {
        this.id = id;
        this.owner = owner;
    }

    public String getId() { return id; }
    public String name() { return id; }
    public LatLng location() { return null; }

    public boolean remove() {
        if (removed) return false;
        removed = true;
        owner.accept(this);
        return true;
    }
}
