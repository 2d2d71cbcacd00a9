/*
 * Contract for checking input text against rules. A caller asks needCheck whether the parameters
 * call for a check, then calls doCheck, which hands its result to a Kotlin single-argument
 * callback that returns Unit rather than returning the result itself.
 */
package com.nio.lego.widget.web.bridge.core;

import com.nio.lego.widget.web.bridge.bean.mp.ShowInputEditParam;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IRuleChecker {

    /**
     * 校验规则
     * @param showInputEditParam 入参
     * @param inputText 输入框内容
     * @param callBack 回调
     */
    void doCheck(@Nullable ShowInputEditParam showInputEditParam, @NotNull String inputText, @NotNull Function1<? super InputCommentCheckResult, Unit> callBack);

    /**
     * 判断是否需要校验
     */
    boolean needCheck(@Nullable ShowInputEditParam startContent);
}
