package com.nio.lego.lib.core.downloader.interfaces;

import androidx.annotation.IntRange;

import org.jetbrains.annotations.NotNull;

/**
 * @packageName: com.nio.lego.lib.core.downloader.interfaces
 * @description：文件下载回调
 */
public interface LgFileDownloadListener extends OnProgressListener {

    /**
     * 下载成功
     */
    void onSuccess();

    /**
     * 下载进度返回
     *
     * @param percent 下载进度（0-100）
     */
    void onProgress(@IntRange(from = 0, to = 100) int percent);


    /**
     * 下载失败
     *
     * @param url   url
     * @param msg   异常信息
     */
    void onError(@NotNull String url,@NotNull String msg);


}
