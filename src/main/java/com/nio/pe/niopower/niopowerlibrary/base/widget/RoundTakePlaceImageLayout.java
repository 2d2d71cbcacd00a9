/*
 * Clips the image layout to a rounded rectangle with separate corner radii and can fix one side as
 * a ratio of the other. dispatchDraw, draw and onDraw each draw into an offscreen layer, then
 * paint a cached alpha mask over it with DST_IN, so only pixels inside the rounded path remain.
 * onSizeChanged rebuilds that path for the new size and drops the mask, which getCachedMask then
 * rebuilds on demand; setRoundRect and setRatio drop it too.
 */
package com.nio.pe.niopower.niopowerlibrary.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;

import com.nio.pe.niopower.niopowerlibrary.R;

import java.lang.ref.WeakReference;

public class RoundTakePlaceImageLayout extends TakePlaceImageLayout {

    private static final float EPSILON = 0.01f;

    /**
     * Held weakly, so the bitmap may be reclaimed between draws; getCachedMask then rebuilds it
     * from clipPath.
     */
    private WeakReference<Bitmap> cachedMask;
    private Path clipPath;
    private int viewHeight;
    private int viewWidth;
    /**
     * 上下左右，圆角大小
     */
    private float topRightRadius;
    private float topLeftRadius;
    private float bottomRightRadius;
    private float bottomLeftRadius;
    private Paint paint;
    private Xfermode xfermode;
    /**
     * 宽高比
     */
    private Float ratio;

    /**
     * true 宽度基准，false 高度基准
     */
    private boolean ratioBasedOnWidth;


    public RoundTakePlaceImageLayout(Context context) {
        super(context);
        readAttributes(null);
    }

    public RoundTakePlaceImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    /**
     * saveFlags is the save count from saveLayer; restoring to it composites the masked layer onto
     * the canvas. Without a mask the content is drawn unclipped, but the layer is still restored.
     */
    private void drawWithMask(Paint paint, Xfermode xfermode, Canvas canvas,
        int saveFlags) {
        Bitmap mask = getCachedMask();
        if (mask != null) {
            paint.setXfermode(xfermode);
            canvas.drawBitmap(mask, 0, 0, paint);
            paint.setXfermode(null);
        }
        canvas.restoreToCount(saveFlags);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.round_take_place_layout);
        float radius = array.getDimension(R.styleable.round_take_place_layout_radius, 0f);
        float radiusTopLeft = array.getDimension(R.styleable.round_take_place_layout_top_left_radius, 0f);
        float radiusTopRight = array.getDimension(R.styleable.round_take_place_layout_top_right_radius, 0f);
        float radiusBottomLeft = array.getDimension(R.styleable.round_take_place_layout_bottom_left_radius, 0f);
        float radiusBottomRight = array.getDimension(R.styleable.round_take_place_layout_bottom_right_radius, 0f);

        float ratio = array.getFloat(R.styleable.round_take_place_layout_ratio, -1f);
        int ratioBasedOnWidth = array.getInt(R.styleable.round_take_place_layout_ratio_base, 0);

        this.topLeftRadius = radius;
        this.topRightRadius = radius;
        this.bottomRightRadius = radius;
        this.bottomLeftRadius = radius;
        // ratio_base 0, the default, means the width is the base.
        this.ratioBasedOnWidth = ratioBasedOnWidth == 0;
        // A negative ratio, including the -1 default, means no ratio is applied.
        this.ratio = ratio < 0 ? null : ratio;
        // A corner attribute applies only when the shared radius is about zero, below EPSILON:
        // radius 0 with top_left_radius 4 gives a top-left of 4, while radius 8 keeps 8 on every
        // corner whatever the corner attributes say.
        if (Math.abs(topLeftRadius) < EPSILON && Math.abs(topLeftRadius - radiusTopLeft) > EPSILON) {
            topLeftRadius = radiusTopLeft;
        }
        if (Math.abs(topRightRadius) < EPSILON && Math.abs(topRightRadius - radiusTopRight) > EPSILON) {
            topRightRadius = radiusTopRight;
        }
        if (Math.abs(bottomRightRadius) < EPSILON && Math.abs(bottomRightRadius - radiusBottomRight) > EPSILON) {
            bottomRightRadius = radiusBottomRight;
        }
        if (Math.abs(bottomLeftRadius) < EPSILON && Math.abs(bottomLeftRadius - radiusBottomLeft) > EPSILON) {
            bottomLeftRadius = radiusBottomLeft;
        }
        array.recycle();

