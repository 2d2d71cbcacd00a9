/*
 * Describes the type List<elementType>, with java.util.List as the raw type and no owner, so
 * fromJsonList can ask Gson for a list of a class known only at runtime.
 */
package com.nio.pe.niopower.kts.json

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.List

class ParameterizedTypeImpl constructor(private val elementType: Class<*>) : ParameterizedType {
    override fun getActualTypeArguments(): Array<out Type> {
        return arrayOf<Type>(elementType)
    }

    override fun getOwnerType(): Type? {
        return null
    }

    override fun getRawType(): Type {
        return List::class.java
    }

}
