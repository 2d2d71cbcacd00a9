/*
 * Contract a bridge-driven page implements to show or hide loading and to toggle pull-to-refresh.
 */
package com.nio.lego.widget.web.contract;

public interface IBaseBridgePage {

    // 展示加载中的loading
    void showLoading();

    // 隐藏loading
    void hideLoading();

    // 设置是否允许下拉刷新
    void setPullRefresh(boolean pullRefresh);
}
