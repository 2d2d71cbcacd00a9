/*
 * Singleton whose only job is to return one fixed permission string, kept private and exposed
 * through getPermission on INSTANCE.
 */
package com.nio.pe.niopower.receiver;

import org.jetbrains.annotations.NotNull;

public final class NIOPowerBroadcastReceiver {

    @NotNull
    private static final String PERMISSION = "com.nio.pe.niopower.receiverpermission";

    @NotNull
    public static final NIOPowerBroadcastReceiver INSTANCE = new NIOPowerBroadcastReceiver();

    private NIOPowerBroadcastReceiver() {
    }

    @NotNull
    public final String getPermission() {
        return PERMISSION;
    }
}
