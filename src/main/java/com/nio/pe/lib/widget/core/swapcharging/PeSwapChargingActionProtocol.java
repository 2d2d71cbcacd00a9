/*
 * Callbacks a swap-and-charging screen sends to its host for back, cancel and confirm, park-info
 * and coupon choices, comments, refreshes, warnings and banner taps. DefaultImpls holds static
 * helpers. Two of them fill in omitted arguments from a bit mask and then dispatch to the
 * interface method, and two have empty bodies.
 */
package com.nio.pe.lib.widget.core.swapcharging;

import com.nio.pe.lib.widget.core.charging.Coupon;
import com.nio.pe.lib.widget.core.charging.ParkInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PeSwapChargingActionProtocol {
    void onBack();

    void onCancel();

    void onConfirm();

    void onParkInfoSelected(@Nullable ParkInfo parkInfo);

    void onSubmitComment(@Nullable String orderId, @Nullable String tag, @Nullable String message);

    void refresh(boolean force, @Nullable Function0<kotlin.Unit> callback);

    void showWarning(@Nullable String title, @Nullable String message);

    void writeComment(@Nullable Integer score);

    void onCouponSelected(@Nullable Coupon coupon);

    void onCouponCode(@Nullable String couponCode);

    void onBannerClick(@Nullable String link, @Nullable String id, @Nullable String position);

    public static final class DefaultImpls {
        /**
         * This body is empty, as is showWarning below, so using either as the default does
         * nothing.
         */
        public static void onSubmitComment(@NotNull PeSwapChargingActionProtocol peSwapChargingActionProtocol, @Nullable String orderId, @Nullable String tag, @Nullable String message) {
        }

        /**
         * Bit 2 of mask marks callback as omitted, so it is replaced with null. For example, mask
         * 2 with a lambda still calls refresh(force, null). A non-null handler always throws
         * instead of dispatching.
         */
        public static void refresh(@NotNull PeSwapChargingActionProtocol peSwapChargingActionProtocol, boolean force, @Nullable Function0<Unit> callback, int mask, @Nullable Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: refresh");
            }
            if ((mask & 2) != 0) {
                callback = null;
            }
            peSwapChargingActionProtocol.refresh(force, callback);
        }

        public static void showWarning(@NotNull PeSwapChargingActionProtocol peSwapChargingActionProtocol, @Nullable String title, @Nullable String message) {
        }

        /**
         * Bit 1 of mask marks score as omitted, so it is replaced with null before writeComment is
         * called. A non-null handler throws instead.
         */
        public static void writeComment(@NotNull PeSwapChargingActionProtocol peSwapChargingActionProtocol, @Nullable Integer score, int mask, @Nullable Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: writeComment");
            } else if ((mask & 1) != 0) {
                score = null;
            }
            peSwapChargingActionProtocol.writeComment(score);
        }
    }
}
