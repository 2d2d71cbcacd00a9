/*
 * A base activity that runs runtime permission requests through a single stored callback, offers a
 * double-back-to-exit handler, shows permission-denied dialogs and adjusts status-bar layout on
 * every start. checkPermission records the request code, permission list and callback. It then
 * either answers at once or calls the system, which later answers in onRequestPermissionsResult.
 * Both paths report through the callback and then reset the stored state with unsetPermission.
 * onStart calls translucentStatusBar, which reads the two public flags, so subclasses must set
 * those flags before onStart runs.
 */
package cn.com.evsano.common.base.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.nio.pe.lib.base.util.AndroidSysUtil;
import com.nio.pe.lib.base.util.ToastUtil;
import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.niopowerlibrary.base.immersion.TransStatusBarHelper;
import com.nio.pe.niopower.niopowerlibrary.dialog.CommonAlertDialog;

import java.util.ArrayList;
import java.util.List;

/*
 * BaseActivity
 */
public class CommonBaseActivity extends AppCompatActivity {
    private final String clsName = this.getClass().getSimpleName();
    /**
     * Pending permission request: callback, request code and a private copy of the permission
     * list. They are filled by setPermission and reset by unsetPermission, and only one request is
     * held at a time.
     */
    private IPermissionCallback mPermissionCallback;
    private int mPermissionRequestCode;
    private List<String> mPermissions = new ArrayList<>();

    /**
     * Read by translucentStatusBar on each onStart; TransBaseActivity sets both to false in
     * onCreate.
     */
    public boolean mEnableStatusBarDarkText = true;
    public boolean mEnableFitWindowSystem = true;

    /**
     * Value of SystemClock.elapsedRealtime() in milliseconds at the press that armed the exit; it
     * stays 0 until the first press.
     */
    private long mLastBackPressTime = 0;
    private boolean mDoubleBackPressed2ExitFlag = false;

