/*
 * Exposes one fixed string through the getUrl method of the INSTANCE singleton, and the private
 * constructor keeps INSTANCE the only object.
 */
package com.nio.pe.niopower.commonbusiness.constant;

import org.jetbrains.annotations.NotNull;

public final class Constant {
    @NotNull
    private static final String url;

    @NotNull
    public static final Constant INSTANCE = new Constant();

    static {
        url = "url";
    }

    private Constant() {
    }

    @NotNull
    public final String getUrl() {
        return url;
    }

}
