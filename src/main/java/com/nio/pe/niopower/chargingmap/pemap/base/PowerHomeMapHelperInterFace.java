/*
 * A contract to attach and detach a map, with no arguments or results.
 */
package com.nio.pe.niopower.chargingmap.pemap.base;

public interface PowerHomeMapHelperInterFace {

    void attachMap();

    void detachMap();
}
