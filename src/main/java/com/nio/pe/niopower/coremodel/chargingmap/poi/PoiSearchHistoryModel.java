/*
 * Stores the POI search history keyed by string, in insertion order.
 */
package com.nio.pe.niopower.coremodel.chargingmap.poi;

import java.util.LinkedHashMap;

public class PoiSearchHistoryModel {
    /**
     * 历史搜索存储
     */
    public LinkedHashMap<String, PoiSearchItemData> data = new LinkedHashMap<>();
}
