package com.nio.core.http.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Objects;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converter factory that builds every request and response converter from one shared Gson
 * instance.
 */
public final class GsonConverterFactory extends Converter.Factory {
	
	private final Gson gson;
	
	private GsonConverterFactory(Gson gson) {
		// Null is rejected here, so each converter created later always gets a Gson to work with.
		Objects.requireNonNull(gson,"gson == null");
		this.gson = gson;
	}
	/**
	 * Create an instance using a default {@link Gson} instance for conversion. Encoding to JSON and
	* decoding from JSON (when no charset is specified by a header) will use UTF-8.
	*/
	public static GsonConverterFactory createDefault(){
		return create(new Gson());
	}
	/**
	 * Create an instance using {@code gson} for conversion. Encoding to JSON and
	* decoding from JSON (when no charset is specified by a header) will use UTF-8.
	*/
	public static GsonConverterFactory create(Gson gson) {
		return new GsonConverterFactory(gson);
	}
	
	@Override
	public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
			Annotation[] methodAnnotations, Retrofit retrofit) {
		// The adapter comes from the full declared type, so generic types such as BaseEntry<User>
		// keep their type arguments.
		TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
		return new GsonRequestBodyConverter<>(gson, adapter);
	}

	@Override
	public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
			Retrofit retrofit) {
		TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
		return new GsonResponseBodyConverter<>(gson, adapter);
	}

}
