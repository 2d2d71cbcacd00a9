/*
 * Pairs a resource id with a SubType and turns them into the JSON payload used for navigation.
 * toJson accepts only the three power-swap and charge-station subtypes and returns null whenever
 * the id or the mapped type is missing.
 */
package com.nio.pe.lib.navi;

import com.nio.pe.lib.base.bridge.SubType;
import com.nio.pe.lib.base.util.GsonCore;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.Nullable;

public final class NaviResourceInfo {
    @Nullable
    private final String resourceId;
    @Nullable
    private final SubType subType;

    public NaviResourceInfo(@Nullable String resourceId, @Nullable SubType subType) {
        this.resourceId = resourceId;
        this.subType = subType;
    }

    @Nullable
    public final String toJson() {
        // Subtypes outside these three cases leave targetType null, which makes toJson return null
        // below.
        String targetType = null;
        if (subType != null) {
            switch (subType){
                case POWER_SWAP:
                    targetType = "powerswap";
                    break;
                case POWER_SWAP_CLONE:
                    targetType = "powerswap_clone";
                    break;
                case CHARGE_STATION:
                    targetType = "chargestation";
                    break;
            }
        }

        // isBlank treats whitespace-only ids as missing, so " " is rejected just as null is.
        if (resourceId == null || StringsKt.isBlank(resourceId) || targetType == null || StringsKt.isBlank(targetType)) {
            return null;
        }

        // A LinkedHashMap keeps resource_id ahead of resource_type. For example, id "42" with
        // POWER_SWAP gives {"resource_id":"42","resource_type":"powerswap"}.
        final Map<String, String> map = new LinkedHashMap<>();
        map.put("resource_id", resourceId);
        map.put("resource_type", targetType);
        return GsonCore.toJson(map);
    }


    /**
     * 资源 id
     */
    @Nullable
    public final String getResourceId() {
        return resourceId;
    }

    /**
     * 资源 type
     */
    @Nullable
    public final SubType getSubType() {
        return subType;
    }
}
