/*
 * Converts between the app's Lg map types and Tencent map SDK types in both directions, builds
 * Tencent route search parameters from an LgRouteParam, and turns Tencent route search results
 * back into LgRouteResult lists. The coordinate and camera converters are the base: the overlay
 * option builders, the route parameter builder and the result parser call toTencentLatLng or
 * toLgLatLng for every point they handle. The object holds no state, so its methods can be called
 * in any order. parseRouteResults expects the result object whose class matches the transport type
 * the request was built with.
 */
package com.nio.lego.widget.map.tencent.utils

import com.nio.lego.widget.map.api.camera.LgCameraPosition
import com.nio.lego.widget.map.api.circle.LgCircleOptions
import com.nio.lego.widget.map.api.location.LgLatLng
import com.nio.lego.widget.map.api.marker.LgMarkerOptions
import com.nio.lego.widget.map.api.polygon.LgPolygonOptions
import com.nio.lego.widget.map.api.polyline.LgPolylineOptions
import com.nio.lego.widget.map.api.search.LgRouteLine
import com.nio.lego.widget.map.api.search.LgRouteParam
import com.nio.lego.widget.map.api.search.LgRouteResult
import com.nio.lego.widget.map.api.search.LgRouteSteps
import com.nio.lego.widget.map.api.search.LgRouteWalking
import com.nio.lego.widget.map.api.search.TransportType
import com.tencent.lbssearch.httpresponse.BaseObject
import com.tencent.lbssearch.`object`.param.BicyclingParam
import com.tencent.lbssearch.`object`.param.DrivingParam
import com.tencent.lbssearch.`object`.param.RoutePlanningParam
import com.tencent.lbssearch.`object`.param.TransitParam
import com.tencent.lbssearch.`object`.param.WalkingParam
import com.tencent.lbssearch.`object`.result.BicyclingResultObject
import com.tencent.lbssearch.`object`.result.DrivingResultObject
import com.tencent.lbssearch.`object`.result.TransitResultObject
import com.tencent.lbssearch.`object`.result.WalkingResultObject
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.CircleOptions
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions
import com.tencent.tencentmap.mapsdk.maps.model.PolygonOptions
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions

/**
 * Stateless singleton visible only inside this module; every method is a pure mapping from its
 * argument to a new object.
 */
internal object LgTencentSwitchUtils {

    /**
     * Latitude, longitude and altitude are passed to the Tencent constructor unchanged, so no
     * coordinate system conversion happens here.
     */
    fun toTencentLatLng(lgLatLng: LgLatLng) =
        LatLng(lgLatLng.latitude, lgLatLng.longitude, lgLatLng.altitude)

    /**
     * Inside run, target, zoom, tilt and bearing resolve to lgCameraPosition's properties; only
     * target needs converting, the three numbers are passed positionally in that order.
     */
    fun toTencentCameraPosition(lgCameraPosition: LgCameraPosition) = lgCameraPosition.run {
        CameraPosition(toTencentLatLng(target), zoom, tilt, bearing)
    }

    /**
     * Inverse of toTencentLatLng, copying the same three values back.
     */
    fun toLgLatLng(latLng: LatLng) =
        LgLatLng(latLng.latitude, latLng.longitude, latLng.altitude)

    /**
     * Mirrors toTencentCameraPosition, with the same positional order of zoom, tilt and bearing.
     */
    fun toLgCameraPosition(cameraPosition: CameraPosition) = cameraPosition.run {
        LgCameraPosition(toLgLatLng(target), zoom, tilt, bearing)
    }

    /**
     * Each setter in the chain returns the CircleOptions, so the value of the whole chain is the
     * fully configured options object.
     */
    fun toCircleOptions(lgCircleOptions: LgCircleOptions): CircleOptions = lgCircleOptions.run {
        CircleOptions().center(
            toTencentLatLng(center)
        ).fillColor(fillColor)
            .level(level)
            .zIndex(zIndex)
            .radius(radius)
            .strokeColor(strokeColor)
            .strokeWidth(strokeWidth)
            .clickable(clickable)
            .visible(visible)
    }

    /**
     * The Lg icon bitmap is wrapped through BitmapDescriptorFactory.fromBitmap; anchor, info
     * window anchor and info window offset each take their U/V or X/Y pair together.
     */
    fun toMarkerOptions(lgMarkerOption: LgMarkerOptions): MarkerOptions? = lgMarkerOption.run {
        MarkerOptions(toTencentLatLng(position))
            .alpha(alpha)
            .rotation(rotation)
            .visible(visible)
            .draggable(dragAble)
            .icon(BitmapDescriptorFactory.fromBitmap(icon))
            .title(title)
            .anchor(anchorU, anchorV)
            .snippet(snippet)
            .infoWindowAnchor(infoWindowAnchorU, infoWindowAnchorV)
            .infoWindowEnable(enableInfoWindow)
            .infoWindowOffset(infoWindowOffsetX, infoWindowOffsetY)
            .viewInfoWindow(isViewInfoWindow)
            .visible(visible)
            .level(level)
            .zIndex(zIndex)
    }

