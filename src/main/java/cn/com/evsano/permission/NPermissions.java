/*
 * Builds and runs runtime permission requests. Static helpers open the app's permission settings
 * page, filter or check permissions, and manage one shared IPermissionInterceptor. An instance
 * made by create collects permissions with addPermissions; requestPermissions then finds what is
 * still denied and either reports at once or goes through showRequestDialog. That method shows a
 * PermissionAlertDialog. Its positive button hands the denied list to the interceptor. Its
 * negative button reports denial and, when a callback exists, stores a timestamp per permission in
 * the "PermissionPref" preferences. With cooldown enabled, those timestamps and
 * PermissionConfig.getRequestInterval decide whether the dialog may appear again.
 */
package cn.com.evsano.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

public final class NPermissions {

    /**
     * Shared by every instance; getInterceptor fills it lazily with the default implementation.
     */
    private static IPermissionInterceptor interceptor;

    private static boolean debugMode;

    /**
     * Request code for settings pages started with startActivityForResult, so the receiving
     * onActivityResult can recognise that return.
     */
    public static final int REQUEST_CODE = 1025;

    /**
     * Null until the first addPermissions call; after that it is the caller's own list object,
     * which later calls append to.
     */
    private List<String> permissions;

    private final Context context;

    /**
     * When true, denied permissions are explained in a dialog before the system request; when
     * false, showRequestDialog goes straight to the interceptor.
     */
    private boolean showRationale = true;

    /**
     * Off by default; when on, a recorded refusal suppresses both the dialog and the request until
     * the interval from PermissionConfig has passed.
     */
    private boolean cooldownEnabled = false;

    private NPermissions(Context context) {
        this.context = context;
    }

    /**
     * Receives only the permissions still denied. The rationale switch is tested first, so
     * disabling rationale also skips the cooldown. The cooldown comes next and reports onDenied
     * with never set to false. Only then is the dialog shown.
     */
    private void showRequestDialog(
            FragmentActivity currentActivity,
            IPermissionCallback callback,
            List<String> deniedList) {
        if (!showRationale) {
            getInterceptor()
                    .requestPermissions(currentActivity, callback, deniedList);
            return;
        }

        if (cooldownEnabled && !isCooldownExpired(deniedList, currentActivity)) {
            if (callback != null) {
                callback.onDenied(deniedList, false);
            }
            return;
        }

        // Nothing is requested until the user picks a button: negative reports denial and, given a
        // callback, records the time; positive forwards the same denied list to the interceptor.
        new PermissionAlertDialog.Builder(currentActivity)
                .setPermissions(deniedList)
                .setNegativeListener(
                        (dialog, which) -> onRationaleDismissed(callback, deniedList, dialog, which))
                .setPositiveListener(
                        (dialog, which) -> onRationaleConfirmed(currentActivity, callback, deniedList, dialog, which))
                .build()
                .show();
    }


    /**
     * Passing null restores the default, because getInterceptor recreates it on the next call.
     */
    public static void setInterceptor(@Nullable IPermissionInterceptor interceptor) {
        NPermissions.interceptor = interceptor;
    }

    public static void setDebugMode(boolean debugMode) {
        NPermissions.debugMode = debugMode;
    }


    /**
     * The settings page returns to the activity's onActivityResult under REQUEST_CODE.
     */
    public static void startSettingPage(
            @NonNull Activity activity, @Nullable List<String> permissions) {
        activity.startActivityForResult(
                PermissionSettingPage.createIntent(activity, permissions),
                REQUEST_CODE);
    }


    public static void startSettingPageForNames(@NonNull Activity activity, String... permissions) {
        startSettingPage(activity, PermissionUtils.asList(permissions));
    }


    public static void startSettingPageForGroups(
            @NonNull Activity activity, String[]... permissions) {
        startSettingPage(activity, PermissionUtils.asFlatList(permissions));
    }


    public static void startSettingPageDefault(Context context) {
        startSettingPageFromContext(context, null);
    }


    /**
     * Prefers an activity found from the context, so the return arrives with REQUEST_CODE;
     * otherwise the page can only be started without a result.
     */
    public static void startSettingPageFromContext(
            @NonNull Context context, @Nullable List<String> permissions) {

        FragmentActivity activity = PermissionUtils.findActivity(context);
        if (activity != null) {
            startSettingPage(activity, permissions);
            return;
        }

        Intent intent = PermissionSettingPage.createIntent(context, permissions);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity
        // context such as an application or service.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    public static void startSettingPageFromContextNames(
            @NonNull Context context, String... permissions) {
        startSettingPageFromContext(context, PermissionUtils.asList(permissions));
    }


    public static void startSettingPageFromContextGroups(
            @NonNull Context context, String[]... permissions) {
        startSettingPageFromContext(context, PermissionUtils.asFlatList(permissions));
    }

