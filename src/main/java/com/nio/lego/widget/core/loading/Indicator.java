/*
 * Base for animated loading drawables: a subclass supplies its ValueAnimators and a drawing
 * routine, and this class runs them and hands the subclass a shared anti-aliased fill Paint and
 * the current bounds. The animator list is built lazily on the first start and reused afterwards.
 * Update listeners are kept in a map keyed by animator, attached on each start and stripped on
 * stop, so the same listener comes back after a restart. Bounds changes from the Drawable
 * framework are copied into mDrawBounds, which the center and size getters read.
 */
package com.nio.lego.widget.core.loading;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public abstract class Indicator extends Drawable implements Animatable {
    /**
     * Placeholder until bounds arrive; setDrawBounds replaces the reference with a new Rect rather
     * than writing into it, so resizes leave this shared instance untouched.
     */
    private static final Rect ZERO_BOUNDS_RECT = new Rect();
    private int mAlpha;
    private ArrayList<ValueAnimator> mAnimators;
    private boolean mHasAnimators;
    public Rect mDrawBounds;
    private Paint mPaint;
    /**
     * Listeners outlive stop(), which strips them from the animators, so start() can attach them
     * again.
     */
    private HashMap<ValueAnimator, ValueAnimator.AnimatorUpdateListener> mUpdateListeners;

    public Indicator() {
        this.mUpdateListeners = new HashMap<>();
        this.mAlpha = 255;
        this.mDrawBounds = ZERO_BOUNDS_RECT;
        this.mPaint = new Paint();
        this.mPaint.setColor(Color.WHITE);
        this.mPaint.setStyle(Paint.Style.FILL);
        this.mPaint.setAntiAlias(true);
    }

    public abstract void draw(Canvas canvas, Paint paint);

    public abstract ArrayList<ValueAnimator> onCreateAnimators();

    /**
     * Calls onCreateAnimators at most once; the flag is set even when it returns null, and in that
     * case start() does nothing from then on.
     */
    private void ensureAnimators() {
        if (!this.mHasAnimators) {
            this.mAnimators = onCreateAnimators();
            this.mHasAnimators = true;
        }
    }

    /**
     * Takes the first animator as the state of the whole set; an empty list counts as not started.
     */
    private boolean isStarted() {
        Iterator<ValueAnimator> it = this.mAnimators.iterator();
        return it.hasNext() && it.next().isStarted();
    }

    private void startAnimators() {
        for (int i = 0; i < this.mAnimators.size(); i++) {
            ValueAnimator valueAnimator = this.mAnimators.get(i);
            if (this.mUpdateListeners.get(valueAnimator) != null) {
                valueAnimator.addUpdateListener(this.mUpdateListeners.get(valueAnimator));
            }
            valueAnimator.start();
        }
    }

    private void stopAnimators() {
        if (this.mAnimators != null) {
            Iterator<ValueAnimator> it = this.mAnimators.iterator();
            while (it.hasNext()) {
                ValueAnimator next = it.next();
                if (next != null && next.isStarted()) {
                    // Listeners are removed before end(), so the final-value update that end()
                    // produces is not delivered to them.
                    next.removeAllUpdateListeners();
                    next.end();
                }
            }
        }
    }

    /**
     * Only records the pairing; it takes effect at the next start(), not on an animator that is
     * already running.
     */
    public void addUpdateListener(ValueAnimator valueAnimator, ValueAnimator.AnimatorUpdateListener animatorUpdateListener) {
        this.mUpdateListeners.put(valueAnimator, animatorUpdateListener);
    }

    public int getCenterX() {
        return this.mDrawBounds.centerX();
    }

    public int getCenterY() {
        return this.mDrawBounds.centerY();
    }

    @Override
    public void draw(Canvas canvas) {
        draw(canvas, this.mPaint);
    }

    public float exactCenterX() {
        return this.mDrawBounds.exactCenterX();
    }

    public float exactCenterY() {
        return this.mDrawBounds.exactCenterY();
    }

    @Override
    public int getAlpha() {
        return this.mAlpha;
    }

    public int getColor() {
        return this.mPaint.getColor();
    }

    public Rect getDrawBounds() {
        return this.mDrawBounds;
    }

    @Override
    public boolean isRunning() {
        // Before the first start() there is no list, so the drawable reports not running.
        if (this.mAnimators == null) {
            return false;
        }
        Iterator<ValueAnimator> it = this.mAnimators.iterator();
        return it.hasNext() && it.next().isRunning();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    public int getHeight() {
        return this.mDrawBounds.height();
    }

    public int getWidth() {
        return this.mDrawBounds.width();
    }

    public void postInvalidate() {
        invalidateSelf();
    }

    public void setColor(int color) {
        this.mPaint.setColor(color);
    }

    /**
     * Keeps mDrawBounds in step with setBounds calls by copying the coordinates into a fresh Rect.
     */
    @Override
    public void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        setDrawBounds(rect);
    }

    public void setDrawBounds(int left, int top, int right, int bottom) {
        this.mDrawBounds = new Rect(left, top, right, bottom);
    }

    public void setDrawBounds(Rect rect) {
        setDrawBounds(rect.left, rect.top, rect.right, rect.bottom);
    }

    @Override
    public void setAlpha(int alpha) {
        this.mAlpha = alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public void start() {
        ensureAnimators();
        // Skipping when the first animator is already started avoids restarting the set and
        // attaching each update listener a second time.
        if (this.mAnimators == null || isStarted()) {
            return;
        }
        startAnimators();
        invalidateSelf();
    }

    @Override
    public void stop() {
        stopAnimators();
    }
}
