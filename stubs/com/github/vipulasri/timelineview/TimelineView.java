// Stand-in for TimelineView (com.github.vipulasri.timelineview): a marker drawable in the middle
// with line segments above and below, the first row having no top line and the last no bottom.
package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class TimelineView extends View {
    public static final int NORMAL = 0;
    public static final int START = 1;
    public static final int END = 2;
    public static final int ONLYONE = 3;

    private Drawable marker;
    private int markerSize;
    private boolean drawStartLine = true;
    private boolean drawEndLine = true;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // XML attributes are not read, so the marker is 20 dp with 2 dp gray lines; the library
        // takes marker, size and line style from layout attributes.
        markerSize = (int) (20 * context.getResources().getDisplayMetrics().density);
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public static int getTimeLineViewType(int position, int totalSize) {
        if (totalSize == 1) return ONLYONE;
        if (position == 0) return START;
        if (position == totalSize - 1) return END;
        return NORMAL;
    }

    public void initLine(int viewType) {
        drawStartLine = viewType != START && viewType != ONLYONE;
        drawEndLine = viewType != END && viewType != ONLYONE;
        invalidate();
    }

    public void setMarker(Drawable marker) { this.marker = marker; invalidate(); }

    public void setMarkerSize(int size) { markerSize = size; invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float half = markerSize / 2f;
        if (drawStartLine) canvas.drawLine(cx, 0, cx, cy - half, linePaint);
        if (drawEndLine) canvas.drawLine(cx, cy + half, cx, getHeight(), linePaint);
        if (marker != null) {
            marker.setBounds((int) (cx - half), (int) (cy - half), (int) (cx + half), (int) (cy + half));
            marker.draw(canvas);
        }
    }
}
