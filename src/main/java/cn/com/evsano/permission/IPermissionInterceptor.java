/*
 * Hook points for the permission flow, each with a default. requestPermissions launches
 * PermissionFragment with a new ArrayList copy of the list, and the two handlers pass results
 * straight to the callback. NPermissions falls back to an instance using only these defaults when
 * none is installed.
 */
package cn.com.evsano.permission;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public interface IPermissionInterceptor {

    default void requestPermissions(
            FragmentActivity activity,
            IPermissionCallback callback,
            List<String> permissions) {
        PermissionFragment.launch(activity,
                new ArrayList<>(permissions),
                callback);
    }

    default void handleDenied(
            FragmentActivity activity,
            IPermissionCallback callback,
            List<String> deniedList,
            boolean never) {
        callback.onDenied(deniedList, never);
    }


    default void handleGranted(
            FragmentActivity activity,
            IPermissionCallback callback,
            List<String> grantedList,
            boolean all) {
         callback.onGranted(grantedList, all);
    }
}
