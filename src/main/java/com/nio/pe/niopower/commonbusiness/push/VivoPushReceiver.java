package com.nio.pe.niopower.commonbusiness.push;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.nio.pe.lib.base.util.GsonCore;
import com.nio.pe.niopower.coremodel.im.OfflinePushMessage;
import com.nio.pe.niopower.utils.Router;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Opens an IM chat when a Vivo notification is tapped. The notification's "ext" parameter holds
 * OfflinePushMessage JSON, and the payload link inside it carries the target as its "im_id" query
 * parameter.
 */
public final class VivoPushReceiver extends OpenClientPushMessageReceiver {
    @Override
    public void onNotificationMessageClicked(@Nullable Context context, @Nullable UPSNotificationMessage msg) {
        // Each step is null-guarded, so a missing message, parameter map, "ext" entry, payload or
        // link ends the handler quietly.
        Map<String, String> params = msg != null ? msg.getParams() : null;
        String messageJson = params != null ? params.get("ext") : null;
        OfflinePushMessage offlinePushMessage =
                GsonCore.fromJson(messageJson, OfflinePushMessage.class);
        OfflinePushMessage.Payload bean = offlinePushMessage != null ? offlinePushMessage.getPayload() : null;

        String linkValue = bean != null ? bean.getLinkValue() : null;
        // Uri.parse rejects null, so a message without a link is skipped
        Uri uri = linkValue != null ? Uri.parse(linkValue) : null;
        if (uri != null) {
            // For a link whose query contains im_id=42 this yields "42"; a link without that
            // parameter opens nothing.
            String imId = uri.getQueryParameter("im_id");
            if (imId != null) {
                Router.openChatInMainActivity(imId, 1);
            }
        }
    }

    @Override
    public void onReceiveRegId(@Nullable Context context, @Nullable String regId) {
        Log.e("dddd","vivo onReceiveRegId");
    }
}
