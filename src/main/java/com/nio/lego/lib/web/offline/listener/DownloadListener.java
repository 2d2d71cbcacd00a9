package com.nio.lego.lib.web.offline.listener;

import org.jetbrains.annotations.NotNull;

/**
 * DownloadListener - 下载状态监听器。
 *
 */
public interface DownloadListener {

    /**
     * 下载失败
     *
     * @param code     下载包
     * @param status   状态码
     * @param msg      错误提示
     */
    void onError(@NotNull String code, int status, @NotNull String msg);

    /**
     * 资源包下载完成
     */
    void onComplete(@NotNull String code);
    /**
     * 进度变更回调
     *@param code    下载包
     * @param progress 下载进度
     */
    void onProgress(@NotNull String code, double progress);


}
