/*
 * Stores the Huawei push token when the SDK delivers one and forwards it to the IM SDK's offline
 * push setup.
 */
package com.nio.pe.niopower.commonbusiness.push;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.huawei.hms.support.api.push.PushReceiver;

import org.jetbrains.annotations.Nullable;

/**
 * App请求获取Push Token成功后，执行onToken（）回调
 */
public final class HuaweiPushReceiver extends PushReceiver {
    
    @Override
    public void onEvent(@Nullable Context context, @Nullable Event event, @Nullable Bundle extras) {
        super.onEvent(context, event, extras);
        Log.d("huaweitoken", "in HuaweiPushReceiver");
    }

    @Override
    public void onToken(@Nullable Context context, @Nullable String token, @Nullable Bundle extras) {
        super.onToken(context, token, extras);
        // Must come before the sync call, because the sync reads the token stored here and returns
        // early when it is empty.
        ThirdPushTokenMgr.getInstance().setPushToken(token);
        ThirdPushTokenMgr.getInstance().syncPushTokenToTim();
    }
}
