// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): conversations and messages kept in memory.
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMConversationResult {
    private final List<V2TIMConversation> conversationList;
    private final long nextSeq;
    private final boolean finished;

    V2TIMConversationResult(List<V2TIMConversation> conversationList, long nextSeq, boolean finished) {
        this.conversationList = conversationList;
        this.nextSeq = nextSeq;
        this.finished = finished;
    }

    public List<V2TIMConversation> getConversationList() { return conversationList; }

    public long getNextSeq() { return nextSeq; }

    public boolean isFinished() { return finished; }
}
