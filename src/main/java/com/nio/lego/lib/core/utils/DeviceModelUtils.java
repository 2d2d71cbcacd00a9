/*
 * Classifies the running Android device by brand and system flavour, using Build fields and
 * reflective lookups of vendor system classes. Brand checks compare Build.BRAND case-insensitively
 * against static lists, and only the Huawei list can be replaced. isHuaweiDevice also returns true
 * for any brand that reports an EMUI API level of 9 or more. Reflection failures are swallowed and
 * read as false or level 0.
 */
package com.nio.lego.lib.core.utils;

import android.os.Build;
import android.text.TextUtils;

public class DeviceModelUtils {
    public static final String ASUS_BRAND = "asus";
    private static String[] huaweiBrands = {"huawei", "honor"};
    private static String[] oppoBrands = {"oppo"};
    private static String[] vivoBrands = {"vivo"};

    // Reads the EMUI API level from the hidden SystemProperties class; 0 when unavailable.
    public static int getEmuiApiLevel() {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            // If the returned text is empty or not a number, parseInt throws, and that case also
            // ends at 0.
            return Integer.parseInt((String) clazz.getDeclaredMethod("get", new Class[]{String.class}).invoke(clazz, new Object[]{"ro.build.hw_emui_api_level"}));
        } catch (Exception ignored) {
            return 0;
        }
    }

    public static void setHuaweiBrands(String[] brands) {
        if (brands != null && brands.length >= 1) {
            // The caller's array is kept by reference, so later edits to it change what
            // isHuaweiDevice matches. Null or empty input keeps the current list.
            huaweiBrands = brands;
        }
    }

    public static boolean isAsus() {
        try {
            String model = Build.MODEL;
            // Tests Build.MODEL rather than BRAND, lower-cased in the default locale, with a
            // prefix match.
            if (TextUtils.isEmpty(model) || !model.toLowerCase().startsWith("asus")) {
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isEmui9OrLater() {
        return getEmuiApiLevel() >= 9;
    }

    public static boolean isHarmonyOs() {
        boolean isHarmony = false;
        try {
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            // Catching Throwable covers a missing class, a missing method, and a null result whose
            // toString throws.
            if ("Harmony".equalsIgnoreCase(buildExClass.getMethod("getOsBrand", new Class[0]).invoke(buildExClass, new Object[0]).toString())) {
                isHarmony = true;
            }
        } catch (Throwable ignored) {
        }
        return isHarmony;
    }

    public static boolean isHuaweiDevice() {
        for (String brand : huaweiBrands) {
            if (brand.equalsIgnoreCase(Build.BRAND)) {
                return true;
            }
        }
        if (isEmui9OrLater()) {
            return true;
        }
        return false;
    }

    public static boolean isOppoDevice() {
        for (String brand : oppoBrands) {
            if (brand.equalsIgnoreCase(Build.BRAND)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isVivoDevice() {
        for (String brand : vivoBrands) {
            if (brand.equalsIgnoreCase(Build.BRAND)) {
                return true;
            }
        }
        return false;
    }
}
