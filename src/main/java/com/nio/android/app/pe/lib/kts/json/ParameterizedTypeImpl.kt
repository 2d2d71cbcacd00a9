/*
 * Describes the generic type List<clazz> with no owner type, which Gson reads as a raw type plus
 * one type argument to pick a list adapter and its element adapter for parseListAs.
 */
package com.nio.android.app.pe.lib.kts.json

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ParameterizedTypeImpl(clazz: Class<*>) : ParameterizedType {

    private val rawClass: Class<*> = clazz

    override fun getOwnerType(): Type? {
        return null
    }

    override fun getActualTypeArguments(): Array<Type> {
        val array = arrayOfNulls<Type>(1)
        array[0] = rawClass
        return array as Array<Type>
    }

    override fun getRawType(): Type {
        return MutableList::class.java
    }

}
