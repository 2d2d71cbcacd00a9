package cn.com.evsano.permission;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

/**
 * Preconditions of a request.
 */
final class PermissionChecker {

    private PermissionChecker() {
    }

    /**
     * A request needs a live activity to host its fragment and dialog.
     */
    static boolean checkActivityStatus(FragmentActivity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    static void checkPermissions(List<String> permissions) {
        if (permissions == null || permissions.isEmpty()) {
            throw new IllegalArgumentException("The requested permission cannot be empty");
        }
    }
}