    /**
     * izIndex and iLevel are LgPolygonOptions' own property names; the vertices are converted one
     * by one and added last as a single list.
     */
    fun toPolygonOptions(lgPolygonOptions: LgPolygonOptions): PolygonOptions = lgPolygonOptions.run {
        PolygonOptions().fillColor(fillColor)
            .strokeColor(strokeColor)
            .strokeWidth(strokeWidth)
            .clickable(clickable)
            .visible(visible)
            .zIndex(izIndex)
            .level(iLevel)
            .pattern(pattern)
            .add(listPts.map { toTencentLatLng(it) }.toMutableList())
    }

    /**
     * Points are converted and added first; colors and indexes are passed as one pair, so both
     * lists come from the same LgPolylineOptions.
     */
    fun toPolylineOptions(lgPolylineOptions: LgPolylineOptions): PolylineOptions = lgPolylineOptions.run {
        PolylineOptions()
            .addAll(listLatLng.map { toTencentLatLng(it) }.toMutableList())
            .alpha(alpha)
            .width(width)
            .color(color)
            .clickable(clickable)
            .visible(visible)
            .level(level)
            .colors(colors, indexes)
            .pattern(pattern)
            .zIndex(zIndex)
            .road(isRoad)
            .eraseColor(eraseColor)
            .lineCap(lineCap)
            .borderColor(borderColor)
            .borderWidth(borderWidth)
    }

    // Codes 1 to 4 have a counterpart; any other code has none.
    fun mapCodeValue(code: Int): Int? {
        // Fixed table, for example mapCodeValue(1) returns 3, mapCodeValue(3) returns 0 and
        // mapCodeValue(5) returns null.
        return when (code) {
            1 -> 3
            2 -> 2
            3 -> 0
            4 -> 1
            else -> null
        }
    }

    /**
     * The when has no else branch, so it covers every TransportType value and each value yields a
     * parameter object, even though the return type allows null.
     */
    fun toRoutePlanningParam(lgRouteParam: LgRouteParam): RoutePlanningParam? {
        return lgRouteParam.run {
            when (transportType) {
                TransportType.DRIVING -> {
                    DrivingParam(
                        toTencentLatLng(from), toTencentLatLng(to)
                    ).let {
                        // POIs are set only when present; speed and heading are applied on every
                        // driving request regardless of their values.
                        if (toPoi != null) {
                            it.toPOI(toPoi)
                        }
                        if (fromPoi != null) {
                            it.fromPOI(fromPoi)
                        }
                        it.speed(speed)
                        it.heading(heading)
                        // let returns its last expression, so returning it makes the configured
                        // DrivingParam the value of this branch.
                        it
                    }
                }

                TransportType.TRANSIT -> {
                    TransitParam(
                        toTencentLatLng(from), toTencentLatLng(to)
                    ).let {
                        // Transit uses only toPoi; fromPoi, speed and heading from the
                        // LgRouteParam are not carried over.
                        if (toPoi != null) {
                            it.toPOI(toPoi)
                        }
                        // departureTime is applied only when non-null, widened to Long for the
                        // Tencent setter.
                        departureTime?.let { time ->
                            it.departureTime(time.toLong())
                        }
                        it
                    }
                }

                // Bicycling and walking requests carry only the two converted endpoints; every
                // optional field is ignored.
                TransportType.BICYCLING -> {
                    BicyclingParam(toTencentLatLng(from), toTencentLatLng(to))
                }

                TransportType.WALKING -> {
                    WalkingParam(
                        toTencentLatLng(from), toTencentLatLng(to)
                    )
                }
            }
        }
    }

