package com.nio.lego.lib.core.open;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OpenInterface {
    /**
     * @param context 上下文
     * @param json    数据
     */
    void open(@NotNull Context context, @Nullable String json);
}
