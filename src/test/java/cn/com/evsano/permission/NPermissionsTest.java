/*
 * Drives the permission requester's rationale dialog and the system request under Robolectric.
 * Each callback is logged as a line in result, so one string comparison checks both which
 * callbacks ran and their arguments. Accepting the rationale leads to one system request for both
 * permissions, and a grant fed back gives a single granted line with all true. Declining it with
 * cooldown on and then asking again shows no second dialog, and both requests report denied with
 * never false.
 */
package cn.com.evsano.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NPermissionsTest {

    /**
     * Fresh for each test, because JUnit makes a new instance per test method.
     */
    private final List<String> result = new ArrayList<>();

    private final IPermissionCallback callback = new IPermissionCallback() {
        @Override
        public void onGranted(List<String> permissions, boolean all) {
            result.add("granted " + permissions + " " + all);
        }

        @Override
        public void onDenied(List<String> permissions, boolean never) {
            result.add("denied " + permissions + " " + never);
        }
    };

    @Test
    public void rationaleThenSystemRequestGrants() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        NPermissions.create(activity)
                .addPermissionNames(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA)
                .requestPermissions(callback);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The title and content name both permissions together in one dialog and are checked word
        // for word.
        assertEquals("需要获取位置权限和相机权限",
                ((TextView) dialog.findViewById(R.id.permission_title)).getText().toString());
        assertEquals("用于查找附近的充电站和规划路线，用于扫码充电和拍照。",
                ((TextView) dialog.findViewById(R.id.permission_alert_dialog_content_text)).getText().toString());

        dialog.findViewById(R.id.permission_alert_dialog_right_container).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Both permissions go out in one system request.
        assertEquals(2, request.requestedPermissions.length);

        // Granting in the shadow application makes permission checks agree with the results passed
        // next. onRequestPermissionsResult is then called with the request's own code, as the
        // system would.
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();
        assertEquals("[granted [android.permission.ACCESS_FINE_LOCATION, android.permission.CAMERA] true]",
                result.toString());
    }

    @Test
    public void dismissedRationaleCoolsDown() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        NPermissions.create(activity).setCooldownEnabled(true)
                .addPermissionNames(Manifest.permission.CAMERA).requestPermissions(callback);
        ShadowDialog.getLatestDialog().findViewById(R.id.permission_alert_dialog_left_container).performClick();

        // Clearing the latest dialog makes the null check below prove that the second request
        // showed none.
        ShadowDialog.reset();
        NPermissions.create(activity).setCooldownEnabled(true)
                .addPermissionNames(Manifest.permission.CAMERA).requestPermissions(callback);
        assertEquals(null, ShadowDialog.getLatestDialog());
        // The first denial comes from the declined dialog, the second from the cooled-down
        // request.
        assertEquals("[denied [android.permission.CAMERA] false, denied [android.permission.CAMERA] false]",
                result.toString());
    }
}
