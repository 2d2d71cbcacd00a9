package com.nio.pe.niopower.community.im;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One entry of a chat message's long-press menu (copy, delete, revoke): its text and click, with
 * a thin separator drawn on the sides that border another entry.
 */
public class ActionButton extends AppCompatTextView {
    private final Paint linePaint = new Paint();
    private boolean leftLine;
    private boolean rightLine;

    public ActionButton(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        linePaint.setColor(0x33FFFFFF);
    }

    /** Whether the separator shows on the left and on the right edge. */
    public void setLineShow(boolean left, boolean right) {
        leftLine = left;
        rightLine = right;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (leftLine) canvas.drawRect(0, 0, 1, getHeight(), linePaint);
        if (rightLine) canvas.drawRect(getWidth() - 1, 0, getWidth(), getHeight(), linePaint);
    }
}
