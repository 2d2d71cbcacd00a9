/*
 * Wraps the community and IM endpoints as suspend calls that turn each server response into a
 * Result, a plain value or null for the screens above. Many calls go through the BaseRepository
 * helpers getResult, getResultNew and getResultWithNoData. Calls with encrypted payloads follow a
 * different path: they check isSuccess, decrypt with RxSchedulers.decryptResult, and map missing
 * data or a thrown exception to Result.Error. Several calls first read the signed-in profileId
 * from AccountManager and stop early when it is absent. List lookups by id split inputs above 50
 * ids into chunks fetched one after another and merge what succeeds.
 */
package com.nio.pe.niopower.repository

import com.google.gson.reflect.TypeToken

import com.nio.pe.lib.base.context.PeContext
import com.nio.pe.lib.net.models.PEResponse
import com.nio.pe.niopower.api.CommunityApi
import com.nio.pe.niopower.api.IMApi
import com.nio.pe.niopower.api.request.CommentCreationRequest
import com.nio.pe.niopower.api.request.GroupListBasicInfoRequest
import com.nio.pe.niopower.api.request.ImUserInfoRequest
import com.nio.pe.niopower.api.request.PostCreationRequest
import com.nio.pe.niopower.api.request.PostLikeRequest
import com.nio.pe.niopower.api.request.RelationshipListRequest
import com.nio.pe.niopower.api.request.UserInfoListRequest
import com.nio.pe.niopower.api.response.BlackListResp
import com.nio.pe.niopower.api.response.CommentResponse
import com.nio.pe.niopower.api.response.IMIdResponse
import com.nio.pe.niopower.api.response.MyFriendResponse
import com.nio.pe.niopower.api.response.PostListResponse
import com.nio.pe.niopower.api.response.RelationshipListResponse
import com.nio.pe.niopower.api.response.SearchUserResponse
import com.nio.pe.niopower.api.response.UploadFileUrlData
import com.nio.pe.niopower.api.response.UploadImgsResponseData
import com.nio.pe.niopower.api.response.UserFollowerResponse
import com.nio.pe.niopower.api.response.UserFollowingResponse
import com.nio.pe.niopower.api.response.UserInfoListResponse
import com.nio.pe.niopower.coremodel.UIError
import com.nio.pe.niopower.coremodel.community.CommunityUser
import com.nio.pe.niopower.coremodel.community.CommunityUserSummary
import com.nio.pe.niopower.coremodel.community.CommunityUserWrapper
import com.nio.pe.niopower.coremodel.community.Post
import com.nio.pe.niopower.coremodel.community.Relationship
import com.nio.pe.niopower.coremodel.community.ReplyType
import com.nio.pe.niopower.coremodel.community.ShareInfo
import com.nio.pe.niopower.coremodel.im.GroupBasicInfo
import com.nio.pe.niopower.coremodel.im.SpecialAccount
import com.nio.pe.niopower.coremodel.im.UserSign
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.BaseResponse
import com.nio.pe.niopower.coremodel.network.NioPowerException
import com.nio.pe.niopower.coremodel.network.NioPowerNetwork
import com.nio.pe.niopower.coremodel.network.RxSchedulers
import com.nio.pe.niopower.coremodel.user.User
import com.nio.pe.niopower.utils.AESUtils

import java.io.File
import java.io.IOException

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Both API services are created once per repository instance from the shared NioPowerNetwork
 * singleton, and the methods below call through them.
 */
class CommunityRepository : BaseRepository() {

    /**
     * Internal visibility lets other code in the same module reach this service through a
     * repository instance.
     */
    internal val api: CommunityApi = NioPowerNetwork.getInstance().create(CommunityApi::class.java)
    /**
     * Only group lookups in getGroupInfoListByGroupId go through this IM service rather than the
     * community one.
     */
    internal val imApi: IMApi = NioPowerNetwork.getInstance().create(IMApi::class.java)

    /**
     * Builds the query map for the shared post-list endpoint with recommendation set to 0. A null
     * offset or pageSize falls back to 0 and 10. post_topic_id is put into the map only when
     * topicId is non-null, so with null the key is absent from the request.
     */
    suspend fun getLatestPost(
        offset: Int? = 0,
        pageSize: Int? = 10,
        topicId: String? = null
    ): Result<PostListResponse> {
        return getResult {
            val param = mutableMapOf<String, Any>().apply {
                put("recommendation", 0)
                put("offset", offset ?: 0)
                put("limit", pageSize ?: 10)
                topicId?.let { put("post_topic_id", it) }
            }
            api.getPostList(param)
        }
    }

