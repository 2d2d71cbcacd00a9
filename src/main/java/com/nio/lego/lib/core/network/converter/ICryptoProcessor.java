package com.nio.lego.lib.core.network.converter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * @Desc：用于处理网络数据的加解密接口
 */
public interface ICryptoProcessor {
    /**
     * 处理返回数据的解密逻辑
     *
     * @param gson gson
     * @param adapter gson adapter
     * @param type type
     * @param annotations annotations
     * @param responseBodyStr body string
     * @param isDecrypt 是否需要解密
     *
     * @return 解密后的数据
     */
    <T> T decryptResponse(@NonNull Gson gson, @NonNull TypeAdapter<T> adapter,
                          @NonNull Type type, @Nullable Annotation[] annotations,
                          @Nullable String responseBodyStr, @NonNull boolean isDecrypt);
}
