/*
 * Turns a response body into the declared type, reading the whole body into a string first. With a
 * processor, the string, adapter, type, annotations and a decrypt flag go to the processor.
 * Without one, the adapter parses the string directly and rejects trailing content. The body is
 * closed in every case, including when parsing throws.
 */
package com.nio.lego.lib.core.network.converter;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.StringReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * @Desc：解析返回加解密的Converter
 */
final class LgGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
  private final Gson gson;
  private final TypeAdapter<T> adapter;
  private final Type type;
  private final Annotation[] annotations;
  private final ICryptoProcessor processor;

  public LgGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter,
                                     Type type, Annotation[] annotations, ICryptoProcessor processor) {
    this.gson = gson;
    this.adapter = adapter;
    this.type = type;
    this.annotations = annotations;
    this.processor = processor;
  }

  private boolean shouldDecrypt(Annotation[] annotations) {
    if (annotations != null) {
      for (int i = 0; i < annotations.length; i++) {
        if (annotations[i].annotationType() == LgNetworkDecrypt.class) {
          return ((LgNetworkDecrypt) annotations[i]).value();
        }
      }
    }
    return false;
  }

  @Override public T convert(ResponseBody value) throws IOException {
    try {
      String bodyStr = value.string();
      if (processor != null) {
        return processor.decryptResponse(gson, adapter, type, annotations, bodyStr,
          shouldDecrypt(annotations));
      } else {
        // the body stream has already been consumed by string()
        JsonReader jsonReader = gson.newJsonReader(new StringReader(bodyStr));
        T result = adapter.read(jsonReader);
        // Leftover input, such as the second object in "{}{}", means the body held more than one
        // value.
        if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
          throw new JsonIOException("JSON document was not fully consumed.");
        }
        return result;
      }
    } finally {
      value.close();
    }
  }
}
