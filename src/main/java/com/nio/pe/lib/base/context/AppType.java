/*
 * Enumerates the four host app kinds. Each isX method is an identity check, and
 * PeContext.getAppType picks the value from the package name.
 */
package com.nio.pe.lib.base.context;

public enum AppType {
    NIOAPP,
    PEAPP,
    MPApp,
    ALPSApp;

    public final boolean isAlpsApp() {
        return this == ALPSApp;
    }

    public final boolean isMpApp() {
        return this == MPApp;
    }

    public final boolean isNIOApp() {
        return this == NIOAPP;
    }

    public final boolean isPEApp() {
        return this == PEAPP;
    }
}
