package com.nio.pe.niopower.member.api;

import com.nio.pe.lib.net.PENetSDK;
import com.nio.pe.niopower.commonbusiness.GlobalVariableKt;
import com.nio.pe.niopower.kts.bean.BaseTypeResp;
import com.nio.pe.niopower.member.data.req.BuyMemberReq;
import com.nio.pe.niopower.member.data.resp.BannerResp;
import com.nio.pe.niopower.member.data.resp.MemberEquityInfoResp;
import com.nio.pe.niopower.member.data.resp.MemberInfoResp;
import com.nio.pe.niopower.member.data.resp.MemberPaymentInfoResp;
import com.nio.pe.niopower.member.util.MemberInfoUtilKt;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Suspend-style Retrofit endpoints. Each method takes a Continuation and returns Object, which is
 * either the result or the coroutine suspension marker, so callers should go through Kotlin
 * suspend calls.
 */
public interface MemberApiService {
    @NotNull
    Companion companionInstance = Companion.instance;


    @GET("/pe/app/vip/v1/get")
    @Nullable
    Object getMemberInfo(@NotNull Continuation<? super BaseTypeResp<MemberInfoResp>> continuation);

    @GET("/pe/app/vip/v1/equity/get")
    @Nullable
    Object getMemberEquity(@NotNull Continuation<? super BaseTypeResp<MemberEquityInfoResp>> continuation);

    @POST("/pe/app/vip/v1/equity/buy")
    @Nullable
    Object buyMember(@Body @NotNull BuyMemberReq buyMemberReq, @NotNull Continuation<? super BaseTypeResp<MemberPaymentInfoResp>> continuation);


    /**
     * Fetches the banners for the given business module and position.
     */
    @GET("/pe/app/act/v1/operation/position")
    @Nullable
    Object getBanner(@Query("business_module") @NotNull String businessModule,
                     @Query("latitude") @Nullable Double latitude,
                     @Query("longitude") @Nullable Double longitude,
                     @NotNull Continuation<? super BaseTypeResp<List<BannerResp>>> continuation);

    /**
     * Forwards every call to a Retrofit-generated MemberApiService. The annotations here mirror
     * the interface, but the delegate's proxy is what builds the request.
     */
    final class Companion implements MemberApiService {
        private final MemberApiService service;
        /**
         * Created eagerly when Companion is first loaded. The private constructor therefore runs
         * once, and every caller shares the same delegate service.
         */
        public final static Companion instance = new Companion();

        private Companion() {
            Retrofit retrofit = MemberInfoUtilKt.getRetrofit();
            Object obj;
            // Prefers the Retrofit from MemberInfoUtilKt. It falls back to PENetSDK when
            // getRetrofit returns null or create yields null.
            if (retrofit == null || (obj = retrofit.create(MemberApiService.class)) == null) {
                obj = PENetSDK.Companion.getInstance().createService(MemberApiService.class);
            }
            service = (MemberApiService) obj;
        }

        @GET("/pe/app/vip/v1/get")
        @Nullable
        @Override
        public Object getMemberInfo(@NotNull Continuation<? super BaseTypeResp<MemberInfoResp>> continuation) {
            return service.getMemberInfo(continuation);
        }

        @GET("/pe/app/vip/v1/equity/get")
        @Nullable
        @Override
        public Object getMemberEquity(@NotNull Continuation<? super BaseTypeResp<MemberEquityInfoResp>> continuation) {
            return service.getMemberEquity(continuation);
        }

        @POST("/pe/app/vip/v1/equity/buy")
        @Nullable
        @Override
        public Object buyMember(@Body @NotNull BuyMemberReq req, @NotNull Continuation<? super BaseTypeResp<MemberPaymentInfoResp>> continuation) {
            return service.buyMember(req, continuation);
        }

        @GET("/pe/app/act/v1/operation/position")
        @Nullable
        @Override
        public Object getBanner(@Query("business_module") @NotNull String businessModule, @Query("latitude") @Nullable Double latitude, @Query("longitude") @Nullable Double longitude, @NotNull Continuation<? super BaseTypeResp<List<BannerResp>>> continuation) {
            return service.getBanner(businessModule, latitude, longitude, continuation);
        }
    }


    /**
     * Applies Kotlin default arguments to getBanner. Mask bit 2 is latitude and bit 4 is
     * longitude; businessModule (bit 1) has no default.
     */
    final class DefaultImpls {
        // Fills latitude and longitude from the current location when their mask bits are set.
        public static Object getBannerWithDefaults(MemberApiService instance,
                                                   String businessModule,
                                                   Double latitude,
                                                   Double longitude,
                                                   Continuation continuation,
                                                   int mask,
                                                   Object object) {
            // A non-null last argument marks a super call with defaults, which always throws
            // below.
            if (object == null) {
                if ((mask & 2) != 0) {

                    // Each mask bit reads the current location separately, so latitude and
                    // longitude may come from two different reads. For example, mask 6 fills both,
                    // while mask 2 keeps the caller's longitude.
                    LatLng location = GlobalVariableKt.getCurrentLocation();
                    if (location != null) {
                        latitude = location.latitude;
                    } else {
                        // With no known location the coordinate stays null, and Retrofit leaves a
                        // null @Query value out of the URL.
                        latitude = null;
                    }

                }
                if ((mask & 4) != 0) {
                    LatLng location = GlobalVariableKt.getCurrentLocation();
                    if (location != null) {
                        longitude = location.longitude;
                    } else {
                        longitude = null;
                    }
                }
                return instance.getBanner(businessModule, latitude, longitude, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getBanner");
        }
    }
}
