/*
 * Bridges the shared account interface to the app's own account and vehicle managers. Every login
 * call goes to the `AccountManager` singleton, and the `Context` arguments are accepted but never
 * read. The account id comes from `AccountManager`'s static user id. The vehicle id comes from
 * whichever car `VehicleManager` reports as selected, so the result depends on that selection.
 */
package com.nio.pe.niopower.utils.impl;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.nio.pe.lib.base.context.IAccountMgr;
import com.nio.pe.lib.base.context.PeContext;
import com.nio.pe.niopower.commonbusiness.vehicle.VehicleManager;
import com.nio.pe.niopower.coremodel.network.AccountManager;
import com.nio.pe.niopower.coremodel.vehicle.UserCarInfo;

@Keep
public class PeAppAccountMgr implements IAccountMgr {

    @Override
    public void goLogin(@NonNull Context context) {
        AccountManager.getInstance().goLogin();
    }

    @Override
    public boolean goLoginIfAbsent(@NonNull Context context) {
        // Returns whatever `AccountManager.goLoginIfAbsent()` reports; the context is not used.
        return AccountManager.getInstance().goLoginIfAbsent();
    }

    @Override
    public boolean isLogin() {
        return AccountManager.getInstance().isLogin();
    }

    @Override
    public void goLogin() {
        AccountManager.getInstance().goLogin();
    }

    @Override
    public boolean goLoginIfAbsent() {
        return AccountManager.getInstance().goLoginIfAbsent();
    }

    @NonNull
    @Override
    public String getAccountId() {
        return AccountManager.getUserId();
    }

    @NonNull
    @Override
    public String getVehicleId() {
        // The selected car is looked up on every call, so a change in selection shows up on the
        // next call.
        UserCarInfo car = VehicleManager.getSelectedCar(PeContext.getAppContext());
        // Returns "" when no car is selected, which keeps the `@NonNull` promise.
        return car != null ? car.getVehicleId() : "";
    }
}
