/*
 * Declares a switch for resource string replacement and a hook that wraps an activity's
 * AppCompatDelegate inside another delegate.
 */
package com.nio.lego.widget.core.reshotfix;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import org.jetbrains.annotations.NotNull;

public interface ILgResHotfixStringDelegate {
    /**
     * 是否启用资源文件字符替换. true 启用
     */
    boolean isHotfixEnabled();

    /**
     * 包装一层AppCompatDelegate
     */
    @NotNull
    AppCompatDelegate wrapDelegate(@NotNull AppCompatActivity activity, @NotNull AppCompatDelegate delegate);
}
