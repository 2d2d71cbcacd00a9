/*
 * Wraps the instant-messaging group endpoints of one IMApi service created from NioPowerNetwork.
 * Each suspend method builds its request parameters as a string map, a mutable map or a request
 * object, then runs the api call inside getResultNew from BaseRepository. The method then returns
 * that Result as is, reshapes its payload, or collapses it to a UIError or a nullable value. The
 * only state is the api instance, so the methods can be called in any order.
 */
package com.nio.pe.niopower.repository

import com.nio.pe.niopower.api.IMApi
import com.nio.pe.niopower.api.request.GroupAliasRequest
import com.nio.pe.niopower.api.request.GroupAnnouncementUpdateRequest
import com.nio.pe.niopower.api.request.GroupCreateRequest
import com.nio.pe.niopower.api.request.GroupMemberAddRequest
import com.nio.pe.niopower.api.request.GroupMemberRemoveRequest
import com.nio.pe.niopower.api.request.QuitGroupRequest
import com.nio.pe.niopower.coremodel.UIError
import com.nio.pe.niopower.coremodel.im.CityChatGroupInvite
import com.nio.pe.niopower.coremodel.im.GroupHomeInfo
import com.nio.pe.niopower.coremodel.im.GroupInfo
import com.nio.pe.niopower.coremodel.im.GroupMember
import com.nio.pe.niopower.coremodel.im.GroupQRCode
import com.nio.pe.niopower.coremodel.im.GroupTypeWithHotCity
import com.nio.pe.niopower.coremodel.im.MemberType
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.NioPowerNetwork

import java.util.HashMap

class IMRepository : BaseRepository() {

    /**
     * Created once per repository instance at construction and reused by every method below.
     */
    private val api = NioPowerNetwork.getInstance().create(IMApi::class.java)

    /**
     * The map keys are the parameter names the endpoint receives, so they must keep this exact
     * spelling.
     */
    suspend fun getMemberType(groupId:String,memberId:String): Result<MemberType> = getResultNew {
        val paramsMap = HashMap<String, String>()
        paramsMap.put("group_id",groupId)
        paramsMap.put("member_id",memberId)
        api.getmemberTtype(paramsMap)
    }

    suspend fun inviteMember( groupId:String,  shareToken: String) = getResultNew {
        val paramsMap = HashMap<String, String>()
        paramsMap.put("group_id",groupId)
        paramsMap.put("share_token",shareToken)
        api.inviteMember(paramsMap)
    }

    /**
     * Collapses the Result with toUIError, so callers receive only error information and never a
     * response payload.
     */
    suspend fun quitGroup(groupId: String, memberId: String): UIError? =
        getResultNew {
            api.quitGroup(QuitGroupRequest(groupId, memberId))
        }.toUIError()

    suspend fun removeGroupMember(groupId: String, memberId: List<String>): UIError? =
        getResultNew {
            api.removeGroupMember(GroupMemberRemoveRequest(groupId, memberId))
        }.toUIError()

    suspend fun selfJoinGroup( groupId:String,  memberId: String):Result<Any> = getResultNew {
        val paramsMap = HashMap<String, String>()
        paramsMap.put("group_id",groupId)
        paramsMap.put("member_id",memberId)
        api.selfJoinGroup(paramsMap)
    }

    suspend fun updateGroupHomeInfo(groupHomeInfo:HashMap<String,String>):Result<Any> = getResultNew {
        api.upDataGroupInfo(groupHomeInfo)
    }
    suspend fun updateGroupAlias(request: GroupAliasRequest): UIError? =
        getResultNew {
            api.updateGroupAlias(request)
        }.toUIError()

    /**
     * The request object is built before getResultNew, so only the api call itself runs inside the
     * wrapper.
     */
    suspend fun updateGroupAnnouncement(groupId: String, announcement: String): UIError? {
        val request = GroupAnnouncementUpdateRequest(groupId, announcement)
        return getResultNew {
            api.updateGroupAnnouncement(request)
        }.toUIError()
    }

    suspend fun updateGroupInfo(request: GroupCreateRequest): UIError? =
        getResultNew {
            api.updateGroupInfo(request)
        }.toUIError()

