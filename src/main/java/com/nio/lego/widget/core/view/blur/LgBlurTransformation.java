/*
 * Glide transformation that draws the loaded bitmap into a small buffer sized from the target
 * view's measured size times scale, over an overlay color and with a set alpha, and then blurs
 * that buffer through LgBlur. The output size depends on the view's measurement, not on Glide's
 * outWidth and outHeight. The disk cache key mixes the ID with every setting and the view size, so
 * differing setups never share cached results.
 */
package com.nio.lego.widget.core.view.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class LgBlurTransformation extends BitmapTransformation {

    private static final String ID = "com.nio.lego.widget.core.view.blur.LgBlurTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(StandardCharsets.UTF_8);
    /**
     * Downscales by 16 per side: a 320×160 view gives a 20×10 buffer, which makes the blur cheap
     * and also widens its visible spread.
     */
    private static final float DEFAULT_SCALE = 1f / 16;
    /**
     * 25 is the largest radius ScriptIntrinsicBlur accepts.
     */
    private static final int DEFAULT_RADIUS = 25;
    private int overlayColor = Color.TRANSPARENT;
    private float alpha = 1;
    private Context context;
    private View view;
    private float scale;
    private int blurRadius;


    public LgBlurTransformation(Context context, View v) {
        this(context, v, DEFAULT_SCALE, DEFAULT_RADIUS);
    }

    public void setOverlayColor(@ColorInt int overlayColor) {
        this.overlayColor = overlayColor;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public LgBlurTransformation(Context context, View v, float scale, int radius) {
        this.context = context;
        this.view =v;
        this.scale = scale;
        this.blurRadius = radius;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap bitmap, int outWidth, int outHeight) {

        final Bitmap bitmapBlur = pool.get((int) (view.getMeasuredWidth() * scale), (int) (view.getMeasuredHeight() * scale), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapBlur);
        canvas.drawColor(overlayColor);
        // Centres horizontally and aligns bottoms: for a 640-wide bitmap at 1/16 scale, the scaled
        // width is 40, and with a canvas 20 wide dx = -(40-20)/2 = -10; vertically the whole
        // overflow is shifted, so the image's bottom meets the canvas bottom.
        canvas.translate(-(bitmap.getWidth() * scale-canvas.getWidth())/2f, -(bitmap.getHeight() * scale-canvas.getHeight()));
        canvas.scale(scale, scale);
        Paint paint = new Paint();
        // Alpha 1 gives 255 and 0.5 gives 127 after truncation.
        paint.setAlpha((int) (255 * alpha));
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bitmap, 0, 0, paint);

        return LgBlur.blur(context, bitmapBlur, blurRadius);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // 24 bytes hold six 4-byte values: scale, radius, color, alpha, width and height.
        messageDigest.update(ByteBuffer.allocate(24).putFloat(scale).putInt(blurRadius).putInt(overlayColor)
                .putFloat(alpha).putInt(view.getMeasuredWidth()).putInt(view.getMeasuredHeight()).array());
    }
}
