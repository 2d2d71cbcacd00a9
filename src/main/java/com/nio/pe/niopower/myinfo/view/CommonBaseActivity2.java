/*
 * A shared base activity that adds a one-at-a-time runtime-permission helper, a
 * double-press-to-exit handler, a settings-redirect dialog and status-bar setup. checkPermission
 * records a request code, a permission list and a callback. It then either asks the system for the
 * ungranted permissions or reports success right away. onRequestPermissionsResult matches the code
 * and reports onGranted or onDenied. In both places the stored request is cleared only when a
 * callback was present. The status-bar setup runs on every onStart, before the superclass start.
 */
package com.nio.pe.niopower.myinfo.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.nio.pe.lib.base.util.AndroidSysUtil;
import com.nio.pe.lib.base.util.ToastUtil;
import com.nio.pe.niopower.myinfo.R;
import com.nio.pe.niopower.niopowerlibrary.base.immersion.TransStatusBarHelper;
import com.nio.pe.niopower.niopowerlibrary.dialog.CommonAlertDialog;
import com.nio.pe.niopower.niopowerlibrary.dialog.OnClickListener;

import java.util.ArrayList;
import java.util.List;

public class CommonBaseActivity2 extends AppCompatActivity {

    /**
     * Set in the constructor but not read here.
     */
    private final String className;
    /**
     * -1 after unsetPermission marks that no request is pending.
     */
    private int requestCode;
    private List<String> pendingPermissions = new ArrayList<>();
    private IPermissionCallback permissionCallback;

    public CommonBaseActivity2() {
        super();
        className = this.getClass().getSimpleName();
    }

    /**
     * Replaces any earlier pending request, so only the most recent checkPermission call can
     * receive a result. A null list leaves the pending list empty.
     */
    private void setPermissionRequest(int requestCode, List<String> pendingPermissions,
            IPermissionCallback callback) {
        permissionCallback = callback;
        this.requestCode = requestCode;
        this.pendingPermissions.clear();
        if (pendingPermissions != null) {
            this.pendingPermissions.addAll(pendingPermissions);
        }
    }

    private void unsetPermission() {
        requestCode = -1;
        pendingPermissions.clear();
        permissionCallback = null;
    }

    /**
     * An empty or null list, or an older SDK, calls onGranted synchronously inside this call. For
     * example, with CAMERA already granted and STORAGE not, only STORAGE is passed to the system
     * dialog.
     */
    public final void checkPermission(int requestCode, List<String> permissions,
            IPermissionCallback callback) {
        setPermissionRequest(requestCode, permissions, callback);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            List<String> tmpPermissions = new ArrayList<>();
            for (String permission : pendingPermissions) {
                if (ContextCompat.checkSelfPermission(getApplicationContext(), permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    tmpPermissions.add(permission);
                }
            }

            String[] permissionArray = null;
            // Builds the array only when at least one permission is missing, so a null array means
            // everything was already granted.
            if (tmpPermissions.size() > 0) {
                permissionArray = new String[tmpPermissions.size()];
                for (int i = 0; i < tmpPermissions.size(); i++) {
                    permissionArray[i] = tmpPermissions.get(i);
                }
            }
            if (permissionArray != null) {
                ActivityCompat.requestPermissions(this, permissionArray, this.requestCode);
            } else {
                if (permissionCallback != null) {
                    permissionCallback.onGranted();
                    unsetPermission();
                }
            }
        } else {
            if (permissionCallback != null) {
                permissionCallback.onGranted();
                unsetPermission();
            }
        }
    }

    @Override
    @CallSuper
    public void onDestroy() {
        super.onDestroy();
    }

    private boolean backPressedOnce = false;
    private long lastBackPressTime = 0;
    /**
     * The fragment back stack is popped first. Otherwise a second press within 2000 ms of the
     * first finishes the activity. For example, presses at t=0 and t=1500 ms exit, but a press at
     * t=2500 ms only shows the toast again and restarts the timer.
     */
    public void onDoubleBackPressedHandle() {
        if(getSupportFragmentManager().getBackStackEntryCount() > 0){
            super.onBackPressed();
        }else{
            // backPressedOnce is never reset, so the time check alone decides whether the press
            // counts as the second one.
            if (backPressedOnce && SystemClock.elapsedRealtime() - lastBackPressTime < 2000) {
                finish();
            } else {
                backPressedOnce = true;
                lastBackPressTime = SystemClock.elapsedRealtime();
                ToastUtil.showToast(CommonBaseActivity2.this, getResources().getString(R.string.alert_double_back_press2exit));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        // Results for other request codes, including those started outside checkPermission, go to
        // the superclass unchanged.
        if (requestCode == this.requestCode) {
            boolean ok = grantResults.length > 0;
            // One denied entry makes the whole request denied. An empty grantResults array
            // (interrupted or cancelled request) reports denied.
            for (int i : grantResults) {
                if (i != PackageManager.PERMISSION_GRANTED) {
                    ok = false;
                    break;
                }
            }

            if (ok) {
                if (permissionCallback != null) {
                    permissionCallback.onGranted();
                    unsetPermission();
                }
            } else {
                if (permissionCallback != null) {
                    permissionCallback.onDenied();
                    unsetPermission();
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        // Runs before super.onStart on each start, so the flags below must be set before the
        // activity starts to have any effect.
        translucentStatusBar();
        super.onStart();
    }

    public interface IPermissionCallback {

        void onDenied();

        void onGranted();
    }

    /**
     * A single button dismisses the dialog and opens this app's system settings page, where the
     * user can grant a denied permission by hand.
     */
    public void showDenyPermissionDialog(String content) {
        new CommonAlertDialog.Builder(this)
                .setContent(content)
                .setSingleListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        AndroidSysUtil.openAppSettings(getCurrentActivity());
                    }
                }).build()
                .show();
    }

    public boolean mEnableStatusBarDarkText = true;

    public boolean mEnableFitWindowSystem = true;

    public void translucentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup viewGroup = findViewById(android.R.id.content);
            if (mEnableFitWindowSystem && viewGroup != null) {
                // Only the first child of the content frame is made to fit system windows, which
                // leaves room for the status bar above the layout root.
                View rootView = viewGroup.getChildAt(0);
                if (rootView != null) {
                    rootView.setFitsSystemWindows(true);
                }
            }
        }

        // When true, the status bar is switched to light mode with dark icons through the shared
        // helper.
        if (mEnableStatusBarDarkText) {
            TransStatusBarHelper.setLightStatusBar(this);
        }
    }

    public final Activity getCurrentActivity() {
        return this;
    }
}
