// Stand-in for the vivo push SDK: no vivo push service here, so turning push on reports a failure state.
package com.vivo.push;

import android.content.Context;

public class PushClient {
    private static PushClient instance;

    public interface IPushActionListener {
        void onStateChanged(int state);
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) instance = new PushClient();
        return instance;
    }

    public void turnOnPush(IPushActionListener listener) {
        if (listener != null) listener.onStateChanged(101);
    }

    public String getRegId() {
        return null;
    }
}
