/*
 * Rounds the corners of this RelativeLayout, both its own drawing (background included) and its
 * children, to a rounded rectangle of the given radius. draw() and dispatchDraw() each pick a
 * strategy by API level: from Android P on they clip the canvas with a path, and below P they draw
 * into an offscreen layer and then paint a DST_IN mask that keeps only pixels inside the rounded
 * path. onSizeChanged fills the two rectangles that the path getters read on every draw, so both
 * paths follow the latest size. The children's path is inset by the padding, and its corner radius
 * shrinks by half the padding on each axis.
 */
package com.nio.lego.widget.core.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.nio.lego.widget.core.R;

import org.jetbrains.annotations.Nullable;

/**
 * 圆角相对布局
 */
public class LgRoundRelativeLayout extends RelativeLayout {
    //绘制圆角背景的Path
    private Path roundPath;
    //绘制孩子View Mask的Path
    private Path childPath;
    //绘制圆角背景的画笔
    private Paint maskPaint;
    //裁剪圆角的背景范围
    private RectF bounds;
    //存放孩子View的矩形范围
    private RectF childBounds;
    /**
     * Corner radius in pixels, read from rlRadius; the default 0 gives square corners.
     */
    private float radius;
    /**
     * Defaults to true; when false, draw() leaves the view's own drawing unclipped, but
     * dispatchDraw still rounds the children.
     */
    private boolean clipBackground;

    public LgRoundRelativeLayout(@NonNull Context context) {
        this(context, null);
    }

    public LgRoundRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LgRoundRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LgRoundRelativeLayout);
        radius = typedArray.getDimension(R.styleable.LgRoundRelativeLayout_rlRadius, 0);
        clipBackground = typedArray.getBoolean(R.styleable.LgRoundRelativeLayout_rlClipBackground, true);
        typedArray.recycle();
        roundPath = new Path();
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bounds = new RectF();
        // DST_IN keeps existing pixels only where the mask is opaque, so drawing the path after
        // the content erases everything outside the rounded shape.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        childPath = new Path();
        childBounds = new RectF();
    }

    /**
     * 利用离屏缓冲绘制孩子View层
     * 将孩子View盖上Mask图层
     */
    private void drawChildrenWithMask(Canvas canvas) {
        // The layer is limited to bounds, and restore() composites the masked result back onto the
        // real canvas.
        canvas.saveLayer(bounds, null, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        canvas.drawPath(getChildPath(), maskPaint);
        canvas.restore();
    }

    /**
     * API 28以上利用 clipPath 来裁剪
     */
    private void drawChildrenClipped(Canvas canvas) {
        canvas.save();
        canvas.clipPath(getChildPath());
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    /**
     * 利用离屏缓冲来裁剪背景
     * 将ViewGroup盖上Mask图层
     */
    private void drawWithLayerMask(Canvas canvas) {
        if (clipBackground) {
            canvas.saveLayer(bounds, null, Canvas.ALL_SAVE_FLAG);
            super.draw(canvas);//super.draw包含Background绘制，所以需用Layer做裁剪
            canvas.drawPath(getRoundPath(), maskPaint);
            canvas.restore();
        } else {
            super.draw(canvas);
        }
    }

    /**
     * API 28 以上利用 clipPath 来裁剪
     */
    private void drawWithClipPath(Canvas canvas) {
        if (clipBackground) {
            canvas.save();
            canvas.clipPath(getRoundPath());
            super.draw(canvas);
            canvas.restore();
        } else {
            super.draw(canvas);
        }
    }

    /**
     * 获取ClipPath 或 Mask 要裁剪的  ViewGroup的圆角边槽
     */
    private Path getRoundPath() {
        roundPath.reset();
        roundPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        return roundPath;
    }

    /**
     * 获取ClipPath 或 Mask 要裁剪的  孩子View的圆角边槽
     */
    private Path getChildPath() {
        childPath.reset();
        // Each radius is reduced by half the padding on its axis: with radius 16, left and right
        // padding 4 and 4, and top and bottom padding 2 and 6, both radii come out as 12.
        childPath.addRoundRect(childBounds, radius - (getPaddingLeft() + getPaddingRight()) / 2f,
                radius - (getPaddingTop() + getPaddingBottom()) / 2f,
                Path.Direction.CW);
        return childPath;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are clipped here, and also again by draw(), because super.draw() calls
        // dispatchDraw inside draw()'s clip.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            drawChildrenClipped(canvas);
        } else {
            drawChildrenWithMask(canvas);
        }
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void draw(Canvas canvas) {
        // Neither branch skips super.draw(), because both helpers call it themselves; the lint
        // warning is suppressed for that reason.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            drawWithClipPath(canvas);
        } else {
            drawWithLayerMask(canvas);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bounds are set only here, so changing the padding without a size change leaves
        // childBounds at the old insets.
        bounds.set(0, 0, w, h);
        childBounds.set(
                getPaddingLeft(),
                getPaddingTop(),
                w - getPaddingRight(),
                h - getPaddingBottom()
        );
    }

    public void setRadius(float radius) {
        this.radius = radius;
        // postInvalidate can be called from any thread, and the next draw rebuilds both paths with
        // the new radius.
        postInvalidate();
    }
}
