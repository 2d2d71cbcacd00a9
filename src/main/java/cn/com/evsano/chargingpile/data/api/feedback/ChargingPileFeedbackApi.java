/*
 * Declares the Retrofit service for charging-station feedback: fetching a comment template,
 * uploading images as multipart parts, submitting content to the tianyuCheck review, deleting a
 * comment and reading one order's comment detail. Every method returns an RxJava Observable of a
 * BaseResponse wrapper, so no request is sent until something subscribes. getCommentDetail puts
 * the order id into the URL path and appends the map entries as query parameters.
 * ChargingPileFeedbackRequestManager reaches these endpoints through PEApi and blocks on the first
 * emission.
 */
package cn.com.evsano.chargingpile.data.api.feedback;

import cn.com.evsano.chargingpile.data.model.ChargingUploadImgResponseData;
import cn.com.evsano.chargingpile.data.model.TianyuRequesetBean;

import com.nio.pe.niopower.coremodel.chargingmap.feedback.CommentDetail;
import com.nio.pe.niopower.coremodel.chargingmap.feedback.FeedbackTemplate;
import com.nio.pe.niopower.coremodel.network.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.annotations.Nullable;

import java.util.List;
import java.util.Map;

import net.cyvevan.TianyuData;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ChargingPileFeedbackApi {
    /******************************************************************
     ** 充电桩-反馈
     ***************************************************************/
    /**
     * 获取充电桩反馈模板
     * @param comment_type 评论类型
     */
    @GET("/pe/app/charge-station/v1/comment/template")
    Observable<BaseResponse<FeedbackTemplate>> getFeedbackTemplate(@Query("comment_type") String comment_type);

    /**
     * 上传图片
     * @param multipartBodyList 图片列表
     */
    @Multipart
    @POST("/pe/app/misc/v1/cdn/upload-files")
    Observable<BaseResponse<ChargingUploadImgResponseData>> uploadImgs(@Part List<MultipartBody.Part> multipartBodyList);


    /**
     * Sends the request object as the JSON body of a single call, and the reply carries TianyuData
     * inside the usual BaseResponse.
     */
    @POST("/pe/app/misc/v1/content/review")
    Observable<BaseResponse<TianyuData>> tianyuCheck(
            @Body TianyuRequesetBean  request);

    /**
     * 删除评论
     * @param commentId 评论ID
     */
    @DELETE("/pe/app/charge-station/v1/comment/delete")
    Observable<BaseResponse<Void>> deleteComment(@Query("comment_id") String commentId);

    /**
     * 获取评论详情
     * @param orderId 订单ID
     */
    @GET("/pe/app/charge-station/v1/{orderId}/comment")
    Observable<BaseResponse<CommentDetail>> getCommentDetail(@Path("orderId") String orderId, @Nullable @QueryMap Map<String, String> params);


}
