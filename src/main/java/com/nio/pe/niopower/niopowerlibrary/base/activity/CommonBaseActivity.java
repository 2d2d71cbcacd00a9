/*
 * Provides a shared activity base for runtime permission requests, activity-result listeners keyed
 * by request code, double-back-to-exit, analytics page tracking, URL routing and status bar setup.
 * checkPermission stores one pending request (code, permissions, callback) in fields.
 * onRequestPermissionsResult matches results against that code, calls onGranted or onDenied, then
 * clears the pending state. A new checkPermission call overwrites any request still pending.
 * Listeners added with addonActivityResultLisenter are matched in onActivityResult, and the whole
 * map is emptied after each result. onResume and onPause pair MobclickAgent page start and end
 * under the runtime class's simple name, and onStart applies status bar settings before calling
 * the superclass.
 */
package com.nio.pe.niopower.niopowerlibrary.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.nio.pe.lib.base.util.AndroidSysUtil;
import com.nio.pe.lib.base.util.ToastUtil;
import com.nio.pe.niopower.niopowerlibrary.R;
import com.nio.pe.niopower.niopowerlibrary.base.immersion.TransStatusBarHelper;
import com.nio.pe.niopower.niopowerlibrary.dialog.CommonAlertDialog;
import com.nio.pe.niopower.niopowerlibrary.dialog.OnClickListener;
import com.nio.pe.niopower.niopowerlibrary.util.PermissionUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonBaseActivity extends AppCompatActivity {

    /**
     * Callback for one activity result; it holds the request code it answers to and receives this
     * activity as its context when registered.
     */
    public abstract static class onActivityResultLisenter {
        public int requestCode = 0;
        public Context context = null;
        public onActivityResultLisenter(int requestCode){
            this. requestCode = requestCode;
        }
        public void setContext(Context context){
            this.context = context;
        }
        abstract public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);
    }
    /**
     * Taken from the runtime subclass when the instance is built, so each subclass reports its own
     * page name to MobclickAgent.
     */
    private final String clsName = getClass().getSimpleName();

    private List<String> mPermissions = new ArrayList<>();
    private IPermissionCallback mPermissionCallback;
    /**
     * Starts at 0 until a request is set and becomes -1 after one is answered;
     * onRequestPermissionsResult only handles results whose code equals it.
     */
    private int mPermissionRequestCode;

    //是否启用状态栏黑色字体
    public boolean mEnableStatusBarDarkText = true;

    /**
     * When true, translucentStatusBar sets fitsSystemWindows on the root view of the content
     * layout.
     */
    public boolean mEnableFitWindowSystem = true;

    //记录上一次back键被按下的时间，以备连续两次按下时间差在一定时间内做其它处理
    private long mLastBackPressTime = 0;

    //标记double back press flag
    private boolean mDoubleBackPressed2ExitFlag = false;

    /**
     * Holds one listener per request code; registering the same code again replaces the earlier
     * listener.
     */
    private Map<Integer, onActivityResultLisenter> lisenters = new HashMap<>();
    /**
     * 权限申请结果回调，这个方法在onRequestPermissionsResult方法中被回调返回结果
     */
    public interface IPermissionCallback {
        void onGranted();
        void onDenied();
    }
    /**
     * 设置权限申请请求
     * @param requestCode 请求ID
     * @param permissions 权限
     * @param callback 权限申请结果回调
     */
    private void setPermission(int requestCode, List<String> permissions, IPermissionCallback callback) {
        // Replaces any request still pending, so only the latest request is tracked.
        mPermissionCallback = callback;
        mPermissionRequestCode = requestCode;
        // The list is cleared and then refilled from the caller's list; a null list leaves it
        // empty, which later counts as nothing to request.
        mPermissions.clear();
        if (permissions != null) {
            mPermissions.addAll(permissions);
        }
    }

    /**
     * 在完成权限申请反馈后重置当前权限
     */
    private void unsetPermission() {
        mPermissionRequestCode = -1;
        mPermissions.clear();
        mPermissionCallback = null;
    }

    /**
     * Sets the context before storing the listener, so the listener can use this activity when its
     * result arrives.
     */
    public void addonActivityResultLisenter(onActivityResultLisenter lister){
        lister.setContext(this);
        lisenters.put(lister.requestCode, lister);
    }
    /**
     * From API 23 (M) on, only the permissions not yet granted are requested, and only after
     * PermissionUtil's rationale callback fires. If none are missing, or the list is empty or
     * null, onGranted runs at once. Below M, onGranted runs directly. For example, with [CAMERA,
     * LOCATION] and CAMERA already granted, only LOCATION is requested under
     * mPermissionRequestCode.
     */
    public final void checkPermission(int requestCode, List<String> permissions, IPermissionCallback callback,String rationaleStr) {
        setPermission(requestCode, permissions, callback);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> needRequestPermissions = new ArrayList<>();
            for (String permission : mPermissions) {
                if (ContextCompat.checkSelfPermission(getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                    needRequestPermissions.add(permission);
                }
            }
            // The array stays null when nothing is missing, and that null selects the
            // immediate-grant branch below.
            String[] permissionArray = null;
            if (needRequestPermissions.size() > 0) {
                permissionArray = new String[needRequestPermissions.size()];
                for (int i = 0; i < needRequestPermissions.size(); i++) {
                    permissionArray[i] = needRequestPermissions.get(i);
                }
            }
            // A final copy is needed so the anonymous rationale callback can capture the array.
            final String[] finalPermissionArray = permissionArray;
            if (finalPermissionArray != null) {
                PermissionUtil.INSTANCE.showRational(CommonBaseActivity.this,rationaleStr, new PermissionUtil.IRationalCallback() {
                    @Override
                    public void callback() {
                        // The request code is read when the rationale callback runs, not when it
                        // was created, so a newer checkPermission call in between changes which
                        // code is used.
                        ActivityCompat.requestPermissions(CommonBaseActivity.this, finalPermissionArray, mPermissionRequestCode);
                    }
                });
            } else {
                // If no callback was given, the pending request is not reset here.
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

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // getKey() is an Integer and requestCode an int, so == unboxes and compares the numbers,
        // not the object references.
        for(Map.Entry<Integer, onActivityResultLisenter> entry:lisenters.entrySet()){
            if(entry.getKey() == requestCode){
                entry.getValue().onActivityResult(requestCode, resultCode, data);
            }
        }
        // Every listener is dropped after any result, matched or not, so a listener must be added
        // again before each launch that needs it.
        lisenters.clear();
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * back键连续按下2次退出
     * 默认返回，如果子类要另外处理，请复写此方法
     */
    public void onDoubleBackPressedHandle() {
        // If the fragment back stack has entries, the press pops one through the superclass.
        // Otherwise the first press arms the flag, records the time and shows a toast, and a
        // second press within 2000 ms finishes the activity. For example, presses at 10000 and
        // 11500 ms (gap 1500) finish. Presses at 10000 and 12500 ms (gap 2500) show the toast
        // again and restart the timer. elapsedRealtime does not change when the wall clock is set.
        FragmentManager fm = getSupportFragmentManager();
        int backStackCount = fm.getBackStackEntryCount();
        if (backStackCount > 0) {
            super.onBackPressed();
            return;
        }

        if (mDoubleBackPressed2ExitFlag && (SystemClock.elapsedRealtime() - mLastBackPressTime < 2000)) {
            finish();
            return;
        }
        mDoubleBackPressed2ExitFlag = true;
        mLastBackPressTime = SystemClock.elapsedRealtime();
        ToastUtil.showToast(this, getResources().getString(R.string.niopower_library_alert_double_back_press2exit));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page started in onResume, using the same name, so the two calls stay paired.
        MobclickAgent.onPageEnd(clsName);
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults means the request was cancelled, so onDenied is called.
        if (requestCode == mPermissionRequestCode) {//mPermissionRequestCode和发起申请行为时的requestCode对应
            boolean isAllGranted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }
            if (isAllGranted) {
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
            // Results for other request codes go to the superclass unchanged.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the page named by clsName; it is closed again in onPause.
        MobclickAgent.onPageStart(clsName);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onStart() {
        // Runs before super.onStart, so the content view must already be set for child 0 of the
        // content frame to exist.
        translucentStatusBar();
        super.onStart();

    }

    public void route(String url) {
        if (url == null) {
            return;
        }
        if (url.contains("niopower:")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } else if (url.contains("http:") || url.contains("https:")) {
            ARouter.getInstance().build("/commonbusiness/niopower_webview3").withString("url", url)
                    .withBoolean("show_customer_service_icon", false)
                    .withBoolean("SHOW_NAVIGATOR_BAR", true)
                    .navigation();
        }
    }

    /**
     * Shows a single-button dialog that dismisses itself and then opens this app's system settings
     * page.
     */
    public void showDenyPermissionDialog(String content) {
        CommonAlertDialog alertDialog = new CommonAlertDialog.Builder(this)
                .setContent(content)
                .setSingleListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        AndroidSysUtil.openAppSettings(getCurrentActivity());
                    }
                }).build();
        alertDialog.show();
    }

    public void translucentStatusBar() {
        // Applies only from API 19 (KITKAT) and only while mEnableFitWindowSystem is true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && mEnableFitWindowSystem) {
            //返回一个ViewGroup
            ViewGroup contentFrameLayout = this.findViewById(android.R.id.content);
            if (contentFrameLayout != null) {
                //第0个UI视图，也就是自己设置的布局视图
                View parentView = contentFrameLayout.getChildAt(0);
                if (parentView != null) {
                    parentView.setFitsSystemWindows(true);
                }
            }
        }

        // Checked separately from the fit-window flag, so dark status bar text can apply even when
        // fitting is off.
        if (mEnableStatusBarDarkText) {
            TransStatusBarHelper.setLightStatusBar(this);
        }
    }

    /**
     * Returns this activity; the dialog's anonymous listener calls it because there "this" means
     * the listener.
     */
    public final Activity getCurrentActivity() {
        return this;
    }
}
