/*
 * Callback for two activity moments, creation with its saved state and configuration change. Each
 * passes the activity, and the Bundle or Configuration may be null.
 */
package com.nio.lego.widget.web.listener;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ActivityCallBackListener {
    void onActivityCreated(@Nullable Bundle savedInstanceState, @NotNull Activity activity);

    void onConfigurationChanged(@Nullable Configuration newConfig, @NotNull Activity activity);
}
