/*
 * Holds a location whose latitude and longitude are set at construction, while the optional fields
 * are filled by chainable set methods that each return the same instance, as in
 * LgLocationBean(lat, lng).setName(n).setCity(c). The optional properties have private setters, so
 * those methods are the only way to change them from outside. Parcelize writes only
 * primary-constructor properties, so a copy read back from a Parcel has every optional field null.
 */
package com.nio.lego.lib.core.location

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 位置信息业务对象，只有经纬度会写入 Parcel
 * @param latitude 纬度
 * @param longitude 经度
 */
@Keep
@Parcelize
class LgLocationBean(
    /** 纬度值，WGS84或GCJ02坐标系，正北为正值，取值范围[-90,90] */
    var latitude: Double,
    /** 经度值，WGS84或GCJ02坐标系，正东为正值，取值范围(-180,180] */
    var longitude: Double,
) : Parcelable {
    /** 名称 */
    var name: String? = null
        private set
    /** 地址 */
    var address: String? = null
        private set
    /** 城市名称 */
    var city: String? = null
        private set
    /** 城市编码 */
    var cityId: String? = null
        private set
    /** poi的方向，单位是度，正北为0度，正东为90度，正南为180度，正西为270度 */
    var direction: Double? = null
        private set

    /** 坐标系类型，见 [COORDINATE_TYPE_WGS84]、[COORDINATE_TYPE_GCJ02] */
    var coordinate: Int? = null
        private set

    /** 海拔高度 */
    var altitude: Double? = null
        private set

    fun setName(name: String?): LgLocationBean {
        this.name = name
        return this
    }

    fun setAddress(address: String?): LgLocationBean {
        this.address = address
        return this
    }

    fun setCity(city: String?): LgLocationBean {
        this.city = city
        return this
    }

    fun setCityId(cityId: String?): LgLocationBean {
        this.cityId = cityId
        return this
    }

    fun setDirection(direction: Double?): LgLocationBean {
        this.direction = direction
        return this
    }

    /**
     * Any Int is stored as is; it is not checked against the COORDINATE_TYPE constants.
     */
    fun setCoordinate(coordinate: Int?): LgLocationBean {
        this.coordinate = coordinate
        return this
    }

    fun setAltitude(altitude: Double?): LgLocationBean {
        this.altitude = altitude
        return this
    }

    companion object {
        /** 坐标系类型：WGS84 */
        const val COORDINATE_TYPE_WGS84 = 0

        /** 坐标系类型：GCJ-02 */
        const val COORDINATE_TYPE_GCJ02 = 1
    }
}
