/*
 * Singleton holding one LgLog logger, obtained under the name "paylog" and kept in a static field.
 * The field is assigned during class initialization, after the vmppro.init calls and after
 * INSTANCE is created.
 */
package com.nio.paymentsdk;

import com.nio.lego.lib.bocote.LgLog;

import org.jetbrains.annotations.NotNull;

import shellsuperv.vmppro;

public final class LgPayLog {
    @NotNull
    private static LgLog log;
    @NotNull
    public static final LgPayLog INSTANCE;

    @NotNull
    public final native LgLog a();

    public final native void b(@NotNull LgLog log);

    private LgPayLog() {
    }

    static {
        vmppro.init(1181);
        vmppro.init(1180);
        INSTANCE = new LgPayLog();
        log = LgLog.Companion.getLogger("paylog");
    }
}
