// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): conversations and messages kept in memory.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    final String conversationID;
    final int type;
    final String userID, groupID;
    String showName, faceUrl, draftText;
    long draftTimestamp;
    int unreadCount, recvOpt;
    final List<V2TIMMessage> messages = new ArrayList<>();

    V2TIMConversation(int type, String id) {
        this.type = type;
        this.userID = type == V2TIM_C2C ? id : null;
        this.groupID = type == V2TIM_GROUP ? id : null;
        this.conversationID = idOf(type, id);
        this.showName = id;
    }

    static String idOf(int type, String id) {
        return (type == V2TIM_GROUP ? "group_" : "c2c_") + id;
    }

    public String getConversationID() { return conversationID; }

    public int getType() { return type; }

    public String getUserID() { return userID; }

    public String getGroupID() { return groupID; }

    public String getShowName() { return showName; }

    public String getFaceUrl() { return faceUrl; }

    public int getUnreadCount() { return unreadCount; }

    public int getRecvOpt() { return recvOpt; }

    public V2TIMMessage getLastMessage() { return messages.isEmpty() ? null : messages.get(messages.size() - 1); }

    public String getDraftText() { return draftText; }

    public long getDraftTimestamp() { return draftTimestamp; }
}