        clipPath = new Path();
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);
        // DST_IN keeps drawn content only where the mask is opaque, taking the mask's alpha.
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * 获取蒙板
     */
    private Bitmap getCachedMask() {
        Bitmap bitmap = cachedMask == null ? null : cachedMask.get();
        if (bitmap == null) {
            try {
                // A width or height of 0, as before the first size change, makes createBitmap
                // throw; the catch leaves bitmap null and drawing goes unmasked.
                bitmap = Bitmap
                    .createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
                Canvas mCanvas = new Canvas(bitmap);
                // A new Paint draws opaque black, so the mask is opaque inside the path and
                // transparent outside.
                Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                mCanvas.drawPath(clipPath, mMaskPaint);
                cachedMask = new WeakReference<>(bitmap);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }


    @Override
    public void dispatchDraw(Canvas canvas) {
        int saveFlags = canvas.saveLayer(0, 0, viewWidth, viewHeight, null,
            Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        drawWithMask(paint, xfermode, canvas, saveFlags);
    }

    @Override
    public void draw(Canvas canvas) {
        int saveFlags = canvas.saveLayer(0, 0, viewWidth, viewHeight, null,
            Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        drawWithMask(paint, xfermode, canvas, saveFlags);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int saveFlags = canvas.saveLayer(0, 0, viewWidth, viewHeight, null,
            Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);
        drawWithMask(paint, xfermode, canvas, saveFlags);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Float ratio = this.ratio;
        if (ratio != null) {
            if (ratioBasedOnWidth) {
                // Width as base: height = width * ratio, e.g. width 300 with ratio 0.5 gives 150.
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (View.MeasureSpec.getSize(widthMeasureSpec) * ratio), View.MeasureSpec.EXACTLY);
            } else {
                // Height as base: width = height / ratio, e.g. height 200 with ratio 0.5 gives
                // 400.
                widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (View.MeasureSpec.getSize(heightMeasureSpec) / ratio), View.MeasureSpec.EXACTLY);
            }

            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = h;
        viewWidth = w;
        cachedMask = null;

        clipPath.reset();
        // Path.addRoundRect takes x/y radius pairs clockwise from the top-left corner, so each
        // corner value appears twice.
        float[] radius = new float[]{topLeftRadius, topLeftRadius,
            topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius,
            bottomLeftRadius, bottomLeftRadius};
        RectF rectF = new RectF(0, 0, viewWidth, viewHeight);
        clipPath.addRoundRect(rectF, radius, Path.Direction.CW);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;

        this.cachedMask = null;

        // A size change from the new ratio reaches onSizeChanged, which rebuilds the path for the
        // new bounds.
        requestLayout();
        invalidate();
    }

    /**
     * Expects exactly four values, ordered top-left, top-right, bottom-right, bottom-left; any
     * other array is ignored. The radii are stored, so if this runs before the first layout, while
     * the size is still 0, onSizeChanged rebuilds the path with them later.
     */
    public void setRoundRect(float[] radius) {
        if (radius != null && radius.length == 4) {
            bottomRightRadius = radius[2];
            bottomLeftRadius = radius[3];
            topRightRadius = radius[1];
            topLeftRadius = radius[0];

            float[] realRadius = new float[]{topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius};

            clipPath.reset();
            RectF rectF = new RectF(0, 0, viewWidth, viewHeight);
            clipPath.addRoundRect(rectF, realRadius, Path.Direction.CW);

            this.cachedMask = null;
            this.invalidate();
        }
    }

}
