/*
 * Read model for a charging-ready card. A view reads pile, location, status, battery, payment
 * flags, banners, info lists and the actions its buttons trigger. setFolded is the only member
 * that passes state back in. DefaultImpls supplies a fallback status code.
 */
package com.nio.pe.niopower.niopowerlibrary.widget.core.charging;

import java.util.List;

import kotlin.Pair;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PeChargingReadyViewUIData {

    boolean isAuthorized();

    @Nullable
    ActionType getSecondaryAction();

    @NotNull
    String getButtonText();

    @NotNull
    Pair<String, String> getLabelPair();

    int getBatteryPercent();

    @Nullable
    List<com.nio.pe.lib.widget.core.charging.BannerInfo> getBanners();

    @NotNull
    String getTitle();

    boolean isVip();

    @NotNull
    String getPileName();

    int getStatusCode();

    boolean isEnabled();

    @NotNull
    ChargeStatusColor getStatusColor();

    /**
     * Folding is pushed in by the view, so implementations may keep mutable fold state.
     */
    void setFolded(boolean folded);

    boolean isStartEnabled();

    @Nullable
    RecommendChargerInfo getRecommendedCharger();

    @NotNull
    ActionType getActionType();

    @Nullable
    String getErrorMessage();

    @Nullable
    CharSequence getDescription();

    @Nullable
    List<ChargeBasicInfo> getChargeInfoList();

    @NotNull
    String getOrderId();

    boolean isSupportPay();

    @Nullable
    String getHintText();

    boolean isPrepaid();

    @NotNull
    String getStatusText();

    @Nullable
    List<WorkInfo> getWorkInfos();

    @NotNull
    String getLocationText();

    @NotNull
    String getSubtitle();

    @NotNull
    ActionType getPrimaryAction();

    boolean isReserved();

    boolean isCharging();

    boolean isLoading();

    final class DefaultImpls {
        /**
         * Always returns 0; the blank check on the description does not change the result.
         */
        public static int getDefaultStatusCode(@NotNull PeChargingReadyViewUIData data) {
            CharSequence description = data.getDescription();
            if (description != null) {
                StringsKt.isBlank(description);
            }
            return 0;
        }
    }
}
