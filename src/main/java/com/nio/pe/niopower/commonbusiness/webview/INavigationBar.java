/*
 * Navigation bar contract that exposes a layout id and a step that applies the view.
 */
package com.nio.pe.niopower.commonbusiness.webview;

public interface INavigationBar {
    void applyView();
    int bindLayoutId();

}
