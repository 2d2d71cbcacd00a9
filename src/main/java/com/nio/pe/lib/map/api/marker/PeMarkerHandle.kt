/*
 * Converts `MapPin` records into marker data, and turns that data into marker options through one
 * option product per pin category. `createMarkerData` reads everything at construction: it
 * resolves the position with `toLatLng` or, failing that, `parseLocation`, picks the category with
 * `toPinType` and the window style with `getWindowType`, and builds view data with
 * `getMarkerViewData`. `buildMarkerOptions` then uses the stored category to find a product in the
 * singleton's `productCache` and passes the data to its `createOptions`. `cloneMarkerData` derives
 * a new marker from existing marker data instead of from a `MapPin`. The cache is the only state
 * shared across calls, and it lives as long as the `PeMarkerHandle` object.
 */
package com.nio.pe.lib.map.api.marker

import android.content.Context
import com.nio.lego.lib.core.ext.isNotNullOrEmpty
import com.nio.pe.lib.map.api.data.MapPin
import com.nio.pe.lib.map.api.location.PeLatLng
import com.nio.pe.lib.map.api.marker.PeMarkerOption.CarMarkerOptProduct
import com.nio.pe.lib.map.api.marker.PeMarkerOption.CarServiceMarkerOptProduct
import com.nio.pe.lib.map.api.marker.PeMarkerOption.ChargingMarkerOptProduct
import com.nio.pe.lib.map.api.marker.PeMarkerOption.ClusterMarkerOptProduct
import com.nio.pe.lib.map.api.marker.PeMarkerOption.IMarkerOptionsProduct
import com.nio.pe.lib.map.api.marker.PeMarkerOption.LifeMarkerOptProduct
import com.nio.pe.lib.map.api.marker.PeMarkerOption.PartnerMarkerOptProduct
import com.nio.pe.lib.map.api.marker.PeMarkerOption.PoiMarkerOptProduct
import com.nio.pe.lib.map.api.marker.PeMarkerView.IMarkerViewData
import com.nio.pe.lib.map.api.marker.PeMarkerView.MODELTYPE
import com.nio.pe.lib.map.api.marker.PeMarkerView.VIEWTYPE
import kotlin.reflect.KClass

object PeMarkerHandle {

    /**
     * Keyed by the fully qualified product class name, so each product class has at most one
     * entry; a value may be null.
     */
    private val productCache = HashMap<String?, IMarkerOptionsProduct?>()

    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> getCachedProduct(kc: KClass<T>): T? {
        // `containsKey` tells a stored null apart from a missing key, but both end up returning
        // null to the caller.
        return if (productCache.containsKey(kc.qualifiedName)) {
            // The unchecked cast is sound only because each key is the name of the class whose
            // instance is stored under it.
            return productCache[kc.qualifiedName] as T
        } else {
            return null
        }
    }

    // Products are created reflectively once per type and cached by class name, even when creation fails
    private fun getProduct(pintype: PINTYPE): IMarkerOptionsProduct? {
        // A null product from the cache, whether never stored or stored as null, makes the `?:`
        // branch run `newInstance()` again. Each attempt, failed or not, overwrites the entry in
        // the `also` block.
        return when (pintype) {
            PINTYPE.PARTNER -> getCachedProduct(PartnerMarkerOptProduct::class)
                ?: (try {
                    // `newInstance()` needs an accessible no-argument constructor; any other
                    // constructor makes it throw, the catch turns that into null, and
                    // `buildMarkerOptions` returns null.
                    PartnerMarkerOptProduct::class.java.newInstance()
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }).also {
                    productCache[PartnerMarkerOptProduct::class.qualifiedName] = it
                }

            PINTYPE.CHARGING -> getCachedProduct(ChargingMarkerOptProduct::class)
                ?: (try {
                    ChargingMarkerOptProduct::class.java.newInstance()
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }).also {
                    productCache[ChargingMarkerOptProduct::class.qualifiedName] = it
                }

            PINTYPE.CARSERVICE -> getCachedProduct(CarServiceMarkerOptProduct::class)
                ?: (try {
                    CarServiceMarkerOptProduct::class.java.newInstance()
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }).also {
                    productCache[CarServiceMarkerOptProduct::class.qualifiedName] = it
                }

            PINTYPE.LIVE -> getCachedProduct(LifeMarkerOptProduct::class)
                ?: (try {
                    LifeMarkerOptProduct::class.java.newInstance()
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }).also {
                    productCache[LifeMarkerOptProduct::class.qualifiedName] = it
                }

            PINTYPE.CLUSTER -> getCachedProduct(ClusterMarkerOptProduct::class)
                ?: (try {
                    ClusterMarkerOptProduct::class.java.newInstance()
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }).also {
                    productCache[ClusterMarkerOptProduct::class.qualifiedName] = it
                }

            PINTYPE.CAR -> getCachedProduct(CarMarkerOptProduct::class)
                ?: (try {
                    CarMarkerOptProduct::class.java.newInstance()
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }).also {
                    productCache[CarMarkerOptProduct::class.qualifiedName] = it
                }

            PINTYPE.POI -> getCachedProduct(PoiMarkerOptProduct::class)
                ?: (try {
                    PoiMarkerOptProduct::class.java.newInstance()
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }).also {
                    productCache[PoiMarkerOptProduct::class.qualifiedName] = it
                }

            else -> {
                // Any pin type without a branch above gets no product, so no options are built for
                // it.
                null
            }
        }


    }

