/*
 * Process-wide wrapper over the "debug.tools" SharedPreferences file, taken from the application
 * that DebugTools holds. getInstance lazily creates one shared instance. A single Editor made in
 * the constructor is reused for every write. put, remove and clear each call apply at once. get
 * and put choose the typed accessor from the runtime class of the value or default.
 */
package com.nio.pe.debugs.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.nio.pe.debugs.DebugTools;

import java.util.Map;

public class SharedPreferencesUtils {

    private static final String PREFS_NAME = "debug.tools";
    private static volatile SharedPreferencesUtils INSTANCE;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public SharedPreferencesUtils() {
        // DebugTools.Companion.getInstance().getApplication() must already return a usable
        // application on the first getInstance call, or construction fails.
        preferences = DebugTools.Companion.getInstance().getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * The first call builds the instance, and later calls return the same one; volatile makes the
     * fully built object visible to other threads.
     */
    public static synchronized SharedPreferencesUtils getInstance() {
        if (INSTANCE == null) {
            synchronized (SharedPreferencesUtils.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SharedPreferencesUtils();
                }
            }
        }
        return INSTANCE;
    }

    public void clear() {
        editor.clear().apply();
    }

    /**
     * put, remove and clear already call apply, so this only forces a synchronous write of pending
     * edits.
     */
    public void commit() {
        editor.commit();
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    /**
     * Reads the value typed like the given default; any other default reads a string.
     */
    public Object get(String key, Object t) {
        // The default's class picks the getter. For example, get("count", 0) uses getInt, while
        // get("ratio", 0.5) falls to the last branch, because 0.5 is a Double. A stored value of
        // another type than the getter expects makes SharedPreferences throw ClassCastException.
        if (t instanceof String) {
            return preferences.getString(key, (String) t);
        } else if (t instanceof Integer) {
            return preferences.getInt(key, (int) t);
        } else if (t instanceof Boolean) {
            return preferences.getBoolean(key, (boolean) t);
        } else if (t instanceof Float) {
            return preferences.getFloat(key, (float) t);
        } else if (t instanceof Long) {
            return preferences.getLong(key, (long) t);
        } else {
            // Unsupported or null defaults read the stored string, or null when the key is absent.
            return preferences.getString(key, null);
        }
    }

    public Map<String, ?> getAll() {
        return preferences.getAll();
    }

    public void put(String key, Object t) {
        if (t instanceof String) {
            editor.putString(key, (String) t).apply();
        } else if (t instanceof Integer) {
            editor.putInt(key, (int) t).apply();
        } else if (t instanceof Boolean) {
            editor.putBoolean(key, (boolean) t).apply();
        } else if (t instanceof Float) {
            editor.putFloat(key, (float) t).apply();
        } else if (t instanceof Long) {
            editor.putLong(key, (long) t).apply();
        } else {
            // Other types are stored as their toString form, so 0.5 is saved as the string "0.5".
            // A null value throws NullPointerException here.
            editor.putString(key, t.toString()).apply();
        }
    }

    public void remove(String key) {
        editor.remove(key).apply();
    }
}
