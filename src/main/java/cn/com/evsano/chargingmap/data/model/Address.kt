/*
 * Holds nullable location, name and address text describing one place.
 */
package cn.com.evsano.chargingmap.data.model

data class Address(
    val location: String?,
    val name: String?,
    val address: String?,
)
