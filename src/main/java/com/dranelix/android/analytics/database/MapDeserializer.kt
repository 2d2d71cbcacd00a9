package com.dranelix.android.analytics.database

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Turns a JSON object into a map whose values are Int, Long, Double, Boolean, String, List or Map.
 */
class MapDeserializer : JsonDeserializer<Map<String, Any>> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Map<String, Any> {

        // Keys keep their JSON order, since mutableMapOf is a LinkedHashMap.
        val map: MutableMap<String, Any> = mutableMapOf()
        val jsonObj = json.asJsonObject
        jsonObj.entrySet().forEach { entry ->
            val key = entry.key
            val value = entry.value
            map[key] = when {
                value.isJsonPrimitive -> {
                    val jsonPrimitive = value.asJsonPrimitive
                    when {
                        jsonPrimitive.isNumber -> {
                            // A number whose text has a decimal point stays Double, any other
                            // becomes Int, or Long when too large for Int: 3 gives 3, 3.0 gives 3.0.
                            if (jsonPrimitive.toString().contains(".")) {
                                jsonPrimitive.asDouble
                            } else {
                                val longValue = jsonPrimitive.asLong
                                if (longValue.toInt().toLong() == longValue) longValue.toInt() else longValue
                            }
                        }
                        jsonPrimitive.isBoolean -> jsonPrimitive.asBoolean
                        jsonPrimitive.isString -> jsonPrimitive.asString
                        else -> throw IllegalStateException("Unexpected value: $jsonPrimitive")
                    }
                }
                // Nested arrays and objects are handed back to the Gson context rather than
                // converted here.
                value.isJsonArray -> context.deserialize<List<Any>>(value, List::class.java)
                value.isJsonObject -> context.deserialize<Map<String, Any>>(value, Map::class.java)
                else -> throw IllegalStateException("Unexpected value: $value")
            }
        }
        return map
    }
}
