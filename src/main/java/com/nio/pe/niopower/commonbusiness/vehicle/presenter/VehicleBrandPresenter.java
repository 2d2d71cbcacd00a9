/*
 * Adds brand-list loading to the vehicle presenter lifecycle; the nested View receives either the
 * loaded brands or a no-data signal.
 */
package com.nio.pe.niopower.commonbusiness.vehicle.presenter;

import com.nio.pe.niopower.api.response.VehicleBrand;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface VehicleBrandPresenter extends BaseVehiclePresenter {

    void loadBrandList();

    public interface View {

        void showBrandList(@NotNull List<VehicleBrand> brands);

        void noData();
    }

}
