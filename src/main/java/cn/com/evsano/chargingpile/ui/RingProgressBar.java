/*
 * Draws a square view with a full background ring, an optional centred drawable and a 90-degree
 * arc that rotates without end. The constructors set defaults, then read styled attributes over
 * them, then build the paints from the result. onMeasure forces a square size and computes the
 * ring and drawable bounds that onDraw later reads. A repeating ValueAnimator is started on attach
 * and stopped on detach; each cycle runs 0 to 1, which is mapped to a start angle of 0 to 360
 * degrees, and every frame invalidates the view.
 */
package cn.com.evsano.chargingpile.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import cn.com.evsano.map.R;

import java.util.concurrent.TimeUnit;

public class RingProgressBar extends View {
    private Paint progressPaint;
    private Paint backgroundPaint;
    private float ringWidth;
    /**
     * Half the measured side, set in onMeasure; onDraw also uses it as the x and y of the ring
     * centre.
     */
    private int radius;
    private int ringRadius;
    private Drawable centerDrawable;
    private int ringColor = 0x64C9CED1;
    private int ringProgressColor = 0xFF34CAD9;
    /**
     * Milliseconds for one full turn of the arc; the default of 3 seconds is replaced when the
     * attribute is present, and restartAnimation truncates it to a long.
     */
    private float ringDuration;
    private ValueAnimator animator;
    private boolean ringProgressSweep = false;
    private int sweepStartColor = 0xFF34CAD9;
    private int sweepEndColor = 0xFF2EF2D6;
    /**
     * Square box inset by half the stroke width on each side, so the stroke drawn on its outline
     * stays inside the view.
     */
    private RectF ringBounds = new RectF();
    private Rect centerBounds = new Rect();
    private float startAngle = 0;

    public RingProgressBar(Context context) {
        this(context, null);
    }

    /**
     * Stores the angle on the given bar and returns it unchanged; it does not redraw, so the
     * caller must invalidate, as the update listener does.
     */
    public static float setStartAngle(RingProgressBar bar, float startAngle) {
        bar.startAngle = startAngle;
        return startAngle;
    }


