package com.nio.paymentsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.collection.SimpleArrayMap;

import java.util.Map;
import java.util.Set;

import shellsuperv.vmppro;

/**
 * Describe:本地存储读写
 */
public class SharedPreferencesHelper {

    /**
     * Static and process-wide, unlike sp, which belongs to one helper instance and one file.
     */
    private static SharedPreferences mSharedPreferences;

    public static native SharedPreferences getSharedPreferences();

    /**
     * Static editor, shared by every caller in the process.
     */
    private static SharedPreferences.Editor mEdit;

    public static native SharedPreferences.Editor getSharedPreferencesEdit();

    public static native void init(Context appContext);

    public static native void release();


    /**
     * Holds helper instances created through getInstance; it is static, so every caller in the
     * process sees the same map.
     */
    private static SimpleArrayMap<String, SharedPreferencesHelper> SP_UTILS_MAP;// 缓存
    private static Context appContext;
    /**
     * Set in the constructor to the file named by spName; each instance reads and writes only that
     * file.
     */
    private SharedPreferences sp;

    // 注册本类的 native 方法
    static {
        // Runs once, when the class is first initialized and before any native method here can
        // run; the ids count down from 305 to 267, which is 39 calls.
        vmppro.init(305);
        vmppro.init(304);
        vmppro.init(303);
        vmppro.init(302);
        vmppro.init(301);
        vmppro.init(300);
        vmppro.init(299);
        vmppro.init(298);
        vmppro.init(297);
        vmppro.init(296);
        vmppro.init(295);
        vmppro.init(294);
        vmppro.init(293);
        vmppro.init(292);
        vmppro.init(291);
        vmppro.init(290);
        vmppro.init(289);
        vmppro.init(288);
        vmppro.init(287);
        vmppro.init(286);
        vmppro.init(285);
        vmppro.init(284);
        vmppro.init(283);
        vmppro.init(282);
        vmppro.init(281);
        vmppro.init(280);
        vmppro.init(279);
        vmppro.init(278);
        vmppro.init(277);
        vmppro.init(276);
        vmppro.init(275);
        vmppro.init(274);
        vmppro.init(273);
        vmppro.init(272);
        vmppro.init(271);
        vmppro.init(270);
        vmppro.init(269);
        vmppro.init(268);
        vmppro.init(267);
        // Created after the init calls, so the cache already exists by the time any static method
        // of this class, getInstance included, runs.
        SP_UTILS_MAP = new SimpleArrayMap<>();
    }


    /**
     * @param context 上下文
     * @return spUtils对象
     */
    public static native SharedPreferencesHelper getInstance(final Context context);

    /**
     * @param context 上下文
     * @param spName  sp名称
     * @return spName对应的spUtils对象
     */
    public static native SharedPreferencesHelper getInstance(final Context context, final String spName);



