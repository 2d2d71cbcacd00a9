/*
 * Lets a caller supply the Retrofit instance, which getRetrofit must return non-null.
 */
package com.nio.lego.widget.translate;

import org.jetbrains.annotations.NotNull;

import retrofit2.Retrofit;

/**
 * @description: translate Callback
 */
public interface TranslateCallback {

    @NotNull
    Retrofit getRetrofit();
}
