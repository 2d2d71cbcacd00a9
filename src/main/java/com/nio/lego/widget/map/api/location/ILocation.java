package com.nio.lego.widget.map.api.location;

import android.location.Location;

import org.jetbrains.annotations.Nullable;

/**
 * 我的位置信息来源，用于在我的位置层提供位置更新。
 * <p>
 * Provider of location updates for the my-location layer.
 */
public interface ILocation {
    /**
     * 开始定位
     */
    void startLocation(boolean autoImageUrl, int mode, @Nullable String scale);

    /**
     * 请求位置更新
     * <p>
     * 注册位置监听
     *
     * @param request 定位请求
     */
    void requestLocationUpdates(@Nullable LgLocationRequest request);

    /**
     * 适配器停止提供位置时调用
     * <p>
     * 注销定位
     */
    void deactivate();

    /**
     * 停止定位
     */
    void stopLocation();

    /**
     * 单次定位
     */
    void requestSingleFreshLocation();

    /**
     * 获取最新的定位信息
     * <p>
     * 访问最后一个已知位置；
     *
     * @return 描述最后一个已知地理位置的Location对象，没有则为Null。
     */
    @Nullable
    Location getLastKnownLocation();

    /**
     * 释放资源
     */
    void release();

    /**
     * Nullable, so callers must check before delivering updates.
     */
    @Nullable
    LgLocationListener getListener();

    /**
     * Accepts null per its annotation; getListener is the matching nullable getter.
     */
    void setLocationListener(@Nullable LgLocationListener locationListener);
}
