/*
 * A RelativeLayout whose measured height is its width times ratio, half the width by default.
 */
package com.nio.pe.niopower.niopowerlibrary.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class RatioRelativeLayout extends RelativeLayout {
    private float ratio = 0.5f;

    public RatioRelativeLayout(Context context) {
        super(context);
    }

    public RatioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Keeps the parent's height mode; e.g. a width of 300 at ratio 0.5 gives a height of 150.
        int height = (int) (View.MeasureSpec.getSize(widthMeasureSpec) * ratio);
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.getMode(heightMeasureSpec)));
    }

    public void setRatio(float ratio) {
        // Requests a new layout so the next measure pass uses the changed ratio.
        this.ratio = ratio;
        requestLayout();
        invalidate();
    }
}
