/*
 * Callback that holds a Context. Its int and string go to the superclass, and onCallback passes
 * the stored context to fa.a_9.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.push.fa;

final class MiPushClient$6 extends com.xiaomi.push.service.ak.a_2 {
    public final Context context;

    public MiPushClient$6(int i, String str, Context context) {
        super(i, str);
        this.context = context;
    }

    @Override // com.xiaomi.push.service.ak.a_2
    public void onCallback() {
        fa.a_9(this.context);
    }
}
