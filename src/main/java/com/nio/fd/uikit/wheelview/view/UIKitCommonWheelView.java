/*
 * Renders one row of a curved, scrolling wheel picker whose items are strings, each of which may
 * be followed by a per-item label. onDynLoadVisibleItems fills the visible slots and a parallel
 * labels array from the adapter and label list, using the scroll controller's offsets. onChildDraw
 * then shifts the canvas to each slot's place on the wheel. Depending on where the shifted row
 * sits relative to the two divider lines, the row is drawn entirely with the center paints,
 * entirely with faded outer paints, or split by a clip so that each side of a line uses its own
 * paint. Drawing a row that lies fully between the lines also updates the controller's selected
 * item, so the selection follows what is painted.
 */
package com.nio.fd.uikit.wheelview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * 通用控件
 */
public class UIKitCommonWheelView extends UIKitBaseWheelView {
    public UIKitCommonWheelView(Context context) {
        super(context);
    }

    public UIKitCommonWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Draws a row that lies fully between the divider lines and reports it as selected. With 5
     * visible items the middle slot is position 2, so offset is 0 and the selection is the
     * controller's pre-current index; position 1 gives offset 1 and selects that index minus 1.
     */
    private void drawItemInCenter(Canvas canvas, String item, int position) {
        float x = mWheelViewProperty.getDrawCenterContentStart() + mWheelViewProperty.getPaddingLeft();
        // The center baseline sits centerContentOffset higher than the outer rows' baseline, which
        // is at getMaxTextHeight.
        float y = mWheelViewProperty.getMaxTextHeight() - centerContentOffset;
        drawContext(canvas, item, x, y, mWheelViewPaints.getPaintCenterText());
        // The label starts exactly where the item text ends, measured with the same paint that
        // drew the text.
        drawLabel(canvas, item, position, x + getTextWidth(mWheelViewPaints.getPaintCenterText(), item), y, mWheelViewPaints.getPaintAttachCenterText());
        int offset = mWheelViewScrollController.getItemsVisible() / 2 - position;
        mWheelViewScrollController.setSelectedItem(mWheelViewScrollController.getPreCurrentIndex() - offset);
    }

    private void drawItemOutCenter(Canvas canvas, String item, int position) {
        float angle = mWheelViewScrollController.getAngle();
        // Fades rows outside the lines by their angle: factor = (|angle|/90)^2.2. At 0° alpha
        // stays 255, at 45° the factor is about 0.218 and alpha is 199, and at 90° alpha is 0.
        float factor = (float) Math.pow(Math.abs(angle) / 90f, 2.2);
        canvas.save();
        // Limits drawing to one item height below the translated origin.
        canvas.clipRect(0, 0, mWheelViewProperty.getMeasuredWidth(), (int) mWheelViewProperty.getItemHeight());
        mWheelViewPaints.getPaintOuterText().setAlpha((int) ((1 - factor) * 255));
        mWheelViewPaints.getPaintAttachOuterText().setAlpha((int) ((1 - factor) * 255));
        float x = mWheelViewProperty.getDrawOutContentStart() + mWheelViewProperty.getPaddingLeft();
        float y = mWheelViewProperty.getMaxTextHeight();
        drawContext(canvas, item, x, y, mWheelViewPaints.getPaintOuterText());
        drawLabel(canvas, item, position, x + getTextWidth(mWheelViewPaints.getPaintOuterText(), item), y, mWheelViewPaints.getPaintAttachOuterText());
        canvas.restore();
    }

    /**
     * Splits a row that straddles the first divider. Clip coordinates are in the translated frame,
     * so firstLineY - translateY is where the line falls inside this row: above it the outer
     * paints are used, below it the center paints.
     */
    private void drawItemThroughFirstLine(Canvas canvas, String item, int position, float translateY) {
        canvas.save();
        //填入第二区域的item
        canvas.clipRect(0, 0, mWheelViewProperty.getMeasuredWidth(), mWheelViewProperty.getFirstLineY() - translateY);
        float x = mWheelViewProperty.getDrawOutContentStart() + mWheelViewProperty.getPaddingLeft();
        float y = mWheelViewProperty.getMaxTextHeight();
        drawContext(canvas, item, x, y, mWheelViewPaints.getPaintOuterText());
        drawLabel(canvas, item, position, x + getTextWidth(mWheelViewPaints.getPaintOuterText(), item), y, mWheelViewPaints.getPaintAttachOuterText());
        canvas.restore();

        canvas.save();
        //填入第三区域的item
        canvas.clipRect(0, mWheelViewProperty.getFirstLineY() - translateY, mWheelViewProperty.getMeasuredWidth(), (int) mWheelViewProperty.getItemHeight());
        x = mWheelViewProperty.getDrawCenterContentStart() + mWheelViewProperty.getPaddingLeft();
        y = mWheelViewProperty.getMaxTextHeight() - centerContentOffset;
        drawContext(canvas, item, x, y, mWheelViewPaints.getPaintCenterText());
        drawLabel(canvas, item, position, x + getTextWidth(mWheelViewPaints.getPaintCenterText(), item), y, mWheelViewPaints.getPaintAttachCenterText());
        canvas.restore();
    }

