/*
 * Parses a standard JSON envelope into a PEResponse: request_id, server_time, result_code,
 * message, encrypt_type, success and data. The data field is decrypted when needed and then
 * deserialised into the first type argument of the declared response type. The type must therefore
 * be parameterised, for example PEResponse<Foo> with data read as Foo. On any exception, it logs
 * the error and returns a new PEResponse.
 */
package com.nio.pe.lib.net.convertfactory;

import com.google.gson.Gson;
import com.nio.pe.lib.net.DECRYPT;
import com.nio.pe.lib.net.PEDecrypt;
import com.nio.pe.lib.net.PENetSDK;
import com.nio.pe.lib.net.models.PEResponse;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.http.GET;

public class PEResponseBodyConverter<T> implements Converter<ResponseBody, T> {
  private final Gson gson;
  private final Type type;
  private final Annotation[] annotations;

  public PEResponseBodyConverter(Gson gson, Type type, Annotation[] annotations) {
    this.gson = gson;
    this.type = type;
    this.annotations = annotations;
  }

  private String getUrlPath() {
    String url = "";
    if (annotations != null && annotations.length > 0) {
      for (int i = 0; i < annotations.length; i++) {
        if (annotations[i].annotationType() == GET.class) {
          url = ((GET) annotations[i]).value();
          break;
        }
      }
    }

    return url;
  }

  private boolean isDecrypt() {
    boolean decrypt = false;
    if (annotations != null && annotations.length > 0) {
      for (int i = 0; i < annotations.length; i++) {
        if (annotations[i].annotationType() == DECRYPT.class) {
          decrypt = ((DECRYPT) annotations[i]).value();
          break;
        }
      }
    }

    return decrypt;
  }

  @Override
  public T convert(ResponseBody value) throws IOException {
    PEResponse o = null;
    String data = null;
    String response;
    try {
      // string() reads the whole body once, so the body cannot be read again afterwards. The
      // finally block closes it.
      response = value.string();
      o = new PEResponse();
      JSONObject root = new JSONObject(response);
      if (root.has("request_id")) {
        o.setRequest_id(root.get("request_id").toString());
      }
      if (root.has("server_time")) {
        // Each optional field is parsed only when present. A non-numeric server_time or
        // encrypt_type throws here and falls through to the catch fallback.
        o.setServer_time(Long.parseLong(root.get("server_time").toString()));
      }
      if (root.has("result_code")) {
        o.setResult_code(root.get("result_code").toString());
      }
      if (root.has("message")) {
        o.setMessage(root.get("message").toString());
      }
      if (root.has("encrypt_type")) {
        o.setEncrypt_type(Integer.parseInt(root.get("encrypt_type").toString()));
      }

      if (root.has("success")) {
        o.setSuccess(Boolean.parseBoolean(root.get("success").toString()));
      }

      if (root.has("data")) {
        data = root.get("data").toString();
      }

      String urlPath = getUrlPath();
      // The server's encrypt_type takes precedence over @DECRYPT. For example, encrypt_type 1
      // always decrypts, while encrypt_type 0 skips decryption even on a method marked
      // @DECRYPT(true). The annotation is consulted only when the envelope has no encrypt_type.
      if (o.getEncrypt_type() != null) {
        if (o.getEncrypt_type() == 1) {
          data = PEDecrypt.Companion.decrypt(data, urlPath);
        }
      } else if (isDecrypt()) {
        //在接口的方法前加上注解@DECRYPT(true)，则此方法也可以支持加密数据的解密
        data = PEDecrypt.Companion.decrypt(data, urlPath);
      }

      // If data is absent it stays null and is decoded as null. A non-parameterised type throws a
      // ClassCastException, which is caught below.
      final Object typeObject = gson.fromJson(data, ((ParameterizedType) type).getActualTypeArguments()[0]);
      o.setData(typeObject);
    } catch (Exception e) {
      PENetSDK.Companion.logError(e.getMessage());
      // The fallback carries only the SDK channel in its message field; every other field,
      // including data, is left unset.
      PEResponse pe = new PEResponse();
      pe.setMessage(PENetSDK.ipeNetSDK.getChannel());
      o = pe;
      return (T) o;
    } finally {
      value.close();
    }

    return (T) o;
  }
}
