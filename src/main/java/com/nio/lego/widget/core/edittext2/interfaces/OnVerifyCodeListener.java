package com.nio.lego.widget.core.edittext2.interfaces;

import org.jetbrains.annotations.NotNull;

/**
 * 输入验证码监听器
 */
public interface OnVerifyCodeListener {
    //输入完成
    void onComplete(@NotNull String code);

    //输入内容发生变化
    void onCodeChanged(@NotNull String code);
}