    /**
     * Any new call replaces a pending request. An empty or null permission list produces no denied
     * permissions, so onGranted fires at once.
     */
    public final void checkPermission(int requestCode, List<String> permissions, IPermissionCallback callback) {

        setPermission(requestCode, permissions, callback);

        // Before Android M, permissions are granted at install time, so the callback is told
        // "granted" without checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            List<String> deniedPermissions = new ArrayList<>();

            for (String permission : mPermissions) {
                if (ContextCompat.checkSelfPermission(getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permission);
                }
            }

            // denyPermissions stays null when every permission is already held, which selects the
            // immediate-grant branch below.
            String[] denyPermissions = null;
            if (deniedPermissions.size() > 0) {
                denyPermissions = new String[deniedPermissions.size()];
                for (int i = 0; i < deniedPermissions.size(); i++) {
                    denyPermissions[i] = deniedPermissions.get(i);
                }
            }

            // 动态请求运行时权限
            if (denyPermissions != null) {

                // The answer arrives in onRequestPermissionsResult with this same code; the
                // callback is not called here.
                ActivityCompat.requestPermissions(this, denyPermissions, mPermissionRequestCode);

            } else {
                // The stored request is reset only when a callback exists, so with a null callback
                // the code and list stay stored.
                if (mPermissionCallback != null) {
                    mPermissionCallback.onGranted();
                    unsetPermission();
                }
            }
        } else {
            if (mPermissionCallback != null) {
                mPermissionCallback.onGranted();
                unsetPermission();
            }
        }

    }

    /**
     * The list is copied, so later changes to the caller's list do not affect the pending request;
     * a null list leaves it empty.
     */
    private void setPermission(int mPermissionRequestCode, List<String> mPermissions, IPermissionCallback mPermissionCallback) {
        this.mPermissionCallback = mPermissionCallback;
        this.mPermissionRequestCode = mPermissionRequestCode;
        this.mPermissions.clear();
        if (mPermissions != null) {
            this.mPermissions.addAll(mPermissions);
        }
    }

    /**
     * Setting the code to -1 lets later results fall through to super.onRequestPermissionsResult
     * instead of reaching a finished callback.
     */
    private void unsetPermission() {
        this.mPermissionRequestCode = -1;
        this.mPermissions.clear();
        this.mPermissionCallback = null;
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * A fragment back stack is popped first. Otherwise the first press arms the exit and shows a
     * toast, and a second press within 2000 ms finishes the activity. Example: a press at 10000 ms
     * followed by one at 11500 ms gives 1500 < 2000, so the activity finishes. A second press at
     * 12500 ms instead gives 2500, which re-arms at 12500 and shows the toast again.
     */
    public void onDoubleBackPressedHandle() {

        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (count > 0) {
            super.onBackPressed();
        } else {
            if (mDoubleBackPressed2ExitFlag) {
                long timeNow = SystemClock.elapsedRealtime();
                if ((timeNow - mLastBackPressTime) < 2000) {
                    finish();
                } else {
                    mDoubleBackPressed2ExitFlag = true;
                    mLastBackPressTime = SystemClock.elapsedRealtime();
                    ToastUtil.showToast(this, getResources().getString(R.string.alert_double_back_press2exit));
                }
            } else {
                mDoubleBackPressed2ExitFlag = true;
                mLastBackPressTime = SystemClock.elapsedRealtime();
                ToastUtil.showToast(this, getResources().getString(R.string.alert_double_back_press2exit));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    // 请求运行时权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the pending request's code is handled here; any other code goes to the superclass
        // so fragments and other requesters still get their results.
        if (requestCode == mPermissionRequestCode) {

            // Every entry must be PERMISSION_GRANTED; one denial among several makes the whole
            // request denied.
            boolean isAllowed = grantResults.length > 0;
            // An empty grantResults array, as from a cancelled request, leaves isAllowed false.
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    isAllowed = false;
                    break;
                }
            }

            if (isAllowed) {
                if (mPermissionCallback != null) {
                    mPermissionCallback.onGranted();
                    unsetPermission();
                }
            } else {
                if (mPermissionCallback != null) {
                    mPermissionCallback.onDenied();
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
        // translucentStatusBar runs before super.onStart, so TransBaseActivity.onStart, which
        // calls super first, applies its own status-bar call afterwards.
        translucentStatusBar();
        super.onStart();
    }

    public void showDenyPermissionDialog(String message) {
        showDenyPermissionDialog(message,true);
    }

    /**
     * isManual true builds a two-button dialog whose right button opens app settings; false builds
     * a single-button dialog that always leads to settings.
     */
    public void showDenyPermissionDialog(String message,boolean isManual){
        if (isManual) {
            new CommonAlertDialog.Builder(this).setContent(message)
                    .setLeftListener((dialog, which) -> dialog.dismiss())
                    .setRightListener((dialog, which) -> {
                        dialog.dismiss();
                        AndroidSysUtil.openAppSettings(getCurrentActivity());
                    }).build().show();
        } else {
            new CommonAlertDialog.Builder(this).setContent(message)
                    .setSingleListener((dialog, which) -> {
                        dialog.dismiss();
                        AndroidSysUtil.openAppSettings(getCurrentActivity());
                    }).build().show();
        }
    }

    public void translucentStatusBar() {
        // fitsSystemWindows is set on the first child of the content frame, the root of the layout
        // passed to setContentView; nothing happens if there is no child yet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && this.mEnableFitWindowSystem) {
            ViewGroup mRootView = findViewById(android.R.id.content);
            if (mRootView != null) {
                View mContentView = mRootView.getChildAt(0);
                if (mContentView != null) {
                    mContentView.setFitsSystemWindows(true);
                }
            }
        }
        if (mEnableStatusBarDarkText) {
            TransStatusBarHelper.setLightStatusBar(this);
        }
    }


    /**
     * Each request leads to at most one of these calls, after which the stored callback is
     * cleared.
     */
    public interface IPermissionCallback {
        void onGranted();

        void onDenied();
    }

    /**
     * Returns the activity itself; the dialog lambdas use it to open this app's settings screen.
     */
    public final Activity getCurrentActivity() {
        return this;
    }
}
