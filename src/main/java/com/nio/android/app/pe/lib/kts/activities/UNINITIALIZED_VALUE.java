/*
 * Package-private class with a private constructor and one instance made at class load, so
 * identity checks against it are dependable.
 */
package com.nio.android.app.pe.lib.kts.activities;

import org.jetbrains.annotations.NotNull;

final class UNINITIALIZED_VALUE {
    @NotNull
    public static final UNINITIALIZED_VALUE instance;

    private UNINITIALIZED_VALUE() {

    }


    static {
        instance = new UNINITIALIZED_VALUE();
    }
}
