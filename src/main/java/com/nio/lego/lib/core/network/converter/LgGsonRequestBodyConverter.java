/*
 * Serializes an outgoing value to JSON with the shared Gson adapter and wraps the UTF-8 bytes as
 * an application/json request body.
 */
package com.nio.lego.lib.core.network.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

final class LgGsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
  private static final MediaType jsonMediaType =
      MediaType.get("application/json; charset=UTF-8");
  private static final Charset utf8Charset = Charset.forName("UTF-8");

  private final Gson gson;
  private final TypeAdapter<T> adapter;

  public LgGsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @SuppressWarnings("CharsetObjectCanBeUsed")
  @Override public RequestBody convert(T value) throws IOException {
    Buffer buffer = new Buffer();
    // newJsonWriter applies the Gson instance's own writer settings, such as null serialization.
    Writer writer = new OutputStreamWriter(buffer.outputStream(), utf8Charset);
    JsonWriter jsonWriter = gson.newJsonWriter(writer);
    adapter.write(jsonWriter, value);
    // Closing flushes the OutputStreamWriter's pending characters into the buffer; reading the
    // bytes before this could give a truncated or empty body.
    jsonWriter.close();
    return RequestBody.create(jsonMediaType, buffer.readByteString());
  }
}
