/*
 * Checks the China permission engine asking for the camera permission on a Robolectric activity:
 * ask() passes three callbacks that record each result as a string in calls, then idles the main
 * looper so posted work runs. The tests deliver grant or denial results through
 * onRequestPermissionsResult and compare calls with the expected text, check that the explanation
 * dialog appears while the request is pending and closes afterwards, and build that dialog
 * directly to check its text.
 */
package com.nio.lego.widget.core.cn.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;


import com.nio.lego.lib.core.permission.LgPermissionOptions;
import com.nio.lego.widget.core.cn.R;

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

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LgPermissionCnEngineTest {


    /**
     * JUnit creates a new instance for each test, so each test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    private void ask(FragmentActivity activity) {
        // Null options leave the engine to its own behaviour.
        ask(activity, null);
    }

    private void ask(FragmentActivity activity, LgPermissionOptions options) {
        // The callbacks are Kotlin function types, so each lambda returns Unit.INSTANCE to satisfy
        // them from Java.
        new LgPermissionCnEngine().askLgPermission(activity, new String[]{Manifest.permission.CAMERA},
                (list, all) -> { calls.add("granted " + list + " " + all); return Unit.INSTANCE; },
                (list, never) -> { calls.add("denied " + list + " " + never); return Unit.INSTANCE; },
                (list, error) -> { calls.add("error " + error); return Unit.INSTANCE; },
                options);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void explainsWhilePromptingThenReportsTheGrant() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        ask(activity);
        // The explanation dialog is showing while the system prompt is still pending.
        Dialog explanation = ShadowDialog.getLatestDialog();
        assertTrue(explanation instanceof PermissionBackViewDialog);
        assertTrue(explanation.isShowing());

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // The grant is recorded on the shadow application before the result is delivered, so
        // permission checks after the result see it.
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();

        // Delivering the result closes the explanation.
        assertFalse(explanation.isShowing());
        // The second value, true, says every requested permission was granted.
        assertEquals("[granted [android.permission.CAMERA] true]", calls.toString());
    }

    @Test
    public void permanentDenialIsReportedWithoutAnotherPrompt() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        ask(activity);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Only the denial is delivered; nothing is granted on the shadow application.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        // The denial is reported as permanent, with never set to true.
        assertEquals("[denied [android.permission.CAMERA] true]", calls.toString());

        ask(activity);
        // The last request is the same one as before, so the second ask opened no new prompt.
        assertEquals(request, shadowOf(activity).getLastRequestedPermission());
        // The second ask still reports the same permanent denial through the callback.
        assertEquals("[denied [android.permission.CAMERA] true, denied [android.permission.CAMERA] true]",
                calls.toString());
    }

    @Test
    public void theExplanationShowsTheTitleAndDescriptionItWasGiven() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // Built and shown directly, without the engine, so only the text binding is checked.
        Dialog explanation = new PermissionBackViewDialog.Builder(activity).setTitle("Camera")
                .setDescription("To scan a charger's code").setPermissions(List.of(Manifest.permission.CAMERA)).build();
        explanation.show();
        assertEquals("Camera", ((TextView) explanation.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("To scan a charger's code", ((TextView) explanation.findViewById(R.id.tvDescription)).getText().toString());
    }

    @Test
    public void explainingAsksForAPermissionNeverAsked() {
        // The gallery's and the camera's way: explain while asking (showRationale), on a phone that never asked.
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // configure(true, null) turns the explanation on; this activity has never asked for the
        // camera.
        ask(activity, new LgPermissionOptions().configure(true, null));
        assertTrue(ShadowDialog.getLatestDialog() instanceof PermissionBackViewDialog);
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // No result is delivered, so no callback has run yet.
        assertEquals("[]", calls.toString());
    }
}