    /**
     * Same request as getLatestPost except that recommendation is 1; for example
     * getRecommendPost(null, null, "t") sends offset 0, limit 10 and post_topic_id t.
     */
    suspend fun getRecommendPost(
        offset: Int? = 0,
        pageSize: Int? = 10,
        topicId: String? = null
    ): Result<PostListResponse> {
        return getResult {
            val param = mutableMapOf<String, Any>().apply {
                put("recommendation", 1)
                put("offset", offset ?: 0)
                put("limit", pageSize ?: 10)
                topicId?.let { put("post_topic_id", it) }
            }
            api.getPostList(param)
        }
    }

    /**
     * The IM id response goes through getResult with no decryption step, unlike the user lookups
     * below.
     */
    suspend fun getImId(): Result<IMIdResponse> = getResult { api.getIMId() }

    /**
     * Looks up one user by profile id through the encrypted user-IM endpoint and returns the first
     * entry of the decrypted list. A failed status, missing data, an exception or an empty list
     * all collapse to null, so callers cannot tell a request error from an unknown user.
     */
    suspend fun getImUserImInfoByUserId(userId: String): CommunityUser? {
        val result = try {
            api.getUserImInfo(ImUserInfoRequest(listOf(userId))).let {
                if (it.isSuccess()) {
                    val decryptedResponse =
                        RxSchedulers.decryptResult(it, UserInfoListResponse::class.java)

                    if (decryptedResponse.data != null) {
                        Result.Success(decryptedResponse.data!!)
                    } else {
                        Result.Error(NioPowerException(it))
                    }
                } else {
                    Result.Error(NioPowerException(it))
                }
            }
        } catch (e: Exception) {
            // Any exception, including one thrown while decrypting, is wrapped as an IOException
            // with an empty message and the original as its cause.
            Result.Error(IOException("", e))
        }
        return (result as? Result.Success)?.data?.userList?.getOrNull(0)
    }

    /**
     * Same request and decryption as getImUserImInfoByUserId, but returns only the imId of the
     * first user; null if the call fails, the list is empty or that user has no imId.
     */
    suspend fun getImIdByUserId(userId: String): String? {
        val result = try {
            api.getUserImInfo(ImUserInfoRequest(listOf(userId))).let {
                if (it.isSuccess()) {
                    val decryptedResponse =
                        RxSchedulers.decryptResult(it, UserInfoListResponse::class.java)

                    if (decryptedResponse.data != null) {
                        Result.Success(decryptedResponse.data!!)
                    } else {
                        Result.Error(NioPowerException(it))
                    }
                } else {
                    Result.Error(NioPowerException(it))
                }
            }
        } catch (e: Exception) {
            Result.Error(IOException("", e))
        }
        return when (result) {
            is Result.Success -> result.data.userList.getOrNull(0)?.imId
            else -> null
        }
    }

    /**
     * Reverse lookup: sends one IM id to the user-info-list endpoint, decrypts the payload as
     * UserInfoListResponse and returns its first user, or null on any failure or an empty list.
     */
    suspend fun getUserInfoByImId(imId: String): CommunityUser? {
        val result = try {
            api.getUserInfoList(UserInfoListRequest(listOf(imId))).let {
                if (it.isSuccess()) {
                    val decryptedResponse =
                        RxSchedulers.decryptResult(it, UserInfoListResponse::class.java)

                    if (decryptedResponse.data != null) {
                        Result.Success(decryptedResponse.data!!)
                    } else {
                        Result.Error(NioPowerException(it))
                    }
                } else {
                    Result.Error(NioPowerException(it))
                }
            }
        } catch (e: Exception) {
            Result.Error(IOException("", e))
        }
        return (result as? Result.Success)?.data?.userList?.getOrNull(0)
    }

