/*
 * Keeps a most-recent-first history of clicked POI search items in SharedPreferences, stored as
 * one JSON-serialised PoiSearchHistoryModel whose LinkedHashMap keeps insertion order. Each save
 * reads and parses the stored model, removes any earlier entry for the item and trims the oldest
 * entry at the limit. It then writes a new map with the item first, followed by the old entries.
 * Items that are not PoiSearchItemData are ignored, and any exception is reported to TouchQos
 * instead of being thrown.
 */
package com.nio.pe.niopower.niopowerlibrary.poisearch

import android.content.Context
import com.nio.pe.lib.base.context.PeContext
import com.nio.pe.niopower.coremodel.chargingmap.poi.IPoiItem
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSearchHistoryModel
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSearchItemData
import com.nio.pe.niopower.coremodel.config.ChargingMapConfig
import com.nio.pe.niopower.qos.TouchQos
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

object PoisearchSaveHistory {
    /**
     * With this limit of 10, a save that finds 10 entries and a new id drops the last one, the
     * oldest, then prepends the new item, so the total stays at 10.
     */
    val maxHistorySize = 10
    /**
     * Used as both the preferences file name and the key inside it.
     */
    val historyPrefsKey = "key_sp_poi_search_history"

    fun saveClickHistory(item: IPoiItem?) {
        try {
            val searchModel = PoiSearchHistoryModel()
            val app = ChargingMapConfig.getInstance().context
            val sp = app.getSharedPreferences(historyPrefsKey, Context.MODE_PRIVATE)
            val json = sp.getString(historyPrefsKey, "")
            // If nothing usable is parsed, an empty model is used instead.
            val oldModel = PeContext.gson.fromJson(json, PoiSearchHistoryModel::class.java)
                ?: PoiSearchHistoryModel()
            val oldResults: LinkedHashMap<String, PoiSearchItemData> = oldModel.data
            if (item is PoiSearchItemData) {
                // Removing an existing entry moves a re-clicked item to the front instead of
                // storing it twice. It also leaves at most 9 entries, so no trim happens.
                if (oldResults.containsKey(item.id)) {
                    oldResults.remove(item.id)
                }
                if (oldResults.size == maxHistorySize) {
                    val keyList: Array<String?> = oldResults.keys.toTypedArray()
                    oldResults.remove(keyList[keyList.size - 1])
                }
                // A fresh map is needed because a LinkedHashMap keeps its first insertion order,
                // and the new item must come before the older entries.
                searchModel.data = LinkedHashMap()
                searchModel.data[item.id] = item
                searchModel.data.putAll(oldResults)
                val observable = Observable.just(searchModel).observeOn(Schedulers.trampoline())
                    .subscribeOn(Schedulers.trampoline())
                // The write runs on the calling thread; apply updates memory at once and saves to disk in the background.
                observable.subscribe { data: PoiSearchHistoryModel? ->
                    sp.edit().putString(
                        historyPrefsKey,
                        PeContext.gson.toJson(data)
                    ).apply()
                }
            }
        } catch (e: Exception) {
            // Failures from storage access or JSON parsing end here, and the stored history is
            // left unchanged.
            TouchQos.reportThrowable("cat24", e)
        }
    }
}
