/*
 * Declares the callbacks a charging screen hands to its controller: attach and detach around the
 * screen's lifetime, a refresh request, clicks on a tip, the parking fee, a banner or a typed
 * action, and a stop request.
 */
package com.nio.pe.lib.charging.protocol;

import com.nio.pe.lib.charging.ui.ACTIONTYPE;
import com.nio.pe.lib.charging.ui.ChargingBanner;
import com.nio.pe.lib.charging.ui.ChargingParkingFee;
import com.nio.pe.lib.charging.ui.ChargingTipItemInfo;

import org.jetbrains.annotations.NotNull;

public interface PeChargingActionProtocol {
    void onAttach();

    void onDetach();

    void onRefresh();

    void onTipItemClick(@NotNull ChargingTipItemInfo item);

    void onParkingFeeClick(@NotNull ChargingParkingFee info);

    void onBannerClick(@NotNull ChargingBanner item);

    void onActionClick(@NotNull ACTIONTYPE actionType);

    void onStop();
}
