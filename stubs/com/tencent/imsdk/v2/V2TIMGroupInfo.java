// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): conversations and messages kept in memory.
package com.tencent.imsdk.v2;

public class V2TIMGroupInfo {
    String groupID, groupName, faceUrl;
    int recvOpt, memberCount;

    public String getGroupID() { return groupID; }

    public String getGroupName() { return groupName; }

    public String getFaceUrl() { return faceUrl; }

    public int getRecvOpt() { return recvOpt; }

    public int getMemberCount() { return memberCount; }
}
