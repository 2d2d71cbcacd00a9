/*
 * Holds a lenient Gson for reading and a default Gson for writing, plus static helpers that turn
 * JSON text, lists and maps into typed objects. The convert helpers serialize their input with
 * writeGson and parse that text back with readGson, so a value converts only if its JSON form fits
 * the target type. Null or blank input gives null for single values and an empty list for lists.
 */
package com.nio.android.app.pe.lib.kts.json

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.Excluder
import com.google.gson.internal.bind.JsonAdapterAnnotationTypeAdapterFactory
import com.google.gson.internal.bind.MyReflectiveTypeAdapterFactory
import com.nio.android.app.pe.lib.kts.json.typeAdapter.DefDoubleTypeAdapter
import com.nio.android.app.pe.lib.kts.json.typeAdapter.DefIntegerTypeAdapter
import com.nio.android.app.pe.lib.kts.json.typeAdapter.DefLongTypeAdapter
import com.nio.android.app.pe.lib.kts.json.typeAdapter.DefShortTypeAdapter
import com.nio.android.app.pe.lib.kts.json.typeAdapter.DefStringTypeAdapter
import com.nio.android.app.pe.lib.kts.json.typeAdapter.StringCollectionTypeAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object Json {

    // Lenient reader: number adapters map blank or "null" strings to null
    val readGson: Gson = run {
        val intAdapter = DefIntegerTypeAdapter()
        val shortAdapter = DefShortTypeAdapter()
        val longAdapter = DefLongTypeAdapter()
        val doubleAdapter = DefDoubleTypeAdapter()
        // Shared by the reflective factory and its JsonAdapter annotation factory so both create
        // instances the same way; the false flag keeps JDK Unsafe allocation off, like
        // disableJdkUnsafe below.
        val myConstructorConstructor = ConstructorConstructor(emptyMap(), false, ArrayList())
        // The reflective factory gets both policies, while the builder itself only gets the first,
        // IDENTITY.
        val myFieldNamingStrategy = arrayOf(
            FieldNamingPolicy.IDENTITY,
            FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
        )

        // Each number type is registered for both its primitive and boxed class, because these
        // adapters are matched by exact class, so int and Integer fields resolve separately.
        GsonBuilder()
            .registerTypeAdapter(Int::class.javaPrimitiveType, intAdapter)
            .registerTypeAdapter(Int::class.javaObjectType, intAdapter)
            .registerTypeAdapter(Short::class.javaPrimitiveType, shortAdapter)
            .registerTypeAdapter(Short::class.javaObjectType, shortAdapter)
            .registerTypeAdapter(Long::class.javaPrimitiveType, longAdapter)
            .registerTypeAdapter(Long::class.javaObjectType, longAdapter)
            .registerTypeAdapter(Double::class.javaPrimitiveType, doubleAdapter)
            .registerTypeAdapter(Double::class.javaObjectType, doubleAdapter)
            .registerTypeAdapter(String::class.java, DefStringTypeAdapter())
            .registerTypeAdapterFactory(StringCollectionTypeAdapterFactory())
            .registerTypeAdapterFactory(
                MyReflectiveTypeAdapterFactory(
                    myConstructorConstructor,
                    myFieldNamingStrategy,
                    Excluder.DEFAULT,
                    JsonAdapterAnnotationTypeAdapterFactory(myConstructorConstructor),
                    ArrayList(),
                )
            )
            .disableJdkUnsafe()
            .setFieldNamingPolicy(myFieldNamingStrategy.first())
            .create()
    }

    /**
     * Has none of the lenient adapters, so output is plain Gson serialization.
     */
    val writeGson: Gson = GsonBuilder()
        .disableJdkUnsafe()
        .create()

    @JvmStatic
    inline fun <reified T> parse(json: String?): T? {
        return parseAs(json, T::class.java)
    }

    @JvmStatic
    fun <T> parseAs(json: String?, clazz: Class<T>): T? {
        // Text such as "  " returns null before Gson runs; the JSON literal null also comes back
        // as null from fromJson.
        if (json.isNullOrBlank()) {
            return null
        }
        return readGson.fromJson(json, clazz)
    }

    @JvmStatic
    inline fun <reified E> convertList(list: List<Any?>?): List<E> {
        // A null list becomes "" in toJsonString and therefore an empty list.
        return parseListAs(toJsonString(list), E::class.java)
    }

    @JvmStatic
    fun <E> convertListAs(list: List<Any?>?, clazz: Class<E>): List<E> {
        return parseListAs(toJsonString(list), clazz)
    }

    @JvmStatic
    inline fun <reified T> convertMap(map: Map<*, *>?): T? {
        return convertMapAs(map, T::class.java)
    }

    @JvmStatic
    fun <T> convertMapAs(map: Map<*, *>?, clazz: Class<T>): T? {
        return parseAs(toJsonString(map), clazz)
    }

    @JvmStatic
    inline fun <reified E> parseList(json: String?): List<E> {
        return parseListAs(json, E::class.java)
    }

    @JvmStatic
    fun <E> parseListAs(json: String?, clazz: Class<E>): List<E> {
        if (json.isNullOrBlank()) {
            return ArrayList()
        }
        // ParameterizedTypeImpl describes List<clazz> so Gson knows the element type; the elvis
        // covers input that is the literal null.
        return readGson.fromJson<List<E>>(json, ParameterizedTypeImpl(clazz)) ?: ArrayList()
    }

    @JvmStatic
    fun parseMap(json: String?): Map<String, Any?>? {
        return toMap(json)
    }

    @JvmStatic
    fun createConverterFactory(): GsonConverterFactory {
        // GsonConverterFactory uses this Gson for both request bodies and responses.
        return GsonConverterFactory.create(readGson)
    }

    @JvmStatic
    fun toJsonString(any: Any?): String {
        // A String is returned unquoted, so JSON text passes through: "abc" stays "abc" while
        // listOf("abc") gives ["abc"]; null matches the String? branch and, like JsonNull, gives
        // "".
        return when (any) {
            is String? -> any.orEmpty()
            is JsonNull -> ""
            is JsonElement -> writeGson.toJson(any)
            else -> {
                writeGson.toJson(any)
            }
        }
    }

    @JvmStatic
    fun toMap(any: Any?): Map<String, Any?>? {
        // A non-empty String is parsed as JSON text; anything else, including "", is serialized
        // first, so mapOf("a" to 1) becomes {"a":1}. The cast checks only for Map, not key or
        // value types.
        return parseAs(
            (any as? String?).orEmpty().ifEmpty { toJsonString(any) },
            Map::class.java
        ) as? Map<String, Any?>?
    }

}
