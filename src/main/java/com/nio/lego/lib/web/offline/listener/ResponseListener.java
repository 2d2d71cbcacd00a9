package com.nio.lego.lib.web.offline.listener;

import com.nio.lego.lib.web.offline.bean.PackageBean;

import org.jetbrains.annotations.NotNull;

/**
 * ResponseListener.kt - 请求错误回调。
 *
 */
public interface ResponseListener {

    /**
     * 请求错误，可能为网络失败或响应码失败
     *
     * @param code 状态码
     * @param msg  错误信息
     */
    void onError(@NotNull PackageBean packageBean, int code, @NotNull String msg);

}
