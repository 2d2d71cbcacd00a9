package com.dranelix.android.analytics;

import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

/**
 * track事件回调
 */
public interface NTTrackEventCallBack {
    /**
     * 回调函数
     *
     * @param eventName       事件名称
     * @param eventProperties 事件属性
     */
    boolean onTrackEvent(@Nullable String eventName, @Nullable JSONObject eventProperties);
}
