// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): conversations and messages kept in memory.
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {}

    public void onRecvMessageRevoked(String msgID) {}

    public void onRecvMessageRevoked(String msgID, V2TIMUserFullInfo operateUser, String reason) {}

    public void onRecvMessageModified(V2TIMMessage msg) {}
}
