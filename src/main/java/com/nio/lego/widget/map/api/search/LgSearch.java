/*
 * Plans routes from an LgRouteParam, passing an integer plus an LgRouteResult list to onResult, or
 * an integer, message and Throwable to onError.
 */
package com.nio.lego.widget.map.api.search;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;

public interface LgSearch {
    void searchRoute(@NotNull LgRouteParam lgRouteParam, @NotNull Function2<? super Integer, ? super List<LgRouteResult>, Unit> onResult, @NotNull Function3<? super Integer, ? super String, ? super Throwable, Unit> onError);
}
