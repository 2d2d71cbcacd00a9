/*
 * launch adds a view-less fragment carrying the permission list in its arguments and the callback
 * in a plain field. Its first onResume sends the system request. onRequestPermissionsResult splits
 * the answer and reports the granted and denied lists to the interceptor that NPermissions
 * returns. A missing callback or activity means the result is dropped after removal.
 */
package cn.com.evsano.permission;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Headless fragment that makes the system request and hands the result to the interceptor. It
 * removes itself once the result is in.
 */
public final class PermissionFragment extends Fragment {

    private static final String KEY_PERMISSIONS = "permissions";
    private static final int REQUEST_CODE = 1024;

    private IPermissionCallback callback;
    /**
     * onResume runs again whenever the host resumes, including after the system dialog closes, so
     * this flag keeps the request from being sent twice.
     */
    private boolean requested;

    static void launch(FragmentActivity activity, ArrayList<String> permissions,
                       IPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(KEY_PERMISSIONS, permissions);
        fragment.setArguments(args);
        fragment.callback = callback;
        // Added with no container or tag; commitAllowingStateLoss avoids the exception a plain
        // commit throws once the activity's state is saved.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (requested) {
            return;
        }
        requested = true;
        List<String> permissions = requireArguments().getStringArrayList(KEY_PERMISSIONS);
        requestPermissions(permissions.toArray(new String[0]), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        FragmentActivity activity = getActivity();
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // permissions and grantResults are parallel arrays: grantResults[i] answers
        // permissions[i].
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (callback == null || activity == null) {
            return;
        }
        IPermissionInterceptor interceptor = NPermissions.getInterceptor();
        // Both handlers can run for one answer. For example, asked for A and B with only B
        // refused, handleGranted gets [A] with false for all-granted, then handleDenied gets [B].
        if (!granted.isEmpty()) {
            interceptor.handleGranted(activity, callback, granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            // A denied permission with no rationale to show was refused with "don't ask again".
            boolean never = !PermissionUtils.shouldShowRationale(activity, denied);
            interceptor.handleDenied(activity, callback, denied, never);
        }
    }
}