    /**
     * Accepts any `Number` subtype and widens it to `Double`; if either coordinate is null the
     * result is null, and no range check is made.
     */
    fun toLatLng(latitude: Number?, longitude: Number?): PeLatLng? {
        return if (latitude == null || longitude == null) {
            null
        } else {
            PeLatLng(latitude.toDouble(), longitude.toDouble())
        }
    }

    // The location string is "longitude,latitude"
    private fun parseLocation(location: String?): PeLatLng? {
        // Covers both null and "", so `split` below always runs on a non-empty string.
        if (location.isNullOrEmpty()) {
            return null
        }
        var result: PeLatLng? = null
        try {
            val locsResult = location.split(",")
            val lat = locsResult[1].toDouble()
            val log = locsResult[0].toDouble()
            result = PeLatLng(lat, log)
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * A null level and LOW both map to CLOSE, so a missing level looks the same as a low one.
     */
    fun toModelType(pinlevel: MapPin.PINLEVEL?): MODELTYPE {
        return when (pinlevel) {
            MapPin.PINLEVEL.OPEN -> MODELTYPE.DEFALUT_OPEN
            MapPin.PINLEVEL.LOW -> MODELTYPE.CLOSE
            MapPin.PINLEVEL.NORMAL -> MODELTYPE.GENERAL
            MapPin.PINLEVEL.SELECTOPEN -> MODELTYPE.CLICK_OPEN
            else -> MODELTYPE.CLOSE
        }
    }

    /**
     * A null or unlisted pin type falls back to CHARGING. That category is then used to pick the
     * charging product, so unknown pins are still built as charging markers.
     */
    fun toPinType(type: MapPin.MapPinType?): PINTYPE {
        return when (type) {
            MapPin.MapPinType.PS,
            MapPin.MapPinType.PRIVATE_CS,
            MapPin.MapPinType.NIO_CS,
            MapPin.MapPinType.PS_CLONE,
            MapPin.MapPinType.PUBLIC_CS -> {
                PINTYPE.CHARGING
            }

            MapPin.MapPinType.NIO_SPACE, MapPin.MapPinType.NIOHOUSE,
            MapPin.MapPinType.FOOD, MapPin.MapPinType.HOTEL,
            MapPin.MapPinType.EXPERIENCE -> {
                PINTYPE.PARTNER
            }

            MapPin.MapPinType.POI_FOOD, MapPin.MapPinType.POI_HOTEL, MapPin.MapPinType.POI_PLAY, MapPin.MapPinType.POI_SCENIC_SPOT -> {
                PINTYPE.LIVE
            }

            MapPin.MapPinType.RP_POI, MapPin.MapPinType.POI -> {
                PINTYPE.POI
            }

            MapPin.MapPinType.RESOURCE_CLUSTER, MapPin.MapPinType.CLUSTER, MapPin.MapPinType.OTHER_CLUSTER -> {
                PINTYPE.CLUSTER

            }

            MapPin.MapPinType.WASH_CAR -> {
                PINTYPE.CARSERVICE
            }

            else ->
                PINTYPE.CHARGING
        }
    }

    /**
     * Several pin types share one view type: NIO_SPACE and NIOHOUSE, FOOD and POI_FOOD, RP_POI and
     * POI. A null or unlisted type falls back to NIO_CS.
     */
    fun toViewType(type: MapPin.MapPinType?): VIEWTYPE {
        return when (type) {
            MapPin.MapPinType.PS -> VIEWTYPE.PS
            MapPin.MapPinType.NIO_CS -> VIEWTYPE.NIO_CS
            MapPin.MapPinType.PUBLIC_CS -> VIEWTYPE.PUBLIC_CS
            MapPin.MapPinType.PS_CLONE -> VIEWTYPE.PS_CLONE
            MapPin.MapPinType.PRIVATE_CS -> VIEWTYPE.PRIVATE_CS
            MapPin.MapPinType.NIO_SPACE -> VIEWTYPE.NIOHOUSE
            MapPin.MapPinType.NIOHOUSE -> VIEWTYPE.NIOHOUSE
            MapPin.MapPinType.FOOD -> VIEWTYPE.FOOD
            MapPin.MapPinType.POI_FOOD -> VIEWTYPE.FOOD
            MapPin.MapPinType.HOTEL -> VIEWTYPE.HOTEL
            MapPin.MapPinType.POI_HOTEL -> VIEWTYPE.WINESHOP
            MapPin.MapPinType.EXPERIENCE -> VIEWTYPE.EXPERIENCE
            MapPin.MapPinType.POI_PLAY -> VIEWTYPE.PLAY
            MapPin.MapPinType.POI_SCENIC_SPOT -> VIEWTYPE.ATTRACTIONS
            MapPin.MapPinType.RP_POI, MapPin.MapPinType.POI -> VIEWTYPE.LOCATION_POI
            MapPin.MapPinType.RESOURCE_CLUSTER -> VIEWTYPE.CHARGING_CLUSTER
            MapPin.MapPinType.OTHER_CLUSTER -> VIEWTYPE.PARTNER_CLUSTER
            MapPin.MapPinType.WASH_CAR -> VIEWTYPE.WASHCAR
            else -> VIEWTYPE.NIO_CS
        }
    }

    /**
     * Checks in a fixed order: bottom tag window, then bottom text window, then a bubble if either
     * `top_tip` or `bottom_tip` is non-empty. The first match wins. If nothing matches the result
     * is null, meaning no window.
     */
    fun getWindowType(pindata: MapPin): WINDOWTYPE? {
        var windowtype: WINDOWTYPE? = null
        if (pindata.isShowBottomTagWindowInfo) {
            windowtype = WINDOWTYPE.BOTTOM_TAG_WINDOW
        } else if (pindata.isShowTextWindowInfo) {
            windowtype = WINDOWTYPE.BOTTOM_TEXT_WINDOW
        } else {
            // `expend_info` may be null; the safe call then yields null, which `isNotNullOrEmpty`
            // treats as absent.
            val topTip = pindata.expend_info?.top_tip
            if (topTip.isNotNullOrEmpty()) {
                windowtype = WINDOWTYPE.BUBBLE_WINDOW

            } else {
                val bottomTip = pindata.expend_info?.bottom_tip
                if (bottomTip.isNotNullOrEmpty()) {
                    windowtype = WINDOWTYPE.BUBBLE_WINDOW

                }
            }
        }

        return windowtype
    }

    /**
     * `pin_text` is used when it is non-empty. Only RP_POI and POI pins fall back to
     * `poi_icon_text`; any other type without `pin_text` gets null.
     */
    fun getMarkerText(pindata: MapPin): String? {
        var markerText: String? = null
        if (pindata.pin_text.isNotNullOrEmpty()) {
            markerText = pindata.pin_text
        } else if (pindata.pin_type == MapPin.MapPinType.RP_POI || pindata.pin_type == MapPin.MapPinType.POI) {
            markerText = pindata.expend_info?.poi_icon_text
        }

        return markerText
    }


    /**
     * Every field is computed once when the object is created, so later changes to `pindata` do
     * not reach the marker. Only window type, z-index, data and the view data's own setters can
     * change afterwards.
     */
    fun createMarkerData(pindata: MapPin): IPeMarkerData {
        return object : IPeMarkerData {
            /**
             * Numeric latitude and longitude take priority; the "longitude,latitude" string is
             * parsed only when either number is null. If both sources fail the location is null.
             */
            private val location = toLatLng(pindata.latitude, pindata.longitude)
                ?: parseLocation(pindata.location)
            private val pinType: PINTYPE = toPinType(pindata.pin_type)
            private var windowType: WINDOWTYPE? = getWindowType(pindata)

            private val viewData: IMarkerViewData = getMarkerViewData(pindata)

            override fun getLocation(): PeLatLng? = location
            override fun getPinType(): PINTYPE = pinType
            override fun getWindowType(): WINDOWTYPE? = windowType
            override fun setWindowType(windowType: WINDOWTYPE?) {
                this.windowType = windowType
            }
            override fun getViewData(): IMarkerViewData = viewData
            /**
             * A pin with no `z_index` gets 99.0.
             */
            private var zIndex: Float = pindata.z_index ?: 99.0f
            override fun getZIndex(): Float = zIndex
            override fun setZIndex(zIndex: Float) {
                this.zIndex = zIndex
            }
            /**
             * Starts as the source `MapPin`, so `getData()` returns it until `setData` replaces
             * it.
             */
            private var pinData: Any? = pindata
            override fun getData(): Any? = this.pinData
            override fun setData(data: Any?) {
                this.pinData = data
            }

        }
    }

    /**
     * Copies [baseData]; title, highlight state and subtitle are taken from [overlayData] when it is given.
     */
    fun cloneMarkerData(baseData: IPeMarkerData?, overlayData: IPeMarkerData?): IPeMarkerData {
        // `baseData` is dereferenced with `!!` for location, pin type, window type and z-index, so
        // a null `baseData` throws while the object is being built. The `?.` accesses inside the
        // view data never meet a null.
        return object : IPeMarkerData {

            /**
             * Location, pin type, window type and z-index are read once from `baseData` at copy
             * time; later changes to `baseData` are not seen.
             */
            private val location: PeLatLng? = baseData!!.location

            private val pinType: PINTYPE = baseData!!.pinType

            private var windowType: WINDOWTYPE? = baseData!!.windowType

            override fun getLocation(): PeLatLng? = location
            override fun getPinType(): PINTYPE = pinType
            override fun getWindowType(): WINDOWTYPE? = windowType
            override fun setWindowType(windowType: WINDOWTYPE?) {
                this.windowType = windowType
            }
            override fun getViewData(): IMarkerViewData = viewData

            /**
             * Kotlin runs property initialisers in declaration order, so this object is built
             * before `zIndex`. `getViewData()` is not called during construction, so it never sees
             * the field unset.
             */
            private val viewData: IMarkerViewData = object : IMarkerViewData {

                // Title, highlighted state and subtitle come from `overlayData` when it is
                // non-null, and otherwise from `baseData`. The overlay's view data is read as a
                // whole, so an overlay with a null title gives a null title rather than the base
                // title.
                val primaryText = (overlayData ?: baseData)?.viewData?.title
                val disabled = (overlayData ?: baseData)?.viewData?.isHighlighted
                var hintText = (overlayData ?: baseData)?.viewData?.subtitle
                // Opened state, model type, view type, text size, icon name, icon URL, anchors and
                // scale always come from `baseData`. The constant after each `?:` applies only
                // when the base value is null.
                var collected = baseData?.viewData?.isOpened ?: false
                private var modelType = baseData?.viewData?.modelType ?: MODELTYPE.CLICK_OPEN
                override fun getModelType(): MODELTYPE = modelType
                override fun setModelType(modelType: MODELTYPE) {
                    this.modelType = modelType
                }
                private val viewType = baseData?.viewData?.viewType ?: VIEWTYPE.NIO_CS
                override fun getViewType(): VIEWTYPE = viewType
                private val textSize = baseData?.viewData?.textSize ?: 8.0f
                override fun getTextSize(): Float? = textSize
                private val iconName = baseData?.viewData?.iconName
                override fun getIconName(): String? = iconName
                private val activityIconUrl = baseData?.viewData?.iconUrl
                private val borderMargin = baseData?.viewData?.anchorY
                private val borderWidth = baseData?.viewData?.scale
                // The anchor X value is copied here, and `getAnchorX` returns it; 4.0 is used when
                // the base has none.
                var lowSize: Float? = (baseData?.viewData?.anchorX ?: 4.0f)

                override fun getTitle(): String? = primaryText

                override fun isHighlighted(): Boolean? = disabled

                override fun getSubtitle(): String? = hintText
                override fun setSubtitle(subtitle: String?) {
                    hintText = subtitle
                }

                override fun isOpened(): Boolean = collected
                override fun setOpened(opened: Boolean) {
                    collected = opened
                }

                override fun getAnchorX(): Float? = lowSize
                override fun setAnchorX(anchorX: Float?) {
                    lowSize = anchorX
                }

                override fun getAnchorY(): Float? = borderMargin

                override fun getScale(): Float? = borderWidth

                override fun getIconUrl(): String? = activityIconUrl
            }

            private var zIndex = baseData!!.zIndex
            override fun getZIndex(): Float = zIndex
            override fun setZIndex(zIndex: Float) {
                this.zIndex = zIndex
            }
            /**
             * Unlike `createMarkerData`, the payload here is the base marker data object itself,
             * not a `MapPin`.
             */
            private var pinData: Any? = baseData
            override fun getData(): Any? = this.pinData
            override fun setData(data: Any?) {
                this.pinData = data
            }

        }
    }

    /**
     * Builds a view-data object whose values are read from `pin` once. Subtitle, opened state,
     * model type and anchor X can be changed later through the setters.
     */
    fun getMarkerViewData(pin: MapPin): IMarkerViewData {
        return object : IMarkerViewData {

            private val primaryText = getMarkerText(pin)
            /**
             * `isHighlighted()` returns this value, which is the negation of `pin.enable`, so an
             * enabled pin reports false.
             */
            private val disabled = pin.enable.not()
            /**
             * The subtitle is shortened on entry; values passed later to `setSubtitle` are stored
             * without shortening.
             */
            private var hintText = truncateHint(pin.hint_text)
            private var collected = pin.expend_info?.is_collect ?: false
            private var modelType = toModelType(pin.level)
            override fun getModelType(): MODELTYPE = modelType
            override fun setModelType(modelType: MODELTYPE) {
                this.modelType = modelType
            }
            private val viewType = toViewType(pin.pin_type)
            override fun getViewType(): VIEWTYPE = viewType
            /**
             * Font size defaults to 8.0 when `pin_size` or its `font_size` is null.
             */
            private val textSize = pin.pin_size?.font_size ?: 8.0f
            override fun getTextSize(): Float? = textSize
            /**
             * The icon name is taken from `expend_info.icon_url`, while `getIconUrl()` returns
             * `activity_icon_url`.
             */
            private val iconName = pin.expend_info?.icon_url
            override fun getIconName(): String? = iconName
            private val activityIconUrl = pin.expend_info?.activity_icon_url
            /**
             * `getAnchorY()` and `getScale()` return the border margin and border width from
             * `pin_size`, both null when `pin_size` is null.
             */
            private val borderMargin = pin.pin_size?.border_margin
            private val borderWidth = pin.pin_size?.border_width
            /**
             * `getAnchorX()` starts as `pin.lowSize` and is the one anchor value with a setter.
             */
            var lowSize: Float? = pin.lowSize

            override fun getTitle(): String? = primaryText

            override fun isHighlighted(): Boolean? = disabled

            override fun getSubtitle(): String? = hintText
            override fun setSubtitle(subtitle: String?) {
                hintText = subtitle
            }

            override fun isOpened(): Boolean = collected
            override fun setOpened(opened: Boolean) {
                collected = opened
            }

            override fun getAnchorX(): Float? = lowSize
            override fun setAnchorX(anchorX: Float?) {
                lowSize = anchorX
            }

            override fun getAnchorY(): Float? = borderMargin

            override fun getScale(): Float? = borderWidth

            override fun getIconUrl(): String? = activityIconUrl
        }
    }

    /**
     * hint文字超过13个字，截取前13个文字 + …
     */
    fun truncateHint(hint: String?): String? {
        // Empty input becomes null, not "", so callers see one value for "no subtitle".
        if (hint.isNullOrEmpty()) {
            return null
        }
        // Length is counted in UTF-16 code units. A 15-character hint becomes its first 13
        // characters plus "…", 14 in all; a hint of exactly 13 is returned unchanged.
        if (hint.length > 13) {
            val truncatedText = hint.substring(0, 13)
            return "$truncatedText…"
        }
        return hint
    }

    /**
     * The declared exceptions only inform Java callers; failures inside `getProduct` are caught
     * there and come back as a null result.
     */
    @Throws(IllegalAccessException::class, InstantiationException::class, InterruptedException::class)
    fun buildMarkerOptions(context: Context, markerData: IPeMarkerData): PeMarkerOptions? {
        // Returns null when no product exists for the category; otherwise the options come
        // entirely from that product's `createOptions`.
        return getProduct(markerData.pinType)?.createOptions(context, markerData)
    }

}
