package com.nio.pe.lib.net.convertfactory;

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

public final class PEConverterFactory extends Converter.Factory {

  private final Gson gson;

  /**
   * The constructor is private, so instances come only from the factories, which reject a null
   * Gson.
   */
  private PEConverterFactory(Gson gson) {
    this.gson = gson;
  }

  /**
   * Create an instance using a default {@link Gson} instance for conversion.
   */
  public static PEConverterFactory createDefault() {
    return create(new Gson());
  }

  /**
   * Create an instance using {@code gson} for conversion.
   */
  public static PEConverterFactory create(Gson gson) {
    // A null gson throws a NullPointerException with the message "gson == null" here, rather than
    // failing later inside a converter.
    return new PEConverterFactory(Objects.requireNonNull(gson, "gson == null"));
  }

  @Override
  public Converter<?, RequestBody> requestBodyConverter(Type type,
      Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
    // The adapter is resolved each time Retrofit asks for a converter, which happens once per
    // method/parameter type.
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new PERequestBodyConverter<>(gson, adapter);
  }

  @Override
  public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                          Annotation[] annotations,
                                                          Retrofit retrofit) {
    // The method annotations are passed on because the response converter chooses its URL path and
    // decryption from them.
    return new PEResponseBodyConverter<>(gson,type,annotations);
  }
}
