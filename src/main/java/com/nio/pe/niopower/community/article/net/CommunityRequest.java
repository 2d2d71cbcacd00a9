/*
 * Retrofit service that declares the community HTTP endpoints: post and note creation with JSON
 * bodies, the friend list, paged profile search, multipart file upload and fetching a video upload
 * signature. Implementations come from NioPowerNetwork's create, as CommunityCall uses it. Each
 * method returns an RxJava Observable of the BaseModel envelope, so a request is made only once it
 * is subscribed.
 */
package com.nio.pe.niopower.community.article.net;

import com.nio.pe.niopower.api.response.UploadImgsResponseData;
import com.nio.pe.niopower.community.article.model.ArticleCreateBean;
import com.nio.pe.niopower.community.article.model.CreateCommunityRequest;
import com.nio.pe.niopower.community.article.model.CreateNoteRequest;
import com.nio.pe.niopower.community.article.model.VideUploadSign;
import com.nio.pe.niopower.niopowerlibrary.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface CommunityRequest {

    @POST("/pe/app/forum/v1/post")
    Observable<BaseModel<ArticleCreateBean>> communityCreate(@Body CreateCommunityRequest createCommunityRequest);

    @GET("/pe/app/peuds/user/v1/friends")
    Observable<BaseModel<String>> getFriends();

    /**
     * Key, offset and limit go into the query string to page through search results.
     */
    @GET("/pe/app/peuds/user/v1/profile-search")
    Observable<BaseModel<String>>  searchAll(@Query("key") String key,@Query("offset") int offset, @Query("limit") int limit);

    /**
     * The parts list is sent as given, and each part carries its own form name and filename.
     */
    @Multipart
    @POST("/pe/app/misc/v1/cdn/upload-files")
    Observable<BaseModel<UploadImgsResponseData>>  uploadAndReviewImages(@Part List<MultipartBody.Part> parts);


    @GET("/pe/app/forum/v1/video/sign")
    Observable<BaseModel<VideUploadSign>>  getVideoUploadSign();

    @POST("/pe/app/forum/v1/article/post")
    Observable<BaseModel<ArticleCreateBean>> noteCreate(@Body CreateNoteRequest createNoteRequest);

}
