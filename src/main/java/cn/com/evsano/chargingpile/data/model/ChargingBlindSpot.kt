/*
 * A mutable location record whose coordinates default to 0.0, whose strings default to empty and
 * whose id defaults to null.
 */
package cn.com.evsano.chargingpile.data.model

class ChargingBlindSpot {
    var id: String? = null
    var latitude = 0.0

    var longitude = 0.0

    var poi = ""

    var region_id = ""
}
