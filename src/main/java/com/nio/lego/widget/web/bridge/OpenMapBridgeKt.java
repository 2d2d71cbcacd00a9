/*
 * Three public string constants naming map apps, held in a final class with no instance members.
 */
package com.nio.lego.widget.web.bridge;

import org.jetbrains.annotations.NotNull;

public final class OpenMapBridgeKt {
    @NotNull
    public static final String SYGIC = "Sygic";
    @NotNull
    public static final String WAZE = "Waze";
    @NotNull
    public static final String GOOGLEMAP = "Google";
}
