// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): conversations and messages kept in memory.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class V2TIMConversationManager {
    private final Map<String, V2TIMConversation> conversations = new LinkedHashMap<>();

    void clear() { conversations.clear(); }

    /** The conversation with a user or group, made when first needed. */
    synchronized V2TIMConversation obtain(int type, String id) {
        String key = V2TIMConversation.idOf(type, id);
        V2TIMConversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new V2TIMConversation(type, id);
            conversations.put(key, conversation);
        }
        return conversation;
    }

    synchronized V2TIMConversation find(String conversationID) {
        if (conversationID == null) return null;
        V2TIMConversation conversation = conversations.get(conversationID);
        if (conversation == null && conversationID.startsWith("c2c_")) {
            conversation = obtain(V2TIMConversation.V2TIM_C2C, conversationID.substring(4));
        } else if (conversation == null && conversationID.startsWith("group_")) {
            conversation = obtain(V2TIMConversation.V2TIM_GROUP, conversationID.substring(6));
        }
        return conversation;
    }

    synchronized List<V2TIMConversation> all() { return new ArrayList<>(conversations.values()); }

    /** Conversations with a message or a draft, the newest first. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        List<V2TIMConversation> list = new ArrayList<>();
        for (V2TIMConversation c : all()) {
            if (c.getLastMessage() != null || c.draftText != null) list.add(c);
        }
        Collections.sort(list, (a, b) -> Long.compare(time(b), time(a)));
        int from = (int) Math.min(nextSeq, list.size());
        int to = (int) Math.min((long) from + Math.max(count, 0), list.size());
        V2TIMConversationResult result = new V2TIMConversationResult(new ArrayList<>(list.subList(from, to)), to, to >= list.size());
        V2TIMManager.post(() -> callback.onSuccess(result));
    }

    private static long time(V2TIMConversation c) {
        V2TIMMessage last = c.getLastMessage();
        return Math.max(last != null ? last.timestamp : 0, c.draftTimestamp);
    }

    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        V2TIMConversation conversation = find(conversationID);
        V2TIMManager.post(() -> {
            if (conversation == null) callback.onError(6017, "invalid conversation id");
            else callback.onSuccess(conversation);
        });
    }

    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        synchronized (this) {
            conversations.remove(conversationID);
        }
        if (callback != null) V2TIMManager.post(callback::onSuccess);
    }

    public void setConversationDraft(String conversationID, String draftText, V2TIMCallback callback) {
        V2TIMConversation conversation = find(conversationID);
        if (conversation != null) {
            conversation.draftText = draftText == null || draftText.isEmpty() ? null : draftText;
            conversation.draftTimestamp = conversation.draftText == null ? 0 : System.currentTimeMillis() / 1000;
        }
        if (callback != null) V2TIMManager.post(callback::onSuccess);
    }

    public void cleanConversationUnreadMessageCount(String conversationID, long cleanTimestamp, long cleanSequence, V2TIMCallback callback) {
        V2TIMConversation conversation = find(conversationID);
        if (conversation != null) {
            conversation.unreadCount = 0;
            for (V2TIMMessage m : conversation.messages) m.read = true;
        }
        if (callback != null) V2TIMManager.post(callback::onSuccess);
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        long total = 0;
        for (V2TIMConversation c : all()) total += c.unreadCount;
        long result = total;
        V2TIMManager.post(() -> callback.onSuccess(result));
    }
}
