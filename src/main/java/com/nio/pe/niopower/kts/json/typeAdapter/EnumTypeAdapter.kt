/*
 * Gives Gson an enum adapter that maps each constant to a set of accepted strings: the
 * SerializedName value and alternates, then name() and toString(). The companion factory builds an
 * adapter for each enum type it is asked about, resolving constants with bodies to their declaring
 * enum class. Writing emits the first string of the matching set, and reading compares incoming
 * strings case-insensitively against every set.
 */
package com.nio.pe.niopower.kts.json.typeAdapter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * 枚举转换
 */
class EnumTypeAdapter<T : Enum<T>>(classOfT: Class<T>) : TypeAdapter<T>() {
    companion object {
        private val enumFactory: TypeAdapterFactory = object : TypeAdapterFactory {
            override fun <T : Any?> create(gson: Gson, typeToken: TypeToken<T>): TypeAdapter<T>? {
                val rawType = typeToken.rawType
                // Enum itself is excluded because it has no constants to map, and returning null
                // lets Gson fall back to other factories for non-enum types.
                return if (Enum::class.java.isAssignableFrom(rawType) && rawType != Enum::class.java) {
                    // constants with a body are subclasses of the enum class
                    @Suppress("UNCHECKED_CAST")
                    val cls: Class<AnnotationRetention> =
                        (if (!rawType.isEnum) rawType.superclass else rawType) as Class<AnnotationRetention>

                    EnumTypeAdapter(cls) as TypeAdapter<T>
                } else {
                    null
                }
            }
        }

        fun getFactory(): TypeAdapterFactory = enumFactory
    }

    //枚举常量和对对应字符串
    private val enumInfos: Array<Pair<T, Array<String>>> =
        classOfT.declaredFields.filter { it.isEnumConstant }.map {
            it.isAccessible = true
            val e = it.get(null) as T

            val annotations: SerializedName? = it.getAnnotation(SerializedName::class.java)

            @Suppress("SimplifiableCallChain", "UNCHECKED_CAST")
            (annotations?.run {
                // A set drops duplicates while keeping insertion order. With @SerializedName("a"),
                // the first entry, used when writing, is "a"; without the annotation it is name().
                mutableSetOf(value, *alternate, e.name, e.toString())
            } ?: mutableSetOf(e.name, e.toString())).toTypedArray().run {
                e to this
            }
        }.toTypedArray()

    /**
     * A null value, or a constant with no entry, writes JSON null.
     */
    override fun write(out: JsonWriter, e: T?) {
        out.value(e?.let { value ->
            enumInfos.firstOrNull { value == it.first }?.second?.firstOrNull()
        })
    }

    override fun read(reader: JsonReader): T? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        // nextString also accepts numeric tokens, while object or array tokens throw.
        val value = reader.nextString()

        // Matching ignores case, so "ACTIVE" and "active" map to the same constant, and an
        // unmatched string yields null rather than an error.
        return enumInfos.firstOrNull {
            it.second.any { it.equals(value, true) }
        }?.first
    }
}
