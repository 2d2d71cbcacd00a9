/*
 * Callback receiving the number passed when a marker cluster is clicked.
 */
package com.nio.pe.lib.map.api.base;

public interface IClusterMarkerListener {
    void onClusterClicked(int clusterNum);
}