    /**
     * The cast in each branch throws ClassCastException if obj is not the result class for
     * transportType, so callers must pass the response of a request built by toRoutePlanningParam
     * with the same type.
     */
    fun parseRouteResults(obj: BaseObject, transportType: TransportType): List<LgRouteResult>? {
        when (transportType) {
            TransportType.DRIVING -> {
                // A missing result or missing routes gives null, while an empty routes list gives
                // an empty list, so callers can tell the two apart.
                val routes = (obj as DrivingResultObject).result?.routes ?: return null
                val list: MutableList<LgRouteResult> = mutableListOf()
                routes.forEach { route ->
                    list.add(
                        LgRouteResult(
                            distance = route.distance,
                            duration = route.duration,
                            polyline = route.polyline.map { gcj02Point -> toLgLatLng(gcj02Point) },
                            tags = route.tags,
                            direction = route.direction
                        )
                    )
                }
                // Driving results carry the route-level polyline, tags and direction but no step
                // details.
                return list
            }

            TransportType.TRANSIT -> {
                // Transit routes have no route-level polyline; their geometry lives inside each
                // segment.
                val routes = (obj as TransitResultObject).result?.routes ?: return null
                val list: MutableList<LgRouteResult> = mutableListOf()
                routes.forEach { route ->
                    // A step is either a transit line or a walking leg; any other segment becomes null.
                    val routeSteps: MutableList<Any?> = mutableListOf()
                    route.steps.forEach { step ->
                        val transitItem = if (step is TransitResultObject.Transit) {
                            // Only the first entry of the step's lines is read; it is built
                            // positionally, with its polyline converted point by point.
                            step.lines.get(0).run {
                                LgRouteLine(
                                    vehicle, id, title,
                                    station_count, distance, price,
                                    duration, polyline = polyline.map { toLgLatLng(it) }
                                )
                            }
                        } else if (step is TransitResultObject.Walking) {
                            // Walking legs keep their own polyline and optional turn details; a
                            // null steps list stays null rather than becoming empty.
                            LgRouteWalking(
                                distance = step.distance,
                                duration = step.duration,
                                direction = step.direction,
                                accDesc = step.accessorial_desc,
                                polyline = step.polyline.map { gcj02Point -> toLgLatLng(gcj02Point) },
                                steps = step.steps?.map { detail ->
                                    LgRouteSteps(
                                        polylineIdx = detail.polyline_idx,
                                        roadName = detail.road_name,
                                        dirDesc = detail.dir_desc,
                                        actDesc = detail.act_desc,
                                        accDesc = detail.accessorial_desc,
                                        type = detail.type,
                                        distance = detail.distance,
                                    )
                                }
                            )
                        } else {
                            null
                        }
                        // Null entries are added too, so segment keeps the same count and order as
                        // route.steps, e.g. three steps with one unknown type give three items
                        // with one null.
                        routeSteps.add(transitItem)
                    }
                    // The transit result carries distance, duration and the mixed segment list
                    // only.
                    list.add(
                        LgRouteResult(
                            distance = route.distance,
                            duration = route.duration,
                            segment = routeSteps
                        )
                    )
                }
                return list
            }

            TransportType.BICYCLING -> {
                // Bicycling results add step details but no direction, unlike driving and walking.
                val routes = (obj as BicyclingResultObject).result?.routes ?: return null
                val list: MutableList<LgRouteResult> = mutableListOf()
                routes.forEach { route ->
                    list.add(
                        LgRouteResult(
                            distance = route.distance,
                            duration = route.duration,
                            polyline = route.polyline.map { gcj02Point -> toLgLatLng(gcj02Point) },
                            steps = route.steps?.map { detail ->
                                LgRouteSteps(
                                    polylineIdx = detail.polyline_idx,
                                    roadName = detail.road_name,
                                    dirDesc = detail.dir_desc,
                                    actDesc = detail.act_desc,
                                    accDesc = detail.accessorial_desc,
                                    type = detail.type,
                                    distance = detail.distance,
                                )
                            }
                        )
                    )
                }
                // Returns one LgRouteResult per Tencent route, in the order the routes were
                // received.
                return list
            }

            TransportType.WALKING -> {
                // Walking is the only branch that fills both direction and steps at route level.
                val routes = (obj as WalkingResultObject).result?.routes ?: return null
                val list: MutableList<LgRouteResult> = mutableListOf()
                routes.forEach { route ->
                    list.add(
                        LgRouteResult(
                            distance = route.distance,
                            duration = route.duration,
                            polyline = route.polyline.map { gcj02Point -> toLgLatLng(gcj02Point) },
                            direction = route.direction,
                            steps = route.steps?.map { detail ->
                                LgRouteSteps(
                                    polylineIdx = detail.polyline_idx,
                                    roadName = detail.road_name,
                                    dirDesc = detail.dir_desc,
                                    actDesc = detail.act_desc,
                                    accDesc = detail.accessorial_desc,
                                    type = detail.type,
                                    distance = detail.distance,
                                )
                            }
                        )
                    )
                }
                // As with the other branches, the list has the same size and order as the Tencent
                // routes.
                return list
            }
        }
    }
}
