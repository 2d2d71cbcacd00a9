/*
 * Declares a single hook for reporting a named custom event with key-value properties against an
 * Android Context.
 */
package com.nio.pe.niopower.coremodel.trackevent;

import android.content.Context;

import java.util.Properties;

import org.jetbrains.annotations.NotNull;

public interface TrackEventInterface {
    /**
     * 自定义事件数据统计
     */
    void trackMtaCustomKVEvent(  @NotNull Context context, @NotNull String eventName, @NotNull Properties properties);

}
