/*
 * Serializable request describing a place by resource, POI, name and coordinates.
 */
package com.nio.pe.lib.base.bridge

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class AroundReq(
    val resourceId: String?,
    val poiId: String?,
    val poiType: String?,
    val reqScene: String,
    val reqBizType: String,
    val lat: Double,
    val lng: Double,
    val name: String?
) : Serializable {
    /**
     * A request is invalid when its scene is empty or either coordinate is zero or below; e.g. lat
     * 31.2, lng 0.0 is invalid.
     */
    fun isInvalid(): Boolean = reqScene.isEmpty() || lat <= .0 || lng <= .0
    /**
     * Gives "lat,lng", e.g. "31.2,121.5".
     */
    fun location(): String = "$lat,$lng"
}
