/*
 * Holds two shared Gson instances and static helpers that turn JSON text, maps and lists into
 * typed objects and back. Reads go through gson, which adds lenient number and string adapters, an
 * enum factory, a string-collection factory and a reflective factory that is given two naming
 * policies. Writes go through writeGson, a Gson with default settings. Map and list conversions
 * are a round trip: toJsonString serializes with writeGson, then fromJson or fromJsonList parses
 * the text with gson. Both instances are built once in the object initializer and only read after
 * that.
 */
package com.nio.pe.niopower.kts.json

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.Excluder
import com.google.gson.internal.bind.JsonAdapterAnnotationTypeAdapterFactory
import com.google.gson.internal.bind.MyReflectiveTypeAdapterFactory
import com.nio.pe.niopower.kts.json.typeAdapter.DefDoubleTypeAdapter
import com.nio.pe.niopower.kts.json.typeAdapter.DefIntegerTypeAdapter
import com.nio.pe.niopower.kts.json.typeAdapter.DefLongTypeAdapter
import com.nio.pe.niopower.kts.json.typeAdapter.DefShortTypeAdapter
import com.nio.pe.niopower.kts.json.typeAdapter.DefStringTypeAdapter
import com.nio.pe.niopower.kts.json.typeAdapter.EnumTypeAdapter
import com.nio.pe.niopower.kts.json.typeAdapter.StringCollectionTypeAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object Json {

    /**
     * Reading instance, also used by the Retrofit converter that createConverterFactory returns.
     */
    val gson: Gson

    val writeGson: Gson

    init {

        // Int::class.java is the JVM primitive int class, and the same holds for the short, long
        // and double classes below.
        val intClass = Int::class.java
        val defIntegerTypeAdapter = DefIntegerTypeAdapter()

        val shortClass = Short::class.java
        val defShortTypeAdapter = DefShortTypeAdapter()

        val longClass = Long::class.java
        val defLongTypeAdapter = DefLongTypeAdapter()

        val doubleClass = Double::class.java
        val defDoubleTypeAdapter = DefDoubleTypeAdapter()

        val constructorConstructor = ConstructorConstructor(emptyMap(), false, ArrayList())
        // Names are matched as written first, then in snake_case
        val fieldNamingPolicies = arrayOf(FieldNamingPolicy.IDENTITY, FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)

        gson = GsonBuilder()
            .registerTypeAdapter(intClass, defIntegerTypeAdapter)
            .registerTypeAdapter(intClass, defIntegerTypeAdapter)
            .registerTypeAdapter(shortClass, defShortTypeAdapter)
            .registerTypeAdapter(shortClass, defShortTypeAdapter)
            .registerTypeAdapter(longClass, defLongTypeAdapter)
            .registerTypeAdapter(longClass, defLongTypeAdapter)
            .registerTypeAdapter(doubleClass, defDoubleTypeAdapter)
            .registerTypeAdapter(doubleClass, defDoubleTypeAdapter)
            .registerTypeAdapter(String::class.java, DefStringTypeAdapter())
            .registerTypeAdapterFactory(EnumTypeAdapter.getFactory())
            .registerTypeAdapterFactory(StringCollectionTypeAdapterFactory())
            .registerTypeAdapterFactory(
                MyReflectiveTypeAdapterFactory(
                    constructorConstructor,
                    fieldNamingPolicies,
                    Excluder.DEFAULT,
                    JsonAdapterAnnotationTypeAdapterFactory(constructorConstructor),
                    ArrayList()
                )
            )
            .disableJdkUnsafe()
            .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
            .create()

        writeGson = GsonBuilder()
            .disableJdkUnsafe()
            .create()
    }

    @JvmStatic
    inline fun <reified T> fromJsonAny(json: String?): T? {
        // T::class.java drops generic arguments, so a T such as List<Foo> reaches fromJson as a
        // raw List; use fromJsonListAny for lists.
        return fromJson(json, T::class.java)
    }

    @JvmStatic
    fun <T> fromJson(json: String?, type: Class<T>): T? {
        // Null, empty or whitespace-only text gives null without calling Gson. Malformed JSON is
        // not caught here, so the exception Gson throws reaches the caller.
        if (json.isNullOrBlank()) return null
        return gson.fromJson(json, type)
    }

    @JvmStatic
    inline fun <reified T> fromJsonListAny(json: String?): List<T> {
        return fromJsonList(json, T::class.java)
    }

    @JvmStatic
    fun <T> fromJsonList(json: String?, type: Class<T>): List<T> {
        if (json.isNullOrBlank()) return ArrayList()
        // Builds List<type> at runtime so that Gson knows the element class. For example, type
        // String.class with the text ["a","b"] gives a list of two strings.
        val listType = ParameterizedTypeImpl(type)
        // Gson returns null for the JSON literal null; that case becomes an empty list, so this
        // method does not return null.
        return gson.fromJson<List<T>>(json, listType) ?: ArrayList()
    }


    @JvmStatic
    inline fun <reified T> convertListAny(datas: List<*>?): List<T> {
        return fromJsonList(toJsonString(datas), T::class.java)
    }

    @JvmStatic
    fun <T> convertList(datas: List<*>?, type: Class<T>): List<T> {
        // The elements are serialized with writeGson and parsed back with gson, so a list of maps
        // becomes a list of type instances. A null list serializes to "" and gives an empty list.
        return fromJsonList(toJsonString(datas), type)
    }

    @JvmStatic
    inline fun <reified T> convertMapAny(data: Map<*, *>?): T? {
        return convertMap(data, T::class.java)
    }

    @JvmStatic
    fun <T> convertMap(data: Map<*, *>?, type: Class<T>): T? {
        // Does the same round trip for one object. A null map gives "" and therefore null.
        return fromJson(toJsonString(data), type)
    }

    @JvmStatic
    fun createConverterFactory(): GsonConverterFactory {
        // Retrofit then reads responses and writes request bodies with gson, not with writeGson.
        return GsonConverterFactory.create(gson)
    }

    @JvmStatic
    fun toJsonString(value: Any?): String {
        // Null gives an empty string rather than the text null, and so does JsonNull below;
        // fromJson and fromJsonList treat that as no value.
        if (value == null) return ""
        // A String comes back as is, without quotes. toJsonString("abc") gives abc, and a string
        // that already holds JSON text passes through unchanged.
        if (value is String) return value.toString()
        if (value is JsonNull) return ""
        return if (value is JsonElement) {
            writeGson.toJson(value)
        } else writeGson.toJson(value)
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun toMap(any: Any?): Map<String, Any>? {
        // A String is taken as JSON text; any other value is serialized first.
        val json = if (any is String) any else toJsonString(any)
        val value = fromJson(json, MutableMap::class.java)
        // Blank input gives null from fromJson and falls through to return null. The cast below is
        // unchecked, so key and value types are not verified.
        if (value is Map<*, *>) {
            return value as Map<String, Any>
        }
        return null
    }

    @JvmStatic
    fun toMapFromString(any: String?): Map<String, Any>? {
        return toMap(any)
    }
}
