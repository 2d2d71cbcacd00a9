/*
 * Draws a pill-shaped on/off switch with a round knob and toggles it on click or through setOpen.
 * onSizeChanged derives the geometry, and onDraw moves the origin to the view's centre so the
 * knob's x runs from minus to plus a quarter of the inner width. Each toggle runs a ValueAnimator
 * that moves the knob from one end to the other. On each frame the background colour is blended
 * between the closed and open colours by the knob's position. The switch starts open, and the
 * listener receives the new state after each change.
 */
package com.nio.fd.uikit.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;

import com.nio.fd.uikit.R;

/**
 * Custom Toggle Button View
 *
 */
public class ToggleButton extends View implements View.OnClickListener {
    private static final String TAG = ToggleButton.class.getSimpleName();

    private Paint mBackGroundPaint;
    private Paint mInnerCirclePaint;
    private Paint mInnerRingPaint;

    private int mBgCloseColor;
    private int mBgOpenColor;
    private int mCircleDotColor;

    private int mAnimationTime;

    /**
     * Starts open, so initViews picks the open colour and onSizeChanged places the knob at the
     * right end.
     */
    private boolean mIsOpen = true;

    private int mCurrentBackGroundColor;
    /**
     * Cached colour channels: the closed colour is the start of the blend, the open colour the
     * end.
     */
    private int mStartBgColorR;
    private int mStartBgColorG;
    private int mStartBgColorB;
    private int mEndBgColorR;
    private int mEndBgColorG;
    private int mEndBgColorB;

    /**
     * Half the inner width; the pill's straight part spans from minus to plus half of this value,
     * and the knob rests at either end.
     */
    private int mToggleWidth;
    private int mRadius;
    private int mWidth;
    private int mHeight;
    private int mCircleRingWidth;
    private float mCurrentXPosition = 0;

