/*
 * Serialises a value into a JSON request body. The Gson TypeAdapter writes through a UTF-8 writer
 * into an in-memory okio Buffer, and the buffered bytes become a RequestBody typed
 * application/json; charset=UTF-8.
 */
package com.nio.core.http.converter;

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

final class GsonRequestBodyConverter<T> implements Converter<T,RequestBody> {
	
	private static final MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");
	private static final Charset charset = Charset.forName("UTF-8");
	private final Gson gson;
	private final TypeAdapter<T> adapter;
	
	public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
		this.gson = gson;
		this.adapter = adapter;
	}

	@Override
	public RequestBody convert(T value) throws IOException {
		Buffer buffer = new Buffer();
		Writer writer = new OutputStreamWriter(buffer.outputStream(),charset);
		JsonWriter jsonWriter = gson.newJsonWriter(writer);
		adapter.write(jsonWriter, value);
		// Closing the JsonWriter also closes and flushes the OutputStreamWriter, which may still
		// hold encoded characters; reading the buffer before this could lose the end of the JSON.
		jsonWriter.close();
		return RequestBody.create(mediaType,buffer.readByteString());
	}

}
