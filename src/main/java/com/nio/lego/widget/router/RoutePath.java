/*
 * Groups route path strings as constants, so every caller uses the same literal for each
 * destination.
 */
package com.nio.lego.widget.router;

import org.jetbrains.annotations.NotNull;

public final class RoutePath {

    @NotNull
    public final static String ERROR_REPORT = "error/report";

    @NotNull
    public final static String POI_LIST = "poikit/maplist";

    @NotNull
    public final static String COMMON_ADDRESS = "lego/commonAddress";

    @NotNull
    public final static String CN_POI = "lego/cn_poi/poi";

    @NotNull
    public final static String LOCATION_DETAIL = "lego/map/cn/location/detail";

    @NotNull
    public final static String SEND_TO_CAR = "map/location/send_to_car";

    /**
     * The only instance; the private constructor below keeps any other from being made.
     */
    @NotNull
    public final static RoutePath INSTANCE = new RoutePath();

    private RoutePath() {
    }

}