    /**
     * 邀请群成员
     */
    suspend fun addGroupMember(request: GroupMemberAddRequest): Result<Any?> =
        getResultNew {
            // Returns the raw Result, whereas addMembersToGroup below calls the same endpoint but
            // reduces the outcome to a UIError.
            api.addGroupMember(request)
        }

    /**
     * 增加群成员
     */
    suspend fun addMembersToGroup(groupId: String, memberList: List<String>): UIError? {
        val request = GroupMemberAddRequest(groupId, memberList)

        return getResultNew {
            api.addGroupMember(request)
        }.toUIError()
    }

    /**
     * 创建群聊
     */
    suspend fun createGroup(memberList: List<String>): Result<String> {
        // The profileId of the current user is read before the request and sent as groupManager,
        // so the creator becomes the manager of the new group.
        val accountId = AccountManager.getInstance().userInfo.profileId
        val result = getResultNew {
            api.createGroup(GroupCreateRequest(memberList = memberList, groupManager = accountId))
        }
        // On success, only the "group_id" entry of dataifExit is kept, and the success carries
        // null if dataifExit is null. An Error is passed through, and any other Result subtype
        // becomes an Error with a fixed message.
        return when (result) {
            is Result.SuccessNew -> Result.SuccessNew(result.dataifExit?.get("group_id"))
            is Result.Error -> {
                result
            }
            else -> {
                Result.Error(Exception("请求出错"))
            }
        }
    }

    /**
     * 按地区编码获取城市群邀请信息
     */
    suspend fun getCityGroup(tagCode:String): Result<CityChatGroupInvite> =getResultNew {
        // The first argument is always the fixed key "region_code", and tagCode is sent as its
        // value.
        api.getCityGroup("region_code", tagCode)
    }

    /**
     * 获取群聊特征
     */
    suspend fun getCityGroupType(groupId:String): Result<GroupTypeWithHotCity> =getResultNew {
        api.getCityGroupTYpe(groupId)
    }



    /**
     * Each id is added only when it is non-null and non-empty. The shareToken check runs second,
     * so it overwrites source. For example, if both ids are given, the map holds group_id,
     * share_token and source=2. If neither is given, an empty map is sent.
     */
    suspend fun getGroupHomeInfo(groupId: String?, shareToken: String?): Result<GroupHomeInfo> {
        val map = mutableMapOf<String, Any>()
        groupId?.run {
            if (this.isNotEmpty()) {
                map["group_id"] = this
                map["source"] = 0
            }
        }
        shareToken?.run {
            if (this.isNotEmpty()) {
                map["share_token"] = this
                map["source"] = 2
            }
        }
        return getResultNew {
            api.getGroupBasicInfo(map)
        }
    }

    suspend fun getGroupInfo(groupId: String): GroupInfo? {
        val result = getResultNew {
            val params = mutableMapOf<String, Any>()
            params["group_id"] = groupId
            params.put("source", 0)
            api.getGroupInfo(params)
        }
        // Both errors and non-success results map to null, so a caller cannot tell a failed
        // request from a missing group.
        return if (result is Result.SuccessNew) result.data else null
    }

    suspend fun getGroupMembers(groupId: String): Result<List<GroupMember>> {
        val result = getResultNew {
            val params = mutableMapOf<String, Any>()
            params["group_id"] = groupId
            api.getGroupMember(params)
        }

        // A non-Error, non-success result is treated as a success with a null list, unlike
        // createGroup, which turns the same case into an Error.
        return when (result) {
            is Result.SuccessNew -> {
                Result.SuccessNew(result.data?.resultList)
            }
            is Result.Error -> {
                result
            }
            else -> {
                Result.SuccessNew(null)
            }
        }
    }

    /**
     * Follows the same pattern as getGroupInfo, but sends no source key.
     */
    suspend fun getGroupQRCodeInfo(groupId: String): GroupQRCode? {
        val result = getResultNew {
            val params = mutableMapOf<String, Any>()
            params["group_id"] = groupId
            api.getGroupQRCode(params)
        }

        return if (result is Result.SuccessNew) result.data else null
    }




}
