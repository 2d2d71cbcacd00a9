/*
 * Debug screen whose title is the "data" intent extra, which it also stores as fileName. It
 * inflates activity_debug_log_detail and leaves the view and data hooks empty.
 */
package com.nio.pe.debugs;

import android.content.Intent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DebugLogDetailActivity extends DebugBaseActivity {
    private @Nullable String fileName;

    public final @Nullable String getFileName() {
        return this.fileName;
    }

    @Override // com.nio.pe.debugs.DebugBaseActivity
    public @NotNull String getNavTitle() {
        Intent intent = getIntent();
        String stringExtra = intent != null ? intent.getStringExtra("data") : null;
        this.fileName = stringExtra;
        return stringExtra == null ? "" : stringExtra;
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_debug_log_detail;
    }

    public final void setFileName(@Nullable String fileName) {
        this.fileName = fileName;
    }

    @Override
    public void setViewData(@Nullable Object data) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
    }
}
