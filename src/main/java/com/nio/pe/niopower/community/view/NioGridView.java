/*
 * A GridView whose height is measured as AT_MOST with a very large limit, so it takes the full
 * height of all its rows instead of a bounded viewport; construction and touch dispatch are the
 * superclass's.
 */
package com.nio.pe.niopower.community.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

public class NioGridView extends GridView {
    public NioGridView(Context context) {
        super(context);
    }

    public NioGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NioGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The size is shifted right by two because MeasureSpec keeps the mode in the top two bits of
     * the int, and a full MAX_VALUE size would spill into them.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //高度使用极大值的AT_MOST模式测量,使全部内容展开显示
        super.onMeasure(widthMeasureSpec,
                View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                        View.MeasureSpec.AT_MOST));
    }

}
