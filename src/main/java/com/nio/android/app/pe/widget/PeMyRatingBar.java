/*
 * Shows a rating as a horizontal row of star ImageViews. The constructor reads size, margins,
 * count, an optional half-star drawable, a starting step and a step type from XML attributes, then
 * initStars builds the row and applies a first rating. setStar splits the rating into whole and
 * fractional parts, tints whole stars with the selected colour and the rest with the unselected
 * colour, and swaps in the half drawable only when half steps are on. Every star uses one filled
 * drawable, so tint and the optional half drawable are what tell them apart.
 */
package com.nio.android.app.pe.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nio.android.app.pe.lib.kts.exts.global.ColorExtKt;
import com.nio.android.app.pe.lib.kts.exts.view.ImageViewExt;

import java.math.BigDecimal;

public class PeMyRatingBar extends LinearLayout {


    /**
     * Star width and height in pixels; zero or less, including the -1 default, makes each star
     * wrap its content.
     */
    private float starImageSize;
    private float starLeftMargin;
    private float starRightMargin;

    private int starCount;
    /**
     * Holds the rating minus one: initStars shows starStep + 1, and setStar writes star - 1 back
     * after each whole positive rating.
     */
    private float starStep;
    private Drawable starHalfDrawable;
    private StepSize stepSize;

    public PeMyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        Context tContext = context;
        AttributeSet tAttrs = attrs;
        TypedArray a = tContext.obtainStyledAttributes(tAttrs, R.styleable.pe_widget_FDRatingBarView);
        starImageSize = a.getDimension(R.styleable.pe_widget_FDRatingBarView_pe_widget_starImageSize, -1);
        // getDimension returns pixels and these defaults are not scaled, so an unset margin is 10
        // raw pixels.
        starLeftMargin = a.getDimension(R.styleable.pe_widget_FDRatingBarView_pe_widget_starLeftMargin, 10);
        starRightMargin = a.getDimension(R.styleable.pe_widget_FDRatingBarView_pe_widget_starRightMargin, 10);
        starCount = a.getInteger(R.styleable.pe_widget_FDRatingBarView_pe_widget_starCount, 5);
        starHalfDrawable = a.getDrawable(R.styleable.pe_widget_FDRatingBarView_pe_widget_starHalf);
        starStep = a.getFloat(R.styleable.pe_widget_FDRatingBarView_pe_widget_starStep, 1);
        // The default of 1 maps to Full; any value other than 0 or 1 makes fromStep throw, so
        // construction fails.
        stepSize = StepSize.fromStep(a.getInt(R.styleable.pe_widget_FDRatingBarView_pe_widget_fdstepType, 1));

        a.recycle();
        initStars();

    }

    private void initStars() {
        removeAllViews();
        if (starCount > 0) {
            // Create star views
            for (int i = 0; i < starCount; i++) {
                addView(getImageView());
            }
            // Keeps starCount equal to the real number of children, which setStar's second loop
            // walks.
            starCount = getChildCount();
            // Example: with the default starStep of 1 this calls setStar(2), so two stars start in
            // the selected colour.
            setStar(starStep + 1);
        }
    }

    private ImageView getImageView() {
        ImageView imageView = new ImageView(getContext());
        LayoutParams layoutParams;

        // Example: a size of 24.6 px rounds to a 25 by 25 star.
        if (starImageSize > 0) {
            layoutParams = new LayoutParams(Math.round(starImageSize), Math.round((starImageSize)));
        } else {
            layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.setMargins(Math.round(starLeftMargin), 0, Math.round(starRightMargin), 0);
        imageView.setImageResource(R.drawable.lg_widget_core_icon_star_filled_s);
        imageView.setSelected(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(layoutParams);
        return imageView;
    }

    public void setStar(float star) {
        float floatPart = 0;
        int intPart = (int) star;
        // Subtracting BigDecimals built from decimal strings keeps the fraction as written: 3.7
        // gives 0.7, not the nearby value plain float subtraction would give.
        floatPart = (new BigDecimal(Float.toString(star)))
                .subtract(new BigDecimal(Integer.toString(intPart)))
                .floatValue();

        // Set active stars
        for (int i = 0; i < intPart; i++) {
            ((ImageView) getChildAt(i)).setImageResource(R.drawable.lg_widget_core_icon_star_filled_s);
            ImageViewExt.setImageTint((ImageView) getChildAt(i),
                    ColorExtKt.getAppColor(R.color.lg_widget_core_color_rate_star_selected));
        }

        // Set inactive stars
        for (int i = intPart; i < starCount; i++) {
            ((ImageView) getChildAt(i)).setImageResource(R.drawable.lg_widget_core_icon_star_filled_s);
            ImageViewExt.setImageTint((ImageView) getChildAt(i),
                    ColorExtKt.getAppColor(R.color.lg_widget_core_color_rate_star_unselected));
        }

        // Set floating part of star
        if ((Float.compare(floatPart, 0f) > 0) && starHalfDrawable != null
                && stepSize == StepSize.Half) {
            // Example: setStar(3.5) with Half steps and a half drawable tints stars 0 to 2 as
            // selected and puts the half drawable on star 3; with Full steps star 3 stays a full
            // unselected star.
            ImageView imageView = (ImageView) getChildAt(intPart);
            imageView.setImageDrawable(starHalfDrawable);
        }

        // Only a positive whole rating updates starStep; fractional ratings and zero leave it as
        // it was.
        if (Float.compare(floatPart, 0f) == 0f && star > 0) {
            starStep = star - 1;
        }

    }

    /**
     * Maps the integer fdstepType attribute to a step mode: 0 is Half, 1 is Full.
     */
    public enum StepSize {
        Half(0), Full(1);

        public int step;

        StepSize(int step) {
            this.step = step;
        }

        public static StepSize fromStep(int step) {
            for (StepSize stepSize : values()) {
                if (stepSize.step == step)
                    return stepSize;
            }

            throw new IllegalArgumentException();
        }
    }

}
