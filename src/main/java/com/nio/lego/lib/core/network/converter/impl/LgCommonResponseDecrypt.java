/*
 * Default processor: reads the envelope with Gson and the raw "encrypt_type" and "data" fields
 * with JSONObject. It runs the data text through decrypt when required, parses it into the
 * declared type's first type argument and stores it back in the envelope. Any throwable yields a
 * new BaseResponse holding only an error message.
 */
package com.nio.lego.lib.core.network.converter.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.nio.lego.lib.core.http.DataResponse;
import com.nio.lego.lib.core.network.BaseResponse;
import com.nio.lego.lib.core.network.converter.ICryptoProcessor;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * @Desc：默认的对回包加密的处理类
 */
public class LgCommonResponseDecrypt implements ICryptoProcessor {
    @Override
    public <T> T decryptResponse(@NonNull Gson gson, @NonNull TypeAdapter<T> adapter,
                                 @NonNull Type type, @Nullable Annotation[] annotations,
                                 @Nullable String responseBodyStr, @NonNull boolean isDecrypt) {
        try {
            DataResponse<Object> responseData =
                gson.fromJson(responseBodyStr, new TypeToken<BaseResponse<Object>>() {}.getType());

            JSONObject dataObj = new JSONObject(responseBodyStr);
            String encryptType = null;
            String data = null;
            if (dataObj.has("encrypt_type")) {
                encryptType = dataObj.get("encrypt_type").toString();
            }
            if (dataObj.has("data")) {
                data = dataObj.get("data").toString();
            }
            // A present encrypt_type decides on its own: only the text "1" triggers decrypt, and a
            // JSON number 1 also prints as "1". The annotation flag applies only when the field is
            // absent.
            if (encryptType != null) {
                if (TextUtils.equals("1", encryptType)) {
                    data = decrypt(data);
                }
            } else if (isDecrypt) {
                data = decrypt(data);
            }
            // For DataResponse<User> the data parses as User. A missing "data" gives null, and a
            // non-parameterized type fails the cast and falls into the catch.
            responseData.setData(
                gson.fromJson(data, ((ParameterizedType) type).getActualTypeArguments()[0]));
            return (T) responseData;
        } catch (Throwable e) {
            DataResponse<T> response = new BaseResponse<>();
            response.setMessage("请求出错");
            return (T) response;
        }
    }

    /**
     * Returns the input unchanged; subclasses can override it.
     */
    @Nullable
    public String decrypt(@Nullable String data) {
        return data;
    }
}