    /**
     * Makes no request when no user is signed in or the profileId is null or empty, and returns an
     * error with a fixed message instead. Otherwise the like request carries the post id, the
     * current profileId and the caller's info string.
     */
    suspend fun likePost(postId: Long, info: String): Result<*> {
        val curUser = AccountManager.getInstance().userInfo
        return if (curUser?.profileId.isNullOrEmpty()) {
            Result.Error(NioPowerException.errorWithMessage("当前登录用户信息或者id为空"))
        } else {
            // The non-null assertion rests on the check above, which already ruled out a null
            // user.
            getResult { api.likePost(PostLikeRequest(postId, curUser!!.profileId, info)) }
        }
    }

    /**
     * Both nickname and avatar are sent on every call, even when empty. The Result from
     * getResultWithNoData is converted with toUIError for the UI layer.
     */
    suspend fun editUserInfo(nickname: String, avatar: String): UIError? {
        val param = hashMapOf<String, String>()
        param["nickname"] = nickname
        param["avatar"] = avatar
        return getResultWithNoData { api.editUserInfo(param) }.toUIError()
    }

    /**
     * Pages through the users that userId follows, 100 per page by default. The decrypted
     * UserFollowingResponse is unwrapped to a mutable copy of its userList, so callers can change
     * the list without touching the response object.
     */
    suspend fun getFollowingUsers(
        userId: String,
        offset: Int = 0,
        pageSize: Int = 100
    ): Result<MutableList<CommunityUserWrapper>?> {
        val result = try {
            api.getUserFollowing(userId, offset, pageSize).let {
                if (it.isSuccess()) {
                    val decryptedResponse =
                        RxSchedulers.decryptResult(it, UserFollowingResponse::class.java)

                    if (decryptedResponse.data != null) {
                        Result.Success(decryptedResponse.data!!)
                    } else {
                        Result.Error(NioPowerException(it))
                    }
                } else {
                    Result.Error(NioPowerException(it))
                }
            }
        } catch (e: Exception) {
            Result.Error(IOException("", e))
        }

        return if (result is Result.Success) {
            Result.Success(result.data.userList.toMutableList())
        } else {
            // Every non-Success branch above builds a Result.Error, so this cast cannot fail.
            result as Result.Error
        }
    }

    /**
     * An empty input returns an empty Success without any request.
     */
    suspend fun getImUserImInfoListByUserId(userIdList: List<String>): Result<List<CommunityUser>> {
        if (userIdList.isEmpty()) {
            return Result.Success(mutableListOf())
        }

        // Large requests are split into chunks of 50 ids
        if (userIdList.count() > 50) {
            // For example 120 ids become chunks of 50, 50 and 20. Each recursive call then has at
            // most 50 ids, so it takes the single-request path below and never chunks again.
            val chunkedList = userIdList.chunked(50)
            val chunkList = mutableListOf<CommunityUser>()

            try {
                // The chunks are requested one after another inside this scope, not in parallel. A
                // chunk that yields no Success throws, which ends the loop, so later chunks are
                // never requested.
                coroutineScope {
                    chunkedList.forEach { singleChunk ->
                        val chunk = singleChunk.toList()
                        val chunkResult = getImUserImInfoListByUserId(chunk)
                        val chunkUserInfo = (chunkResult as? Result.Success)?.data
                            ?: throw Exception("")
                        chunkList.addAll(chunkUserInfo)
                    }
                }
            } catch (e: Exception) {
                // failures are ignored; the users collected so far are returned
            }
            // The result is a Success even when a chunk failed, so a partial list looks the same
            // as a full one. With 120 ids and a failing second chunk, it holds only the users of
            // the first chunk.
            return Result.Success(chunkList)
        }

        // Single request for at most 50 ids; the decrypted userList is returned as it is, with no
        // reordering or deduplication.
        val result = try {
            api.getUserImInfo(ImUserInfoRequest(userIdList)).let {
                if (it.isSuccess()) {
                    val decryptedResponse =
                        RxSchedulers.decryptResult(it, UserInfoListResponse::class.java)

                    if (decryptedResponse.data != null) {
                        Result.Success(decryptedResponse.data!!)
                    } else {
                        Result.Error(NioPowerException(it))
                    }
                } else {
                    Result.Error(NioPowerException(it))
                }
            }
        } catch (e: Exception) {
            Result.Error(IOException("", e))
        }

        return if (result is Result.Success) {
            Result.Success(result.data.userList)
        } else {
            result as Result.Error
        }
    }

