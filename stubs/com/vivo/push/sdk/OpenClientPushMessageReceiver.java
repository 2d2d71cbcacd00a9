// Stand-in for the vivo push SDK: a receiver that hands a delivered reg id or clicked message to the app.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.vivo.push.model.UPSNotificationMessage;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {
    public static final String EXTRA_REG_ID = "reg_id";

    /** An intent with a reg id reports it; any other is a clicked notification whose extras are its params. */
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        if (extras.containsKey(EXTRA_REG_ID)) {
            onReceiveRegId(context, extras.getString(EXTRA_REG_ID));
            return;
        }
        UPSNotificationMessage message = new UPSNotificationMessage();
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value != null) message.getParams().put(key, String.valueOf(value));
        }
        onNotificationMessageClicked(context, message);
    }

    public abstract void onNotificationMessageClicked(Context context, UPSNotificationMessage message);

    public abstract void onReceiveRegId(Context context, String regId);
}
