/*
 * Declares an image-loading contract: an init step, loading a Bitmap that is handed back through
 * the generic callback, and loading a URL into an ImageView with optional scale type, circle crop
 * and cross-fade.
 */
package com.nio.lego.lib.core.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import org.jetbrains.annotations.Nullable;

public interface ImageProcessor {

    interface IImageProcessorResult<T> {
        void onResult(T result);
    }

    void init();

    void loadBitmap(@Nullable Context context, @Nullable String url, @Nullable IImageProcessorResult<Bitmap> callback);

    void loadImageWithOptions(@Nullable ImageView imageView, @Nullable String url, @Nullable ImageView.ScaleType scaleType, boolean circleCrop, boolean crossFade);

    void loadImage(@Nullable ImageView imageView, @Nullable String url);
}
