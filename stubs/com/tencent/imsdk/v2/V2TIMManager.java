// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): conversations and messages kept in memory.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * There is no server: login accepts any user and signature, a message sent is stored in its
 * conversation at once, and deliverMessage plays a message arriving from another user.
 */
public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static final V2TIMManager instance = new V2TIMManager();
    private static final V2TIMConversationManager conversationManager = new V2TIMConversationManager();
    private static final V2TIMMessageManager messageManager = new V2TIMMessageManager();
    private static final V2TIMGroupManager groupManager = new V2TIMGroupManager();
    private static final V2TIMOfflinePushManager offlinePushManager = new V2TIMOfflinePushManager();

    final List<V2TIMSDKListener> sdkListeners = new ArrayList<>();
    final List<V2TIMGroupListener> groupListeners = new ArrayList<>();
    private boolean initialized;
    private String loginUser;

    public static V2TIMManager getInstance() { return instance; }

    public static V2TIMConversationManager getConversationManager() { return conversationManager; }

    public static V2TIMMessageManager getMessageManager() { return messageManager; }

    public static V2TIMGroupManager getGroupManager() { return groupManager; }

    public static V2TIMOfflinePushManager getOfflinePushManager() { return offlinePushManager; }

    /** Callbacks run on the main thread, as the SDK delivers them. */
    static void post(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        initialized = true;
        return true;
    }

    public void addIMSDKListener(V2TIMSDKListener listener) { sdkListeners.add(listener); }

    public void removeIMSDKListener(V2TIMSDKListener listener) { sdkListeners.remove(listener); }

    public void addGroupListener(V2TIMGroupListener listener) { groupListeners.add(listener); }

    public void removeGroupListener(V2TIMGroupListener listener) { groupListeners.remove(listener); }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (!initialized || userID == null || userID.isEmpty()) {
            if (callback != null) post(() -> callback.onError(6013, "sdk not initialized or no user"));
            return;
        }
        if (!userID.equals(loginUser)) {
            conversationManager.clear();
        }
        loginUser = userID;
        messageManager.loggedIn(userID);
        if (callback != null) post(callback::onSuccess);
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        if (callback != null) post(callback::onSuccess);
    }

    public String getLoginUser() { return loginUser; }

    public int getLoginStatus() { return loginUser != null ? V2TIM_STATUS_LOGINED : V2TIM_STATUS_LOGOUT; }
}
