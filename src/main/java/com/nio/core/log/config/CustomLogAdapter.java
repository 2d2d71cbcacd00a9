/*
 * Wraps a format strategy in a DiskLogAdapter once, at construction, so getAdapter returns the
 * same adapter on every call.
 */
package com.nio.core.log.config;

import com.nio.core.log.orhanobut.DiskLogAdapter;
import com.nio.core.log.orhanobut.FormatStrategy;
import com.nio.core.log.orhanobut.LogAdapter;

/**
 * The adapter that writes through a disk strategy.
 */
public class CustomLogAdapter {
    private final LogAdapter adapter;

    public CustomLogAdapter(FormatStrategy strategy) {
        this.adapter = new DiskLogAdapter(strategy);
    }

    public LogAdapter getAdapter() {
        return adapter;
    }
}
