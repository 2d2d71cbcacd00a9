/*
 * Holds one public constant, the service name "lg-lib-fms".
 */
package com.nio.lego.lib.fms.network;

import org.jetbrains.annotations.NotNull;

public final class FmsHostConstantsKt {

    @NotNull
    public static final String SERVICE_NAME = "lg-lib-fms";
}
