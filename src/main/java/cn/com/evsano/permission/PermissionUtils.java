/*
 * Static helpers with no state. The list builders return fresh ArrayLists, and findActivity
 * unwraps a context to its FragmentActivity. filterPermissions keeps only the names the manifest
 * declares. getDeniedPermissions and isGranted read grant state through ContextCompat, and
 * shouldShowRationale asks ActivityCompat. The last four predicates classify one permission name
 * by exact match against Manifest constants.
 */
package cn.com.evsano.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Helpers behind NPermissions: list building, grant state and permission groups.
 */
final class PermissionUtils {

    private PermissionUtils() {
    }

    /**
     * A new mutable list, since NPermissions.addPermissions adds to it later.
     */
    static List<String> asList(String... permissions) {
        List<String> list = new ArrayList<>();
        // A null array gives an empty list rather than an exception.
        if (permissions != null) {
            list.addAll(Arrays.asList(permissions));
        }
        return list;
    }

    /**
     * Concatenates groups in order without removing duplicates, and a null group adds nothing. For
     * example, {CAMERA, RECORD_AUDIO} and {RECORD_AUDIO} give [CAMERA, RECORD_AUDIO,
     * RECORD_AUDIO].
     */
    static List<String> asFlatList(String[]... groups) {
        List<String> list = new ArrayList<>();
        if (groups != null) {
            for (String[] group : groups) {
                list.addAll(asList(group));
            }
        }
        return list;
    }

    /**
     * The FragmentActivity the context is or wraps, or null.
     */
    static FragmentActivity findActivity(Context context) {
        while (context != null) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            // Stops at the first context that is not a wrapper. An Application is a wrapper but
            // its base context is not, so an application context ends here with null.
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * The permissions the app's manifest declares, in the given order.
     */
    static List<String> filterPermissions(Context context, List<String> permissions) {
        List<String> declared = new ArrayList<>();
        // If the package lookup fails, declared stays empty and every requested permission is
        // filtered out, so the result is empty.
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                // Arrays.asList gives a fixed-size view, which is only read by contains below.
                declared = Arrays.asList(info.requestedPermissions);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        List<String> result = new ArrayList<>();
        // Keeps the caller's order and duplicates; contains is a linear scan of the declared list
        // for each permission.
        for (String permission : permissions) {
            if (declared.contains(permission)) {
                result.add(permission);
            }
        }
        return result;
    }

    static boolean isGranted(Context context, List<String> permissions) {
        // A null or empty list has no denied entries, so it counts as granted.
        return getDeniedPermissions(context, permissions).isEmpty();
    }

    static List<String> getDeniedPermissions(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        if (permissions == null) {
            return denied;
        }
        for (String permission : permissions) {
            // Checked one by one, and any result other than PERMISSION_GRANTED counts as denied.
            if (ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /**
     * True when the system would show a rationale for any of the permissions, that is, the user
     * has denied one before without choosing "don't ask again".
     */
    static boolean shouldShowRationale(Activity activity, List<String> permissions) {
        if (activity == null || permissions == null) {
            return false;
        }
        for (String permission : permissions) {
            // Returns at the first permission whose rationale would show; a null activity or list
            // gives false.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Permissions granted on a settings page rather than through the system request.
     */
    static boolean isSpecialPermission(String permission) {
        // Exact string comparison, so only these five constant names count as special.
        return Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)
                || Manifest.permission.WRITE_SETTINGS.equals(permission)
                || Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)
                || Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(permission)
                || Manifest.permission.ACCESS_NOTIFICATION_POLICY.equals(permission);
    }

    static boolean isLocationPermission(String permission) {
        return Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)
                || Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)
                || Manifest.permission.ACCESS_BACKGROUND_LOCATION.equals(permission);
    }

    static boolean isStoragePermission(String permission) {
        return Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)
                || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission);
    }

    static boolean isAudioPermission(String permission) {
        return Manifest.permission.RECORD_AUDIO.equals(permission)
                || Manifest.permission.MODIFY_AUDIO_SETTINGS.equals(permission);
    }
}
