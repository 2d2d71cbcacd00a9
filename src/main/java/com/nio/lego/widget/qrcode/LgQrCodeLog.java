/*
 * Holds one shared logger, obtained with an empty name, which QrCodeDecoder uses through the
 * static log field for errors and timings.
 */
package com.nio.lego.widget.qrcode;

import com.nio.lego.lib.bocote.LgLog;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class LgQrCodeLog {


    @NotNull
    public final static LgQrCodeLog INSTANCE = new LgQrCodeLog();

    private LgQrCodeLog() {

    }

    @JvmField
    @NotNull
    public static LgLog log = LgLog.Companion.getLogger("");


}
