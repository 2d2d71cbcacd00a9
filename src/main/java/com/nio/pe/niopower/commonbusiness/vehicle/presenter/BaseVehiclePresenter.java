/*
 * Lifecycle hooks for vehicle presenters, plus an init that takes where the caller came from.
 */
package com.nio.pe.niopower.commonbusiness.vehicle.presenter;

import org.jetbrains.annotations.NotNull;

public interface BaseVehiclePresenter {

    void create();

    void start();

    void destroy();

    void pause();

    void stop();

    void init(@NotNull String jumpFrom);

}
