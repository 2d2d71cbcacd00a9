/*
 * Log sink callback that takes a priority, a non-null tag, and an optional message and throwable.
 */
package com.nio.lego.lib.core.log;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * client 可设置实现接口，扩展及消费本地日志
 */
public interface CoreLogListener {

    public void onLog(int priority,@NotNull String tag,@Nullable String message, @Nullable Throwable t);
}
