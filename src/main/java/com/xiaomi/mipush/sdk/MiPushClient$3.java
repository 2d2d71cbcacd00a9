/*
 * Runnable that builds a client_info_update notification message using the static
 * MiPushClient.sContext. It attaches device identifiers and a space id when they are present, then
 * hands the message to aq for sending without waiting.
 */
package com.xiaomi.mipush.sdk;

import android.text.TextUtils;

import com.xiaomi.push.bf;
import com.xiaomi.push.hm;
import com.xiaomi.push.il;

import java.util.HashMap;

final class MiPushClient$3 implements Runnable {
    public MiPushClient$3() {
    }

    @Override
    public void run() {
        // Only report when allowed and some device identifier is available
        if (com.xiaomi.push.l.d() || (com.xiaomi.push.i.f(MiPushClient.sContext) == null
                && !com.xiaomi.push.au.a(MiPushClient.sContext).a())) {
            return;
        }
        il message = new il();
        message.b(b.a_7(MiPushClient.sContext).a_8());
        message.c("client_info_update");
        message.a(com.xiaomi.push.service.an.a());
        message.a(new HashMap());
        String deviceId = com.xiaomi.push.i.f(MiPushClient.sContext);
        // str stays empty unless deviceId is non-empty, so the secondary id is appended only after
        // a first part. For example, parts x and y give "x,y", while an empty deviceId drops both
        // parts and no imei_md5 entry is put.
        String str = "";
        if (!TextUtils.isEmpty(deviceId)) {
            str = "" + bf.a(deviceId);
        }
        String secondaryId = com.xiaomi.push.i.h(MiPushClient.sContext);
        if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(secondaryId)) {
            str = str + "," + secondaryId;
        }
        if (!TextUtils.isEmpty(str)) {
            message.a_7().put("imei_md5", str);
        }
        com.xiaomi.push.au.a(MiPushClient.sContext).a(message.a_7());
        // A negative space id such as -1 is left out, while zero and above are added as decimal
        // text.
        int spaceId = com.xiaomi.push.i.a();
        if (spaceId >= 0) {
            message.a_7().put("space_id", Integer.toString(spaceId));
        }
        aq.a(MiPushClient.sContext).a(message, hm.Notification, false, null);
    }
}
