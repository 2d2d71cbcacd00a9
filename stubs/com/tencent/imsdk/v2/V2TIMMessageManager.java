// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): conversations and messages kept in memory.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class V2TIMMessageManager {
    private final List<V2TIMAdvancedMsgListener> listeners = new ArrayList<>();
    /** User -> messages sent to it while another user was logged in here, kept until it logs in. */
    private final Map<String, List<Object[]>> offline = new HashMap<>();

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) { listeners.add(listener); }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) { listeners.remove(listener); }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMTextElem elem = new V2TIMTextElem();
        elem.setText(text);
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, elem);
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        V2TIMCustomElem elem = new V2TIMCustomElem();
        elem.setData(data);
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, elem);
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        V2TIMImageElem elem = new V2TIMImageElem();
        elem.path = imagePath;
        for (int type : new int[]{V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN, V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB}) {
            V2TIMImageElem.V2TIMImage image = new V2TIMImageElem.V2TIMImage();
            image.type = type;
            image.uuid = UUID.randomUUID().toString();
            image.url = imagePath == null ? null : "file://" + imagePath;
            elem.getImageList().add(image);
        }
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE, elem);
    }

    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        V2TIMSoundElem elem = new V2TIMSoundElem();
        elem.path = soundPath;
        elem.duration = duration;
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_SOUND, elem);
    }

    /** Stores the message in the conversation with the receiver or group, sent by the login user. */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        String user = V2TIMManager.getInstance().getLoginUser();
        message.msgID = UUID.randomUUID().toString();
        message.sender = user;
        message.self = true;
        message.read = true;
        message.timestamp = System.currentTimeMillis() / 1000;
        boolean group = groupID != null && !groupID.isEmpty();
        if (user == null || (!group && (receiver == null || receiver.isEmpty()))) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            if (callback != null) V2TIMManager.post(() -> callback.onError(6014, "not logged in or no receiver"));
            return message.msgID;
        }
        message.userID = group ? null : receiver;
        message.groupID = group ? groupID : null;
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        V2TIMConversation conversation = V2TIMManager.getConversationManager().obtain(
                group ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C, group ? groupID : receiver);
        synchronized (conversation.messages) {
            conversation.messages.add(message);
        }
        if (callback != null) V2TIMManager.post(() -> {
            callback.onProgress(100);
            callback.onSuccess(message);
        });
        return message.msgID;
    }

    /**
     * A message arriving from another user (in a group when groupID is set): it joins its
     * conversation as unread and the message listeners hear of it.
     */
    public void deliverMessage(V2TIMMessage message, String fromUserID, String groupID) {
        boolean group = groupID != null && !groupID.isEmpty();
        message.msgID = UUID.randomUUID().toString();
        message.sender = fromUserID;
        message.self = false;
        message.userID = group ? null : fromUserID;
        message.groupID = group ? groupID : null;
        message.timestamp = System.currentTimeMillis() / 1000;
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        V2TIMConversation conversation = V2TIMManager.getConversationManager().obtain(
                group ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C, group ? groupID : fromUserID);
        synchronized (conversation.messages) {
            conversation.messages.add(message);
            conversation.unreadCount++;
        }
        V2TIMManager.post(() -> {
            for (V2TIMAdvancedMsgListener l : new ArrayList<>(listeners)) l.onRecvNewMessage(message);
        });
    }

    /**
     * A message from another user to toUserID, in a group when groupID is set (what the server
     * sends, such as a system notice):
     * delivered at once when toUserID is the login user, otherwise when it logs in.
     */
    public void deliverMessageTo(String toUserID, V2TIMMessage message, String fromUserID, String groupID) {
        synchronized (offline) {
            if (!toUserID.equals(V2TIMManager.getInstance().getLoginUser())) {
                offline.computeIfAbsent(toUserID, u -> new ArrayList<>()).add(new Object[]{message, fromUserID, groupID});
                return;
            }
        }
        deliverMessage(message, fromUserID, groupID);
    }

    /** Delivers what was kept for the user who just logged in. */
    void loggedIn(String userID) {
        List<Object[]> kept;
        synchronized (offline) {
            kept = offline.remove(userID);
        }
        if (kept != null) for (Object[] m : kept) deliverMessage((V2TIMMessage) m[0], (String) m[1], (String) m[2]);
    }

    /** Messages of the conversation older (or newer) than lastMsg, the nearest first. */
    public void getHistoryMessageList(V2TIMMessageListGetOption option, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        String groupID = option.getGroupID();
        boolean group = groupID != null && !groupID.isEmpty();
        V2TIMConversation conversation = V2TIMManager.getConversationManager().obtain(
                group ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C, group ? groupID : option.getUserID());
        boolean older = option.getGetType() == V2TIMMessageListGetOption.V2TIM_GET_CLOUD_OLDER_MSG
                || option.getGetType() == V2TIMMessageListGetOption.V2TIM_GET_LOCAL_OLDER_MSG;
        List<V2TIMMessage> result = new ArrayList<>();
        synchronized (conversation.messages) {
            List<V2TIMMessage> all = conversation.messages;
            int at = option.getLastMsg() == null ? -1 : all.indexOf(option.getLastMsg());
            int count = option.getCount() > 0 ? option.getCount() : all.size();
            if (older) {
                for (int i = (at < 0 ? all.size() : at) - 1; i >= 0 && result.size() < count; i--) result.add(all.get(i));
            } else {
                for (int i = at + 1; i < all.size() && result.size() < count; i++) result.add(all.get(i));
            }
        }
        V2TIMManager.post(() -> callback.onSuccess(result));
    }

    public void revokeMessage(V2TIMMessage message, V2TIMCallback callback) {
        if (message != null) message.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED;
        if (callback != null) V2TIMManager.post(callback::onSuccess);
    }

    public void deleteMessages(List<V2TIMMessage> messages, V2TIMCallback callback) {
        for (V2TIMConversation c : V2TIMManager.getConversationManager().all()) {
            synchronized (c.messages) {
                c.messages.removeAll(messages);
            }
        }
        if (callback != null) V2TIMManager.post(callback::onSuccess);
    }

    public void deleteMessageFromLocalStorage(V2TIMMessage message, V2TIMCallback callback) {
        List<V2TIMMessage> list = new ArrayList<>();
        list.add(message);
        deleteMessages(list, callback);
    }

    public void setGroupReceiveMessageOpt(String groupID, int opt, V2TIMCallback callback) {
        V2TIMManager.getConversationManager().obtain(V2TIMConversation.V2TIM_GROUP, groupID).recvOpt = opt;
        if (callback != null) V2TIMManager.post(callback::onSuccess);
    }

}