    public static void startSettingPageFromFragmentDefault(@NonNull Fragment fragment) {
        startSettingPageFromFragment(fragment, null);
    }


    public static void startSettingPageFromFragment(
            Fragment fragment, @Nullable List<String> permissions) {

        // A detached fragment has no activity; the call then does nothing and reports nothing.
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }

        // Started through the fragment so that the fragment's own onActivityResult receives
        // REQUEST_CODE.
        fragment.startActivityForResult(PermissionSettingPage.createIntent(activity, permissions), REQUEST_CODE);
    }


    public static void startSettingPageFromFragmentNames(
            @NonNull Fragment fragment, String... permissions) {
        startSettingPageFromFragment(fragment, PermissionUtils.asList(permissions));
    }


    public static void startSettingPageFromFragmentGroups(
            @NonNull Fragment fragment, String[]... permissions) {
        startSettingPageFromFragment(fragment, PermissionUtils.asFlatList(permissions));
    }


    public static NPermissions create(@NonNull Context context) {
        return new NPermissions(context);
    }


    /**
     * getActivity returns null for a fragment that is not attached; requestPermissions on such an
     * instance returns without calling back.
     */
    public static NPermissions createFromFragment(@NonNull Fragment fragment) {
        return create(fragment.getActivity());
    }


    public static List<String> filterPermissions(
            @NonNull Context context, @NonNull List<String> permissions) {
        return PermissionUtils.filterPermissions(context, permissions);
    }


    public static List<String> filterPermissionNames(
            @NonNull Context context, String... permissions) {
        return filterPermissions(context, PermissionUtils.asList(permissions));
    }


    public static List<String> filterPermissionGroups(
            @NonNull Context context, String[]... permissions) {
        return filterPermissions(context, PermissionUtils.asFlatList(permissions));
    }


    /**
     * The default is an anonymous class that uses only the interface's default methods, so
     * requests go to PermissionFragment and results go straight to the callback.
     */
    public static IPermissionInterceptor getInterceptor() {
        if (interceptor == null) {
            interceptor = new IPermissionInterceptor() {
            };
        }
        return interceptor;
    }

    /**
     * Tests FLAG_DEBUGGABLE in the application flags; a null context counts as not debuggable.
     */
    private static boolean isDebuggable(Context context) {
        if (context == null) {
            return false;
        }
        return 0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE);
    }

    public static boolean hasPermissions(@NonNull Context context, @NonNull List<String> permissions) {
        return PermissionUtils.isGranted(context, permissions);
    }


    public static boolean hasPermissionNames(@NonNull Context context, String... permissions) {
        return hasPermissions(context, PermissionUtils.asList(permissions));
    }


    public static boolean hasPermissionGroups(@NonNull Context context, String[]... permissions) {
        return hasPermissions(context, PermissionUtils.asFlatList(permissions));
    }


    public static boolean shouldShowRationale(
            @NonNull Activity activity, @NonNull List<String> permissions) {
        return PermissionUtils.shouldShowRationale(activity, permissions);
    }


    public static boolean shouldShowRationaleNames(
            @NonNull Activity activity, String... permissions) {
        return shouldShowRationale(activity, PermissionUtils.asList(permissions));
    }


    public static boolean shouldShowRationaleGroups(
            @NonNull Activity activity, String[]... permissions) {
        return shouldShowRationale(activity, PermissionUtils.asFlatList(permissions));
    }

    private static boolean isDebugMode() {
        return debugMode;
    }


    public static boolean isSpecialPermission(@NonNull String permission) {
        return PermissionUtils.isSpecialPermission(permission);
    }


    /**
     * Called from the dialog's negative button with the denied list. The time is stored only when
     * a callback exists, so a refusal with no callback does not start the cooldown.
     */
    private void onRationaleDismissed(@Nullable IPermissionCallback callback, @NonNull List permissions, @NonNull DialogInterface dialog, int which) {
        if (callback != null) {
            callback.onDenied(permissions, false);
            recordRequestTime(permissions);
        }
    }

    /**
     * Forwards the denied list, not the full requested one, to the current interceptor; the dialog
     * dismisses itself after this returns.
     */
    private static void onRationaleConfirmed(@NonNull FragmentActivity currentActivity, @Nullable IPermissionCallback callback, @NonNull List permissions, @NonNull DialogInterface dialog, int which) {
        getInterceptor().requestPermissions(currentActivity, callback, permissions);
    }


    public NPermissions setShowRationale(boolean showRationale) {
        this.showRationale = showRationale;
        return this;
    }


    /**
     * Writes the same current time under each permission name in the private "PermissionPref"
     * file, where isCooldownExpired reads it back. A null context or list stores nothing.
     */
    public void recordRequestTime(List<String> permissions) {
        if (this.context == null || permissions == null) {
            return;
        }
        Long requestTime = System.currentTimeMillis();
        SharedPreferences sp =
                this.context.getSharedPreferences(
                        "PermissionPref", Context.MODE_PRIVATE);
        for (int index = 0; index < permissions.size(); index++) {
            // One edit and asynchronous apply per permission; every entry gets the single
            // timestamp taken above.
            sp.edit().putLong(permissions.get(index), requestTime).apply();
        }
    }


    /**
     * Before API 23 (M) permissions are granted at install time, so every permission counts as
     * granted. The loop returns false at the first permission not granted, and an empty list gives
     * true.
     */
    public boolean checkAllGranted(@NonNull List<String> permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        // Reached only when the instance was created with a null context, for example from a
        // detached fragment.
        if (this.context == null) {
            throw new IllegalArgumentException("Can't check permissions for null context");
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this.context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    public boolean checkAllGrantedNames(String... permissions) {
        return checkAllGranted(PermissionUtils.asList(permissions));
    }


    public boolean checkAllGrantedGroups(String[]... permissions) {
        return checkAllGranted(PermissionUtils.asFlatList(permissions));
    }


    /**
     * Returns true as soon as any permission's stored time is older than the interval, so one
     * stale entry lifts the cooldown for the whole list. A permission never recorded reads 0 and
     * so counts as expired. An empty list, or any exception such as a null activity, returns
     * false, which keeps the cooldown in force.
     */
    public boolean isCooldownExpired(List<String> permissions, Activity activity) {
        try {
            long currentTime = System.currentTimeMillis();
            SharedPreferences sp =
                    activity.getSharedPreferences(
                            "PermissionPref", Context.MODE_PRIVATE);
            // The configured interval is multiplied by 1000 to compare with milliseconds, so it is
            // in seconds. With 60, a refusal recorded at time T keeps the cooldown until the
            // current time is past T + 60000, because the test below is strictly greater.
            long requestBGAPITime = PermissionConfig.getRequestInterval() * 1000L;
            for (int index = 0; index < permissions.size(); index++) {
                long itemLastRequestTime = sp.getLong(permissions.get(index), 0);
                if (currentTime - itemLastRequestTime > requestBGAPITime) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    public NPermissions setCooldownEnabled(boolean cooldownEnabled) {
        this.cooldownEnabled = cooldownEnabled;
        return this;
    }


    /**
     * The first call keeps the given list object itself, and later calls addAll into it, so that
     * first list must be mutable and is changed in place. Duplicates are kept.
     */
    public NPermissions addPermissions(List<String> permissions) {
        if (this.permissions == null) {
            this.permissions = permissions;
        } else {
            this.permissions.addAll(permissions);
        }
        return this;
    }

    public NPermissions addPermissionNames(String... permissions) {
        return addPermissions(PermissionUtils.asList(permissions));
    }

    public NPermissions addPermissionGroups(String[]... permissions) {
        return addPermissions(PermissionUtils.asFlatList(permissions));
    }


    /**
     * Some preconditions end the call silently: a null context, or an activity that
     * PermissionChecker.checkActivityStatus rejects, produces no callback at all.
     */
    public void requestPermissions(IPermissionCallback callback) {
        if (this.context == null) {
            return;
        }

        // Below API 23 there are no runtime permissions, so everything requested is reported
        // granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (callback != null) {
                callback.onGranted(this.permissions, true);
            }
            return;
        }

        FragmentActivity currentActivity = PermissionUtils.findActivity(this.context);
        if (!PermissionChecker.checkActivityStatus(currentActivity)) {
            return;
        }

        PermissionChecker.checkPermissions(this.permissions);
        List<String> rawDeniedList =
                PermissionUtils.getDeniedPermissions(currentActivity, this.permissions);

        // A null or empty denied list means nothing is missing; onGranted gets the full requested
        // list with all set to true.
        if (rawDeniedList == null || rawDeniedList.isEmpty()) {
            if (callback != null) {
                callback.onGranted(this.permissions, true);
            }
        } else {

            // With cooldown on, the denial is reported at once and no dialog appears when
            // PermissionUtils.shouldShowRationale holds for the requested list and the cooldown
            // has not expired. The callback gets the full requested list, not only the denied ones.
            if (this.cooldownEnabled && PermissionUtils.shouldShowRationale(currentActivity, this.permissions)
                    && !isCooldownExpired(rawDeniedList, currentActivity)) {
                if (callback != null) {
                    callback.onDenied(this.permissions, false);
                }
            } else {
                // Only the denied subset goes on to the rationale dialog or the request.
                showRequestDialog(currentActivity, callback, rawDeniedList);
            }
        }
    }
}
