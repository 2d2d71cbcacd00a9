package com.nio.lego.lib.web.offline.listener;

import com.nio.lego.lib.web.offline.bean.PackageBean;

import org.jetbrains.annotations.NotNull;

/**
 * ResponseListener.kt - 资源包数据回调。
 *
 */
public interface SingleResponseListener extends ResponseListener {

    /**
     * 请求成功
     */
    void onSuccess(@NotNull PackageBean packageBean);
}
