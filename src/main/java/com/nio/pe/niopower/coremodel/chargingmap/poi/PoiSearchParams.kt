/*
 * Serializable holder of search input: hintText and searchKey default to empty, the others start
 * null or false.
 */
package com.nio.pe.niopower.coremodel.chargingmap.poi

import java.io.Serializable

class PoiSearchParams : Serializable {

    var hintText: String = ""

    var searchKey: String = ""

    var mCurrentCityCode: String? = null

    var iskey: Boolean = false

    var poiSearchType: PoiSearchType? = null

    var mCurrentLatLonStr: String? = null
}
