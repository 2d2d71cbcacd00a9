// Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk): a map that draws nothing real.
package com.tencent.tencentmap.mapsdk.maps.interfaces;

/** A kind of overlay a marker may hide behind when they overlap. */
public interface Collision {
}
