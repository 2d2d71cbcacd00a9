/*
 * Resolves a value of the caller-inferred type T from a key, a raw value and an autowired item;
 * the result may be null.
 */
package com.nio.lego.lgrouter.router.interceptor;

import com.nio.lego.lgrouter.router.AutowiredItem;

import org.jetbrains.annotations.Nullable;

/**
 * 自动注入参数解析器
 */
public interface AutowiredParser {
    @Nullable <T> T parseValue(@Nullable String key, @Nullable Object value, @Nullable AutowiredItem item);
}
