/*
 * Supplies area and brand lists by parsing cached JSON with Gson on every call, preferring
 * LgConfig's main-data map and falling back to entries added through updateCache. Area and country
 * code lookups rescan the parsed area list with case-insensitive matching.
 */
package com.nio.lego.lib.polaris.maindata

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nio.lego.lib.polaris.LgConfig
import java.util.concurrent.ConcurrentHashMap
import kotlin.LazyThreadSafetyMode

object MainDataUtils {

    const val AREA_KEY = "category.area"
    const val BRAND_KEY = "category.brand"
    const val MAIN_DATA_KEY = "main-data"

    /**
     * Created once on first access; only its MAIN_DATA_KEY entry is read.
     */
    private val cacheMainDataMap: ConcurrentHashMap<String, ConcurrentHashMap<String, String>> by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        LgConfig.getMainDataCache()
    }

    private val cache = ConcurrentHashMap<String, String>()

    fun updateCache(options: Options? = null) {
        options?.extraParams?.let {
            cache.putAll(it)
        }
    }

    fun findAreaCode(countryCode: String): String? {
        val areaList = getAreaList()
        // The first area listing the country wins; null if nothing matches or nothing is cached.
        return areaList?.firstOrNull {
            it.country_list?.any { country ->
                country.code.equals(countryCode, true)
            } == true
        }?.code
    }

    fun getAreaList(): MutableList<Area>? {
        // An empty main-data value still beats cache, since ?: skips only null, and then yields
        // null.
        val jsonString = cacheMainDataMap[MAIN_DATA_KEY]?.get(AREA_KEY) ?: cache[AREA_KEY]
        return if (jsonString.isNullOrEmpty()) {
            null
        } else {
            val typeToken = Gson().fromJson(jsonString, AreaList::class.java)
            typeToken?.area_list
        }
    }

    fun getBrandList(): MutableList<Brand>? {
        val jsonString = cacheMainDataMap[MAIN_DATA_KEY]?.get(BRAND_KEY) ?: cache[BRAND_KEY]
        return if (jsonString.isNullOrEmpty()) {
            null
        } else {
            // TypeToken keeps List<Brand> so Gson builds Brand objects rather than maps.
            val typeToken = object : TypeToken<List<Brand>>() {}
            Gson().fromJson(
                jsonString,
                typeToken.type
            )
        }
    }

    fun getCountryList(areaCode: String): MutableList<Country>? {
        val areaList = getAreaList()
        return areaList?.firstOrNull { it.code.equals(areaCode, true) }?.country_list
    }
}
