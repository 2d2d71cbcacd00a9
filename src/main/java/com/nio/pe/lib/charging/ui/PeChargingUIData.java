/*
 * Describes the data a charging screen reads: charge percent, title and message, progress and
 * key-value rows, recommended SOC, tips, parking fee, banners, a runtime description and a button.
 */
package com.nio.pe.lib.charging.ui;

import com.nio.pe.lib.v2g.protocol.CharingRuntimeProgressKVInfo;
import com.nio.pe.lib.widget.core.charging.CharingKVInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PeChargingUIData {
    @Nullable
    Integer getChargePercent();

    /**
     * Only percent, recommended SOC, tips, parking fee and banners have setters, so only these can
     * be replaced through this interface.
     */
    void setChargePercent(@Nullable Integer chargePercent);

    @Nullable
    String getMessage();

    /**
     * Title and runtime description are declared non-null; every other getter may return null, so
     * callers check before use.
     */
    @NotNull
    String getTitle();

    @Nullable
    List<CharingRuntimeProgressKVInfo> getProgressItems();

    @Nullable
    List<CharingKVInfo> getKvItems();

    @Nullable
    RecommendSocInfo getRecommendSoc();

    void setRecommendSoc(@Nullable RecommendSocInfo recommendSoc);

    @Nullable
    List<ChargingTipItemInfo> getTipItems();

    void setTipItems(@Nullable List<ChargingTipItemInfo> tipItems);

    @Nullable
    ChargingParkingFee getParkingFee();

    void setParkingFee(@Nullable ChargingParkingFee parkingFee);

    @Nullable
    List<ChargingBanner> getBanners();

    void setBanners(@Nullable List<ChargingBanner> banners);

    @NotNull
    ChargingRuntimeDescInfo getRuntimeDesc();

    @Nullable
    ButtonInfo getButton();
}
