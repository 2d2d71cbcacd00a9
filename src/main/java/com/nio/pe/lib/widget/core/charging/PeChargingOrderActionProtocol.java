/*
 * Callback contract through which charging-order code asks its host to show dialogs, toasts,
 * errors, tips, invoice, park and fee details. Through it the code can also select a coupon or
 * vehicle, toggle loading, and refresh or hide the order. DefaultImpls gives empty static bodies
 * for showSettlementInfo and showPayInfo, taking the receiver as first argument, so an
 * implementation can leave those two as no-ops.
 */
package com.nio.pe.lib.widget.core.charging;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PeChargingOrderActionProtocol {
    void dismissOrderTips();

    void handleButtonClick(@Nullable ButtonInfo buttonInfo);

    void hideOrderDetail();

    void refreshOrder();

    void selectCoupon(@Nullable Coupon coupon);

    void selectVehicle(@NotNull Vehicle vehicle);

    void setLoading(boolean loading);

    void showDialog(@NotNull String title, @NotNull String content);

    void showErrorMessage(@NotNull String content);

    void showInvoice(@Nullable Invoice invoice);

    void showOrderTips(@Nullable ChargingOrderTips tips);

    void showParkInfo(@Nullable ParkInfo parkInfo);

    void showPayInfo(@Nullable String mySpotFee, @Nullable String mySpotFeeDesc);

    void showSettlementInfo(@Nullable String systemFee, @Nullable String parkFee, @Nullable String infoText);

    void showToast(@NotNull String text);

    final class DefaultImpls {
        /**
         * Its three strings line up by position with systemFee, parkFee and infoText in the
         * interface method.
         */
        public static void showSettlementInfo(@NotNull PeChargingOrderActionProtocol protocol, @Nullable String mSystemFee, @Nullable String strParkFeeInfo, @Nullable String strChargeFeeInfo) {
        }

        public static void showPayInfo(@NotNull PeChargingOrderActionProtocol protocol, @Nullable String mySpotFee, @Nullable String mySpotFeeDesc) {
        }
    }
}
