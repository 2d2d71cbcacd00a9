/*
 * Holds the single channel name used between Flutter and native code, exposed through a
 * non-instantiable singleton.
 */
package com.nio.pe.niopower.common.flutter;

import org.jetbrains.annotations.NotNull;

public final class CommunityChannel {
    @NotNull
    public static final String CHANNEL_NAME = "flutter_native_channel";

    @NotNull
    public static final CommunityChannel INSTANCE = new CommunityChannel();

    private CommunityChannel() {
    }
}
