// Stand-in for the rclayout library's RCRelativeLayout (com.gcssloop.widget): a RelativeLayout
// whose children are drawn inside its rounded corners (radius 0 until setRadius).
package com.gcssloop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RCRelativeLayout extends RelativeLayout {
    private int radius;
    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public RCRelativeLayout(Context context) { super(context); }

    /**
     * Layout attributes are ignored, so the radius stays 0 until setRadius, unlike the library.
     */
    public RCRelativeLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public int getRadius() { return radius; }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (radius <= 0) {
            super.dispatchDraw(canvas);
            return;
        }
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
