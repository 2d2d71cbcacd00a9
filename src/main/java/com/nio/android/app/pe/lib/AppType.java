/*
 * Enumerates four app variants and gives one boolean check per variant, each comparing the
 * receiver to its constant by identity.
 */
package com.nio.android.app.pe.lib;

public enum AppType {
    NIOApp,
    PEApp,
    MPApp,
    ALPSApp;

    public final boolean isAlpsApp() {
        return this == AppType.ALPSApp;
    }

    public final boolean isMpApp() {
        return this == AppType.MPApp;
    }

    public final boolean isNIOApp() {
        return this == AppType.NIOApp;
    }

    public final boolean isPEApp() {
        return this == AppType.PEApp;
    }
}