    /**
     * Private, so only code inside this class can create instances. Android returns the same
     * SharedPreferences object for the same name within a process, so two helpers built with one
     * spName share data.
     */
    private SharedPreferencesHelper(final Context context, final String spName) {
        // MODE_PRIVATE limits the file to this app's own user id.
        sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    /**
     * @param key   键
     * @param value 值
     */
    public native void put(@NonNull final String key, final boolean value);

    /**
     * @param key         键
     * @param value       值
     * @param isCommit    {@code true}: 使用 {@link SharedPreferences.Editor#commit()} 提交<br>
     *                    {@code false}: 使用 {@link SharedPreferences.Editor#apply()} 提交
     */
    public native void put(@NonNull final String key, final boolean value, final boolean isCommit);

    /**
     * @param key 键
     * @return 存在返回已存储的值
     */
    public native boolean getBoolean(@NonNull final String key);

    /**
     * @param key          键
     * @param defaultValue 默认值
     * @return 存在返回已存储的值，不存在返回默认值
     */
    public native boolean getBoolean(@NonNull final String key, final boolean defaultValue);

    /**
     * @param key   键
     * @param value 值
     */
    public native void put(@NonNull final String key, final int value);

    /**
     * @param key      键
     * @param value    值
     * @param isCommit {@code true}: 使用 {@link SharedPreferences.Editor#commit()} 提交<br>
     *                 {@code false}: 使用 {@link SharedPreferences.Editor#apply()} 提交
     */
    public native void put(@NonNull final String key, final int value, final boolean isCommit);

    /**
     * @param key 键
     * @return 存在返回已存储的值
     */
    public native int getInt(@NonNull final String key);

    /**
     * @param key          键
     * @param defaultValue 默认值
     * @return 存在返回已存储的值，不存在返回默认值
     */
    public native int getInt(@NonNull final String key, final int defaultValue);

    /**
     * @param key   键
     * @param value 值
     */
    public native void put(@NonNull final String key, final long value);

    /**
     * @param key      键
     * @param value    值
     * @param isCommit {@code true}: 使用 {@link SharedPreferences.Editor#commit()} 提交<br>
     *                 {@code false}: 使用 {@link SharedPreferences.Editor#apply()} 提交
     */
    public native void put(@NonNull final String key, final long value, final boolean isCommit);

    /**
     * @param key 键
     * @return 存在返回已存储的值
     */
    public native long getLong(@NonNull final String key);

    /**
     * @param key          键
     * @param defaultValue 默认值
     * @return 存在返回已存储的值，不存在返回默认值
     */
    public native long getLong(@NonNull final String key, final long defaultValue);

    /**
     * @param key   键
     * @param value 值
     */
    public native void put(@NonNull final String key, final float value);

    /**
     * @param key      键
     * @param value    值
     * @param isCommit {@code true}: 使用 {@link SharedPreferences.Editor#commit()} 提交<br>
     *                 {@code false}: 使用 {@link SharedPreferences.Editor#apply()} 提交
     */
    public native void put(@NonNull final String key, final float value, final boolean isCommit);

    /**
     * @param key 键
     * @return 存在返回已存储的值
     */
    public native float getFloat(@NonNull final String key);

    /**
     * @param key          键
     * @param defaultValue 默认值
     * @return 存在返回已存储的值，不存在返回默认值
     */
    public native float getFloat(@NonNull final String key, final float defaultValue);

    /**
     * @param key   键
     * @param value 值
     */
    public native void put(@NonNull final String key, @NonNull final String value);

    /**
     * @param key      键
     * @param value    值
     * @param isCommit {@code true}: 使用 {@link SharedPreferences.Editor#commit()} 提交<br>
     *                 {@code false}: 使用 {@link SharedPreferences.Editor#apply()} 提交
     */
    public native void put(@NonNull final String key,
                    @NonNull final String value,
                    final boolean isCommit);

    /**
     * @param key 键
     * @return 存在返回已存储的值
     */
    public native String getString(@NonNull final String key);

    /**
     * @param key          键
     * @param defaultValue 默认值
     * @return 存在返回已存储的值，不存在返回默认值
     */
    public native String getString(@NonNull final String key, @NonNull final String defaultValue);

    /**
     * @param key   键
     * @param value 值
     */
    public native void put(@NonNull final String key, @NonNull final Set<String> value);

    /**
     * @param key      键
     * @param value    值
     * @param isCommit {@code true}: 使用 {@link SharedPreferences.Editor#commit()} 提交<br>
     *                 {@code false}: 使用 {@link SharedPreferences.Editor#apply()} 提交
     */
    public native void put(@NonNull final String key,
                    @NonNull final Set<String> value,
                    final boolean isCommit);

    /**
     * @param key 键
     * @return 存在返回已存储的值
     */
    public native Set<String> getStringSet(@NonNull final String key);

    /**
     * @param key          键
     * @param defaultValue 默认值
     * @return 存在返回已存储的值，不存在返回默认值
     */
    public native Set<String> getStringSet(@NonNull final String key, @NonNull final Set<String> defaultValue);

    /**
     * 获取Map<String, ?>
     *
     * @return Map<String, ?>
     */
    public native Map<String, ?> getAll();

    /**
     * @param key 键
     * @return {@code true}: 在偏好中<br>{@code false}: 不在偏好中
     */
    public native boolean contains(@NonNull final String key);

    /**
     * @param key 键
     */
    public native void remove(@NonNull final String key);

    /**
     * @param key      键
     * @param isCommit {@code true}: 使用 {@link SharedPreferences.Editor#commit()} 提交<br>
     *                 {@code false}: 使用 {@link SharedPreferences.Editor#apply()} 提交
     */
    public native void remove(@NonNull final String key, final boolean isCommit);

    /**
     * 清除偏好中所有内容
     */
    public native void clear();

    /**
     * 清除偏好中所有内容
     *
     * @param isCommit {@code true}: 使用 {@link SharedPreferences.Editor#commit()} 提交<br>
     *                 {@code false}: 使用 {@link SharedPreferences.Editor#apply()} 提交
     */
    public native void clear(final boolean isCommit);

    /**
     * Static, so these do not go through any instance's sp file.
     */
    public static native void saveObject(String key, Object obj);

    /**
     * The Class argument fixes T, so callers get a typed result without a cast.
     */
    public static native <T> T getObject(String key, Class<T> c);


    private static native boolean isSpace(final String s);
}
