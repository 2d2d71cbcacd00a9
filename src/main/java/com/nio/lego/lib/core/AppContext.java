/*
 * Process-wide static holder of app configuration and session state: build flags, the environment
 * id, user and token strings, the Application, pluggable providers and a concurrent map of custom
 * values. Values are set through static setters, usually during startup, and read anywhere through
 * static getters. The token, user id and custom-value setters also post to LiveData so observers
 * learn of changes. The app secret can instead come from a callback that runs on first read. SSL
 * context and common parameters are produced on demand by providers registered beforehand.
 */
package com.nio.lego.lib.core;

import android.app.Application;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.nio.lego.lib.core.data.SslContextProvider;
import com.nio.lego.lib.core.utils.ImageProcessor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLContext;

@Keep
public class AppContext {
    private static boolean isDebug;

    /**
     * 已废弃，区分不同环境请使用 env
     *
     * @see NioEnv
     */
    @Deprecated
    private static boolean isProd = true;

    private static boolean isDistribution;

    private static String channel;
    private static String email;
    private static String mobile;
    private static String appId;
    private static String appSecret;
    private static String ssoToken;
    private static String userId;
    private static String brand;

    private static Application app;

    private static boolean mIsHomeActivityRunning = false;

    /**
     * Starts as NioEnv.ENV_PROD (0), so anything read before setEnv targets production.
     */
    private static int env = NioEnv.Companion.ENV_PROD;

    /**
     * LiveData mirrors of the token and user-id fields; each matching setter posts the new value
     * to them.
     */
    private static final MutableLiveData<String> accessTokenLive = new MutableLiveData<>();
    private static final MutableLiveData<String> ssoTokenLive = new MutableLiveData<>();
    private static final MutableLiveData<String> userIdLive = new MutableLiveData<>();

    private static String accessToken;

    /**
     * Its concurrent map lets values be set and read from any thread. The same instance is what
     * extraMapLive publishes.
     */
    private static ConcurrentHashMap<String, Object> extraMap = new ConcurrentHashMap<>();
    private static final MutableLiveData<ConcurrentHashMap<String, Object>> extraMapLive = new MutableLiveData<>();
    /**
     * Supplies appSecret on the first getAppSecret call made while the secret is null.
     */
    private static LazyInitCallback appSecretCallback;
    private static ParametersProvider commonParametersProvider;
    private static String fileProviderAuthorities;
    private static SslContextProvider sslContextProvider;
    private static ImageProcessor imageProcessor;

    public static void setCommonParametersProvider(ParametersProvider provider) {
        commonParametersProvider = provider;
    }

    public static void setSslContextProvider(SslContextProvider provider) {
        sslContextProvider = provider;
    }

    public static void setImageProcessor(ImageProcessor processor) {
        imageProcessor = processor;
    }

    @NonNull
    public static boolean isDebug() {
        return isDebug;
    }

    public static void setDebug(boolean debug) {
        isDebug = debug;
    }

    @NonNull
    public static boolean isDistribution() {
        return isDistribution;
    }

    public static void setDistribution(boolean isDistribution) {
        AppContext.isDistribution = isDistribution;
    }

    public static String getChannel() {
        return channel;
    }

    public static void setChannel(String channel) {
        AppContext.channel = channel;
    }

    @Nullable
    public static String getEmail() {
        return email;
    }

    public static void setEmail(String email) {
        AppContext.email = email;
    }

    @Nullable
    public static String getMobile() {
        return mobile;
    }

    public static void setMobile(String mobile) {
        AppContext.mobile = mobile;
    }

    @NonNull
    public static String getAppId() {
        return appId;
    }

    public static void setAppId(String appId) {
        AppContext.appId = appId;
    }

    /**
     * The callback runs only while appSecret is null. If it returns null, it is asked again on the
     * next read. A non-null value from setAppSecret wins over the callback.
     */
    public static String getAppSecret() {
        if (appSecret == null && appSecretCallback != null) {
            appSecret = appSecretCallback.getData();
        }
        return appSecret;
    }

    /**
     * Passing null while a lazy callback is registered makes the next read call the callback
     * again.
     */
    public static void setAppSecret(String appSecret) {
        AppContext.appSecret = appSecret;
    }

    public static void setAppSecretLazy(LazyInitCallback c) {
        // 丢失老数据，触发懒加载。
        appSecret = null;
        appSecretCallback = c;
    }

