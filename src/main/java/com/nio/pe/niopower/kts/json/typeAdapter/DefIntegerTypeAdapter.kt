/*
 * Reads an int leniently from JSON numbers, numeric strings and null markers, and writes the value
 * unchanged.
 */
package com.nio.pe.niopower.kts.json.typeAdapter

import com.google.gson.JsonPrimitive
import com.google.gson.TypeAdapter
import com.google.gson.internal.Streams
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.math.RoundingMode

class DefIntegerTypeAdapter : TypeAdapter<Int>() {

    /**
     * Names the target type in every throwParseError call below.
     */
    private val typeName = "int"

    override fun write(out: JsonWriter, value: Int?) {
        out.value(value)
    }

    /**
     * Numeric strings are accepted, e.g. "12" gives 12, but "3.7" fails. A JSON number 3.7 is
     * truncated to 3, and one outside the int range fails. The strings "", "null", "Null" and
     * "NULL" give null.
     */
    override fun read(`in`: JsonReader?): Int? {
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
                            // toInt does not trim, so " 12" also goes to throwParseError.
                            element.asString.toInt()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            throwParseError(`in`, element, typeName, e)
                        }
                    }
                } else {
                    try {
                        // BigDecimal keeps large numbers exact. RoundingMode.DOWN cuts toward
                        // zero, so -3.7 gives -3, and intValueExact rejects anything above
                        // 2147483647, such as 2147483648.
                        element.asBigDecimal.setScale(0, RoundingMode.DOWN).intValueExact()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        throwParseError(`in`, element, typeName, e)
                    }
                }
            }

            else -> {
                // Objects and arrays are rejected.
                return throwParseError<Int?>(`in`, element, typeName)
            }
        }
        return null
    }

}
