/*
 * Lays out its children as equal square cells in one row of at least three columns, and centers
 * the row when there are fewer than three children. onMeasure sets columnCount and sizes each
 * child, and onLayout reads those results, so a layout pass relies on the measure pass before it.
 * With fewer than two children, LinearLayout handles both passes.
 */
package cn.com.evsano.chargingpile.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import cn.com.evsano.map.R;

public class MultiPlanCardHeaderView extends LinearLayout {

    /**
     * The default is replaced in every constructor by the dimension resource, in pixels.
     */
    private int itemPadding = 13;
    /**
     * Written in onMeasure as max(3, childCount) and read in onLayout to work out the centering
     * offset.
     */
    private int columnCount = 3;

    public MultiPlanCardHeaderView(Context context) {
        super(context);
        this.loadItemPadding();
    }

    public MultiPlanCardHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.loadItemPadding();
    }

    public MultiPlanCardHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.loadItemPadding();
    }

    private void loadItemPadding() {
        itemPadding = getResources().getDimensionPixelSize(R.dimen.multi_route_planning_card_header_item_padding);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        if (childCount < 2) {
            super.onLayout(changed, l, t, r, b);
            return;
        }
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Example: width 330, no padding, itemPadding 15, two children. onMeasure gives cells
            // of 100, the offset is (3-2)*115/2 = 57, and the children start at x = 57 and x =
            // 172.
            int x = getPaddingLeft() + (child.getMeasuredWidth() + itemPadding) * i + (childCount < columnCount ? (columnCount - childCount) * (child.getMeasuredWidth() + itemPadding) / 2 : 0);
            int y = getPaddingTop();
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        if (childCount < 2) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int widthUsed = MeasureSpec.getSize(widthMeasureSpec);
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        columnCount = Math.max(3, childCount);
        // Example: width 1080, no padding, itemPadding 30, four children. columnCount is 4 and
        // each cell is (1080 - 90) / 4 = 247, with integer division.
        int childMaxWidth = (widthUsed - paddingLeft - paddingRight - (columnCount - 1) * itemPadding) / columnCount;
        int childWidthSpec = MeasureSpec.makeMeasureSpec(childMaxWidth, MeasureSpec.EXACTLY);
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // The width spec is used for both dimensions, so every child is an exact square of the
            // cell size.
            child.measure(childWidthSpec, childWidthSpec);
        }
        // The width is the spec size whatever its mode, and the height is one cell plus the
        // vertical padding.
        setMeasuredDimension(widthUsed, childMaxWidth + getPaddingTop() + getPaddingBottom());
    }
}
