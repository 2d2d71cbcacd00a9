package com.nio.lego.lib.core.permission;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Mutable options whose setters return this so calls chain. Flags start false and message starts
 * null.
 */
public final class LgPermissionOptions {
    private boolean showRationale;
    @Nullable
    private String message;
    private boolean forceSetting;

    /**
     * Bit 1 of i replaces z with true, bit 2 replaces str with null; obj is ignored. Example: i =
     * 3 gives configure(true, null).
     */
    public static LgPermissionOptions configureWithDefaults$default(LgPermissionOptions lgPermissionOptions, boolean z, String str, int i, Object obj) {
        if ((i & 1) != 0) {
            z = true;
        }
        if ((i & 2) != 0) {
            str = null;
        }
        return lgPermissionOptions.configure(z, str);
    }

    public final boolean getShowRationale() {
        return showRationale;
    }

    @Nullable
    public final String getMessage() {
        return message;
    }

    public final boolean getForceSetting() {
        return forceSetting;
    }

    @NotNull
    public final LgPermissionOptions configure(boolean showRationale, @Nullable String message) {
        this.showRationale = showRationale;
        this.message = message;
        return this;
    }

    @NotNull
    public final LgPermissionOptions setForceSetting(boolean forceSetting) {
        this.forceSetting = forceSetting;
        return this;
    }
}
