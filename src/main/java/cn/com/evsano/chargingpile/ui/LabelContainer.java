/*
 * Flow layout that places children left to right and wraps to a new row when the next child would
 * overflow. onMeasure measures each visible child and stores the largest child height plus
 * vertical spacing in rowHeight. onLayout then uses that value as the height of every row, so
 * measure must run before layout. Spacing comes from the custom LayoutParams; any other params,
 * including those built from XML, are replaced by 1-pixel defaults.
 */
package cn.com.evsano.chargingpile.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class LabelContainer extends ViewGroup {

    public LabelContainer(Context context) {
        super(context);
    }

    public LabelContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shared between onMeasure and onLayout, holding one value for all rows rather than one per
     * row.
     */
    private int rowHeight;

    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Rejecting other params makes addView convert them through generateLayoutParams, which
        // returns the 1,1 spacing defaults.
        return p instanceof LayoutParams;
    }

    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(1,1);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return generateDefaultLayoutParams();
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return generateDefaultLayoutParams();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = this.getChildCount();
        int allWidth = r - l;
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < childCount; i++) {
            View view = this.getChildAt(i);
            if (view.getVisibility() == View.GONE) {
                continue;
            }
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            LayoutParams params = (LayoutParams) view.getLayoutParams();
            // A wrap happens only when the row already holds a child, so a child wider than the
            // container sits alone at the start of its row.
            if (left > getPaddingLeft() && left + width > allWidth) {
                left = getPaddingLeft();
                top = top + rowHeight;
            }
            view.layout(left,top,left+width,top+height);
            // The next child starts after this one's width plus its horizontal spacing.
            left = left + width + params.horizontalSpacing;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();//view的宽
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();//view的高
        int childCount = this.getChildCount();
        int lineWidth = getPaddingLeft(); //当前行的长度
        int lineHeight = getPaddingTop();
        // Children get an AT_MOST height limit when the parent is AT_MOST; otherwise, even under
        // EXACTLY, they are measured with an unspecified height.
        int childHeightMeasSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST? MeasureSpec.makeMeasureSpec(height,
                MeasureSpec.AT_MOST) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        rowHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View childView = this.getChildAt(i);
            if (childView.getVisibility() == View.GONE) {
                continue;
            }
            LayoutParams params = (LayoutParams) childView.getLayoutParams();
            childView.measure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    childHeightMeasSpec);

                int desiredWidth = childView.getMeasuredWidth();
            rowHeight = Math.max(rowHeight, childView.getMeasuredHeight() + params.verticalSpacing);
            // Example: content width 300, no padding, spacing 1, and children 100, 120 and 90
            // wide. lineWidth goes 0, 101, 222, and since 222+90 exceeds 300, the third child
            // starts a new row and lineHeight grows by rowHeight.
            if (lineWidth > getPaddingLeft() && lineWidth + desiredWidth > width) {//需要换行
                lineWidth = getPaddingLeft();
                lineHeight += rowHeight;
            }
            lineWidth += desiredWidth + params.horizontalSpacing;
        }
        // Adds the last row, since wraps only count the rows already left behind. An unspecified
        // height takes the full wanted height, AT_MOST caps it at the available height, and
        // EXACTLY keeps the available height.
        int wantedHeight = lineHeight + rowHeight;
        int needsWidthMode = MeasureSpec.getMode(heightMeasureSpec);
        int needHeight = height;
        if (needsWidthMode == MeasureSpec.UNSPECIFIED){
            needHeight = wantedHeight;
        }else if (needsWidthMode == MeasureSpec.AT_MOST){
            needHeight = wantedHeight < height? wantedHeight : height;
        }
        this.setMeasuredDimension(width, needHeight);
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {

        public int verticalSpacing;
        public int horizontalSpacing;

        public LayoutParams(int horizontalSpacing, int verticalSpacing) {
            super(0,0);
            this.horizontalSpacing = horizontalSpacing;
            this.verticalSpacing = verticalSpacing;
        }
    }


}
