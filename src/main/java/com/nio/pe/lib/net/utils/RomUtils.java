package com.nio.pe.lib.net.utils;

import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Names the system ROM of the device for the request's terminal info.
 */
public class RomUtils {
    private static final RomUtils INSTANCE = new RomUtils();

    public static RomUtils getInstance() {
        return INSTANCE;
    }

    /** The device maker in lower case (for example "xiaomi"), or "android" when it is not known. */
    public String getRomName() {
        String manufacturer = Build.MANUFACTURER;
        return TextUtils.isEmpty(manufacturer) ? "android" : manufacturer.toLowerCase(Locale.ROOT);
    }
}