    /**
     * Same split for a row crossing the second line, but in reverse order: center paints above the
     * line, outer paints below it.
     */
    private void drawItemThroughSecondLine(Canvas canvas, String item, int position, float translateY) {
        canvas.save();
        //填入第三区域的item
        canvas.clipRect(0, 0, mWheelViewProperty.getMeasuredWidth(), mWheelViewProperty.getSecondLineY() - translateY);
        float x = mWheelViewProperty.getDrawCenterContentStart() + mWheelViewProperty.getPaddingLeft();
        float y = mWheelViewProperty.getMaxTextHeight() - centerContentOffset;
        drawContext(canvas, item, x, y, mWheelViewPaints.getPaintCenterText());
        drawLabel(canvas, item, position, x + getTextWidth(mWheelViewPaints.getPaintCenterText(), item), y, mWheelViewPaints.getPaintAttachCenterText());
        canvas.restore();

        //填入第四区域的item
        canvas.save();
        canvas.clipRect(0, mWheelViewProperty.getSecondLineY() - translateY, mWheelViewProperty.getMeasuredWidth(), (int) mWheelViewProperty.getItemHeight());
        x = mWheelViewProperty.getDrawOutContentStart() + mWheelViewProperty.getPaddingLeft();
        y = mWheelViewProperty.getMaxTextHeight();
        drawContext(canvas, item, x, y, mWheelViewPaints.getPaintOuterText());
        drawLabel(canvas, item, position, x + getTextWidth(mWheelViewPaints.getPaintOuterText(), item), y, mWheelViewPaints.getPaintAttachOuterText());
        canvas.restore();
    }

    private void drawLabel(Canvas canvas, String item, int position, float x, float y, Paint paint) {
        // The per-item label is drawn only when isCenterLabel is false and the item is non-empty,
        // so the "" padding slots from onDynLoadVisibleItems get no label.
        if (!isCenterLabel && !TextUtils.isEmpty(item)) {
            canvas.drawText(getLabel(labels, position), x, y, paint);
        }
    }

    public void drawContext(Canvas canvas, String item, float x, float y, Paint paint) {
        canvas.drawText(item, x, y, paint);
    }

    @Override
    public void onChildDraw(Canvas canvas, Object item, int position) {
        // The cast requires adapter items to be Strings; padding slots are "", so they pass.
        String text = (String) item;
        String content;
        // The shared label is appended only to the string used for the two start measurements; the
        // draw helpers below receive the raw text.
        if (!isCenterLabel && labelList != null && !TextUtils.isEmpty(label) && !TextUtils.isEmpty(getContentText(text))) {
            content = getContentText(text) + label;
        } else content = getContentText(text);
        measuredCenterContentStart(content);
        measuredOutContentStart(content);
        // Vertical shift of the row on the wheel: radius − cos(radian)·radius −
        // sin(radian)·maxTextHeight/2. At radian 0 the shift is 0; at π/2 it is radius −
        // maxTextHeight/2.
        float translateY = (float) (mWheelViewProperty.getRadius() - Math.cos(mWheelViewScrollController.getRadian()) * mWheelViewProperty.getRadius() - Math.sin(mWheelViewScrollController.getRadian()) * mWheelViewProperty.getMaxTextHeight() / 2d);
        // After this translate, the checks below compare the row's top (translateY) and bottom
        // (translateY + maxTextHeight) with the two lines, in order: crossing the first line,
        // crossing the second, fully between them, otherwise outside. The first case that matches
        // wins.
        canvas.translate(0.0F, translateY);
        //填入第一区域的item
        if (translateY <= mWheelViewProperty.getFirstLineY() && mWheelViewProperty.getMaxTextHeight() + translateY >= mWheelViewProperty.getFirstLineY()) {
            //第一分割线以下的区域
            drawItemThroughFirstLine(canvas, text, position, translateY);
        } else if (translateY <= mWheelViewProperty.getSecondLineY() && mWheelViewProperty.getMaxTextHeight() + translateY >= mWheelViewProperty.getSecondLineY()) {
            //第二分割线以下的区域
            drawItemThroughSecondLine(canvas, text, position, translateY);
        } else if (translateY >= mWheelViewProperty.getFirstLineY() && mWheelViewProperty.getMaxTextHeight() + translateY <= mWheelViewProperty.getSecondLineY()) {
            //中间区域
            drawItemInCenter(canvas, text, position);
        } else {
            //其他情况
            drawItemOutCenter(canvas, text, position);
        }
        canvas.restore();
        // Puts the center paint back to the configured size after every row, so the next row
        // starts from mWheelViewProperty's text size.
        mWheelViewPaints.getPaintCenterText().setTextSize(mWheelViewProperty.getTextSize());
    }


    @Override
    public Object[] onDynLoadVisibleItems() {
        // Both arrays are rebuilt on each call with one slot per visible item; labels[i] pairs
        // with visibles[i], and drawLabel reads it by position.
        visibles = new Object[mWheelViewScrollController.getItemsVisible()];
        labels = new Object[mWheelViewScrollController.getItemsVisible()];
        int index;
        for (int i = 0; i < mWheelViewScrollController.getItemsVisible(); i++) {
            index = mWheelViewScrollController.getOffsetIndexInSource(i);
            if (mWheelViewScrollController.isLoop()) {
                // In loop mode the controller wraps the source index into the adapter's range, so
                // every slot gets a real item and label.
                index = mWheelViewScrollController.getLoopMappingIndex(index, adapter.getItemsCount());
                visibles[i] = adapter.getItem(index);
                if (labelList != null) {
                    labels[i] = labelList.get(index);
                }
                continue;
            }
            // Without looping, slots before the first item or past the last one become "", and so
            // do their labels when a label list exists.
            if (index < 0) {
                visibles[i] = "";
                if (labelList != null) labels[i] = "";
            } else if (index > adapter.getItemsCount() - 1) {
                visibles[i] = "";
                if (labelList != null) labels[i] = "";
            } else {
                visibles[i] = adapter.getItem(index);
                if (labelList != null) {
                    labels[i] = labelList.get(index);
                }
            }
        }
        return visibles;
    }
}
