/*
 * Contract for an initializer that builds a value of type T from a Context, and declares its
 * stage, whether it runs asynchronously and which initializer classes it depends on.
 */
package com.nio.lego.lib.core.init;

import android.content.Context;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 初始化接口
 */
public interface LgInitializer<T> {

    @Nullable
    String getTag();

    @NotNull
    InitStage getStage();

    boolean isAsyncInit();

    T create(@NotNull Context context);

    /**
     * 依赖的 Initializer 类列表
     */
    @NotNull
    List<Class<? extends LgInitializer<?>>> dependencies();
}
