/*
 * Creates IMarkerViewProduct instances by reflection through a public no-argument constructor.
 */
package com.nio.pe.lib.map.api.marker.PeMarkerView

import kotlin.reflect.KClass

class MarkerViewFactory {
    companion object {
        /**
         * 通过反射创建产品
         */
        @Throws(IllegalAccessException::class, InstantiationException::class)
        fun <T : IMarkerViewProduct>createProduct(clazz: KClass<T>): IMarkerViewProduct {
            // Construction failures propagate to the caller.
            return clazz.java.newInstance()
        }
        /**
         * 默认创建 product，创建失败时返回 null
         */
        inline fun <reified T : IMarkerViewProduct>createDefaultProduct(): IMarkerViewProduct? {
            // Unlike createProduct, any Exception is printed and mapped to null.
            return try {
                T::class.java.newInstance()
            } catch (exception: Exception) {
                exception.printStackTrace()
                null
            }
        }
    }

}
