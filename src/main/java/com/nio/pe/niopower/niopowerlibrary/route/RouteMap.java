/*
 * Route path for POI search, exposed both as an interface constant and on a Companion singleton;
 * the two strings are equal.
 */
package com.nio.pe.niopower.niopowerlibrary.route;

import org.jetbrains.annotations.NotNull;

public interface RouteMap {

    @NotNull
    public static final String POI_SEARCH_ROUTE = "/nio_power/poisearch";

    @NotNull
    Companion companion = Companion.INSTANCE;

    public final static class Companion {
        @NotNull public static final String POI_SEARCH_ROUTE = "/nio_power/poisearch";

        public static final Companion INSTANCE = new Companion();
        private Companion() {
        }
    }
}
