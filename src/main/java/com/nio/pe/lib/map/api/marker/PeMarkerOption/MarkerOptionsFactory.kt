/*
 * Builds an option product of the reified type T by reflection, which needs a public no-argument
 * constructor, and returns null after printing any exception.
 */
package com.nio.pe.lib.map.api.marker.PeMarkerOption

class MarkerOptionsFactory {
    companion object{
        inline fun <reified T: IMarkerOptionsProduct> create() :IMarkerOptionsProduct?{
            return try {
                T::class.java.newInstance()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
