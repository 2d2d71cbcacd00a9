/*
 * Builds one process-wide Retrofit instance. Its base URL comes from a BackendEnv, and its OkHttp
 * client chains mock, user-agent, authorization, auth-failure, parameter, signature and error
 * interceptors. initNetwork must run before getInstance or create is used: getInstance returns
 * null until then, and calls after the first are ignored. Service interfaces are obtained through
 * create, and tokens are read from AccountManager at request time.
 */
package com.nio.pe.niopower.coremodel.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.nio.lego.lib.core.network.interceptor.MkAccessTokenInterceptor;
import com.nio.pe.debugs.MockInterceptor;
import com.nio.pe.lib.base.context.PeContext;
import com.nio.pe.lib.net.interceptors.PEErrorInterceptor;
import com.nio.pe.lib.net.interceptors.PEMockServerInterceptor;
import com.nio.pe.niopower.utils.PEContext;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

import com.nio.lego.lib.core.network.calladapter.flow.FlowCallAdapterFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 此类负责网络请求初始化
 */
public class NioPowerNetwork {

    private static final String SERVER_OFFICIAL = "https://app.vendor.example";
    private static final String SERVER_AWS_TEST = "https://app-test.vendor.example";
    private static final String SERVER_AWS_STAGING = "https://app-stg.vendor.example";
    private static final String SERVER_AWS_DEV = "https://app-dev.vendor.example";
    private static NioPowerNetwork singleton;

    private BackendEnv backendEnv = null;
    private Context mContext;
    private Retrofit mRetrofit;
    private OkHttpClient mOkHttpClient;
    private String mBaseUrl;

    /**
     * When the converter is null, a plain Gson converter is used; the two call adapters add
     * support for RxJava2 and Flow return types.
     */
    private NioPowerNetwork(Context context, String baseUrl, BackendEnv env, OkHttpClient client, GsonConverterFactory converterFactory
    ) {
        mContext = context;
        mOkHttpClient = client;
        mBaseUrl = baseUrl;
        backendEnv = env;

        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(mBaseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addCallAdapterFactory(FlowCallAdapterFactory.create())
                .addConverterFactory(converterFactory == null ? GsonConverterFactory.create() : converterFactory)
                .client(mOkHttpClient)
                ;
        mRetrofit = builder.build();
    }

    public static OkHttpClient createClient(Context c, BackendEnv env) {

        Function0<String> tokenProvider = new Function0<String>() {
            @Override
            public String invoke() {
                return AccountManager.getInstance().getAccessTokenWithoutTokenType();
            }
        };

        MkAccessTokenInterceptor mkAccessTokenInterceptor = new MkAccessTokenInterceptor(tokenProvider);

        // OkHttp runs application interceptors in the order they are added: each one sees the
        // request as changed by those before it, and the response after those after it have
        // handled it.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(new MockInterceptor())
                .addInterceptor(new PEMockServerInterceptor())
                .addInterceptor(UserAgentInterceptor.create(c))
                .addInterceptor(new AuthorizationInterceptor())
                .addInterceptor(new ResponseAuthorFailedInterceptor(c))
                .addInterceptor(RequestParameterInterceptor.create(c))
                .addInterceptor(SignatureInterceptor.create(env))
                .addInterceptor(PEErrorInterceptor.create())
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS);

        // Debug builds only. The body logger is added last, so it logs the request after every
        // other interceptor has changed it. Mock settings come from the "mock_server" preferences:
        // "open" equal to "1" enables mocking, and an empty or missing "key" falls back to "http"
        // as the URL filter.
        if (PEContext.isDebug()) {
            builder.addInterceptor(new HttpLoggingInterceptor(new HttpLogger()).setLevel(HttpLoggingInterceptor.Level.BODY));
            SharedPreferences sp = PeContext.getAppContext().getSharedPreferences("mock_server", Context.MODE_PRIVATE);
            PEMockServerInterceptor.Companion.setMockEnabled("1".equals(sp.getString("open", "0")));
            String seed = sp.getString("key", "http");
            PEMockServerInterceptor.Companion.setUrlFilter(!TextUtils.isEmpty(seed) ? seed : "http");
        }

        return builder.build();
    }

    public static NioPowerNetwork getInstance() {
        return singleton;
    }

    public static void initNetwork(Context context, BackendEnv defaultBackendEnv) {
        // The lock ensures that concurrent first calls build a single client; later calls return
        // early, even when they pass a different environment.
        synchronized (NioPowerNetwork.class) {
            if (singleton != null) {
                return;
            }
            NioPowerNetwork nioPowerNetwork = new NioPowerNetwork(context, defaultBackendEnv.backendUrl(), defaultBackendEnv, createClient(context, defaultBackendEnv), null);
            singleton = nioPowerNetwork;
        }
    }

    /**
     * Returns a Retrofit proxy for the service interface. It needs initNetwork first, since
     * getInstance returns null before that.
     */
    public <T> T create(Class<T> cls) {
        return mRetrofit.create(cls);
    }

    public BackendEnv getBackendEnv() {
        return backendEnv;
    }

}
