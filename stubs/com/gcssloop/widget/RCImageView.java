// Stand-in for the rclayout library's RCImageView (com.gcssloop.widget): an image view whose
// corners are rounded, each with its own radius.
package com.gcssloop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RCImageView extends AppCompatImageView {
    private final float[] radii = new float[8];
    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public RCImageView(Context context) { super(context); }

    /**
     * Layout attributes are not read, so every corner stays square until a setter runs; the
     * library takes its corner radii from XML attributes.
     */
    public RCImageView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setRadius(int radius) {
        for (int i = 0; i < radii.length; i++) radii[i] = radius;
        invalidate();
    }

    public int getTopLeftRadius() { return (int) radii[0]; }

    public int getTopRightRadius() { return (int) radii[2]; }

    public int getBottomRightRadius() { return (int) radii[4]; }

    public int getBottomLeftRadius() { return (int) radii[6]; }

    public void setTopLeftRadius(int radius) { setCorner(0, radius); }

    public void setTopRightRadius(int radius) { setCorner(2, radius); }

    public void setBottomRightRadius(int radius) { setCorner(4, radius); }

    public void setBottomLeftRadius(int radius) { setCorner(6, radius); }

    private void setCorner(int index, int radius) {
        radii[index] = radius;
        radii[index + 1] = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, radii, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