    private OnStatusChange mOnStatusChange;

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
        initViews();
        initColors();
        setOnClickListener(this);
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.uikit_custom_view_toggleview);
        mBgCloseColor = typedArray.getColor(R.styleable.uikit_custom_view_toggleview_close_bg_color, Color.parseColor("#CDCED4"));
        mBgOpenColor = typedArray.getColor(R.styleable.uikit_custom_view_toggleview_open_bg_color, Color.parseColor("#00BEBE"));
        mCircleDotColor = typedArray.getColor(R.styleable.uikit_custom_view_toggleview_circle_dot_color, Color.WHITE);
        mCircleRingWidth = (int) typedArray.getDimension(R.styleable.uikit_custom_view_toggleview_circle_ring_width, dp2px(4));
        // Animation length in milliseconds, 200 when the attribute is absent.
        mAnimationTime = typedArray.getInt(R.styleable.uikit_custom_view_toggleview_animation_time, 200);
        typedArray.recycle();
    }

    private void initViews() {
        mBackGroundPaint = new Paint();
        mBackGroundPaint.setAntiAlias(true);
        mBackGroundPaint.setStyle(Paint.Style.FILL);

        mInnerCirclePaint = new Paint();
        // The dot paint also strokes with the ring width, so the drawn dot extends half that width
        // beyond its radius.
        mInnerCirclePaint.setStrokeWidth(mCircleRingWidth);
        mInnerCirclePaint.setAntiAlias(true);
        mInnerCirclePaint.setColor(mCircleDotColor);
        mInnerCirclePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        mInnerRingPaint = new Paint();
        mInnerRingPaint.setStrokeWidth(mCircleRingWidth);
        mInnerRingPaint.setAntiAlias(true);
        mInnerRingPaint.setStyle(Paint.Style.STROKE);

        if (mIsOpen) {
            mCurrentBackGroundColor = mBgOpenColor;
        } else {
            mCurrentBackGroundColor = mBgCloseColor;
        }
    }

    private void initColors() {
        mStartBgColorR = Color.red(mBgCloseColor);
        mStartBgColorG = Color.green(mBgCloseColor);
        mStartBgColorB = Color.blue(mBgCloseColor);

        mEndBgColorR = Color.red(mBgOpenColor);
        mEndBgColorG = Color.green(mBgOpenColor);
        mEndBgColorB = Color.blue(mBgOpenColor);
    }

    public boolean ToggleIsOpen() {
        return mIsOpen;
    }

    @Override
    public void onClick(View v) {
        // The state flips first, so the animation and listener both see the new value.
        mIsOpen = !mIsOpen;
        hideSoftInput();
        showAnimation(mIsOpen);
        if (null != mOnStatusChange)
            mOnStatusChange.changed(mIsOpen);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Without an exact size the default is 120 dp by 60 dp, capped by the AT_MOST limit; at
        // density 2 that is 240 by 120 px.
        if (widthMode != MeasureSpec.EXACTLY) {
            if (widthMode == MeasureSpec.AT_MOST) {
                widthSize = Math.min(dp2px(120), widthSize);
            } else {
                widthSize = dp2px(120);
            }
        }

        if (heightMode != MeasureSpec.EXACTLY) {
            if (heightMode == MeasureSpec.AT_MOST) {
                heightSize = Math.min(dp2px(60), heightSize);
            } else {
                heightSize = dp2px(60);
            }
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        // Integer division; for 240 by 120 px with no padding, mRadius is 60, mToggleWidth is 120,
        // and the knob sits at plus or minus 60.
        mRadius = (mHeight - getPaddingTop() - getPaddingBottom()) / 2;
        mToggleWidth = (mWidth - getPaddingRight() - getPaddingLeft()) / 2;
        mCurrentXPosition = (mIsOpen ? mToggleWidth : -mToggleWidth) / 2;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // All later drawing uses coordinates around the view's centre.
        canvas.translate(mWidth / 2, mHeight / 2);
        drawBackground(canvas);
        drawState(canvas);
    }

    private void drawBackground(Canvas canvas) {
        canvas.save();
        mBackGroundPaint.setColor(mCurrentBackGroundColor);
        // The right half circle sweeps from the top down the right side, the rectangle fills the
        // middle, and the left half circle sweeps the other way.
        canvas.drawArc(new RectF((mToggleWidth / 2 - mRadius), -mRadius, mToggleWidth / 2 + mRadius, mRadius), -90, 180, true, mBackGroundPaint);
        canvas.drawRect(new RectF(-mToggleWidth / 2, -mRadius, mToggleWidth / 2, mRadius), mBackGroundPaint);
        canvas.drawArc(new RectF((-mToggleWidth / 2 - mRadius), -mRadius, (-mToggleWidth / 2 + mRadius), mRadius), 270, -180, true, mBackGroundPaint);
        canvas.restore();
    }

    private void drawState(Canvas canvas) {
        mInnerRingPaint.setColor(mCurrentBackGroundColor);
        // The ring uses the current background colour and is drawn first, with the white dot drawn
        // over it at the knob's x.
        canvas.drawCircle(mCurrentXPosition, 0, mRadius - mCircleRingWidth, mInnerRingPaint);
        canvas.drawCircle(mCurrentXPosition, 0, mRadius - mCircleRingWidth + dp2px(1), mInnerCirclePaint);
    }

    public void setOnStatusChange(OnStatusChange onStatusChange) {
        this.mOnStatusChange = onStatusChange;
    }

    private void showAnimation(boolean status) {
        int offsetY = mToggleWidth;
        // The animation always starts at the end opposite the target, not at the knob's current
        // position.
        int start = (status ? -offsetY : offsetY) / 2;
        int end = (status ? mToggleWidth : -mToggleWidth) / 2;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
        valueAnimator.setDuration(mAnimationTime);
        valueAnimator.setInterpolator(new LinearInterpolator());

        // Each frame stores the knob's x, recomputes the colour from it and requests a redraw.
        valueAnimator.addUpdateListener((ValueAnimator.AnimatorUpdateListener) valueAnimator1 -> {
            mCurrentXPosition = (float) valueAnimator1.getAnimatedValue();
            setCurrentColor();
            invalidate();
        });

        valueAnimator.start();
    }

    private void setCurrentColor() {
        // Maps the knob's x from the left end to the right end onto 0 to 1; with mToggleWidth 120,
        // x of -60 gives 0, 0 gives 0.5, and 60 gives 1.
        float progress = (mCurrentXPosition + mToggleWidth / 2) * 1.0f / mToggleWidth;
        int diffR = mEndBgColorR - mStartBgColorR;
        int diffG = mEndBgColorG - mStartBgColorG;
        int diffB = mEndBgColorB - mStartBgColorB;
        // Each channel is blended linearly and truncated; Color.rgb makes the result fully opaque.
        mCurrentBackGroundColor = Color.rgb((int) (mStartBgColorR + progress * diffR), (int) (mStartBgColorG + progress * diffG), (int) (mStartBgColorB + progress * diffB));
    }

    private int dp2px(int value) {
        // Adding 0.5 before truncating rounds to the nearest pixel; 3 dp at density 1.5 gives 4.5
        // plus 0.5, which is 5.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The state is set at once, but the animation and listener are posted to run later. Both run
     * even if the state did not change.
     */
    public void setOpen(boolean open) {
        mIsOpen = open;
        post(() -> {
            showAnimation(mIsOpen);
            if (mOnStatusChange != null) {
                mOnStatusChange.changed(mIsOpen);
            }
        });
    }

    private void hideSoftInput() {
        // Hides the soft keyboard for this view's window on every click.
        final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(this.getWindowToken(), 0);
        }
    }

    /**
     * Receives the new state after a click or a posted setOpen.
     */
    public interface OnStatusChange {
        void changed(boolean isOpen);
    }
}
