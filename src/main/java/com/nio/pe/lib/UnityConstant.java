/*
 * Holds two string key constants behind a private constructor; the INSTANCE singleton carries no
 * state or behaviour.
 */
package com.nio.pe.lib;

import org.jetbrains.annotations.NotNull;

public final class UnityConstant {

    @NotNull
    public static final UnityConstant INSTANCE = new UnityConstant();

    private UnityConstant() {
    }

    @NotNull
    public static final String NIOMAP = "niomap";

    @NotNull
    public static final String AROUND_SEARCH = "around_search";

}
