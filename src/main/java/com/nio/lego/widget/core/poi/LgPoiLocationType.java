/*
 * Which point a location search centers on, each kind exposing its lowercase string code through
 * getValue.
 */
package com.nio.lego.widget.core.poi;

import org.jetbrains.annotations.NotNull;

/**
 * POI candidate center type enum
 */
public enum LgPoiLocationType {
    CAR("car"),
    MOBILE("mobile"),
    CUSTOM("custom");
    
    @NotNull
    private final String value;

    LgPoiLocationType(@NotNull String value) {
        this.value = value;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
