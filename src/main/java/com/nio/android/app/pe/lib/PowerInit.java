/*
 * Exposes one shared instance created when the class loads; its init method has an empty body.
 */
package com.nio.android.app.pe.lib;

import org.jetbrains.annotations.NotNull;

public final class PowerInit {


    @NotNull
    public static final PowerInit instance;

    private PowerInit() {
    }

    public final void init() {
    }

    static {
        instance = new PowerInit();
    }
}
