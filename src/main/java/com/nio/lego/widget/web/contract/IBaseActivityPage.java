package com.nio.lego.widget.web.contract;

import com.nio.lego.widget.web.bridge.bean.HeaderBean;
import com.nio.lego.widget.web.webview.DWebView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Contract an activity-level web page implements so that calls from the web side can drive its
 * error page, bar heights, header and status bar.
 */
public interface IBaseActivityPage {

    // 设置错误页的显示状态
    void showError(boolean showError);

    // 获取顶部状态栏的高度信息
    int getStatusBarHeight();

    // 顶部title高度
    int getNaviBarHeight();

    // 设置头部的数据信息
    void setHeaderBean(@NotNull HeaderBean header, @Nullable DWebView webView);

    /**
     * 设置状态栏的样式
     *
     * @param statuFontDark  状态栏字体 黑色  true 白色false
     * @param statusBarIsTranslucent  true 状态栏是 透明  false  状态栏 不透明
     */
    void setStatusBarStyle(boolean statuFontDark,boolean statusBarIsTranslucent);

}
