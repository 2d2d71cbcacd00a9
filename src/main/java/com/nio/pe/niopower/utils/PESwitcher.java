/*
 * Reads on/off feature switches stored as "open" or "close" strings in the private
 * "peapp_switcher" SharedPreferences. isSwitchClosed and isSwitchOpen differ only in the default
 * for a missing key, so an absent switch counts as open for both, and a stored value other than
 * the two constants makes both close and open checks false. The cached variants keep the first
 * value read per key in a process-wide map, so later preference changes are not seen through them.
 */
package com.nio.pe.niopower.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.nio.pe.lib.base.context.PeContext;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PESwitcher {

    public static final String SWITCH_PREFS_NAME = "peapp_switcher";
    public static final String VALUE_CLOSE = "close";
    public static final String VALUE_OPEN = "open";
    /**
     * Obtained once, at class load, from the base library's app context.
     */
    public static final SharedPreferences prefs = PeContext.getAppContext().getSharedPreferences(SWITCH_PREFS_NAME, Context.MODE_PRIVATE);

    /**
     * Switch open close现在被分为了两类，一类是默认值为open的，另外一类是默认值为close的
     * 此处的状态为close时的机制
     */
    public static boolean isSwitchClosed(String key) {
        return isClosedWithDefault(key, VALUE_OPEN);
    }

    /**
     * Switch 需要提供默认值的机制
     */
    public static boolean isClosedWithDefault(String key, String defaultValue) {
        String switchValue = getSwitchValue(key, defaultValue, false);
        return VALUE_CLOSE.equals(switchValue);
    }

    public static boolean isClosedWithOptionalCache(String key, String defaultValue, boolean useCache) {
        String switchValue = getSwitchValue(key, defaultValue, useCache);
        return VALUE_CLOSE.equals(switchValue);
    }

    public static boolean isClosedCached(String key, boolean useCache) {
        return isClosedWithOptionalCache(key, VALUE_OPEN, useCache);
    }

    private static String getSwitchValue(String key, String defaultValue, boolean useCache) {
        String switchValue = defaultValue;
        if (useCache) {
            // The cached value is the one read with the first call's default, so a later call
            // passing a different default gets that first value back.
            if (cache.containsKey(key)) {
                switchValue = cache.get(key);
            } else {
                switchValue = prefs.getString(key, defaultValue);
                cache.put(key, switchValue);
            }
        } else {
            switchValue = prefs.getString(key, defaultValue);
        }
        return switchValue;
    }

    public static boolean isSwitchOpen(String key) {
        return isOpenWithDefault(key, VALUE_CLOSE);
    }

    public static boolean isOpenWithDefault(String key, String defaultValue) {
        String switchValue = getSwitchValue(key, defaultValue, false);
        return VALUE_OPEN.equals(switchValue);
    }

    public static boolean isOpenWithOptionalCache(String key, String defaultValue, boolean useCache) {
        String switchValue = getSwitchValue(key, defaultValue, useCache);
        return VALUE_OPEN.equals(switchValue);
    }

    public static boolean isOpenCached(String key, boolean useCache) {
        return isOpenWithOptionalCache(key, VALUE_CLOSE, useCache);
    }
    private static final Map<String, String> cache = new ConcurrentHashMap<>();
}
