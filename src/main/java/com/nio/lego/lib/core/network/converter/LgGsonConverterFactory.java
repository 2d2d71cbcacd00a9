/*
 * Builds Retrofit converters that share one Gson instance in both directions. Request bodies
 * become JSON through LgGsonRequestBodyConverter. Response bodies go through
 * LgGsonResponseBodyConverter, which hands parsing to an optional ICryptoProcessor. Instances come
 * only from the two static factories, because the constructor is private.
 */
package com.nio.lego.lib.core.network.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * @Desc：提供给外部加解密的Factory
 */
public final class LgGsonConverterFactory extends Converter.Factory {

    private final Gson gson;
    /**
     * Null when built through create; the response converter then parses the body as plain JSON
     * instead of delegating.
     */
    private final ICryptoProcessor processor;

    private LgGsonConverterFactory(Gson gson, ICryptoProcessor processor) {
        this.gson = gson;
        this.processor = processor;
    }

    public static LgGsonConverterFactory create(@NotNull Gson gson) {
        return new LgGsonConverterFactory(gson, null);
    }

    /**
     * create with a crypto processor
     *
     * @param gson gson
     * @param processor crypto processor
     * @return converter factory
     */
    public static LgGsonConverterFactory createWithProcessor(@NotNull Gson gson,
                                                             @Nullable ICryptoProcessor processor) {
        // Fails at setup rather than on the first request; a null processor is still accepted.
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        return new LgGsonConverterFactory(gson, processor);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new LgGsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
        // Also passes the declared type and the method annotations, so the processor can read the
        // generic argument and any LgNetworkDecrypt flag.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new LgGsonResponseBodyConverter<>(gson, adapter, type, annotations, processor);
    }
}
