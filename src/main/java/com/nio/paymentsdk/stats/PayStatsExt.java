/*
 * Holds one process-wide IPayStats listener in a static field and exposes static entry points a
 * through e. The first takes a listener, and the other four take an event id and optional
 * parameters, matching the signatures of IPayStats' tracking methods.
 */
package com.nio.paymentsdk.stats;

import java.util.Map;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import shellsuperv.vmppro;

public final class PayStatsExt {

    /**
     * Static, so one listener is shared by every caller in the process. It stays null until
     * something assigns it.
     */
    @Nullable
    private static IPayStats statsListener;

    @NotNull
    public static final PayStatsExt instance;

    static {
        vmppro.init(40);
        vmppro.init(39);
        vmppro.init(38);
        vmppro.init(37);
        vmppro.init(36);
        // Created inside class initialisation after the vmppro.init calls. The private constructor
        // keeps it the only instance.
        instance = new PayStatsExt();
    }

    private PayStatsExt(){
    }

    @JvmStatic
    public static final native void a(@NotNull IPayStats listener);

    @JvmStatic
    public static final native void b(@NotNull String event_id,  @Nullable Map<String, ?> params);

    @JvmStatic
    public static final native void c(@NotNull String event_id,  @Nullable Map<String, ?> params);

    @JvmStatic
    public static final native void d(@NotNull String event_id,  @Nullable Map<String, ?> params);

    @JvmStatic
    public static final native void e(@NotNull String event_id, @Nullable Map<String, ?> params);
}
