/*
 * Lets Gson read a collection that arrives either as a JSON array or as a string holding array
 * JSON. The factory claims every Collection type and wraps the adapter Gson would otherwise pick.
 * Reading unwraps a string by parsing its content with the wrapped adapter, while writing passes
 * straight through, so output stays a real array.
 */
package com.nio.pe.niopower.kts.json.typeAdapter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.StringReader

class StringCollectionTypeAdapterFactory : TypeAdapterFactory {
    override fun <T : Any?> create(gson: Gson, typeToken: TypeToken<T>): TypeAdapter<T>? {
        if (!Collection::class.java.isAssignableFrom(typeToken.rawType))
            return null

        // getDelegateAdapter skips this factory, so create is not re-entered for the same type.
        val delegateAdapter = gson.getDelegateAdapter(this, typeToken)


        @Suppress("UNCHECKED_CAST")
        val typeAdapter: TypeAdapter<Collection<Any?>> = delegateAdapter as TypeAdapter<Collection<Any?>>

        return MyStringCollectionTypeAdapter<Any?>(typeAdapter) as TypeAdapter<T>
    }

    @Suppress("UNCHECKED_CAST")
    class MyStringCollectionTypeAdapter<E>(private val delegateAdapter: TypeAdapter<Collection<E>>) :
        TypeAdapter<Collection<E>>() {

        override fun read(`in`: JsonReader): Collection<E>? {
            if (`in`.peek() == JsonToken.STRING) {
                val data = `in`.nextString()

                // An empty string becomes a null collection rather than an empty one.
                if (data.isNullOrEmpty()) return null
                return delegateAdapter.read(JsonReader(StringReader(data)))
            } else {
                return delegateAdapter.read(`in`)
            }
        }

        override fun write(out: JsonWriter, value: Collection<E>?) {
            delegateAdapter.write(out, value)
        }
    }
}
