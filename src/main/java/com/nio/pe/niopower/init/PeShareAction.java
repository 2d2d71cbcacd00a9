/*
 * Extends Umeng's ShareAction so that a share goes ahead only when the stored Activity passes
 * isEmptyObject and is not finishing. The Umeng SDK is initialised just before the first such
 * share. The activity field starts as the value passed to the superclass, and setActivity changes
 * only this field.
 */
package com.nio.pe.niopower.init;

import android.app.Activity;

import com.nio.lego.lib.core.AppContext;
import com.nio.pe.debugs.DebugExtensionKt;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.ShareAction;

import org.jetbrains.annotations.Nullable;

/**
 * pe umeng shareAction
 */
public final class PeShareAction extends ShareAction {

    @Nullable
    private Activity activity;

    public PeShareAction(@Nullable Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Nullable
    public final Activity getActivity() {
        return this.activity;
    }

    public final void setActivity(@Nullable Activity activity2) {
        this.activity = activity2;
    }

    @Override
    public void share() {
        if (!DebugExtensionKt.isEmptyObject(this.activity)) {
            Activity activity2 = this.activity;
            // A null activity gets past this check, so only a finishing one is stopped here.
            if (!(activity2 != null && activity2.isFinishing())) {
                // Umeng is initialised lazily, only once, on the first share
                if (DelayInit.INSTANCE.getUmengInit().compareAndSet(false, true)) {
                    UMConfigure.init(AppContext.getApp(), "YOUR_UMENG_APP_KEY", "umeng", 1, "");
                }
                super.share();
            }
        }
    }
}
