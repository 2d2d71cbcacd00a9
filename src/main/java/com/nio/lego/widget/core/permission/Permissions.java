/*
 * Gathers permission name strings as constants: single permissions on the outer class and grouped
 * arrays on the nested Group. Both are stateless singletons reached through INSTANCE, and each
 * Group getter hands back its static array with the entries in declared order.
 */
package com.nio.lego.widget.core.permission;

import android.os.Build;

import androidx.annotation.RequiresApi;

import org.jetbrains.annotations.NotNull;

public final class Permissions {

    @NotNull
    public static final Permissions INSTANCE = new Permissions();

    private Permissions() {
    }

    @NotNull
    public static final String NOTIFICATION_SERVICE_PERMISSION = "android.permission.NOTIFICATION_SERVICE";

    /**
     * ColorOS calendar read permission.
     */
    @NotNull
    public static final String COLOROS_READ_CALENDAR_PERMISSION = "com.coloros.permission.READ_COLOROS_CALENDAR";

    /**
     * ColorOS calendar write permission.
     */
    @NotNull
    public static final String COLOROS_WRITE_CALENDAR_PERMISSION = "com.coloros.permission.WRITE_COLOROS_CALENDAR";

    /**
     * Permission groups that are requested together.
     */
    public static final class Group {

        @NotNull
        public static final Group INSTANCE = new Group();

        @NotNull
        private static final String[] STORAGE_PERMISSIONS = new String[]{
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
        };

        @NotNull
        private static final String[] CALENDAR_PERMISSIONS = new String[]{
                "android.permission.READ_CALENDAR",
                "android.permission.WRITE_CALENDAR"
        };

        @NotNull
        private static final String[] CONTACTS_PERMISSIONS = new String[]{
                "android.permission.READ_CONTACTS",
                "android.permission.WRITE_CONTACTS",
                "android.permission.GET_ACCOUNTS"
        };

        /**
         * The annotation lets lint warn when this array is read from code that can run below
         * Android Q.
         */
        @RequiresApi(Build.VERSION_CODES.Q)
        @NotNull
        private static final String[] SENSOR_PERMISSIONS = new String[]{
                "android.permission.BODY_SENSORS",
                "android.permission.ACTIVITY_RECOGNITION"
        };

        private Group() {
        }

        @NotNull
        public final String[] getCalendarPermissions() {
            return CALENDAR_PERMISSIONS;
        }

        @NotNull
        public final String[] getContactsPermissions() {
            return CONTACTS_PERMISSIONS;
        }

        /**
         * The getter carries no version check or annotation of its own, so the API-level condition
         * on the array is left to the caller.
         */
        @NotNull
        public final String[] getSensorPermissions() {
            return SENSOR_PERMISSIONS;
        }

        @NotNull
        public final String[] getStoragePermissions() {
            return STORAGE_PERMISSIONS;
        }
    }
}
