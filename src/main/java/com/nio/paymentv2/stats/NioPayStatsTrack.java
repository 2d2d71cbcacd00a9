/*
 * Singleton holder whose INSTANCE is built in the static block after four vmppro.init calls. It
 * declares four native void methods that take an analytics event id and a track sign plus page,
 * order-number, store, scenario and requirement-id strings.
 */
package com.nio.paymentv2.stats;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import shellsuperv.vmppro;

public final class NioPayStatsTrack {

    @NotNull
    public final static NioPayStatsTrack INSTANCE;

    static {
        // The init calls finish before INSTANCE is assigned, because static initializer statements
        // run in order.
        vmppro.init(880);
        vmppro.init(879);
        vmppro.init(878);
        vmppro.init(877);
        INSTANCE = new NioPayStatsTrack();
    }

    public final native void a(@NotNull String eventId,
                               @NotNull String trackSign,
                               @Nullable String page,
                               @Nullable String payOrderNo);

    public final native void b(@NotNull String eventId,
                               @NotNull String trackSign,
                               @Nullable String page,
                               @Nullable String payOrderNo,
                               @Nullable String store,
                               @Nullable String scenario);

    public final native void c(@NotNull String eventId,
                               @NotNull String trackSign,
                               @Nullable String page,
                               @Nullable String payOrderNo,
                               @Nullable String store);

    public final native void d(@NotNull String eventId,
                               @NotNull String trackSign,
                               @NotNull String requirementId,
                               @NotNull String page,
                               @NotNull String payOrderNo,
                               @Nullable String store,
                               @Nullable String scenario);

    /**
     * Private, so callers can only use INSTANCE.
     */
    private NioPayStatsTrack() {
    }
}
