/*
 * Keeps the single push token that vendor receivers report and registers it with the IM SDK as an
 * offline push config. Receivers call setPushToken and then syncPushTokenToTim on the shared
 * instance. The sync picks a channel ID from PrivateConstants by device brand and sends it with
 * the token, logging the result.
 */
package com.nio.pe.niopower.commonbusiness.push;

import android.text.TextUtils;
import android.util.Log;

import com.nio.pe.niopower.utils.DeviceBrandUtil;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;

/**
 * 第三方厂商推送服务token管理类
 */
public class ThirdPushTokenMgr {
    public static final boolean DEBUG_FLAG = false;
    private static final String TAG = "ThirdPushTokenMgr";

    public static String getTag() {
        return TAG;
    }

    /**
     * Last token reported by any receiver; each new report overwrites the previous one.
     */
    private String pushToken;

    /**
     * Holder idiom: INSTANCE is created when this nested class is first loaded, on the first
     * getInstance call, and class loading makes that happen once.
     */
    public static class ThirdPushTokenHolder {
        private static final ThirdPushTokenMgr INSTANCE = new ThirdPushTokenMgr();

        private ThirdPushTokenHolder() {
        }

        public static ThirdPushTokenMgr getInstance() {
            return INSTANCE;
        }
    }

    public static ThirdPushTokenMgr getInstance() {
        return ThirdPushTokenHolder.getInstance();
    }

    public String getPushToken() {
        return pushToken;
    }

    public void syncPushTokenToTim() {
        // Reads the token from the shared singleton rather than from this object.
        String token = ThirdPushTokenMgr.getInstance().getPushToken();
        // Covers both null and "", so a failed registration never reaches the IM SDK.
        if (TextUtils.isEmpty(token)) {
            Log.i(TAG, "setPushTokenToTIM third token is empty");
            return;
        }

        V2TIMOfflinePushConfig config;
        // Brand checks run in order and the first match wins. A device that matches no listed
        // brand returns without any config, so its token is never sent.
        if (DeviceBrandUtil.isXiaomi()) {
            config = new V2TIMOfflinePushConfig(PrivateConstants.OFFLINE_CHANNEL_ID_9800, token);
        } else if (DeviceBrandUtil.isHuawei()) {
            config = new V2TIMOfflinePushConfig(PrivateConstants.OFFLINE_CHANNEL_ID_9801, token);
        } else if (DeviceBrandUtil.isMeizu()) {
            config = new V2TIMOfflinePushConfig(PrivateConstants.OFFLINE_CHANNEL_ID_9802, token);
        } else if (DeviceBrandUtil.isOppo()) {
            config = new V2TIMOfflinePushConfig(PrivateConstants.OFFLINE_CHANNEL_ID_9803, token);
        } else if (DeviceBrandUtil.isVivo()) {
            config = new V2TIMOfflinePushConfig(PrivateConstants.OFFLINE_CHANNEL_ID_9914, token);
        } else {
            return;
        }
        Log.e(TAG, "brand token:" + token);
        // The call is asynchronous; both outcomes are only logged, and a failure is not retried.
        V2TIMManager.getOfflinePushManager().setOfflinePushConfig(config, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                Log.d(getTag(), "setOfflinePushToken err code = " + code);
            }

            @Override
            public void onSuccess() {
                Log.d(getTag(), "setOfflinePushToken success");
            }
        });
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }
}
