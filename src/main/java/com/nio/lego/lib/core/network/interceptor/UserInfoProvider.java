/*
 * Exposes a nullable account ID, with a shared fallback implementation reachable through
 * companion.getDefaultProvider().
 */
package com.nio.lego.lib.core.network.interceptor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UserInfoProvider {
    @Nullable
    String getAccountId();

    @NotNull
    static final Companion companion = Companion.INSTANCE;

    public static final class Companion {

        public static final Companion INSTANCE = new Companion();
        @NotNull
        private static final  UserInfoProvider DEFAULT_PROVIDER;;

        static {
            // Built once when Companion loads; its getAccountId always returns null, so callers
            // using the default see no account.
            DEFAULT_PROVIDER = new UserInfoProvider() {
                @Override
                @Nullable
                public String getAccountId() {
                    return null;
                }
            };
        }

        /**
         * Private, so INSTANCE stays the only Companion.
         */
        private Companion() {

        }

        @NotNull
        public final UserInfoProvider getDefaultProvider() {
            return DEFAULT_PROVIDER;
        }
    }

}
