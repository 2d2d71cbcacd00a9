/*
 * Callback for a permission request; only onGranted must be implemented, and onDenied does nothing
 * by default.
 */
package cn.com.evsano.permission;

import androidx.annotation.NonNull;

import java.util.List;

public interface IPermissionCallback {


    void onGranted(
            @NonNull List<String> permissions, boolean all);


    default void onDenied(@NonNull List<String> permissions, boolean never) {
    }
}
