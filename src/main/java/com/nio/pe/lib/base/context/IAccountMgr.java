/*
 * Account and login contract provided by the host app and resolved through PeAccountManager. The
 * Companion singleton, also reachable as COMPANION, only reports a constant debug flag, which is
 * false.
 */
package com.nio.pe.lib.base.context;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public abstract interface IAccountMgr {

    @NotNull
    Companion COMPANION = Companion.INSTANCE;

    @NotNull
    public abstract String getAccountId();

    @NotNull
    public abstract String getVehicleId();

    public abstract boolean goLoginIfAbsent();

    public abstract boolean goLoginIfAbsent(@NotNull Context context);

    public abstract boolean isLogin();

    public abstract void goLogin();

    public abstract void goLogin(@NotNull Context context);

    public static final class Companion {
        private static final boolean DEBUG = false;
        public static final Companion INSTANCE = new Companion();

        private Companion() {
        }

        public final boolean isDebugEnabled() {
            return DEBUG;
        }
    }
}
