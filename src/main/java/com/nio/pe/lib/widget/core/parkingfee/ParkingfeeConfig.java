/*
 * Has a private constructor, so the static instance is the only object of this class, and it holds
 * no state.
 */
package com.nio.pe.lib.widget.core.parkingfee;

import org.jetbrains.annotations.NotNull;

public final class ParkingfeeConfig {
    @NotNull
    public static final ParkingfeeConfig instance = new ParkingfeeConfig();

    private ParkingfeeConfig(){

    }


}
