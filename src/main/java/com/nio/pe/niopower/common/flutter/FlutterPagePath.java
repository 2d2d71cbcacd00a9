/*
 * Collects route strings for three Flutter pages (power card, coupon picker and coupon list) as
 * constants on a singleton whose constructor is private.
 */
package com.nio.pe.niopower.common.flutter;

import org.jetbrains.annotations.NotNull;

public final class FlutterPagePath {
    @NotNull
    public static final String MY_POWER_CARD_PAGE = "my_power_card";

    @NotNull
    public static final String PICK_COUPON_PAGE = "pick_coupon";

    @NotNull
    public static final String COUPON_LIST_PAGE = "couponlist";

    @NotNull
    public static final FlutterPagePath INSTANCE = new FlutterPagePath();

    private FlutterPagePath() {
    }
}
