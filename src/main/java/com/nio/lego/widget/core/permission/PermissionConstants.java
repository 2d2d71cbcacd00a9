/*
 * Holds settings for permission prompts in a singleton backed by static fields: a preferences
 * name, string resource ids naming each kind of permission, and a cache duration. The duration
 * lives in a static field, so a value set through INSTANCE applies to every caller in the process.
 */
package com.nio.lego.widget.core.permission;

import com.nio.lego.widget.core.R;

import org.jetbrains.annotations.NotNull;

public final class PermissionConstants {
    private static final long DEFAULT_CACHE_DURATION = 172800;
    private static long cacheDuration;

    @NotNull
    public static final PermissionConstants INSTANCE = new PermissionConstants();

    @NotNull
    public static final String PREFS_NAME = "PermissionPref";
    private static final int CAMERA_NAME_RES = R.string.lg_widget_core_permission_camera;
    private static final int LOCATION_NAME_RES = R.string.lg_widget_core_permission_location;
    private static final int AUDIO_NAME_RES = R.string.lg_widget_core_permission_audio;
    private static final int PHONE_NAME_RES = R.string.lg_widget_core_permission_phone;
    private static final int STORAGE_NAME_RES = R.string.lg_widget_core_permission_storage;
    private static final int ALERT_WINDOW_NAME_RES = R.string.lg_widget_core_permission_alert_window;

    private PermissionConstants() {
    }

    /**
     * A stored value of zero or below falls back to the default: after setCacheDuration(0) or
     * setCacheDuration(-5) this returns 172800, after setCacheDuration(60) it returns 60.
     */
    public final long getCacheDuration() {
        return cacheDuration <= 0 ? DEFAULT_CACHE_DURATION : cacheDuration;
    }

    public final void setCacheDuration(long value) {
        cacheDuration = value;
    }

    public final int getAlertWindowNameRes() {
        return ALERT_WINDOW_NAME_RES;
    }

    public final int getAudioNameRes() {
        return AUDIO_NAME_RES;
    }

    public final int getCameraNameRes() {
        return CAMERA_NAME_RES;
    }

    public final int getLocationNameRes() {
        return LOCATION_NAME_RES;
    }

    public final int getPhoneNameRes() {
        return PHONE_NAME_RES;
    }

    public final int getStorageNameRes() {
        return STORAGE_NAME_RES;
    }
}