    /**
     * Mirrors getImUserImInfoListByUserId for IM ids. An empty input returns an empty Success,
     * inputs over 50 ids are fetched chunk by chunk through recursion, and a single call decrypts
     * the user-info-list response.
     */
    suspend fun getUserInfoListByImId(imIDList: List<String>): Result<List<CommunityUser>> {
        if (imIDList.isEmpty()) {
            return Result.Success(mutableListOf())
        }

        // Large requests are split into chunks of 50 ids
        if (imIDList.count() > 50) {
            val chunkedList = imIDList.chunked(50)
            val chunkList = mutableListOf<CommunityUser>()

            try {
                coroutineScope {
                    // The merged list keeps chunk order, because each chunk's call completes
                    // before the next one starts.
                    chunkedList.forEach { singleChunk ->
                        val chunk = singleChunk.toList()
                        val chunkResult = getUserInfoListByImId(chunk)
                        val chunkUserInfo = (chunkResult as? Result.Success)?.data
                            ?: throw Exception("")
                        chunkList.addAll(chunkUserInfo)
                    }
                }
            } catch (e: Exception) {
                // failures are ignored; the users collected so far are returned
            }
            return Result.Success(chunkList)
        }

        val result = try {
            api.getUserInfoList(UserInfoListRequest(imIDList)).let {
                if (it.isSuccess()) {
                    val decryptedResponse =
                        RxSchedulers.decryptResult(it, UserInfoListResponse::class.java)

                    if (decryptedResponse.data != null) {
                        Result.Success(decryptedResponse.data!!)
                    } else {
                        Result.Error(NioPowerException(it))
                    }
                } else {
                    Result.Error(NioPowerException(it))
                }
            }
        } catch (e: Exception) {
            Result.Error(IOException("", e))
        }
        return if (result is Result.Success) {
            Result.Success(result.data.userList)
        } else {
            result as Result.Error
        }
    }

    /**
     * Takes no id. It decrypts the friend-list payload as MyFriendResponse and unwraps it to its
     * userList, or to the Result.Error built on the way.
     */
    suspend fun getFriendList(): Result<List<CommunityUserWrapper>> {
        val result = try {
            api.getMyFriendList().let {
                if (it.isSuccess()) {
                    val decryptedResponse =
                        RxSchedulers.decryptResult(it, MyFriendResponse::class.java)

                    if (decryptedResponse.data != null) {
                        Result.Success(decryptedResponse.data!!)
                    } else {
                        Result.Error(NioPowerException(it))
                    }
                } else {
                    Result.Error(NioPowerException(it))
                }
            }
        } catch (e: Exception) {
            Result.Error(IOException("", e))
        }

        return if (result is Result.Success) {
            Result.Success(result.data.userList)
        } else {
            result as Result.Error
        }
    }

    /**
     * Counterpart of getFollowingUsers for the users who follow userId; here the decrypted list is
     * returned without copying it.
     */
    suspend fun getFollowers(
        userId: String,
        offset: Int = 0,
        pageSize: Int = 100
    ): Result<List<CommunityUserWrapper>?> {
        val result = try {
            api.getUserFollower(userId, offset, pageSize).let {
                if (it.isSuccess()) {
                    val decryptedResponse =
                        RxSchedulers.decryptResult(it, UserFollowerResponse::class.java)

                    if (decryptedResponse.data != null) {
                        Result.Success(decryptedResponse.data!!)
                    } else {
                        Result.Error(NioPowerException(it))
                    }
                } else {
                    Result.Error(NioPowerException(it))
                }
            }
        } catch (e: Exception) {
            Result.Error(IOException("", e))
        }

        return if (result is Result.Success) {
            Result.Success(result.data.userList)
        } else {
            result as Result.Error
        }
    }

    /**
     * replyId and type pass unchanged into CommentCreationRequest. Only success or failure comes
     * back, not the created comment.
     */
    suspend fun postComment(
        type: ReplyType,
        postId: Long,
        replyId: Long,
        content: String,
        userId: String
    ): Result<*> {
        val param = CommentCreationRequest(
            postId,
            replyId, content, userId, type
        )
        return getResultWithNoData {
            api.postComment(param)
        }
    }

    /**
     * The post id is passed to the call directly and again, as a string, in a map under post-id.
     */
    suspend fun deletePost(postId: Long): Result<*> {
        return getResultWithNoData {
            val map = mapOf("post-id" to postId.toString())
            api.deletePost(postId, map)
        }
    }

