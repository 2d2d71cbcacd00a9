/*
 * Declares a hook that, given a context and its current Resources, returns the Resources instance
 * to use instead.
 */
package com.nio.lego.widget.core.reshotfix;

import android.content.Context;
import android.content.res.Resources;

import org.jetbrains.annotations.NotNull;

public interface IAppResourcesDelegate {
    /**
     * 根据 context 和原有 resources 返回要使用的 Resources
     */
    @NotNull
    Resources resolveResources(@NotNull Context context, @NotNull Resources thiz);
}
