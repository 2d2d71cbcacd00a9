/*
 * Handles a Huawei notification tap. It reads the "pushMsg" string from the extras and parses it
 * as a JSON array. It takes the "ext" string of the first element and decodes it as an
 * OfflinePushMessage. Its payload link is then passed to the router as a Uri.
 */
package com.nio.pe.niopower.commonbusiness.push;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.hms.support.api.push.PushReceiver;
import com.nio.pe.lib.base.util.GsonCore;
import com.nio.pe.niopower.coremodel.im.OfflinePushMessage;
import com.nio.pe.niopower.utils.Router;

import org.jetbrains.annotations.Nullable;

/**
 * 用户点击通知栏图标时，执行onEvent（）回调
 */
public final class HuaweiNotifyReceiver extends PushReceiver {
    
    @Override
    public void onEvent(@Nullable Context context, @Nullable Event event, @Nullable Bundle extras) {
        super.onEvent(context, event, extras);
        Log.e("dddd", "on Event called");

        // A value that is absent or not a String becomes null and then fails inside the try block.
        Object msgObject = extras != null ? extras.get("pushMsg") : null;
        String msg = msgObject instanceof String ? (String) msgObject : null;
        JsonParser parser = new JsonParser();
        try {
            // Expects a shape like [{"ext":"{...}"}]; only index 0 is read and any later elements
            // are ignored.
            JsonObject obj = parser.parse(msg)
                    .getAsJsonArray()
                    .get(0)
                    .getAsJsonObject();
            Log.e("dddd", obj.toString());
            String messageJson = obj.get("ext").getAsString();
            OfflinePushMessage offlinePushMessage =
                    GsonCore.fromJson(messageJson, OfflinePushMessage.class);
            Log.e("dddd", GsonCore.toJson(offlinePushMessage));

            OfflinePushMessage.Payload bean = offlinePushMessage.getPayload();
            String linkValue = bean != null ? bean.getLinkValue() : null;
            Uri uri = Uri.parse(linkValue);
            Router.handleSchemeUri(uri);
        } catch (Exception e) {
            Log.e("dddd", "failed to handle push message", e);

        }
    }

}
