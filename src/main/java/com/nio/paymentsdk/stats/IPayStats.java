/*
 * Defines the analytics callback contract: each of the four methods takes a non-null event id and
 * an optional parameter map, split by kind into event, page view, click and error.
 */
package com.nio.paymentsdk.stats;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IPayStats {

    // 事件
    void trackEvent(@NotNull String event_id, @Nullable Map<String, ?> params);

    // 页面
    void trackPageView(@NotNull String event_id, @Nullable Map<String, ?> params);

    // 埋点
    void trackClick(@NotNull String event_id, @Nullable Map<String, ?> params);

    // 异常
    void trackError(@NotNull String event_id, @Nullable Map<String, ?> params);
}
