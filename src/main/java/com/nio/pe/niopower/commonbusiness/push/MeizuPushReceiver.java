/*
 * Handles Meizu push callbacks. Only the registration result matters: its push ID becomes the
 * stored third-party token, which is then synced to the IM SDK. The switch, tag, alias and
 * unregister callbacks are overridden with empty bodies.
 */
package com.nio.pe.niopower.commonbusiness.push;

import android.content.Context;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

import org.jetbrains.annotations.Nullable;

/**
 * 魅族推送
 */
public final class MeizuPushReceiver extends MzPushMessageReceiver {

    @Override
    public void onRegisterStatus(@Nullable Context context, @Nullable RegisterStatus status) {
        // A null status stores null, and the sync that follows then finds an empty token and stops
        // without calling the IM SDK.
        ThirdPushTokenMgr.getInstance().setPushToken(status != null ? status.getPushId() : null);
        ThirdPushTokenMgr.getInstance().syncPushTokenToTim();
    }

    @Override
    public void onPushStatus(@Nullable Context context, @Nullable PushSwitchStatus pushSwitchStatus) {
    }

    @Override
    public void onSubTagsStatus(@Nullable Context context, @Nullable SubTagsStatus subTagsStatus) {

    }

    @Override
    public void onSubAliasStatus(@Nullable Context context, @Nullable SubAliasStatus subAliasStatus) {
    }

    @Override
    public void onUnRegisterStatus(@Nullable Context context, @Nullable UnRegisterStatus unRegisterStatus) {

    }
}
