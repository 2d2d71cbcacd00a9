/*
 * Reads a double leniently from a JSON number, a numeric string or a null marker, and writes the
 * value to the writer unchanged.
 */
package com.nio.pe.niopower.kts.json.typeAdapter

import com.google.gson.JsonPrimitive
import com.google.gson.TypeAdapter
import com.google.gson.internal.Streams
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class DefDoubleTypeAdapter : TypeAdapter<Double>() {

    private val typeName = "double"

    override fun write(out: JsonWriter, value: Double?) {
        out.value(value)
    }

    override fun read(`in`: JsonReader?): Double? {
        val element = Streams.parse(`in`)
        when {
            // A JSON null falls out of the when and reaches the final return null.
            element.isJsonNull -> {

            }

            element is JsonPrimitive-> {
                return if (element.isString) {
                    when (element.asString) {
                        "", "null", "Null", "NULL" -> null
                        else -> try {
                            element.asString.toDouble()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            throwParseError(`in`, element, typeName, e)
                        }
                    }
                } else {
                    try {
                        element.asDouble
                    } catch (e: Exception) {
                        e.printStackTrace()
                        throwParseError(`in`, element, typeName, e)
                    }
                }
            }

            else -> {
                // Objects and arrays are not accepted as a double.
                return throwParseError<Double?>(`in`, element, typeName)
            }
        }
        return null
    }

}
