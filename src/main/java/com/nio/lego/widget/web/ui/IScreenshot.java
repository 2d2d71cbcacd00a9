/*
 * Single-method contract returning an integer id for the web container.
 */
package com.nio.lego.widget.web.ui;

public interface IScreenshot {
    //控制截屏宿主View
    int getWebContainer();
}
