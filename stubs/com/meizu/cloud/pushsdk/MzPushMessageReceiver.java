// Stand-in for the Meizu push SDK: a receiver that hands a delivered push id to the app.
package com.meizu.cloud.pushsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

public abstract class MzPushMessageReceiver extends BroadcastReceiver {
    public static final String EXTRA_PUSH_ID = "push_id";

    /** An intent with a push id is a registration result. */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra(EXTRA_PUSH_ID)) {
            RegisterStatus status = new RegisterStatus();
            status.setPushId(intent.getStringExtra(EXTRA_PUSH_ID));
            onRegisterStatus(context, status);
        }
    }

    public abstract void onRegisterStatus(Context context, RegisterStatus status);

    public abstract void onPushStatus(Context context, PushSwitchStatus status);

    public abstract void onSubTagsStatus(Context context, SubTagsStatus status);

    public abstract void onSubAliasStatus(Context context, SubAliasStatus status);

    public abstract void onUnRegisterStatus(Context context, UnRegisterStatus status);
}
