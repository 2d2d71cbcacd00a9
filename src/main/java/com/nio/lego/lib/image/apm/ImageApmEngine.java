/*
 * Defines the callbacks an image-monitoring engine implements. The first checks whether a load
 * should be reported, given image and view sizes, cost time and extras; the others are notices for
 * a displayed bitmap and for a failed load.
 */
package com.nio.lego.lib.image.apm;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ImageApmEngine {
    boolean shouldReport(@NotNull Object model, int imageWidth, int imageHeight, int viewWidth, int viewHeight, int costTime, @NotNull Map<String, ? extends Object> extras);

    void onImageDisplayed(@NotNull ImageView imageView, @NotNull Object model, @NotNull Bitmap bitmap, @NotNull Map<String, ? extends Object> extras);

    void onLoadFailed(@NotNull Object model, @Nullable Exception exception, @NotNull Map<String, ? extends Object> extras);
}
