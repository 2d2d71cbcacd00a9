/*
 * Turns an event object into a map: a Map is cast and returned as is, while any other object has
 * its declared fields read by reflection and keyed by their lowercased SerializedName.
 */
package com.nio.pe.niopower.coremodel.trackevent

import com.google.gson.annotations.SerializedName
import java.util.HashMap
import java.util.Locale

@Throws(IllegalAccessException::class)
fun Any.toEventMap(): Map<String, Any> =
    if (this is Map<*, *>) this as Map<String, Any>
    else HashMap<String, Any>().apply {
        this@toEventMap.javaClass.declaredFields.forEach { field ->
            put(
                field.getAnnotation(SerializedName::class.java).value.lowercase(Locale.ROOT),
                field.run {
                    isAccessible = true
                    get(this@toEventMap).let {
                        // Booleans become 1 or 0; a null field value makes the ?: return@forEach
                        // skip that field.
                        if (it is Boolean) if (it == true) 1 else 0 else it
                    }
                } ?: return@forEach
            )
        }
    }