    /**
     * As in deletePost, the id is sent twice: as the call argument and as a string under reply-id.
     */
    suspend fun deleteComment(replyId: Long): Result<*> {
        return getResultWithNoData {
            val map = mapOf("reply-id" to replyId.toString())
            api.deleteComment(replyId, map)
        }
    }

    /**
     * Requests a UserSign for the given IM id through getResult, with no decryption step.
     */
    suspend fun generateUserSign(imId: String): Result<UserSign> = getResult {
        api.generateIMUserSig(imId)
    }

    /**
     * With the defaults, one request asks for up to 1000 entries starting at offset 0.
     */
    suspend fun getCommentDetail(
        commentId: String,
        offset: Int = 0,
        pageSize: Int = 1000
    ): Result<CommentResponse> =
        getResult { api.getCommentDetail(commentId, offset, pageSize) }

    suspend fun getPostDetail(postId: Long): Result<Post> {
        return getResult { api.getPostDetail(postId) }
    }

    suspend fun getUserPost(
        userId: String,
        offset: Int = 0
    ): Result<PostListResponse> {
        return getResult { api.getUserPostList(userId, offset) }
    }

    /**
     * Calls the user post endpoint without an offset argument, so paging depends on the API
     * declaration's defaults.
     */
    suspend fun getUserPostWithTotalCount(userId: String): Result<PostListResponse> {
        return getResult { api.getUserPostList(userId) }
    }

    /**
     * Needs a signed-in profileId and returns an unknown-error result otherwise. After that, a
     * failed getUserPost or a missing post list yields an empty Success, so callers see no posts
     * rather than an error.
     */
    suspend fun getMyPost(): Result<MutableList<Post>> {
        val userId = AccountManager.getInstance().userInfo?.profileId
            ?: return Result.Error(NioPowerException.unknownError())

        val result = getUserPost(userId)
        val data = result.dataifExit?.postList
        return Result.Success(data?.toMutableList() ?: mutableListOf())
    }

    /**
     * Returns the raw PEResponse with no getResult wrapping or decryption, so status checks are
     * left to the caller; the paging keys are page_no and page_size.
     */
    suspend fun getBlacklist(pageNo: Int, pageSize: Int): PEResponse<BlackListResp> {
        return api.getBlacklist(mapOf("page_no" to pageNo, "page_size" to pageSize))
    }

    suspend fun unFollowUser(followerId: String): Result<*> {
        return getResultWithNoData { api.unFollowUser(followerId) }
    }

    suspend fun followUser(followerId: String): Result<*> {
        return getResultWithNoData { api.followUser(followerId) }
    }

    /**
     * The profileId check comes before the empty-list check. An empty list with no user signed in
     * still fails, while an empty list with a user returns an empty response without a request.
     */
    suspend fun getRelationshipList(userIdList: List<String>): Result<RelationshipListResponse> {
        val profileId = AccountManager.getInstance().userInfo?.profileId
            ?: return Result.Error(Exception())

        if (userIdList.isEmpty()) {
            return Result.Success(RelationshipListResponse(emptyList()))
        }

        val request = RelationshipListRequest(profileId, userIdList)
        return try {
            val res = api.getRelationship(request)
            if (res.isSuccess()) {
                val decryptedResponse =
                    RxSchedulers.decryptResult(res, RelationshipListResponse::class.java)
                if (decryptedResponse.data != null) {
                    Result.Success(decryptedResponse.data!!)
                } else {
                    Result.Error(NioPowerException(res))
                }
            } else {
                Result.Error(NioPowerException(res))
            }
        } catch (e: Exception) {
            Result.Error(IOException("", e))
        }
    }

    /**
     * Single-user form of getRelationshipList that returns only the relationship of the first
     * entry. It returns null when there is no profileId, the call fails or the list is empty.
     */
    suspend fun getRelationship(userId: String): Relationship? {
        val profileId = AccountManager.getInstance().userInfo?.profileId
            ?: return null

        val request = RelationshipListRequest(profileId, listOf(userId))
        val result = try {
            api.getRelationship(request).let {
                if (it.isSuccess()) {
                    val decryptedResponse =
                        RxSchedulers.decryptResult(it, RelationshipListResponse::class.java)

                    if (decryptedResponse.data != null) {
                        Result.Success(decryptedResponse.data!!)
                    } else {
                        Result.Error(NioPowerException(it))
                    }
                } else {
                    Result.Error(NioPowerException(it))
                }
            }
        } catch (e: Exception) {
            Result.Error(IOException("", e))
        }

        return (result as? Result.Success)?.data?.relationshipList
            ?.getOrNull(0)?.relationship
    }

