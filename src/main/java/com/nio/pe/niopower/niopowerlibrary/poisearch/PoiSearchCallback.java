/*
 * Callbacks for a POI search: it starts, it ends, it finds nothing, or an item is picked, which
 * may be null.
 */
package com.nio.pe.niopower.niopowerlibrary.poisearch;

import com.nio.pe.niopower.coremodel.chargingmap.poi.IPoiItem;

import org.jetbrains.annotations.Nullable;

public interface PoiSearchCallback {
    void onSearchStart();

    void onSearchEnd();

    void onPoiSelected(@Nullable IPoiItem item);

    void onSearchEmpty();
}
