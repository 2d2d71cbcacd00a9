/*
 * Process-wide singleton holding the user and group member info shared by community and IM code,
 * plus basic group info and LiveData for the unread count and mute state. All state lives in
 * static maps created once in the static block. The getters hand out those same map objects, so
 * changes made by any caller are visible to all. Lookups prefer a group's member entry and fall
 * back to the global user map. Updates from a member list replace that group's map and merge into
 * the global one.
 */
package com.nio.pe.niopower.coremodel.community;

import androidx.lifecycle.MutableLiveData;

import com.nio.pe.niopower.coremodel.im.GroupMember;
import com.nio.pe.niopower.coremodel.im.UserInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Class  - UserInfoCache
 * community和imication公用的用户信息、群成员信息缓存器
 */
public final class UserInfoCache {

    @NotNull
    public static final UserInfoCache INSTANCE = new UserInfoCache();

    @NotNull
    private static final Map<String, Map<String, UserInfo>> groupMemberCache;

    @NotNull
    private static final Map<String, UserInfo> userInfoCache;

    @NotNull
    private static final MutableLiveData<Integer> totalUnReadMessageCount;

    @NotNull
    private static final MutableLiveData<Boolean> hasMuteNewMessage;

    // 群基本信息
    @NotNull
    private static final Map<String, V2TIMGroupInfo> groupBasicInfo;

    private UserInfoCache() {
    }

    @NotNull
    public final Map<String, V2TIMGroupInfo> getGroupBasicInfo() {
        return groupBasicInfo;
    }

    @NotNull
    public final Map<String, Map<String, UserInfo>> getGroupMemberCache() {
        return groupMemberCache;
    }

    /**
     * 获取群成员信息
     *
     * @param imId 用户对应的IM ID
     */
    @Nullable
    public final UserInfo getGroupMemberInfo(@Nullable String groupId, @Nullable String imId) {
        UserInfo userInfo = null;

        // A null or blank groupId goes straight to the global map. Otherwise the group's own entry
        // wins, and only a miss falls back to the global map. The result is null when neither map
        // holds imId.
        if (groupId == null || StringsKt.isBlank(groupId)) {
            userInfo = userInfoCache.get(imId);
        } else {
            Map<String, UserInfo> userMap = groupMemberCache.get(groupId);

            if (userMap != null) {
                userInfo = userMap.get(imId);
            }

            if (userInfo == null) {
                userInfo = userInfoCache.get(imId);
            }
        }

        return userInfo;
    }

    @NotNull
    public final MutableLiveData<Boolean> getHasMuteNewMessage() {
        return hasMuteNewMessage;
    }

    @NotNull
    public final MutableLiveData<Integer> getTotalUnReadMessageCount() {
        return totalUnReadMessageCount;
    }

    @NotNull
    public final Map<String, UserInfo> getUserInfoCache() {
        return userInfoCache;
    }

    /**
     * Builds a fresh member map, so the group's previous members are replaced rather than merged.
     * Members with a null IM ID are skipped, and for a repeated ID the last one is kept.
     */
    public final void updateGroupMemberInfo(@Nullable String groupId, @Nullable List<GroupMember> userList) {
        Map<String, UserInfo> users = new LinkedHashMap<>();

        if (userList != null) {
            for (GroupMember user : userList) {
                String imId = user.getImId();

                if (imId != null) {
                    users.put(imId, user.toUserInfo());
                }
            }
        }

        // Skipped when userList is null or groupId is null or blank, which leaves the old group
        // entry intact; an empty list still stores an empty map.
        if (userList != null && groupId != null && !StringsKt.isBlank(groupId)) {
            groupMemberCache.put(groupId, users);
        }

        // The global map receives a separate conversion, toUserInfoForUserInfo, and is merged with
        // putAll, so cached users who are not in the list stay in it.
        Map<String, UserInfo> userInfoMap = new LinkedHashMap<>();

        if (userList != null) {
            for (GroupMember user : userList ) {
                String imId = user.getImId();

                if (imId != null) {
                    userInfoMap.put(imId, user.toUserInfoForUserInfo());
                }
            }
        }

        userInfoCache.putAll(userInfoMap);
    }

    /**
     * 更新用户缓存信息
     */
    public final void updateUserInfoCache(@Nullable List<CommunityUser> userList) {
        // For each user with a non-null IM ID, overwrites any cached entry with one holding the
        // account ID, avatar and nickname; a null list does nothing.
        if (userList != null) {
            for (CommunityUser user : userList) {
                String imId = user.getImId();
                @Nullable UserInfo cache = null;

                if (imId != null) {
                    Map<String, UserInfo> userInfoCache = UserInfoCache.userInfoCache;
                    UserInfo userInfo = new UserInfo();

                    userInfo.setAccountId(user.getAccountId());
                    userInfo.setImId(user.getImId());
                    userInfo.setAvatarUrl(user.getAvatar());
                    userInfo.setName(user.getNickName());

                    cache = userInfoCache.put(imId, userInfo);
                }
            }
        }
    }

    static {
        groupMemberCache = new LinkedHashMap<>();
        userInfoCache = new LinkedHashMap<>();
        // The unread count starts at 0 and the mute flag at false, so observers see a value before
        // any update.
        totalUnReadMessageCount = new MutableLiveData<>(0);
        hasMuteNewMessage = new MutableLiveData<>(false);
        groupBasicInfo = new LinkedHashMap<>();
    }
}
