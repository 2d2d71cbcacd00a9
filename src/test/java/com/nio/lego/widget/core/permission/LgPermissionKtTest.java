/*
 * Drives askLgPermission2 for the camera permission under Robolectric and checks which of its
 * three callbacks fire, in what order, and what is shown once the user has refused for good. The
 * ask helper records each callback as a string in the shared calls list and idles the main looper
 * so queued work runs. The answer helper then plays the system's reply back into the activity,
 * using the request Robolectric captured. Tests compare calls as one string, so both the order and
 * the count of callbacks matter.
 */
package com.nio.lego.widget.core.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.nio.lego.widget.core.R;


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
public class LgPermissionKtTest {


    /**
     * One-permission array passed to every ask; the declined callback prints this list as
     * [android.permission.CAMERA], which the string checks depend on.
     */
    private static final String[] CAMERA = {Manifest.permission.CAMERA};

    /**
     * JUnit makes a fresh instance for each test, so this log starts empty per test and builds up
     * across the asks within one test.
     */
    private final List<String> calls = new ArrayList<>();

    private void ask(FragmentActivity activity) {
        // Each lambda returns Unit.INSTANCE because it implements a Kotlin function type from
        // Java; the trailing false is the same in every test.
        LgPermissionKtKt.askLgPermission2(activity, CAMERA,
                () -> { calls.add("accepted"); return Unit.INSTANCE; },
                (list, forever) -> { calls.add("declined " + list + " " + forever); return Unit.INSTANCE; },
                (list, error) -> { calls.add("error " + error); return Unit.INSTANCE; },
                false);
        // Without idling, callbacks posted to the main looper would not have run before the
        // assertions.
        ShadowLooper.idleMainLooper();
    }

    private void answer(FragmentActivity activity, int result) {
        // Fails fast if ask never reached a system prompt, for example when the permission was
        // already held.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        if (result == PackageManager.PERMISSION_GRANTED) {
            // The grant is recorded on the application before the result arrives, so later checks
            // see the permission as held; the second ask in grantedRequestRunsTheBlock relies on
            // this.
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // The results array holds one entry per requested permission, so with CAMERA alone it is
        // just {result}.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void grantedRequestRunsTheBlock() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        ask(activity);
        answer(activity, PackageManager.PERMISSION_GRANTED);
        assertEquals("[accepted]", calls.toString());

        // Once granted, a new ask answers at once without a system prompt.
        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        ask(activity);
        // The same request object proves no new prompt was issued: the last captured request is
        // still the first one.
        assertSame(first, shadowOf(activity).getLastRequestedPermission());
        assertEquals("[accepted, accepted]", calls.toString());
    }

    @Test
    public void interruptedRequestIsNotAGrant() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        ask(activity);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The system answers an interrupted request with empty arrays.
        activity.onRequestPermissionsResult(request.requestCode, new String[0], new int[0]);
        ShadowLooper.idleMainLooper();
        // forever is false here, so an empty reply counts as a plain decline and no settings
        // dialog is involved.
        assertEquals("[declined [android.permission.CAMERA] false]", calls.toString());
    }

    @Test
    public void refusedForGoodOffersSettingsInsteadOfPrompting() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        ask(activity);
        // No rationale after a refusal means "don't ask again".
        answer(activity, PackageManager.PERMISSION_DENIED);
        // forever is true, and the settings dialog is shown alongside the declined callback.
        assertEquals("[declined [android.permission.CAMERA] true]", calls.toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String message = ((TextView) dialog.findViewById(R.id.tvMsg)).getText().toString();
        // Passing message as the assertion text prints the real dialog text on failure; the check
        // only needs the camera permission's display name somewhere in it.
        assertTrue(message, message.contains(activity.getString(R.string.lg_widget_core_permission_camera)));

        // The next ask goes straight to the settings dialog.
        dialog.dismiss();
        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        ask(activity);
        // Again the same request object, so a permission refused for good is not prompted for.
        assertSame(first, shadowOf(activity).getLastRequestedPermission());
        Dialog settings = ShadowDialog.getLatestDialog();
        assertTrue(settings.isShowing());
        // Confirm must launch the system app-details settings screen, read back through
        // getNextStartedActivity.
        settings.findViewById(R.id.btnConfirm).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
    }
}
