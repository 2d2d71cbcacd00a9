package com.nio.pe.lib.net.convertfactory;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

/**
 * Serialises a request value to a UTF-8 JSON body with the Gson adapter chosen by
 * PEConverterFactory.
 */
final class PERequestBodyConverter<T> implements Converter<T, RequestBody> {

  private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
  private static final Charset CHARSET_UTF8 = Charset.forName("UTF-8");

  private final Gson gson;
  private final TypeAdapter<T> typeAdapter;

  public PERequestBodyConverter(Gson gson, TypeAdapter<T> typeAdapter) {
    this.gson = gson;
    this.typeAdapter = typeAdapter;
  }

  @Override public RequestBody convert(T value) throws IOException {
    Buffer buffer = new Buffer();
    OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), CHARSET_UTF8);
    JsonWriter jsonWriter = gson.newJsonWriter(writer);
    typeAdapter.write(jsonWriter, value);
    // Closing the JsonWriter flushes the OutputStreamWriter's buffered characters into the okio
    // Buffer. Without the close, the body read on the next line could be empty or truncated.
    jsonWriter.close();
    return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
  }
}
