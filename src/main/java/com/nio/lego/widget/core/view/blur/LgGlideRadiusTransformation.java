/*
 * Glide transformation that rounds a bitmap's corners, each with its own radii. It fills a
 * rounded-rect path with a BitmapShader of the source into a new ARGB_8888 bitmap of the same
 * size, leaving the corners transparent. Unless exactly eight radii are given, every radius
 * defaults to 4dp. The disk cache key is the ID followed by every radius, so different radii are
 * cached apart.
 */
package com.nio.lego.widget.core.view.blur;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

public class LgGlideRadiusTransformation extends BitmapTransformation {

    private static final String ID = "com.nio.channels.view.GlideRadiusTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));
    private float[] radii;

    public LgGlideRadiusTransformation(Context context) {
        // The null reaches the varargs constructor as a null array, which selects the default
        // radii.
        this(context, null);
    }

    public LgGlideRadiusTransformation(Context context, float... radii) {
        // Uses the system display density: at 2.75 the default becomes 11px.
        float defaultRadius = Resources.getSystem().getDisplayMetrics().density * 4;
        if (radii == null || radii.length != 8) {
            this.radii = new float[]{
                    defaultRadius,
                    defaultRadius,
                    defaultRadius,
                    defaultRadius,
                    defaultRadius,
                    defaultRadius,
                    defaultRadius,
                    defaultRadius
            };
        } else {
            // The given array is kept as is, not copied.
            this.radii = radii;
        }
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        if (toTransform == null) {
            return null;
        }
        // The output keeps the source size; Glide's outWidth and outHeight are not used.
        Bitmap bitmap = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        // A paint and path of its own on each call, as Glide transforms on several threads.
        Paint paint = new Paint();
        Path path = new Path();
        // The shader bitmap and the rect are the same size, so CLAMP never stretches edge pixels
        // into view.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rect = new RectF(0f, 0f, toTransform.getWidth(), toTransform.getHeight());
        // Radii are x/y pairs for top-left, top-right, bottom-right and bottom-left, in that
        // order.
        path.addRoundRect(rect, radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Four bytes per float: the eight radii take 32 bytes.
        ByteBuffer buffer = ByteBuffer.allocate(radii.length * 4);
        for (float radius : radii) {
            buffer.putFloat(radius);
        }
        messageDigest.update(buffer.array());
    }
}
