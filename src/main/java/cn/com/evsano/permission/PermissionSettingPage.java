package cn.com.evsano.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.util.List;

/**
 * Intents for the settings page where the user grants permissions by hand.
 */
final class PermissionSettingPage {

    private PermissionSettingPage() {
    }

    /**
     * The overlay page when that is the only permission asked for, otherwise the app's details
     * page.
     */
    static Intent createIntent(Context context, List<String> permissions) {
        Uri uri = Uri.parse("package:" + context.getPackageName());
        if (permissions != null && permissions.size() == 1
                && android.Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permissions.get(0))) {
            return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri);
        }
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
    }
}
