/*
 * Wraps Gson's adapter for each Collection type so a collection can arrive either as a JSON array
 * or as a string holding JSON array text. The wrapper hands all writing and normal reading to the
 * adapter Gson would otherwise use, and only unwraps string input first.
 */
package com.nio.android.app.pe.lib.kts.json.typeAdapter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.StringReader

class StringCollectionTypeAdapterFactory : TypeAdapterFactory {

    override fun <T> create(gson: Gson, typeToken: TypeToken<T>): TypeAdapter<T>? {
        // Returning null lets Gson try its other factories for non-collection types.
        if (!MutableCollection::class.java.isAssignableFrom(typeToken.rawType)) {
            return null
        }

        // getDelegateAdapter skips this factory, so the wrapper never wraps itself.
        val delegateAdapter =
            gson.getDelegateAdapter(this, typeToken) as TypeAdapter<Collection <*>>

        return MyStringCollectionTypeAdapter(delegateAdapter) as TypeAdapter<T>
    }

    class MyStringCollectionTypeAdapter<E>(
        private val delegateAdapter: TypeAdapter<Collection<E>>
    ): TypeAdapter<Collection<E>?>() {

        override fun write(out: JsonWriter, value: Collection<E>?) {
            // Writing always produces the delegate's normal form, never a string.
            delegateAdapter.write(out, value)
        }

        override fun read(`in`: JsonReader): Collection<E>? {
            // A collection sent as a JSON string is parsed from the string's content
            return if (`in`.peek() == JsonToken.STRING) {
                val data = `in`.nextString()
                // An empty string gives a null collection rather than an empty one.
                if (data.isNullOrEmpty()) {
                    return null
                }
                // For example the string "[\"a\",\"b\"]" is read by a fresh reader over its
                // content and yields a and b.
                delegateAdapter.read(JsonReader(StringReader(data)))
            } else {
                delegateAdapter.read(`in`)
            }
        }

    }

}
