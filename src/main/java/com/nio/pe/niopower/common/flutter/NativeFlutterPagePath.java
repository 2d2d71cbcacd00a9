/*
 * Defines the route string for one native coupon adapter resource page, kept as a constant on a
 * private-constructor singleton.
 */
package com.nio.pe.niopower.common.flutter;

import org.jetbrains.annotations.NotNull;

public final class NativeFlutterPagePath {
    @NotNull
    public static final String COUPON_ADAPTER_RESOURCE_PAGE = "native_coupon_adapter_resource";
    @NotNull
    public static final NativeFlutterPagePath INSTANCE = new NativeFlutterPagePath();

    private NativeFlutterPagePath() {
    }
}
