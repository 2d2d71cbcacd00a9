/*
 * Fetches basic info for a list of groups by their ids in one request.
 */
package com.nio.pe.niopower.repository

import com.nio.pe.niopower.api.request.GroupListBasicInfoRequest

internal  suspend fun CommunityRepository.getGroupInfoListByGroupId(groupIdList: List<String>) =
    imApi.getGroupListInfo(GroupListBasicInfoRequest(groupIdList))
