/*
 * Reads a short leniently from JSON numbers, numeric strings and null markers, and writes the
 * value unchanged.
 */
package com.nio.pe.niopower.kts.json.typeAdapter

import com.google.gson.JsonPrimitive
import com.google.gson.TypeAdapter
import com.google.gson.internal.Streams
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.math.RoundingMode

class DefShortTypeAdapter : TypeAdapter<Short>() {

    private val typeName = "short"

    override fun write(out: JsonWriter, value: Short?) {
        out.value(value)
    }

    override fun read(`in`: JsonReader?): Short? {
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
                            // toShort rejects strings outside -32768..32767, so "40000" goes to
                            // throwParseError.
                            element.asString.toShort()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            throwParseError(`in`, element, typeName, e)
                        }
                    }
                } else {
                    try {
                        // Cuts toward zero before the exact check. 12.9 gives 12 and -1.9 gives
                        // -1, while 40000 fails shortValueExact.
                        element.asBigDecimal.setScale(0, RoundingMode.DOWN).shortValueExact()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        throwParseError(`in`, element, typeName, e)
                    }
                }
            }

            else -> {
                // Objects and arrays are rejected.
                return throwParseError<Short?>(`in`, element, typeName)
            }
        }
        return null
    }

}
