/*
 * Declares a factory that turns a Context and non-null IPeMarkerData into PeMarkerOptions, which
 * may be null; it may throw reflective-instantiation or interruption checked exceptions.
 */
package com.nio.pe.lib.map.api.marker.PeMarkerOption;

import android.content.Context;

import com.nio.pe.lib.map.api.marker.IPeMarkerData;
import com.nio.pe.lib.map.api.marker.PeMarkerOptions;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IMarkerOptionsProduct {
    @Nullable
    PeMarkerOptions createOptions(@NotNull Context context, @NotNull IPeMarkerData iPeMarkerData) throws IllegalAccessException, InstantiationException, InterruptedException;
}
