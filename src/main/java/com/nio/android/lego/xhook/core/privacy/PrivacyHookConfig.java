/*
 * Holds process-wide privacy hook settings in static fields: an enabled flag, an optional callback
 * that takes a Boolean, a String and a stack trace, and a locked flag that can only be turned on.
 */
package com.nio.android.lego.xhook.core.privacy;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PrivacyHookConfig {
    @NotNull
    public static final PrivacyHookConfig INSTANCE = new PrivacyHookConfig();
    private static boolean enabled;
    @Nullable
    private static Function3<? super Boolean, ? super String, ? super StackTraceElement[], Unit> callback;
    private static boolean locked;

    private PrivacyHookConfig() {
    }

    /**
     * When the bit with value 2 is set in mask, the passed function is dropped and null is used
     * instead; marker is ignored. Example: mask 3 has that bit, so configure(enable, null) runs.
     */
    public static void configureDefault(PrivacyHookConfig config, boolean enable, Function3 function, int mask, Object marker) {
        if ((mask & 2) != 0) {
            function = (Function3)null;
        }
        config.configure(enable, function);
    }
    @Nullable
    public final Function3<Boolean, String, StackTraceElement[], Unit> getCallback() {
        return (Function3<Boolean, String, StackTraceElement[], Unit>) callback;
    }
    // 隐私回调
    public final void configure(boolean enabled, @Nullable Function3<? super Boolean, ? super String, ? super StackTraceElement[], Unit> callback) {
        PrivacyHookConfig.enabled = enabled;
        PrivacyHookConfig.callback = callback;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final boolean isLocked() {
        return locked;
    }

    /**
     * Once set, locked stays true for the process, because nothing in this class clears it;
     * configure does not read it.
     */
    public final void lock() {
        locked = true;
    }
}
