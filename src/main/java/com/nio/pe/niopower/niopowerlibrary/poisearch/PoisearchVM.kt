/*
 * Runs POI suggestion searches through the charging-map repository and exposes the results as
 * LiveData for a search screen. There are two parallel channels. The keyword channel is fed by
 * fetchKeyWordSuggest with no location, and the location channel is fed by fetchPoiSuggest. Each
 * channel keeps a MutableLiveData of the raw PoiSuggestData, a loading flag, and lists and flags
 * derived from that source with map. The setters swap whole LiveData objects, and the derived
 * fields stay bound to the source instance they were built from at construction.
 */
package com.nio.pe.niopower.niopowerlibrary.poisearch

import android.app.Application
import android.content.res.AssetManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSearchItemData
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSuggestData
import com.nio.pe.niopower.repository.ChargingMapRepository
import com.nio.pe.niopower.repository.CommonRepository
import com.nio.pe.niopower.repository.Result
import kotlinx.coroutines.launch

class PoisearchVM(application: Application) : AndroidViewModel(application) {

    val assets: AssetManager = application.assets

    /**
     * Created on first use, either from a fetch or from getChargingMapRepository. After that, the
     * same instance is returned every time.
     */
    private val repository by lazy { ChargingMapRepository() }
    /**
     * Text of the latest keyword search. It is written before the request launches, so it reflects
     * the newest call even while a result is pending. fetchPoiSuggest resets it to an empty
     * string.
     */
    private var keyWords = ""

    // Suggestions for the typed keywords, requested without a location
    private var keyWordsSuggestData = MutableLiveData<PoiSuggestData>()
    /**
     * Set from isEmptyData() on success and set to true on failure. It is true whenever the last
     * keyword request left nothing to show.
     */
    private var keyWordsLoading = MutableLiveData<Boolean>()
    /**
     * Emits a copy of the POI list only when getHasPois() holds. Otherwise it emits null rather
     * than an empty list, so observers must handle null.
     */
    private var keyWordsListData: LiveData<MutableList<PoiSearchItemData>?> =
        keyWordsSuggestData.map {
            if (it.getHasPois()) {
                it.pois.toMutableList()
            } else null
        }
    private var keyWordsResourcesListData: LiveData<MutableList<PoiSearchItemData>?> =
        keyWordsSuggestData.map {
            if (it.getHasResources()) {
                it.resources.toMutableList()
            } else null
        }
    /**
     * Each of these flags is recomputed from every new keyWordsSuggestData value and read straight
     * from that value's own predicates.
     */
    private var keyWordsHasOnlyPois: LiveData<Boolean> =
        keyWordsSuggestData.map {
            it.getHasOnlyPois()
        }
    private var keyWordsHasOnlyResources: LiveData<Boolean> =
        keyWordsSuggestData.map {
            it.getHasOnlyResources()
        }
    private var keyWordsHasResourcesAndPois: LiveData<Boolean> =
        keyWordsSuggestData.map {
            it.getHasResourcesAndPois()
        }

    // Suggestions requested with a location
    private var poiSuggestData = MutableLiveData<PoiSuggestData>()
    /**
     * Follows the same rule as keyWordsLoading, but for location-based requests.
     */
    private var poiLoading = MutableLiveData<Boolean>()
    private var poisListData: LiveData<MutableList<PoiSearchItemData>?> =
        poiSuggestData.map {
            if (it.getHasPois()) {
                it.pois.toMutableList()
            } else null
        }
    private var resourcesListData: LiveData<MutableList<PoiSearchItemData>?> =
        poiSuggestData.map {
            if (it.getHasResources()) {
                it.resources.toMutableList()
            } else null
        }
    private var poiHasOnlyPois: LiveData<Boolean> =
        poiSuggestData.map {
            it.getHasOnlyPois()
        }
    private var poiHasOnlyResources: LiveData<Boolean> =
        poiSuggestData.map {
            it.getHasOnlyResources()
        }
    private var poiHasResourcesAndPois: LiveData<Boolean> =
        poiSuggestData.map {
            it.getHasResourcesAndPois()
        }

    /**
     * Created lazily and used only by getPeappPoiParams.
     */
    private val commonRepository by lazy { CommonRepository() }

    /**
     * Earlier requests are not cancelled. If two calls finish out of order, the one that completes
     * last sets the LiveData values. The coroutine is tied to viewModelScope, so it stops when the
     * view model is cleared.
     */
    fun fetchKeyWordSuggest(cityAdcode: String?, keywords: String) {
        keyWords = keywords
        viewModelScope.launch {
            // Passes a null location and false for both trailing flags, which is the only
            // difference from the location search.
            val result = getChargingMapRepository().fetchPoiSuggests(
                cityAdcode, keywords, null, false, false
            )
            if (result is Result.Success) {
                // The loading flag is written before the data, so its observers see the
                // empty-or-not state before the lists and flags update.
                keyWordsLoading.value = (result.data as PoiSuggestData).isEmptyData()
                keyWordsSuggestData.value = (result.data as PoiSuggestData)
            } else {
                // On failure only the flag changes. The previous suggest data and its derived
                // lists stay as they were.
                keyWordsLoading.value = true
            }
        }
    }

