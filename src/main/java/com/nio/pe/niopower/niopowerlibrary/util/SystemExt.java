/*
 * Singleton that copies text to the clipboard through the application context and shows a
 * confirmation toast.
 */
package com.nio.pe.niopower.niopowerlibrary.util;

import com.nio.lego.lib.core.AppContext;
import com.nio.pe.lib.base.util.SystemUtils;
import com.nio.pe.lib.base.util.ToastUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SystemExt {
    @NotNull
    public static final SystemExt INSTANCE = new SystemExt();

    private SystemExt() {
    }

    public final void copyToClipboard(@Nullable String content) {
        // A null string is ignored, with no copy and no toast.
        if (content == null) {
            return;
        }
        SystemUtils.copyToClipboard(AppContext.getApp(), content);
        ToastUtil.showToast("复制成功");
    }
}
