/*
 * Page contract for an activity that hosts web content: bar height queries, an error-state toggle,
 * and applying a header bean with an optional DWebView.
 */
package com.nio.pe.niopower.commonbusiness.webview;

import com.nio.lego.widget.web.bridge.bean.HeaderBean;
import com.nio.lego.widget.web.webview.DWebView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IBaseActivityPage {
    int getNaviBarHeight();

    int getStatusBarHeight();

    void showError(boolean isError);

    void setHeaderBean(@NotNull HeaderBean headerBean, @Nullable DWebView dWebView);
}
