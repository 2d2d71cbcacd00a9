/*
 * Host that exposes a possibly null Activity and starts another activity for a result under a
 * request code.
 */
package com.nio.pe.niopower.community.article.fragment.video;

import android.app.Activity;
import android.content.Intent;

import org.jetbrains.annotations.Nullable;

public interface IContext {

    @Nullable
    Activity getActivity();

    void startActivityForResult(@Nullable Intent intent, int requestCode);

}
