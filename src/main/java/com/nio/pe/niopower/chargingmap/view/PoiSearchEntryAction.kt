/*
 * Opens the POI search screen from the home recommend card and moves the map to whatever the user
 * picks there. Before starting the activity it registers a result listener on the card's host
 * activity for request code 1, the same code passed to startActivityForResult, so the two must
 * stay in step. A returned PoiLocalData is routed by its type: a plain POI centres the map with
 * automatic station finding, while a resource or favourite moves to that resource with its code
 * and type. Everything is skipped unless the recall view is shown.
 */
package com.nio.pe.niopower.chargingmap.view

import android.content.Intent
import cn.com.evsano.chargingpile.PoiSearchActivity
import com.nio.pe.niopower.chargingmap.trackevent.MapTrackEvent
import com.nio.pe.niopower.chargingmap.view.card.HomeRecommendCard
import com.nio.pe.niopower.coremodel.chargingmap.ResourceType
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiLocalData
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSearchParams
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSearchType
import com.nio.pe.niopower.niopowerlibrary.base.activity.CommonBaseActivity

internal class PoiSearchEntryAction(private val fragment: ChargingMapFragment, private val card: HomeRecommendCard) : Function2<String, Boolean, Unit> {
    override fun invoke(
        keystr: String,
        isKey: Boolean
    ) {
        if(fragment.isRecallShown) {
            // If the host is not a CommonBaseActivity, baseActivity is null and neither the
            // listener nor the activity launch happens, though the page-view event is still sent.
            val baseActivity = card.cardContext as? CommonBaseActivity
            baseActivity?.addonActivityResultLisenter(
                object : CommonBaseActivity.onActivityResultLisenter(
                    1
                ) {
                    override fun onActivityResult(
                        requestCode: Int,
                        resultCode: Int,
                        data: Intent?
                    ) {
                        // Only results that carry data and the POI search result code are handled;
                        // any other result is ignored entirely, including the card hide below.
                        if (data != null && resultCode == PoiSearchActivity.RESULT_POI_SEARCH_CODE) {
                            data.getSerializableExtra("DATA")?.run {
                                if (this is PoiLocalData) {
                                    when (type) {
                                        PoiLocalData.Type.poi -> {
                                            fragment.moveToLocation(getPoi()?.position, isAutoFindStation = true)
                                        }
                                        PoiLocalData.Type.res -> {
                                            val power = getRes()?.ext?.power
                                            val code = power?.id
                                            var type = power?.resourceType
                                            val hasFakeClone = getRes()?.isPowerFakeSwap ?: false
                                            var latLon = getRes()?.latLng
                                            // A swap station with a fake clone is shown as
                                            // FAKEPOWER_SWAP at the clone's location, falling back
                                            // to the original position when the clone has none.
                                            if (type == ResourceType.POWER_SWAP &&
                                                    hasFakeClone) {
                                                type = ResourceType.FAKEPOWER_SWAP
                                                latLon = getRes()?.ext?.power?.swapClone?.locations ?: latLon
                                            }
                                            // Without a position the map is not moved.
                                            latLon?.run {
                                                fragment.moveToLocation(this, code, type)
                                            }


                                        }
                                        PoiLocalData.Type.collect -> {
                                            val code = this.getCollect()?.resourceId
                                            var type = this.getCollect()?.resourceType2
                                            // For favourites, any non-null swapClone counts as a
                                            // fake clone, unlike the isPowerFakeSwap flag used for
                                            // resources.
                                            val hasFakeClone = getCollect()?.swapClone != null
                                            var latLon = getCollect()?.locations
                                            if (type == ResourceType.POWER_SWAP &&
                                                    hasFakeClone) {
                                                type = ResourceType.FAKEPOWER_SWAP
                                                latLon = getCollect()?.swapClone?.locations ?: latLon
                                            }
                                            latLon?.run {
                                                fragment.moveToLocation(this, code, type)
                                            }

                                        }
                                        else -> {}
                                    }
                                }
                            }

                            // The card is hidden 100 ms later for every accepted result, even when
                            // the data is not a PoiLocalData.
                            fragment.postDelay(100L) {
                                refreshAfterPoiResult(fragment)
                            }

                        }
                    }

                    private fun refreshAfterPoiResult(
                            fragment: ChargingMapFragment
                    ) {
                        fragment.cardHomeRecommend.hideCard()
                    }

                })
            val intent =
                Intent(fragment.context, PoiSearchActivity::class.java)
            val paramData = PoiSearchParams()
            paramData.poiSearchType = PoiSearchType.home_page
            paramData.mCurrentCityCode = fragment.getSearchKeyword()
            paramData.mCurrentLatLonStr = fragment.getCityCode()
            paramData.iskey = isKey
            // In key mode the search key starts empty and keystr is only shown as hint text;
            // otherwise keystr is the hint and searchKey keeps whatever PoiSearchParams sets.
            if (isKey) {
                paramData.searchKey = ""
                paramData.hintText = keystr
            } else {
                paramData.hintText = keystr
            }
            intent.putExtra("PARAMDATA", paramData)
            baseActivity?.startActivityForResult(intent, 1)
            MapTrackEvent.sendSearchPageView(card.cardContext)
        }
    }

}
