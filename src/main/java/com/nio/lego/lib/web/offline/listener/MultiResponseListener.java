package com.nio.lego.lib.web.offline.listener;

/**
 * ResponseListener.kt - 请求回调。
 *
 */
public interface MultiResponseListener extends ResponseListener {

    /**
     * 请求成功
     */

    void onComplete();

}
