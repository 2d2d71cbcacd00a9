// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): conversations and messages kept in memory.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMGroupManager {
    /** The groups that have a conversation here. */
    public void getJoinedGroupList(V2TIMValueCallback<List<V2TIMGroupInfo>> callback) {
        List<V2TIMGroupInfo> groups = new ArrayList<>();
        for (V2TIMConversation c : V2TIMManager.getConversationManager().all()) {
            if (c.type == V2TIMConversation.V2TIM_GROUP) groups.add(info(c));
        }
        V2TIMManager.post(() -> callback.onSuccess(groups));
    }

    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        List<V2TIMGroupInfoResult> results = new ArrayList<>();
        for (String id : groupIDList) {
            V2TIMGroupInfoResult result = new V2TIMGroupInfoResult();
            result.groupInfo = info(V2TIMManager.getConversationManager().obtain(V2TIMConversation.V2TIM_GROUP, id));
            results.add(result);
        }
        V2TIMManager.post(() -> callback.onSuccess(results));
    }

    private static V2TIMGroupInfo info(V2TIMConversation c) {
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.groupID = c.groupID;
        info.groupName = c.showName;
        info.faceUrl = c.faceUrl;
        info.recvOpt = c.recvOpt;
        return info;
    }
}
