/*
 * Reads a long leniently from JSON numbers, numeric strings and null markers, and writes the value
 * unchanged.
 */
package com.nio.pe.niopower.kts.json.typeAdapter

import com.google.gson.JsonPrimitive
import com.google.gson.TypeAdapter
import com.google.gson.internal.Streams
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class DefLongTypeAdapter : TypeAdapter<Long>() {

    private val typeName = "long"

    override fun write(out: JsonWriter, value: Long?) {
        out.value(value)
    }

    override fun read(`in`: JsonReader?): Long? {
        val element = Streams.parse(`in`)
        when {
            // A JSON null falls through to the return null at the end.
            element.isJsonNull -> {

            }

            element is JsonPrimitive -> {
                return if (element.isString) {
                    when (element.asString) {
                        "", "null", "Null", "NULL" -> null
                        else -> try {
                            // "12" gives 12, but "12.0" and " 12" fail toLong and go to
                            // throwParseError.
                            element.asString.toLong()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            throwParseError(`in`, element, typeName, e)
                        }
                    }
                } else {
                    try {
                        // Calls asLong directly, not the BigDecimal setScale and exact conversion
                        // that the int and short adapters use.
                        element.asLong
                    } catch (e: Exception) {
                        e.printStackTrace()
                        throwParseError(`in`, element, typeName, e)
                    }
                }
            }

            else -> {
                // Objects and arrays are rejected.
                return throwParseError<Long?>(`in`, element, typeName)
            }
        }
        return null
    }

}
