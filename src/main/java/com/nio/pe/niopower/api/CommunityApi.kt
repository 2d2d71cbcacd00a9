/*
 * Declares the Retrofit service for community features: topics, posts, replies, follows, user
 * lookups, the blacklist, uploads and IM identity. Each method is a suspend call, so it must run
 * inside a coroutine. Retrofit turns each method's annotations into one HTTP request and decodes
 * the reply into the declared wrapper through the configured converter. Most calls return
 * BaseResponse, but the blacklist query returns PEResponse, and several user calls type their data
 * as String, which leaves parsing to the caller. No state is kept between calls.
 */
package com.nio.pe.niopower.api

import com.nio.pe.lib.net.models.PEResponse
import com.nio.pe.niopower.api.request.AddOrRemoveBlackListReq
import com.nio.pe.niopower.api.request.CommentCreationRequest
import com.nio.pe.niopower.api.request.ImUserInfoRequest
import com.nio.pe.niopower.api.request.PostCreationRequest
import com.nio.pe.niopower.api.request.PostLikeRequest
import com.nio.pe.niopower.api.request.RelationshipListRequest
import com.nio.pe.niopower.api.request.UserInfoListRequest
import com.nio.pe.niopower.api.response.BlackListResp
import com.nio.pe.niopower.api.response.CommentResponse
import com.nio.pe.niopower.api.response.IMIdResponse
import com.nio.pe.niopower.api.response.ListResponse
import com.nio.pe.niopower.api.response.PostListResponse
import com.nio.pe.niopower.api.response.ReplyStatus
import com.nio.pe.niopower.api.response.UploadFileUrlData
import com.nio.pe.niopower.api.response.UploadImgsResponseData
import com.nio.pe.niopower.coremodel.community.FeedTopicAnnotationsData
import com.nio.pe.niopower.coremodel.community.Post
import com.nio.pe.niopower.coremodel.community.ShareInfo
import com.nio.pe.niopower.coremodel.community.TopicDetailData
import com.nio.pe.niopower.coremodel.community.TopicShareData
import com.nio.pe.niopower.coremodel.config.Config
import com.nio.pe.niopower.coremodel.im.UserSign
import com.nio.pe.niopower.coremodel.network.BaseResponse
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface CommunityApi {


    @GET("/pe/app/forum/v1/topic/hot-list")
    suspend fun getHotTopic(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<ListResponse<FeedTopicAnnotationsData>>

    @GET("/pe/app/forum/v1/topic/detail/{post_topic_id}")
    suspend fun getTopicDetail(@Path("post_topic_id") topicId: String): BaseResponse<TopicDetailData>

    /**
     * Unlike the other paths, this one has no leading slash. Retrofit therefore resolves it
     * relative to the base URL's path instead of the host root. The two forms only reach the same
     * URL when the base URL ends at the host.
     */
    @GET("pe/app/forum/v1/post-list")
    suspend fun getPostList(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): BaseResponse<PostListResponse>

    @GET("/pe/app/forum/v1/post-detail/{postId}")
    suspend fun getPostDetail(@Path("postId") postId: Long): BaseResponse<Post>


    @POST("/pe/app/forum/v1/post/thumb-up")
    suspend fun likePost(
        @Body request: PostLikeRequest
    ): BaseResponse<Any>

    /**
     * Pages the replies under a single reply. Offset and limit go out as query parameters, and the
     * reply id is URL-encoded into the path.
     */
    @GET("/pe/app/forum/v1/reply/{replyId}/reply-detail")
    suspend fun getCommentDetail(
        @Path("replyId") id : String,
        @Query("offset") offset : Int,
        @Query("limit") limit : Int,
    ):BaseResponse<CommentResponse>


    @POST("/pe/app/forum/v1/post/reply")
    suspend fun postComment(
        @Body request: CommentCreationRequest
    ): BaseResponse<Any>

    /**
     * Form-encoded, so the id is sent as a follower_id field in an
     * application/x-www-form-urlencoded body. unFollowUser below mirrors this call on the unfollow
     * path.
     */
    @FormUrlEncoded
    @POST("/pe/app/peuds/user/v1/follow")
    suspend fun followUser(@Field("follower_id") followId: String): BaseResponse<Any>

    @FormUrlEncoded
    @POST("/pe/app/peuds/user/v1/unfollow")
    suspend fun unFollowUser(@Field("follower_id") followId: String): BaseResponse<Any>

    /**
     * The data arrives as a raw String, so the caller has to decode the search results. The same
     * holds for every other BaseResponse<String> method here.
     */
    @GET("/pe/app/peuds/user/v1/profile-search")
    suspend fun searchUser(
        @Query("key") key: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): BaseResponse<String>

    /**
     * Kotlin callers that omit offset and limit send 0 and 100. Passing null instead makes
     * Retrofit drop that query parameter.
     */
    @GET("/pe/app/forum/v1/personal-posts")
    suspend fun getUserPostList(
        @Query("account_id") accountId: String,
        @Query("offset") offset: Int? = 0,
        @Query("limit") limit: Int? = 100
    ): BaseResponse<PostListResponse>

    /**
     * The post id goes into the path, and the string map is serialized as the request body.
     */
    @POST("/pe/app/forum/v2/share/{postId}")
    suspend fun getPostShareInfo(
        @Path("postId") postId:Long,
        @Body parameters: Map<String, @JvmSuppressWildcards String>
    ): BaseResponse<ShareInfo>

    /**
     * With Void as the data type, any payload comes back as null, so only the wrapper's own fields
     * carry information.
     */
    @POST("/pe/app/forum/v1/post")
    suspend fun createPost(
        @Body request: PostCreationRequest
    ): BaseResponse<Void>

    @Multipart
    @POST("/pe/app/misc/v1/cdn/upload-file")
    suspend fun postPicture(
        @Part part: MultipartBody.Part
    ): BaseResponse<UploadFileUrlData>

    @Multipart
    @POST("/pe/app/misc/v1/cdn/upload-files")
    suspend fun uploadImgs(
        @Part parts: List<MultipartBody.Part>
    ): BaseResponse<UploadImgsResponseData>

    @GET("/pe/app/peuds/user/v1/followers")
    suspend fun getUserFollower(
        @Query("account_id") accountId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): BaseResponse<String>

    @GET("/pe/app/peuds/user/v1/following_list")
    suspend fun getUserFollowing(
        @Query("account_id") accountId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ):BaseResponse<String>

    @GET("/pe/app/peuds/user/v1/summary")
    suspend fun getUserFollowingAndFollowerCount(
        @Query("account_id") accountId:String
    ):BaseResponse<String>

    @GET("/pe/app/peuds/user/v1/friends")
    suspend fun getMyFriendList():BaseResponse<String>

    @POST("/pe/app/peuds/user/v1/ext/relation-status")
    suspend fun getRelationship(
        @Body request: RelationshipListRequest
    ):BaseResponse<String>

    /**
     * Shares its endpoint with getUserImInfo. The two methods differ only in the request body type
     * they serialize.
     */
    @POST("/pe/app/peuds/user/v1/accounts")
    suspend fun getUserInfoList(
        @Body request: UserInfoListRequest
    ):BaseResponse<String>

    @POST("/pe/app/peuds/user/v1/accounts")
    suspend fun getUserImInfo(
        @Body request: ImUserInfoRequest
    ):BaseResponse<String>

    @GET("/pe/app/profile/v1/users/accounts")
    suspend fun getUserInfo() : BaseResponse<String>

    @POST("/pe/app/forum/v1/topic/search")
    suspend fun searchTopic(
        @Body parameters: Map<String, @JvmSuppressWildcards Any>
    ):BaseResponse<ListResponse<FeedTopicAnnotationsData>>

    @FormUrlEncoded
    @POST("/pe/app/profile/v1/users/accounts/update")
    suspend fun editUserInfo(@FieldMap params: Map<String, String>): BaseResponse<Any>

    @GET("/pe/app/forum/v1/reply-status")
    suspend fun getReplyStatus(
        @Query("reply_id") replyId: String
    ):BaseResponse<ReplyStatus>

    /**
     * Kotlin callers that omit code send code=im.
     */
    @GET("/pe/app/conf/v1/configs/filter")
    suspend fun getSpecialUser(@Query("code") code: String = "im") : BaseResponse<List<Config>>

    @GET("/pe/app/forum/v1/topic/share/{post_topic_id}")
    suspend fun getTopicShare(@Path("post_topic_id") id: String) : BaseResponse<TopicShareData>

    /**
     * Returns PEResponse rather than BaseResponse, so callers read this result through a different
     * wrapper type than the neighbouring blacklist calls.
     */
    @POST("/pe/app/user/v1/my/black-list")
    suspend fun getBlacklist(
        @Body params: @JvmSuppressWildcards Map<String, Int>
    ): PEResponse<BlackListResp>


    @POST("/pe/app/user/v1/add/black-list")
    suspend fun addBlacklist(
        @Body request: AddOrRemoveBlackListReq
    ): BaseResponse<Any>

    @POST("/pe/app/user/v1/delete/black-list")
    suspend fun removeBlacklist(
        @Body request: AddOrRemoveBlackListReq
    ): BaseResponse<Any>

    @FormUrlEncoded
    @POST("/pe/app/im/v1/user-sig")
    suspend fun generateIMUserSig(@Field("identifier") identifier: String): BaseResponse<UserSign>


    @GET("/pe/app/im/v1/query-identifier")
    suspend fun getIMId(): BaseResponse<IMIdResponse>


    @POST("/pe/app/forum/v1/topic/valid")
    suspend fun checkTopicValid(@Body parameters: Map<String, @JvmSuppressWildcards Any>): BaseResponse<Any>

    /**
     * The reply id is put into the path, and the string map is sent as the request body.
     * deletePost below has the same shape for posts.
     */
    @POST("/pe/app/forum/v1/reply-delete/{replyId}")
    suspend fun deleteComment(@Path("replyId") replyId: Long, @Body map: Map<String, String>): BaseResponse<Any>

    @POST("/pe/app/forum/v1/post-delete/{postId}")
    suspend fun deletePost(@Path("postId") postId: Long, @Body map: Map<String, String>): BaseResponse<Any>
}
