/*
 * Base receiver that filters broadcasts by action, copies the key and data extras into a
 * PostNotificationBean, and passes it to the subclass's onMessage.
 */
package com.nio.lego.widget.web.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nio.lego.widget.web.bridge.bean.PostNotificationBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class PostNotificationBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(@Nullable Context context, @Nullable Intent intent) {
        // A null intent yields a null action, so equals returns false and the broadcast is
        // ignored.
        if ("com.nio.h5.message".equals(intent != null ? intent.getAction() : null)) {
            PostNotificationBean bean = new PostNotificationBean();
            if (intent != null) {
                String key = intent.getStringExtra("key");
                // Broadcasts without a key extra are dropped silently. The data extra may still be
                // null when the bean is passed on.
                if (key != null) {
                    bean.setKey(key);
                    bean.setData(intent.getStringExtra("data"));
                    onMessage(bean);
                }
            }
        }
    }

    public abstract void onMessage(@NotNull PostNotificationBean bean);
}
