/*
 * Shows a rating as a horizontal row of star ImageViews, in whole and half steps. The constructor
 * reads the styled attributes, builds starCount stars with enlarged touch areas, and shows the
 * first rating through setStar, where every tap also ends. Taps go through setImgClick, which
 * turns the tapped index and the current rating into a new value, following the clickable flag and
 * the step mode.
 */
package com.nio.pe.niopower.niopowerlibrary.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nio.pe.niopower.niopowerlibrary.R;
import com.nio.pe.niopower.niopowerlibrary.base.helper.ViewTouchDelegateHelper;

import java.math.BigDecimal;

/**
 * 星级评分条
 */
public class RatingBarView extends LinearLayout {

    /**
     * Passed for all four sides to ViewTouchDelegateHelper.expandTouchArea as each star is added.
     */
    private static final int TOUCH_DELEGATE_PADDING = 30;
    private OnRatingChangeListener ratingChangeListener;
    private float starImageSize;
    private float starPadding;
    // 当前评分停留的位置( 可以使用所有的设置方法来修改)
    private float rating;
    // 是否可以点击
    private boolean clickable;
    // 步进模式
    private StepSize stepSize;
    // 星星标志的数量
    private int starCount;
    // 星星空白的图标
    private Drawable starEmptyDrawable;
    // 星星填满状态的图标
    private Drawable starFillDrawable;
    // 星星半遮盖状态的图标
    private Drawable starHalfDrawable;

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.rating_bar_view);
        // getDimension returns these defaults as given, so they are raw pixels: 20 for the star
        // size and 10 for the gap.
        starImageSize = typedArray.getDimension(R.styleable.rating_bar_view_star_image_size, 20);
        starPadding = typedArray.getDimension(R.styleable.rating_bar_view_star_padding, 10);
        // The first rating comes from the star_step attribute.
        rating = typedArray.getFloat(R.styleable.rating_bar_view_star_step, 1);
        // Attribute value 0 maps to Half and 1 to Full; any other value makes fromStep throw.
        stepSize = StepSize.fromStep(typedArray.getInt(R.styleable.rating_bar_view_step_size, 1));
        starCount = typedArray.getInteger(R.styleable.rating_bar_view_star_count, 5);
        starEmptyDrawable = typedArray.getDrawable(R.styleable.rating_bar_view_star_empty);
        starFillDrawable = typedArray.getDrawable(R.styleable.rating_bar_view_star_fill);
        starHalfDrawable = typedArray.getDrawable(R.styleable.rating_bar_view_star_half);
        clickable = typedArray.getBoolean(R.styleable.rating_bar_view_clickable, true);
        typedArray.recycle();
        for (int i = 0; i < starCount; i++) {
            ImageView view = createStarView(i, starCount);
            view.setImageDrawable(starEmptyDrawable);
            view.setOnClickListener(this::handleStarClick);
            addView(view);
            ViewTouchDelegateHelper.expandTouchArea(view,
                TOUCH_DELEGATE_PADDING, TOUCH_DELEGATE_PADDING, TOUCH_DELEGATE_PADDING, TOUCH_DELEGATE_PADDING);
        }

        // No listener can be set yet, so this first setStar fires no callback.
        setStar(rating);
    }

    private ImageView createStarView(int index, int sum) {
        ImageView starView = new ImageView(getContext());
        LinearLayout.LayoutParams layoutParams =
            new LinearLayout.LayoutParams(Math.round(starImageSize), Math.round(starImageSize));
        // Every star but the last gets a right margin of starPadding, so the row has no trailing
        // gap.
        layoutParams.setMargins(0, 0, index == sum - 1 ? 0 : Math.round(starPadding), 0);
        starView.setLayoutParams(layoutParams);
        starView.setAdjustViewBounds(true);
        starView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        starView.setImageDrawable(starEmptyDrawable);
        starView.setMinimumWidth(10);
        starView.setMaxHeight(10);
        return starView;
    }

    private void handleStarClick(View view) {
        setImgClick(view);
    }

    private void setImgClick(View view) {
        if (this.clickable && (view instanceof ImageView)) {
            ImageView imageView = (ImageView) view;
            // i becomes the index of the last star that is full or half: rating 2.5 gives 2, the
            // half star, and rating 3.0 gives 3, which drops to 2 below. Rating 0 ends at -1, so
            // any tap counts as past it.
            int i = (int) this.rating;
            // a whole rating points at the last filled star
            if (new BigDecimal(Float.toString(this.rating))
                .subtract(new BigDecimal(Integer.toString(i)))
                .floatValue() == 0.0f) {
                i--;
            }
            // A tap past that star fills up to and including the tapped one, e.g. rating 2.0 and
            // tapping index 4 gives 5.
            if (indexOfChild(view) > i) {
                setStar(indexOfChild(view) + 1);
            } else if (indexOfChild(view) == i) {
                if (this.stepSize == StepSize.Full) {
                    return;
                }
                Drawable.ConstantState constantState = imageView.getDrawable().getCurrent().getConstantState();
                // The shown state is judged by comparing drawable constant states, not by the
                // rating value.
                if (constantState != null && constantState.equals(this.starHalfDrawable.getConstantState())) {
                    setStar(indexOfChild(view) + 1);
                } else {
                    setStar(indexOfChild(view) + 0.5f);
                }
            } else {
                // A tap before that star fills through the tapped one, e.g. rating 4.0 and tapping
                // index 1 gives 2.
                setStar(indexOfChild(view) + 1.0f);
            }
        }
    }

    @Override
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.ratingChangeListener = onRatingChangeListener;
    }

    /**
     * The listener fires before the images update, on every call, even when the value is
     * unchanged. rating is expected within 0..starCount.
     */
    public void setStar(float rating) {
        OnRatingChangeListener onRatingChangeListener = this.ratingChangeListener;
        if (onRatingChangeListener != null) {
            onRatingChangeListener.onRatingChanged(rating);
        }
        this.rating = rating;
        int fullStars = (int) rating;
        // Works on the decimal text of the float, so 3.7f becomes "3.7" minus 3, a fraction of
        // 0.7.
        float fraction = new BigDecimal(Float.toString(rating))
            .subtract(new BigDecimal(Integer.toString(fullStars)))
            .floatValue();
        for (int index = 0; index < fullStars; index++) {
            ((ImageView) getChildAt(index)).setImageDrawable(this.starFillDrawable);
        }
        for (int index = fullStars; index < this.starCount; index++) {
            ((ImageView) getChildAt(index)).setImageDrawable(this.starEmptyDrawable);
        }
        // Only fractions of 0.5 or more show a half star: 2.3 shows two full stars and the rest
        // empty, while 2.5 also shows a half third star. A whole rating has fraction 0, so index
        // starCount is never read here.
        if (fraction >= 0.5d) {
            ((ImageView) getChildAt(fullStars)).setImageDrawable(this.starHalfDrawable);
        }
    }

    /**
     * The drawable setters only store the value; stars already shown change at the next setStar
     * call.
     */
    public void setStarEmptyDrawable(Drawable drawable) {
        this.starEmptyDrawable = drawable;
    }

    public void setStarFillDrawable(Drawable drawable) {
        this.starFillDrawable = drawable;
    }

    public void setStarHalfDrawable(Drawable drawable) {
        this.starHalfDrawable = drawable;
    }

    /**
     * Resizes every star; margins keep their earlier padding.
     */
    public void setStarImageSize(float size) {
        this.starImageSize = size;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            layoutParams.width = Math.round(size);
            layoutParams.height = Math.round(size);
            child.setLayoutParams(layoutParams);
        }
    }

    /**
     * Read only when a star is tapped.
     */
    public void setStepSize(StepSize stepSize) {
        this.stepSize = stepSize;
    }

    /**
     * step mirrors the step_size attribute values: 0 for Half and 1 for Full.
     */
    public enum StepSize {
        Half(0),
        Full(1);

        public int step;

        StepSize(int step) {
            this.step = step;
        }

        public static StepSize fromStep(int step) {
            for (StepSize stepSize : values()) {
                if (stepSize.step == step) {
                    return stepSize;
                }
            }
            throw new IllegalArgumentException();
        }
    }

    public interface OnRatingChangeListener {
        void onRatingChanged(float rating);
    }
}