    public interface LazyInitCallback {
        String getData();
    }

    @Nullable
    public static String getSsoToken() {
        return ssoToken;
    }

    @NonNull
    public static MutableLiveData<String> getSsoTokenLiveData() {
        return ssoTokenLive;
    }

    /**
     * The field changes at once, but postValue delivers on the main thread later. Of several posts
     * made before delivery, observers receive only the last. The same holds for the access-token
     * and user-id setters.
     */
    public static void setSsoToken(String ssoToken) {
        AppContext.ssoToken = ssoToken;
        ssoTokenLive.postValue(ssoToken);
    }

    @Nullable
    public static String getAccessToken() {
        return accessToken;
    }

    public static MutableLiveData<String> getAccessTokenLiveData() {
        return accessTokenLive;
    }

    public static void setAccessToken(String token) {
        AppContext.accessToken = token;
        accessTokenLive.postValue(token);
    }

    public static String getUserId() {
        return userId;
    }

    /**
     * @return 返回用户ID的LiveData
     */
    public static MutableLiveData<String> getUserIdLiveData() {
        return userIdLive;
    }

    @Nullable
    public static void setUserId(String id) {
        AppContext.userId = id;
        userIdLive.postValue(id);
    }

    public static String getBrand() {
        return brand;
    }

    public static void setBrand(@NonNull String newBrand) {
        AppContext.brand = newBrand;
    }
    /**
     * The posted object is the live map itself rather than a copy, so an observer sees its current
     * contents at the time it reads it.
     */
    public static void setCustomValue(@NonNull String key, @Nullable Object value) {
        // ConcurrentHashMap 不接受 null 值，null 表示移除该键
        if (value == null) {
            extraMap.remove(key);
        } else {
            extraMap.put(key, value);
        }
        extraMapLive.postValue(extraMap);
    }

    @Nullable
    public static Object getCustomValue(@NonNull String key) {
        return extraMap.get(key);
    }

    public static MutableLiveData<ConcurrentHashMap<String, Object>> getCustomValueLiveData() {
        return extraMapLive;
    }

    public static void setApp(Application app) {
        AppContext.app = app;
    }

    /**
     * The field is null until setApp has run, so setApp must come first.
     */
    @NonNull
    public static Application getApp() {
        return app;
    }


    /**
     * Plain flag: isHomeActivityRunning reports whichever of create or destroy was called last,
     * and false before either.
     */
    public static void homeActivityCreate() {
        AppContext.mIsHomeActivityRunning = true;
    }

    public static void homeActivityDestroy() {
        AppContext.mIsHomeActivityRunning = false;
    }

    public static boolean isHomeActivityRunning() {
        return AppContext.mIsHomeActivityRunning;
    }


    /**
     * @return 返回环境
     * @see NioEnv
     */
    @NonNull
    public static int getEnv() {
        return AppContext.env;
    }

    /**
     * @param env 根据NioEnv设置环境
     * @see NioEnv
     */
    public static void setEnv(@NonNull int env) {
        AppContext.env = env;
    }

    /**
     * @return 兼容老接口，返回 isDistribution
     * <p>
     * 如果要调用执行区分不同环境的param，可以使用 env
     * @see #getEnv()
     */
    @NonNull
    @Deprecated
    public static boolean isProd() {
        return AppContext.isDistribution;
    }

    @Deprecated
    public static void setProd(boolean isProd) {
        AppContext.isDistribution = isProd;
    }

    /**
     * Null when no provider is set; otherwise the provider is asked on every call.
     */
    @Nullable
    public static SSLContext getSslContext() {
        if (sslContextProvider != null) {
            return sslContextProvider.provide();
        }
        return null;
    }

    @Nullable
    public static String getFileProviderAuthorities() {
        return fileProviderAuthorities;
    }

    public static void setFileProviderAuthorities(@NonNull String authorities) {
        AppContext.fileProviderAuthorities = authorities;
    }

    public static ImageProcessor getImageProcessor() {
        return imageProcessor;
    }

    public interface ParametersProvider {
        Map<String, String> provide();
    }

    /**
     * Needs setCommonParametersProvider to have been called first, because with no provider this
     * call throws NullPointerException.
     */
    @NonNull
    public static Map<String, String> getCommonParameters() {
        return commonParametersProvider.provide();
    }
}
