/*
 * Wraps an Activity or a Fragment host so that one call requests permissions from either one.
 * Below API 23 requestPermissions2 returns without asking. Otherwise it sends a Fragment's request
 * through Fragment.requestPermissions and any other host's request through ActivityCompat.
 */
package com.nio.core.utils.permissions.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

/**
 * 针对不同版本的权限请求做兼容处理的包装类，通过此类，可以透明的请求权限
 *
 * @param <T> fragment 或 activity
 */
public class PermissionHelper<T> {
    /**
     * Typed as T, so the constructor accepts any object; the methods below check the runtime type.
     */
    private T host;
    
    public PermissionHelper(@NonNull T host) {
        this.host = host;
    }
    
    @NonNull
    public static PermissionHelper<? extends Activity> forActivity(Activity host) {
        return new PermissionHelper<>(host);
    }
    
    @NonNull
    public static PermissionHelper<Fragment> forFragment(Fragment host) {
        return new PermissionHelper<>(host);
    }
    
    /**
     * 获取 activity
     */
    public Context getContext() {
        // For a Fragment, getActivity returns null while the fragment is detached.
        if (host instanceof Fragment) {
            return ((Fragment) host).getActivity();
        } else if (host instanceof Activity) {
            return ((Activity) host);
        }
        // Reached only when the host is neither a Fragment nor an Activity.
        throw new RuntimeException("Host must be an Activity or Fragment!");
    }
    
    /**
     * 对不同版本的权限请求做兼容处理：6.0+ ；否则权限已经被授予
     *
     * @param requestCode 权限请求码
     * @param perms       权限组
     */
    public void requestPermissions2(int requestCode, @NonNull String... perms) {
        // 如果版本小于 23, 表示已经授予权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Nothing is requested here, so no permission-result callback follows.
            return;
        }
        
        // Requesting through the Fragment sends the result to the fragment's
        // onRequestPermissionsResult.
        if (host instanceof Fragment) {
            ((Fragment) host).requestPermissions(perms, requestCode);
        } else {
            // The cast throws ClassCastException for a host that is neither a Fragment nor an
            // Activity.
            ActivityCompat.requestPermissions((Activity) host, perms, requestCode);
        }
    }
    
}