    public RingProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set before the attributes are read because the attribute getters fall back to the
        // current field values.
        ringDuration = TimeUnit.SECONDS.toMillis(3);
        ringWidth =
                getResources().getDimension(R.dimen.charging_map_ring_width);
        // Order matters: initPaints reads ringWidth and the colours, so the attributes must
        // already be applied.
        initAttributes(attrs, defStyleAttr);
        initPaints();
    }

    private void initAttributes(AttributeSet attrs, int defStyleAttr) {
        // Each getter below passes the field's current value as its default, so an absent
        // attribute keeps the value set in the field or constructor.
        TypedArray attributes =
                getContext().obtainStyledAttributes(attrs, R.styleable.Charging_RingProgressBar,
                        defStyleAttr, 0);
        try {
            ringColor =
                    attributes.getColor(R.styleable.Charging_RingProgressBar_ringColor, ringColor);
            ringProgressColor =
                    attributes.getColor(R.styleable.Charging_RingProgressBar_ringProgressColor,
                            ringProgressColor);
            centerDrawable =
                    attributes.getDrawable(R.styleable.Charging_RingProgressBar_ringCenterDrawable);
            ringProgressSweep = attributes.getBoolean(R.styleable.Charging_RingProgressBar_ringProgressSweep, ringProgressSweep);
            sweepStartColor = attributes.getColor(R.styleable.Charging_RingProgressBar_ringProgressSweepStartColor, sweepStartColor);
            sweepEndColor = attributes.getColor(R.styleable.Charging_RingProgressBar_ringProgressSweepEndColor, sweepEndColor);
            ringDuration =
                    attributes.getFloat(R.styleable.Charging_RingProgressBar_ringDuration,
                            ringDuration);
            ringWidth = attributes.getDimension(R.styleable.Charging_RingProgressBar_ringWidth, ringWidth);
        } finally {
            // In a finally block so the TypedArray is recycled even when a getter throws.
            attributes.recycle();
        }
    }

    private void initPaints() {
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        // Rounded caps give both ends of the rotating arc a round end.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(ringProgressColor);
        progressPaint.setStrokeWidth(ringWidth);

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(ringWidth);
        // onDraw sets this colour again before every draw.
        backgroundPaint.setColor(ringColor);
    }


    /**
     * Replaces the animator field with a new instance on every call, so restartAnimation stops the
     * old one first.
     */
    private ValueAnimator startAnimator(float start, float end, long length) {
        animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(length);
        animator.setInterpolator(new LinearInterpolator());
        // Linear timing with infinite RESTART keeps the rotation speed constant and jumps from 360
        // back to 0 at each cycle.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                //设置画线开始的角度
                float value = (float) valueAnimator.getAnimatedValue();
                // Maps the fraction to degrees, e.g. 0.25 gives a start angle of 90.
                setStartAngle(RingProgressBar.this, 360 * value);
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        // The animator was created a few lines above, so it is not running yet and this always
        // starts it.
        if (!animator.isRunning()) {
            animator.start();
        }
        return animator;
    }

    /**
     * Only clears the field; nothing is redrawn here, so the drawable stays on screen until the
     * next draw.
     */
    public void clearCenterDrawable() {
        centerDrawable = null;
    }

    public void restartAnimation() {
        stopAnimator();
        startAnimator(0f, 1f, (long) ringDuration);
    }

    /**
     * Does nothing before the first start; after that, the current animator is cancelled and
     * ended.
     */
    public void stopAnimator() {
        if (animator != null) {
            clearAnimation();
            animator.setRepeatCount(1);
            animator.cancel();
            animator.end();
        }
    }

    public Drawable getDrawable() {
        return centerDrawable;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Every attach creates a fresh animator, so the arc starts again from angle 0.
        restartAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping here keeps the animator from invalidating the view after it leaves the window.
        stopAnimator();

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        backgroundPaint.setColor(ringColor);
        // The stroke paint on a square box draws a full circular ring.
        canvas.drawOval(ringBounds, backgroundPaint);

        int center = radius;

        // Drawn before the arc so the arc paints over it; its bounds come from onMeasure.
        if(centerDrawable != null) {
            centerDrawable.draw(canvas);
        }
        if (ringProgressSweep) {
            // Seven stops alternate the two colours at every eighth of the circle; the gradient is
            // fixed to the canvas, not the arc, so the rotating arc passes through the alternating
            // colours.
            Shader shader = new SweepGradient(center, center,
                    new int[]{sweepStartColor, sweepEndColor, sweepStartColor, sweepEndColor, sweepStartColor, sweepEndColor, sweepStartColor},
                    new float[]{0.125f, 0.25f, 0.375f, 0.5f, 0.625f, 0.75f, 0.875f});
            progressPaint.setShader(shader);

        } else {
            progressPaint.setColor(ringProgressColor);
        }
        // A fixed 90-degree open arc starting at startAngle, measured clockwise from the 3 o'clock
        // position.
        canvas.drawArc(ringBounds, startAngle, 90, false, progressPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The smaller side wins so the view is square, e.g. 300 by 200 gives 200 and a radius of
        // 100.
        int minMeasure = Math.min(width, height);

        setMeasuredDimension(minMeasure, minMeasure);
        radius = minMeasure / 2;

        ringRadius = (int) (radius - ringWidth / 2F);

        // The cast applies before the division, e.g. a width of 9.6 gives 9 / 2 = 4, so with a
        // side of 200 the ring box is 4..196.
        int outerRadius = (int) ringWidth / 2;
        //ring的boxRect
        ringBounds.set(outerRadius, outerRadius, minMeasure - outerRadius, minMeasure - outerRadius);
        //init center drawable
        if (centerDrawable != null) {
            int boundsWidth = centerDrawable.getIntrinsicWidth();
            int boundsHeight = centerDrawable.getIntrinsicHeight();
            // Centres the drawable at its intrinsic size, e.g. 48 by 48 with a radius of 100 gives
            // bounds 76..124.
            centerBounds.set(radius - (boundsWidth / 2), radius - (boundsHeight / 2), radius + (boundsWidth / 2), radius + (boundsHeight / 2));
            centerDrawable.setBounds(centerBounds);
        }
    }
}
