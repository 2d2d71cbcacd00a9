// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): conversations and messages kept in memory.
package com.tencent.imsdk.v2;

public class V2TIMGroupTipsElem extends V2TIMElem {
    String groupID;
    int type;

    public String getGroupID() { return groupID; }

    public int getType() { return type; }
}
