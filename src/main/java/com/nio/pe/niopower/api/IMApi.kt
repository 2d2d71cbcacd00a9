/*
 * Declares the Retrofit service for group chat: reading group and member info, editing group
 * details, changing membership and QR-code invites. Every method is a suspend call that returns
 * BaseResponse, and most are POSTs whose body is either a typed request or a map. Some server
 * paths are reached by two methods that differ only in body or response type, so a change to one
 * of those paths affects both methods.
 */
package com.nio.pe.niopower.api

import com.nio.pe.niopower.api.request.GroupAliasRequest
import com.nio.pe.niopower.api.request.GroupAnnouncementUpdateRequest
import com.nio.pe.niopower.api.request.GroupCreateRequest
import com.nio.pe.niopower.api.request.GroupListBasicInfoRequest
import com.nio.pe.niopower.api.request.GroupMemberAddRequest
import com.nio.pe.niopower.api.request.GroupMemberRemoveRequest
import com.nio.pe.niopower.api.request.GroupOwnerChangeRequest
import com.nio.pe.niopower.api.request.QuitGroupRequest
import com.nio.pe.niopower.api.response.GroupMemberListResponse
import com.nio.pe.niopower.coremodel.im.CityChatGroupInvite
import com.nio.pe.niopower.coremodel.im.GroupBasicInfo
import com.nio.pe.niopower.coremodel.im.GroupHomeInfo
import com.nio.pe.niopower.coremodel.im.GroupInfo
import com.nio.pe.niopower.coremodel.im.GroupQRCode
import com.nio.pe.niopower.coremodel.im.GroupTypeWithHotCity
import com.nio.pe.niopower.coremodel.im.MemberType
import com.nio.pe.niopower.coremodel.network.BaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface IMApi {

    /**
     * getGroupInfo below posts to the same basic-info path. The two methods decode that reply into
     * GroupHomeInfo and GroupInfo respectively.
     */
    @POST("/pe/app/peuds/user/v1/group/basic-info")
    suspend fun getGroupBasicInfo(@Body parameters: Map<String, @JvmSuppressWildcards Any>): BaseResponse<GroupHomeInfo>

    @POST("/pe/app/peuds/user/v1/group/basic-info")
    suspend fun getGroupInfo(@Body parameters: Map<String, @JvmSuppressWildcards Any>): BaseResponse<GroupInfo>

    @POST("/pe/app/peuds/user/v1/group/group-list")
    suspend fun getGroupListInfo(@Body params: GroupListBasicInfoRequest): BaseResponse<List<GroupBasicInfo>>

    @POST("/pe/app/peuds/user/v1/group/member-type")
    suspend fun getmemberTtype(@Body parameters: Map<String, String>): BaseResponse<MemberType>

    @POST("/pe/app/peuds/user/v1/group/remove-member")
    suspend fun removeGroupMember(@Body request: GroupMemberRemoveRequest): BaseResponse<Any>

    @POST("/pe/app/peuds/user/v1/group/modify-nickname")
    suspend fun updateGroupAlias(@Body request: GroupAliasRequest): BaseResponse<Any>


    @POST("/pe/app/peuds/user/v1/group/self-leave-group")
    suspend fun quitGroup(@Body request: QuitGroupRequest): BaseResponse<Any>

    @POST("/pe/app/peuds/user/v1/group/invite-member")
    suspend fun addGroupMember(@Body request: GroupMemberAddRequest): BaseResponse<Any>

    /**
     * Sends a GroupCreateRequest to the modify path. upDataGroupInfo below hits the same path with
     * a free-form string map.
     */
    @POST("/pe/app/peuds/user/v1/group/modify-basic-info")
    suspend fun updateGroupInfo(@Body request: GroupCreateRequest): BaseResponse<Any>


    @POST("/pe/app/peuds/user/v1/group/modify-basic-info")
    suspend fun upDataGroupInfo(@Body parameters: HashMap<String, String>): BaseResponse<Any>

    @POST("/pe/app/peuds/user/v1/group/announcement")
    suspend fun updateGroupAnnouncement(@Body request: GroupAnnouncementUpdateRequest): BaseResponse<Any>

    /**
     * The created group's data comes back as a plain string-to-string map.
     */
    @POST("/pe/app/peuds/user/v1/group/create")
    suspend fun createGroup(@Body request: GroupCreateRequest): BaseResponse<Map<String, String>>

    /**
     * When groupId is null, Retrofit leaves out group_id entirely.
     */
    @GET("/pe/app/peuds/user/v1/group/fellow/type")
    suspend fun getCityGroupTYpe(@Query("group_id") groupId: String?): BaseResponse<GroupTypeWithHotCity>

    /**
     * Kotlin callers that omit tagType send region_code. Either argument set to null is dropped
     * from the query.
     */
    @GET("/pe/app/peuds/user/v1/group/fellow/query")
    suspend fun getCityGroup(@Query("tag_type") tagType: String? = "region_code", @Query("tag_code") code: String?): BaseResponse<CityChatGroupInvite>

    @POST("/pe/app/peuds/user/v1/group/qr-code/invite-member")
    suspend fun inviteMember(
        @Body parameters: Map<String, @JvmSuppressWildcards String>
    ): BaseResponse<Any>

    @POST("/pe/app/peuds/user/v1/group/qr-code")
    suspend fun getGroupQRCode(@Body parameters: Map<String, @JvmSuppressWildcards Any>): BaseResponse<GroupQRCode>

    /**
     * The map forms the whole request body, so the caller chooses its keys.
     */
    @POST("/pe/app/peuds/user/v1/group/member-list")
    suspend fun getGroupMember(@Body parameters: Map<String, @JvmSuppressWildcards Any>): BaseResponse<GroupMemberListResponse>

    @POST("/pe/app/peuds/user/v1/group/self-join-group")
    suspend fun selfJoinGroup(@Body parameters: Map<String, String>): BaseResponse<Any>

    @POST("/pe/app/peuds/user/v1/group/change-manager")
    suspend fun changeGroupOwner(@Body request: GroupOwnerChangeRequest): BaseResponse<Any>
}
