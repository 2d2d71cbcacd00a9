/*
 * Holds an optional map of extra parameters; setExtraParams stores the given map reference itself,
 * so later changes to that map show through getExtraParams.
 */
package com.nio.lego.lib.polaris.maindata;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Options {

    @Nullable
    private Map<String, String> extraParams;

    @Nullable
    public final Map<String, String> getExtraParams() {
        return this.extraParams;
    }

    @NotNull
    public final Options setExtraParams(@Nullable final Map<String, String> map) {
        this.extraParams = map;
        return this;
    }

    // Default-argument variant: bit 1 of the mask means the map is left out
    public static Options setExtraParams$default(Options options, Map map, int mask, Object marker) {
        // Any mask with mask & 1 nonzero, such as 1 or 3, discards the passed map and stores null;
        // mask 0 stores it.
        if ((mask & 1) != 0) {
            map = null;
        }

        return options.setExtraParams(map);
    }
}