    /**
     * Unlike the other calls, this one checks no status and catches nothing. The data field is
     * cast to String, decrypted with AESUtils and parsed into User with the shared Gson instance,
     * and requestId, message and resultCode are copied onto a new BaseResponse.
     */
    suspend fun getUserInfo2(): BaseResponse<User> {
        val baseResponse = api.getUserInfo()
        // the response data is an encrypted JSON string
        val data = AESUtils.decrypt(baseResponse.data as String)
        PeContext.getGson().fromJson<User>(data, object : TypeToken<User>() {}.type)
        val model = BaseResponse<User>()
        model.data = PeContext.getGson().fromJson(data, object : TypeToken<User>() {}.type)
        model.requestId = baseResponse.requestId
        model.message = baseResponse.message
        model.resultCode = baseResponse.resultCode
        return model
    }

    suspend fun createPost(request: PostCreationRequest): BaseResponse<Void> {
        return api.createPost(request)
    }

    /**
     * Sends one file as a multipart form part named file, using the file's own name as the
     * filename; the response goes through getResultNew.
     */
    suspend fun uploadFile(file: File): Result<UploadFileUrlData> {
        val body = RequestBody.create(MultipartBody.FORM, file)
        //单图片
        val part: MultipartBody.Part = MultipartBody.Part.createFormData("file", file.name, body)
        return getResultNew {api.postPicture(part)}
    }

    /**
     * Each file becomes a part named files, in list order, and all of them go out in one request;
     * an empty list sends no parts. The raw BaseResponse is returned with no error mapping.
     */
    suspend fun uploadFiles(files: List<File>): BaseResponse<UploadImgsResponseData> {
        val list = mutableListOf<MultipartBody.Part>()
        files.forEach { file ->
            val body: RequestBody = RequestBody.create(MultipartBody.FORM, file)
            val part: MultipartBody.Part =
                MultipartBody.Part.createFormData("files", file.getName(), body)
            list.add(part)

        }
        return api.uploadImgs(list)
    }

    /**
     * Sends a PostCreationRequest built from postType, the whole text and an empty list, and
     * returns the raw BaseResponse.
     */
    suspend fun createTextPost(postType: Int, post: String): BaseResponse<Void> {
        val title = if (post.length > 200) {
            post.substring(200)
        } else {
            ""
        }
        return api.createPost(PostCreationRequest(postType, post, emptyList()))
    }

    /**
     * Reads only the first item of the special-user response and picks two of its filters by type.
     * The first option of power_up_expert becomes a single account, and each option of
     * special_chat_account becomes one entry in the service list. Returns null when the call fails
     * or the list is empty.
     */
    suspend fun getSpecialAccount(): SpecialAccount? {
        val result = getResult { api.getSpecialUser() }
        if (result is Result.Success) {
            val data = result.data
            if (data != null && data.size > 0) {
                val item = data[0]

                val powerUpExpertFilterItem =
                    item.filter.firstOrNull { it.type == "power_up_expert" }
                val specialAccountFilterItem =
                    item.filter.firstOrNull { it.type == "special_chat_account" }
                val powerUpExpertFilterItemOption = if (powerUpExpertFilterItem?.filterOptions?.isNotEmpty() == true) {
                    powerUpExpertFilterItem?.filterOptions?.get(0)
                } else {
                    null
                }
                // option values hold two fields separated by "|"
                val powerUpText = powerUpExpertFilterItemOption?.value?.split(
                    "|"
                )
                // A value such as a|b gives the pair (a, b). A value without the separator splits
                // into one part, so power stays null, and any parts beyond the second are dropped.
                val power = if ((powerUpText?.size ?: 0) >= 2) powerUpText!!.let { powerUpText!![0] to powerUpText!![1] } else null


                val customServiceList = arrayListOf<SpecialAccount.Account>()
                specialAccountFilterItem?.filterOptions?.forEach {
                    val options = it.value.split(
                        "|"
                    )
                    // Options whose value does not split into at least two parts are skipped, so
                    // one malformed option does not fail the whole result.
                    if ((options?.size ?: 0) >= 2) customServiceList.add(
                        SpecialAccount.Account(
                            options[0],
                            options[1]
                        )
                    )
                }
                // power may be null while customServiceList has entries, or the reverse; the
                // returned SpecialAccount keeps both as they are.
                return SpecialAccount(
                    power?.let {
                        SpecialAccount.Account(
                            power.first,
                            power.second
                        )
                    },
                    customServiceList
                )
            }
        }
        return null
    }

