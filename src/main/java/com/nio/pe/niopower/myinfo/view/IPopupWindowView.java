package com.nio.pe.niopower.myinfo.view;

import org.jetbrains.annotations.NotNull;

/**
 * function:基础View类 popwindow父类
 */
public interface IPopupWindowView {

    /**
     * 设置点击事件回调
     *
     * @param onClick 点击事件回调
     */
    void setOnClick(@NotNull IOnClick onClick);

}
