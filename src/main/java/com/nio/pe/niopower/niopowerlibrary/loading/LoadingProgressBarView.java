/*
 * Draws a spinning partial ring that first grows from the top and then has its tail chase its head
 * round the circle. A ValueAnimator runs progress from 0 to 1 and repeats. Each update recomputes
 * the arc's start and end angles in updateArc and invalidates, and onDraw strokes that arc in a
 * square centred in the view, whose side onMeasure sets. start and startWithDuration stop any
 * running animator first. Detaching stops it while remembering its duration, so attaching again
 * restarts it.
 */
package com.nio.pe.niopower.niopowerlibrary.loading;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 加载中小旋转框效果
 */
public class LoadingProgressBarView extends View {
    /**
     * Callbacks relayed from the animator; onAnimationRepeat2 fires once per completed cycle.
     */
    public interface IAnimateEventListener {
        void onAnimationStart2();

        void onAnimationEnd2();

        void onAnimationRepeat2();
    }

    private ValueAnimator animator;
    private Paint paint;
    private RectF bounds = new RectF();
    private float startAngle = -90;
    /**
     * Fraction of each cycle spent growing the arc to 270 degrees before the tail starts moving.
     */
    private float headRatio = 0.3f;
    private float arcStart = -90;
    private float arcEnd = -90;
    private float progress = 0f;
    private int arcSize = 0;
    private int ringWidth = 10;
    private IAnimateEventListener animateEventListener;
    /**
     * Duration saved on detach; a value above zero makes onAttachedToWindow restart the animation
     * with it.
     */
    private long resumeDuration = 0;

    public LoadingProgressBarView(Context context) {
        super(context);
        init();
    }

    public LoadingProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(ringWidth);
    }

    private ValueAnimator startArcAnimation(float start, float end, long duration) {
        animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        // getRepeatCount and getRepeatMode are public and can be overridden; the defaults repeat
        // forever, restarting from 0.
        animator.setRepeatCount(getRepeatCount());
        if (ValueAnimator.RESTART == getRepeatMode()) {
            animator.setRepeatMode(ValueAnimator.RESTART);
        } else if (ValueAnimator.REVERSE == getRepeatMode()) {
            animator.setRepeatMode(ValueAnimator.REVERSE);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                updateArc(animation);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (getAnimateEventListener(LoadingProgressBarView.this) != null) {
                    getAnimateEventListener(LoadingProgressBarView.this).onAnimationEnd2();
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                if (getAnimateEventListener(LoadingProgressBarView.this) != null) {
                    getAnimateEventListener(LoadingProgressBarView.this).onAnimationRepeat2();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (getAnimateEventListener(LoadingProgressBarView.this) != null) {
                    getAnimateEventListener(LoadingProgressBarView.this).onAnimationStart2();
                }
            }
        });
        if (!animator.isRunning()) {
            animator.start();
        }
        return animator;
    }

    /**
     * With headRatio 0.3 and startAngle -90, progress 0.15 gives an arc from -90 to 45, and 0.3
     * gives -90 to 180, a 270-degree sweep. At 0.65 it spans 90 to 225, and at 1 both ends meet at
     * 270 with zero sweep. The restart at 0 looks continuous because 270 and -90 are the same
     * angle.
     */
    public void updateArc(ValueAnimator animation) {
        progress =  (float) animation.getAnimatedValue();
        if (progress < headRatio) {
            arcStart = startAngle;
            arcEnd = startAngle + 270 * progress / headRatio;
        } else {
            arcStart = startAngle + 360 * (progress - headRatio) / (1 - headRatio);
            arcEnd = startAngle + 270 + 90 * (progress - headRatio) / (1 - headRatio);
        }

        invalidate();
    }

    public static IAnimateEventListener getAnimateEventListener(LoadingProgressBarView instance) {
        return instance.animateEventListener;
    }

    public void setAnimateEventListener(IAnimateEventListener animateEventListener) {
        this.animateEventListener = animateEventListener;
    }

    public void setViewColor(int color) {
        paint.setColor(color);
        postInvalidate();
    }

    /**
     * Does not invalidate, so the change shows on the next draw; the arc end is left as it was.
     */
    public int resetProgress() {
        progress =  0;
        arcStart =  0;
        return 0;
    }

    public void setRingWidth(int ringWidth) {
        this.ringWidth = ringWidth;
        paint.setStrokeWidth(ringWidth);
        postInvalidate();
    }

    public int getRepeatCount() {
        return ValueAnimator.INFINITE;
    }

    public int getRepeatMode() {
        return ValueAnimator.RESTART;
    }

    //开始动画
    public void start() {
        stopAnimation();
        startArcAnimation(0, 1, 1000);
    }

    //停止动画
    public void stopAnimation() {
        // Cleared first so that a stop by the caller also drops any restart on reattach;
        // onDetachedFromWindow sets it again afterwards.
        resumeDuration = 0;
        try {
            if (animator != null) {
                clearAnimation();
                animator.removeAllUpdateListeners();
                // Listeners are removed before cancel and end, so stopping here does not reach
                // onAnimationEnd2 or update the arc.
                animator.removeAllListeners();
                animator.setRepeatCount(0);
                animator.cancel();
                animator.end();
                animator = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void startWithDuration(int duration) {
        stopAnimation();
        startArcAnimation(0, 1, duration);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeDuration > 0) {
            long duration = resumeDuration;
            resumeDuration = 0;
            // Restarts at progress 0, not where the arc was when the view was detached.
            startArcAnimation(0, 1, duration);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The duration is read before stopAnimation, which nulls the animator and zeroes
        // resumeDuration.
        long duration = animator != null ? animator.getDuration() : 0;
        stopAnimation();
        resumeDuration = duration;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Example: a 100 by 100 view with ringWidth 10 gives arcSize 90 and bounds 5 to 95, so the
        // stroke, centred on the bounds, reaches exactly 0 to 100.
        bounds.left = (getWidth() - arcSize) / 2;
        bounds.top = (getHeight() - arcSize) / 2;
        bounds.right = bounds.left + arcSize;
        bounds.bottom = bounds.top + arcSize;
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawArc(bounds, arcStart, arcEnd - arcStart, false,paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // ringWidth is subtracted so that half the stroke on each side stays inside the view;
        // calling setRingWidth after measuring leaves arcSize unchanged until the next measure
        // pass.
        arcSize = Math.min(getMeasuredHeight(), getMeasuredWidth()) - ringWidth;
    }
}
