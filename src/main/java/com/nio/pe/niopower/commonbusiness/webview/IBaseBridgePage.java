package com.nio.pe.niopower.commonbusiness.webview;

/**
 * <pre>
 * description : 提供控制加载状态和下拉刷新的 API
 * </pre>
 */
public interface IBaseBridgePage {

    void hideLoading();

    void showLoading();

    void setPullRefresh(boolean enablePullRefresh);
}
