// Stand-in for PageIndicatorView (com.rd): a row of dots, the selected one drawn darker.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int selected;
    private int radius = 6;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCount() { return count; }

    public void setCount(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    public int getSelection() { return selected; }

    public void setSelected(int position) {
        selected = position;
        invalidate();
    }

    public int getRadius() { return radius; }

    /** Dot radius in dp. */
    public void setRadius(int radius) {
        this.radius = radius;
        requestLayout();
        invalidate();
    }

    private float px(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float r = px(radius);
        setMeasuredDimension(resolveSize((int) (count * r * 4), widthMeasureSpec), resolveSize((int) (r * 2), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = px(radius);
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selected ? 0xFF363C54 : 0xFFC8CAD2);
            canvas.drawCircle(r * (4 * i + 2), getHeight() / 2f, r, paint);
        }
    }
}
