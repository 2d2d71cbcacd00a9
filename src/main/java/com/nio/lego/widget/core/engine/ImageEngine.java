/*
 * Declares one image service that callers use without knowing the loader behind it. Most methods
 * load a Uri or URL string into an ImageView and differ only in the extras they take: placeholder
 * and error images as resource ids or Drawables, target and placeholder sizes, a thumbnail, or an
 * animation duration. Results come back through ImageRequestListener for view loads and
 * ImageDownloadListener for downloadImage. loadBitmap returns a non-null Bitmap directly and
 * reports failure as InterruptedException or ExecutionException. Deprecated methods are still
 * abstract, so every implementation must provide them. DefaultImpls fills in the default duration
 * for the two animated loads and then calls back into the given engine.
 */
package com.nio.lego.widget.core.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.Fragment;

import java.util.concurrent.ExecutionException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 定义图片处理能力,包括加载能力再扩展
 */
public interface ImageEngine {
    /**
     * 加载普通图片
     */
    void loadImageWithPlaceholder(@NotNull Context context, @DrawableRes int placeholder, int error, @NotNull ImageView imageView, @Nullable Uri uri);

    /**
     * 加载普通图片
     */
    void loadImageWithSize(@NotNull Context context, @DrawableRes int placeholder, int width, int height, int placeholderWidth, int placeholderHeight, @NotNull ImageView imageView, @Nullable Uri uri);

    /**
     * 加载普通图片
     */
    void loadImageWithDrawable(@NotNull Context context, @NotNull Drawable placeholder, @NotNull ImageView imageView, @Nullable Uri uri);

    /**
     * 加载普通图片
     */
    void loadResourceImage(@NotNull Context context, int error, @NotNull ImageView imageView, @Nullable Uri uri);

    /**
     * 加载普通图片
     *
     * @Deprecated Use loadImage
     */
    @kotlin.Deprecated(message = "Use loadImage")
    void loadImage(@NotNull Context context, int error, @NotNull ImageView imageView, @Nullable Uri uri);

    /**
     * 加载普通图片
     *
     * @Deprecated Use loadImage
     */
    @kotlin.Deprecated(message = "Use loadImage")
    void loadImageBasic(@NotNull Context context, @NotNull ImageView imageView, @Nullable Uri uri);

    /**
     * 加载普通图片
     */
    void loadImageFromUrl(@NotNull Context context, int error, @NotNull ImageView imageView, @Nullable String uri);

    /**
     * 加载普通图片
     */
    void loadImageWithListener(@NotNull Context context, int error, @NotNull ImageView imageView, @Nullable Uri uri, @Nullable Uri thumbnail, @NotNull ImageRequestListener listener);

    /**
     * 加载普通图片
     */
    void loadFragmentImage(@NotNull Fragment fragment, int error, @NotNull ImageView imageView, @Nullable Uri uri, @Nullable Uri thumbnail, @NotNull ImageRequestListener listener);


    /**
     * 加载普通图片
     */
    void loadUrlWithListener(@NotNull Context context, @NotNull Drawable placeholder, @NotNull ImageView imageView, @Nullable String uri, @NotNull ImageRequestListener listener);


    /**
     * load image with Thumbnail
     *
     * @Deprecated Use loadThumbnail
     */
    @kotlin.Deprecated(message = "Use loadThumbnail")
    void loadGifThumbnail(@NotNull Context context, int resizeX, @Nullable Drawable placeholder, @NotNull ImageView imageResizeX, @Nullable Uri imageOriginal);

    /**
     * load image with Thumbnail
     */
    void loadThumbnail(@NotNull Context context, int resizeX, @Nullable Drawable placeholder, @NotNull ImageView imageResizeX, @Nullable Uri imageOriginal);

    /**
     * Load image with animate
     *
     * @param context
     * @param placeholder
     * @param imageView
     * @param uri
     * @param duration
     */
    void loadImageWithAnimate(@NotNull Context context, @Nullable Drawable placeholder, @NotNull ImageView imageView, @Nullable Uri uri, int duration);

    /**
     * Load image with animate
     *
     * @param context
     * @param resizeX
     * @param placeholder
     * @param imageResizeX
     * @param imageOriginal
     * @param duration
     */
    void loadThumbnailWithAnimate(@NotNull Context context, int resizeX, @Nullable Drawable placeholder, @NotNull ImageView imageResizeX, @Nullable Uri imageOriginal, int duration);

    /**
     * 获取文件
     */
    void downloadImage(@NotNull Context context, @NotNull Uri uri, @NotNull String mimeType, @NotNull ImageDownloadListener imageDownloadListener);

    /**
     * Whether animated GIFs are supported.
     *
     * @Deprecated No need
     */
    @kotlin.Deprecated(message = "No need")
    boolean supportAnimatedGif();

    /**
     * load bitmap
     *
     * @param context
     * @param path
     * @return bitmap
     * @throws InterruptedException
     * @throws ExecutionException   exception
     */
    @NotNull
    Bitmap loadBitmap(@NotNull Context context, @Nullable String path) throws InterruptedException, ExecutionException;

    /**
     * Static helpers that take the engine as their first argument, so a caller can leave out the
     * duration and still reach the instance method. The defaultsMask flags which arguments to
     * default, and the marker must be null. The load always runs on the engine passed in, so an
     * implementation's own version of the instance method is what executes.
     */
    final class DefaultImpls {

        // Uses a duration of 300 when the duration bit is set in the defaults mask
        public static void loadImageWithAnimate(ImageEngine engine, Context context, Drawable placeholder, ImageView imageView, Uri uri, int duration, int defaultsMask, Object marker) {
            // Any non-null marker aborts before the engine is touched; callers must pass null to
            // reach the load.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadImageWithAnimate");
            } else {
                // Only bit 16 is tested here and all other bits are ignored. Example: mask 16 with
                // duration 0 loads with 300, mask 0 with duration 500 keeps 500, and mask 15 keeps
                // the given duration because 15 & 16 is 0.
                if ((defaultsMask & 16) != 0) {
                    duration = 300;
                }

                // Placeholder, view and uri pass through unchanged, nulls included, so how they
                // are handled is left to the engine.
                engine.loadImageWithAnimate(context, placeholder, imageView, uri, duration);
            }
        }

        // Uses a duration of 300 when the duration bit is set in the defaults mask
        public static void loadThumbnailWithAnimate(ImageEngine engine, Context context, int resizeX, Drawable placeholder, ImageView imageResizeX, Uri imageOriginal, int duration, int defaultsMask, Object marker) {
            // Same null-marker rule as the image variant above.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadThumbnailWithAnimate");
            } else {
                // Bit 32, not 16, marks the duration in this helper. A mask of 16 alone leaves the
                // duration as passed, while 48 sets 300 because 48 & 32 is 32.
                if ((defaultsMask & 32) != 0) {
                    duration = 300;
                }

                // resizeX and the other arguments are forwarded as given; only the duration may
                // have been replaced.
                engine.loadThumbnailWithAnimate(context, resizeX, placeholder, imageResizeX, imageOriginal, duration);
            }
        }
    }
}