    fun fetchPoiSuggest(cityAdcode: String?, keywords: String?, location: String?) {
        // Clearing the keywords here means getKeyWords returns an empty string after any location
        // search, even though keywords are still sent.
        keyWords = ""
        viewModelScope.launch {
            val result = getChargingMapRepository().fetchPoiSuggests(
                cityAdcode, keywords, location, false, false
            )
            if (result is Result.Success) {
                poiLoading.value = (result.data as PoiSuggestData).isEmptyData()
                poiSuggestData.value = (result.data as PoiSuggestData)
            } else {
                poiLoading.value = true
            }
        }
    }

    fun getPoisListData() = poisListData

    fun getResourcesListData() = resourcesListData

    /**
     * Yields the config value for key cast to String only when the result is Result.SuccessNew.
     * Any other result maps to null.
     */
    fun getPeappPoiParams(key: String) =
        commonRepository.getConfigDictionary2(key = key).map {
            if (it is Result.SuccessNew) {
                it.data as String?
            } else null
        }

    fun getChargingMapRepository(): ChargingMapRepository {
        return repository
    }

    fun getKeyWordsListData() = keyWordsListData

    fun getKeyWordsResourcesListData() = keyWordsResourcesListData

    fun getPoiLoading() = poiLoading
    fun getKeyWordsLoading() = keyWordsLoading

    /**
     * The fetch methods write to whichever object is current when the result arrives, so observers
     * of a replaced object stop getting updates.
     */
    fun setPoiLoading(poiLoading: MutableLiveData<Boolean>) {
        this.poiLoading = poiLoading
    }

    fun getKeyWordsHasOnlyPois() = keyWordsHasOnlyPois
    fun setKeyWordsHasOnlyPois(poisHasOnly: LiveData<Boolean>) {
        this.keyWordsHasOnlyPois = poisHasOnly
    }

    fun getKeyWordsHasOnlyResources() = keyWordsHasOnlyResources
    fun setKeyWordsHasOnlyResources(keyWordsHasOnlyResources: LiveData<Boolean>) {
        this.keyWordsHasOnlyResources = keyWordsHasOnlyResources
    }

    fun getKeyWordsHasResourcesAndPois() = keyWordsHasResourcesAndPois
    fun setKeyWordsHasResourcesAndPois(keyWordsHasResourcesAndPois: LiveData<Boolean>) {
        this.keyWordsHasResourcesAndPois = keyWordsHasResourcesAndPois
    }

    fun getPoiHasOnlyPois() = poiHasOnlyPois
    fun getPoiHasOnlyResources() = poiHasOnlyResources
    fun getPoiHasResourcesAndPois() = poiHasResourcesAndPois
    fun setPoiHasOnlyPois(poiHasOnlyPois: LiveData<Boolean>) {
        this.poiHasOnlyPois = poiHasOnlyPois
    }

    fun setPoiHasOnlyResources(poiHasOnlyResources: LiveData<Boolean>) {
        this.poiHasOnlyResources = poiHasOnlyResources
    }

    fun setPoiHasResourcesAndPois(poiHasResourcesAndPois: LiveData<Boolean>) {
        this.poiHasResourcesAndPois = poiHasResourcesAndPois
    }

    fun getKeyWords() = keyWords

    fun setKeyWords(keyWords: String) {
        this.keyWords = keyWords
    }

    fun setKeyWordsLoading(keyWordsLoading: MutableLiveData<Boolean>) {
        this.keyWordsLoading = keyWordsLoading
    }

    fun setKeyWordsListData(keyWordsListData: LiveData<MutableList<PoiSearchItemData>?>) {
        this.keyWordsListData = keyWordsListData
    }

    fun setKeyWordsResourcesListData(keyWordsResourcesListData: LiveData<MutableList<PoiSearchItemData>?>) {
        this.keyWordsResourcesListData = keyWordsResourcesListData
    }

    /**
     * Replacing the source does not rewire keyWordsListData or the keyword flags. Those keep
     * mapping from the instance set at construction.
     */
    fun setKeyWordsSuggestData(keyWordsSuggestData: MutableLiveData<PoiSuggestData>) {
        this.keyWordsSuggestData = keyWordsSuggestData
    }

    /**
     * As with setKeyWordsSuggestData, poisListData, resourcesListData and the poi flags stay bound
     * to the original poiSuggestData.
     */
    fun setPoiSuggestData(poiSuggestData: MutableLiveData<PoiSuggestData>) {
        this.poiSuggestData = poiSuggestData
    }

    fun setPoisListData(poisListData: LiveData<MutableList<PoiSearchItemData>?>) {
        this.poisListData = poisListData
    }

    fun setResourcesListData(resourcesListData: LiveData<MutableList<PoiSearchItemData>?>) {
        this.resourcesListData = resourcesListData
    }

    /**
     * Returns the mutable source itself, so values a caller sets on it flow through the derived
     * lists and flags built from it.
     */
    fun getKeyWordsSuggestData() = keyWordsSuggestData

    fun getPoiSuggestData() = poiSuggestData
}
