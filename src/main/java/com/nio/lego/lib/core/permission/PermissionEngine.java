/*
 * Declares a permission-request contract with two overloads, one taking a String array and one a
 * nullable List, both reporting through Kotlin callbacks: onGranted and onDenied receive a list of
 * strings and a Boolean, and onFailed receives a list and a String. DefaultImpls supplies static
 * helpers that fill in default arguments by nulling the optional callbacks and options according
 * to a bit mask. They then forward to the matching overload on the given engine.
 */
package com.nio.lego.lib.core.permission;

import android.content.Context;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PermissionEngine {
    /**
     * Callers must supply onGranted; onDenied, onFailed and options may be null, which is what the
     * DefaultImpls helpers pass for omitted arguments.
     */
    void askLgPermission(@NotNull final Context context, @NotNull String[] permissions, @NotNull final Function2<? super List<String>, ? super Boolean, Unit> onGranted, @Nullable final Function2<? super List<String>, ? super Boolean, Unit> onDenied, @Nullable final Function2<? super List<String>, ? super String, Unit> onFailed, @Nullable LgPermissionOptions options);

    void askLgPermission(@NotNull final Context context, @Nullable final List<String> permissions, @NotNull final Function2<? super List<String>, ? super Boolean, Unit> onGranted, @Nullable final Function2<? super List<String>, ? super Boolean, Unit> onDenied, @Nullable final Function2<? super List<String>, ? super String, Unit> onFailed, @Nullable LgPermissionOptions options);


    public static final class DefaultImpls {
        /**
         * Mask bits 8, 16 and 32 null out onDenied, onFailed and options. No lower bits are
         * checked, so context, permissions and onGranted always pass through unchanged. Example: mask
         * = 40 nulls onDenied and options.
         */
        public static void askLgPermission(PermissionEngine permissionEngine, Context context, String[] permissions, Function2 onGranted, Function2 onDenied, Function2 onFailed, LgPermissionOptions options, int mask, Object obj) {
            // A non-null trailing object makes the call fail before any argument is touched, so
            // forwarding only happens when it is null.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: askLgPermission");
            }
            if ((mask & 8) != 0) {
                onDenied = null;
            }
            if ((mask & 16) != 0) {
                onFailed = null;
            }
            if ((mask & 32) != 0) {
                options = null;
            }
            permissionEngine.askLgPermission(context, permissions, onGranted, onDenied, onFailed, options);
        }

        /**
         * Applies the same masking as the array overload; the permissions list itself may be null
         * and is forwarded as is.
         */
        public static void askLgPermission(PermissionEngine permissionEngine, Context context, List permissions, Function2 onGranted, Function2 onDenied, Function2 onFailed, LgPermissionOptions options, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: askLgPermission");
            }
            if ((mask & 8) != 0) {
                onDenied = null;
            }
            if ((mask & 16) != 0) {
                onFailed = null;
            }
            if ((mask & 32) != 0) {
                options = null;
            }
            permissionEngine.askLgPermission(context, permissions, onGranted, onDenied, onFailed, options);
        }
    }
}