    /**
     * Decrypts the counts payload as CommunityUserSummary and returns the Result directly, errors
     * included, with no unwrapping.
     */
    suspend fun getUserFollowingAndFollowerCount(userId: String): Result<CommunityUserSummary> {
        val result = try {
            api.getUserFollowingAndFollowerCount(userId)
                .let {
                    if (it.isSuccess()) {
                        val decryptedResponse =
                            RxSchedulers.decryptResult(it, CommunityUserSummary::class.java)

                        if (decryptedResponse.data != null) {
                            Result.Success(decryptedResponse.data!!)
                        } else {
                            Result.Error(NioPowerException(it))
                        }
                    } else {
                        Result.Error(NioPowerException(it))
                    }
                }
        } catch (e: Exception) {
            Result.Error(IOException("", e))
        }

        return result
    }

    /**
     * A replyStatus of 1 counts as deleted. Any other status, and any failed request, both report
     * false, so a request error reads as a reply that is not deleted.
     */
    suspend fun isReplyDeleted(replyId: String): Boolean {
        val result = getResult { api.getReplyStatus(replyId) }
        return if (result is Result.Success) {
            result.data.replyStatus == 1
        } else {
            false
        }
    }

    /**
     * As in deletePost, the id goes into the call and again, as a string, under post_id.
     */
    suspend fun getPostShareInfo(postId: Long): Result<ShareInfo> {
        return getResult { api.getPostShareInfo(postId, mapOf("post_id" to postId.toString())) }
    }

    /**
     * Uses the same decrypt-and-wrap steps as the user lookups and returns the SearchUserResponse;
     * offset and pageSize default to 0 and 100.
     */
    suspend fun searchUser(keyword: String, offset: Int = 0, pageSize: Int = 100): Result<SearchUserResponse> {
        return try {
            val response = api.searchUser(
                keyword,
                offset,
                pageSize
            )
            
            if (response.isSuccess()) {
                val decryptedResponse = RxSchedulers.decryptResult(response, SearchUserResponse::class.java)
                if (decryptedResponse.data != null) {
                    Result.Success(decryptedResponse.data!!)
                } else {
                    Result.Error(NioPowerException(response))
                }
            } else {
                Result.Error(NioPowerException(response))
            }
        } catch (e: Exception) {
            Result.Error(IOException("", e))
        }
    }

    /**
     * The inner call passes userId first and the flag second. Against this method's (Boolean,
     * String) parameters, Kotlin resolves that call to another function, not to this one.
     */
    suspend fun addOrRemoveBlacklist(addOrRemove: Boolean, userId: String): Result<*> =
        getResultWithNoData { addOrRemoveBlacklist(userId, addOrRemove) }

    /**
     * Unwraps the getResultNew outcome through dataifExit, so callers receive a nullable list
     * instead of a Result.
     */
    suspend fun getGroupInfoListByGroupId(gidList: List<String>): List<GroupBasicInfo>? =
        getResultNew { imApi.getGroupListInfo(GroupListBasicInfoRequest(gidList)) }.dataifExit

    /**
     * Each inner list gets its own async job in this scope, and awaitAll suspends until all of
     * them finish. All jobs are handed the same userList, and if any job throws, the scope cancels
     * the rest and rethrows.
     */
    private suspend fun getUserInfoListByImId(imIdListEveryHundred: List<List<String>>, userList: MutableList<CommunityUser>) {
        // Load every chunk of IM ids in parallel and wait for all of them
        coroutineScope {
            imIdListEveryHundred.map { imids ->
                async {
                    fetchUserInfoList(imids, userList, this@CommunityRepository)
                }
            }.awaitAll()
        }
    }
}
