/*
 * An immutable request made of a permission helper, a permission array and a request code, created
 * only through Builder. Builder chooses the helper from its host type: forActivity for an
 * Activity, forFragment for a Fragment. The array is copied when the request is built and again on
 * every read, so neither the Builder's caller nor a reader of getPerms can change the stored
 * permissions.
 */
package com.nio.core.utils.permissions;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.annotation.Size;
import androidx.fragment.app.Fragment;

import com.nio.core.utils.permissions.helper.PermissionHelper;

import java.util.Arrays;

/**
 * 封装系列化的权限请求数据
 */
public final class PermissionRequest {
    
    private final PermissionHelper helper;
    private final String[]         perms;
    private final int              requestCode;
    
    private PermissionRequest(PermissionHelper helper, String[] perms, int requestCode) {
        this.helper = helper;
        // Cloning here detaches the request from the varargs array that Builder kept without
        // copying.
        this.perms = perms.clone();
        this.requestCode = requestCode;
    }
    
    /**
     * Callers outside the library group are not meant to reach the helper directly.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @NonNull
    public PermissionHelper getHelper() {
        return helper;
    }
    
    @NonNull
    public String[] getPerms() {
        // Returns a fresh copy, so changing the returned array leaves this request unchanged.
        return perms.clone();
    }
    
    public int getRequestCode() {
        return requestCode;
    }
    
    /**
     * 重写 toString()
     *
     * @return 权限请求字符串
     */
    @Override
    public String toString() {
        // Arrays.toString prints the permission names rather than the array's identity hash.
        return "PermissionRequest{" +
                "mHelper=" + helper +
                ", mPerms=" + Arrays.toString(perms) +
                ", mRequestCode=" + requestCode +
                '}';
    }
    
    /**
     * 权限请求构建者
     */
    public static final class Builder {
        private final PermissionHelper helper;
        private final String[]         perms;
        private final int              requestCode;
        
        /**
         * 构建者
         *
         * @param host        activity
         * @param requestCode 请求码
         * @param perms       一组权限
         */
        public Builder(@NonNull Activity host, int requestCode, @NonNull @Size(min = 1) String... perms) {
            // The helper is fixed when the Builder is constructed, so the host type decides which
            // request path is used later.
            this.helper = PermissionHelper.forActivity(host);
            this.requestCode = requestCode;
            // Stored as passed; the copy is made in build.
            this.perms = perms;
        }
        
        public Builder(@NonNull Fragment host, int requestCode, @NonNull @Size(min = 1) String... perms) {
            this.helper = PermissionHelper.forFragment(host);
            this.requestCode = requestCode;
            this.perms = perms;
        }
        
        /**
         * 构建系列化的权限请求数据
         *
         * @return PermissionRequest对象（请求操作模型）
         */
        @NonNull
        public PermissionRequest build() {
            // Each call creates a new request with its own array copy.
            return new PermissionRequest(helper, perms, requestCode);
        }
        
    } // end Builder
    
}
