/*
 * Holds the event-name strings for banner click and banner exposure tracking; the private
 * constructor leaves INSTANCE as the only object.
 */
package com.nio.pe.niopower.coremodel.trackevent;

import org.jetbrains.annotations.NotNull;

public final class TrackEventCommonEvents {
    @NotNull
    public static final TrackEventCommonEvents INSTANCE = new TrackEventCommonEvents();

    @NotNull
    public static final String BANNER_CLICK = "banner_click";

    @NotNull
    public static final String BANNER_EXPO = "banner_expo";

    private TrackEventCommonEvents() {
    }
}
