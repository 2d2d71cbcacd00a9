// Stand-in for Huawei's HMSAgent: no HMS service here, so connecting and asking for a token report a failure code.
package com.huawei.android.hms.agent;

import android.app.Activity;

public final class HMSAgent {
    public static final int RESULT_UNAVAILABLE = -1005;

    public interface ConnectHandler {
        void onConnect(int rst);
    }

    public interface GetTokenHandler {
        void onResult(int rst);
    }

    public static void connect(Activity activity, ConnectHandler handler) {
        if (handler != null) handler.onConnect(RESULT_UNAVAILABLE);
    }

    public static final class Push {
        public static void getToken(GetTokenHandler handler) {
            if (handler != null) handler.onResult(RESULT_UNAVAILABLE);
        }
    }
}
