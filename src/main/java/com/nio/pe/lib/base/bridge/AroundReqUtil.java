/*
 * Normalises a scene or resource-type string into one of the scene names used for around requests.
 * A missing scene is replaced by the default before an exact, case-sensitive match against a fixed
 * table. Anything unmatched becomes "resource".
 */
package com.nio.pe.lib.base.bridge;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AroundReqUtil {
    @NotNull
    public static final AroundReqUtil INSTANCE = new AroundReqUtil();

    private AroundReqUtil() {
    }

    /**
     * Maps a resource type to the scene used for around requests; unknown types fall back to "resource".
     */
    @NotNull
    public final String resolveScene(@Nullable String scene, @Nullable String defaultScene) {
        // Only null or empty triggers the fallback. For example, resolveScene("", "hotel") gives
        // "welfare", but resolveScene("unknown", "hotel") gives "resource" because the default is
        // then ignored.
        if (scene == null || scene.length() == 0) {
            scene = defaultScene;
        }
        // This guard is needed because the default may also be null, and switching on a null
        // String throws NullPointerException.
        if (scene != null) {
            switch (scene) {
                // Several inputs share an output: "food", "play", "hotel", "accommodation" and
                // their poi_ forms all give "welfare", and "nio_house" and "nio_space" both give
                // "nioStore".
                case "scenicSpot":
                    return "pj_scenic";
                case "rp_poi":
                    return "poi";
                case "poi_scenic_spot":
                    return "pj_scenic";
                case "accommodation":
                    return "welfare";
                case "nio_house":
                    return "nioStore";
                case "nio_space":
                    return "nioStore";
                case "experience":
                    return "welfare";
                case "car_wash":
                    return "car_wash";
                case "poi":
                    return "poi";
                case "food":
                    return "welfare";
                case "play":
                    return "welfare";
                case "hotel":
                    return "welfare";
                case "nioStore":
                    return "nioStore";
                case "poi_food":
                    return "welfare";
                case "poi_play":
                    return "welfare";
                case "poi_guild":
                    return "poi";
                case "poi_hotel":
                    return "welfare";
                case "welfare":
                    return "welfare";
                default:
                    break;
            }
        }
        // Reached for null, empty or unmatched input; for example, resolveScene(null, null)
        // returns "resource".
        return "resource";
    }

}
