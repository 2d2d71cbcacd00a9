/*
 * Renders one row of a wheel picker whose items are SingleRowBean date ranges. Each range is drawn
 * on one line as start year, month and day, a dash, then end year, month and day, with each number
 * followed by its unit label. onDynLoadVisibleItems fills the visible slots from the adapter
 * through the scroll controller. onChildDraw shifts the canvas to the row's wheel position and
 * picks center, outer or split drawing by comparing the row with the two divider lines. Every
 * drawing path ends in drawContext, which shrinks both paints until the whole range fits the view
 * width, then lays the pieces out left to right, with each helper returning the next x. The row
 * drawn fully between the lines also sets the controller's selected item.
 */
package com.nio.fd.uikit.wheelview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.nio.fd.uikit.wheelview.model.SingleRowBean;
import com.nio.fd.uikit.wheelview.model.UIKitWheelViewContacts;

public class UIKitSingleRowWheelView extends UIKitBaseWheelView {
    public UIKitSingleRowWheelView(Context context) {
        super(context);
    }

    public UIKitSingleRowWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Draws the end date as year, month and day. After each of the first two parts, x advances by
     * the unit spacing, which steps over the unit label drawn there.
     */
    private float drawEndTime(Canvas canvas, float start, float y, SingleRowBean bean, Paint paintText, Paint attachPaint) {
        start = drawEndTimeWithUnit(canvas, start, y, bean, SingleRowBean.LABELTYPE.YEAR, paintText, attachPaint);
        start += getOffsetWithUnitText(attachPaint);
        start = drawEndTimeWithUnit(canvas, start, y, bean, SingleRowBean.LABELTYPE.MONTH, paintText, attachPaint);
        start += getOffsetWithUnitText(attachPaint);
        start = drawEndTimeWithUnit(canvas, start, y, bean, SingleRowBean.LABELTYPE.DAY, paintText, attachPaint);
        return start;
    }

    /**
     * Draws the number for the given LABELTYPE and then its unit label right after it. It returns
     * x at the label's start, not its end, so callers add getOffsetWithUnitText to step past the
     * label.
     */
    private float drawEndTimeWithUnit(Canvas canvas, float start, float y, SingleRowBean bean, SingleRowBean.LABELTYPE year, Paint paintText, Paint attachPaint) {
        drawText(canvas, start, y, bean.getEndTime(year), paintText);
        start += getTextWidth(paintText, bean.getEndTime(year));
        drawText(canvas, start, y, bean.getLabel(year), attachPaint);
        return start;
    }

    //绘制中间item
    private void drawItemInCenter(Canvas canvas, Object item, int position) {
        float x = mWheelViewProperty.getDrawCenterContentStart() + mWheelViewProperty.getPaddingLeft();
        float y = mWheelViewProperty.getMaxTextHeight() - centerContentOffset;
        drawContext(canvas, mWheelViewPaints.getPaintCenterText(), mWheelViewPaints.getPaintAttachCenterText(), item, x, y);

        // With 7 visible items the middle slot is position 3 (7/2 = 3), so offset is 0; position 5
        // gives offset −2 and selects the pre-current index plus 2.
        int offset = mWheelViewScrollController.getItemsVisible() / 2 - position;
        mWheelViewScrollController.setSelectedItem(mWheelViewScrollController.getPreCurrentIndex() - offset);
    }

    //上下item
    private void drawItemOutCenter(Canvas canvas, Object item) {
        float angle = mWheelViewScrollController.getAngle();
        // Alpha falls with the row's angle as (|angle|/90)^2.2. At 30° the factor is about 0.089,
        // giving alpha 232; at 90° alpha is 0.
        float factor = (float) Math.pow(Math.abs(angle) / 90f, 2.2);
        canvas.save();
        canvas.clipRect(0, 0, mWheelViewProperty.getMeasuredWidth(), (int) mWheelViewProperty.getItemHeight());
        mWheelViewPaints.getPaintOuterText().setAlpha((int) ((1 - factor) * 255));
        mWheelViewPaints.getPaintAttachOuterText().setAlpha((int) ((1 - factor) * 255));
        float x = mWheelViewProperty.getDrawOutContentStart() + mWheelViewProperty.getPaddingLeft();
        float y = mWheelViewProperty.getMaxTextHeight();
        drawContext(canvas, mWheelViewPaints.getPaintOuterText(), mWheelViewPaints.getPaintAttachOuterText(), item, x, y);
        canvas.restore();
    }

    //第一条线开始区域
    private void drawItemThroughFirstLine(Canvas canvas, Object item, float translateY) {
        canvas.save();
        //填入第二区域的item
        canvas.clipRect(0, 0, mWheelViewProperty.getMeasuredWidth(), mWheelViewProperty.getFirstLineY() - translateY);
        float x = mWheelViewProperty.getDrawOutContentStart() + mWheelViewProperty.getPaddingLeft();
        float y = mWheelViewProperty.getMaxTextHeight();
        drawContext(canvas, mWheelViewPaints.getPaintOuterText(), mWheelViewPaints.getPaintAttachOuterText(), item, x, y);
        canvas.restore();

        canvas.save();
        //填入第三区域的item
        canvas.clipRect(0, mWheelViewProperty.getFirstLineY() - translateY, mWheelViewProperty.getMeasuredWidth(), (int) mWheelViewProperty.getItemHeight());
        x = mWheelViewProperty.getDrawCenterContentStart() + mWheelViewProperty.getPaddingLeft();
        y = mWheelViewProperty.getMaxTextHeight() - centerContentOffset;
        drawContext(canvas, mWheelViewPaints.getPaintCenterText(), mWheelViewPaints.getPaintAttachCenterText(), item, x, y);
        canvas.restore();
    }

    //第二条线开始
    private void drawItemThroughSecondLine(Canvas canvas, Object item, float translateY) {
        canvas.save();
        //填入第三区域的item
        canvas.clipRect(0, 0, mWheelViewProperty.getMeasuredWidth(), mWheelViewProperty.getSecondLineY() - translateY);
        float x = mWheelViewProperty.getDrawCenterContentStart() + mWheelViewProperty.getPaddingLeft();
        float y = mWheelViewProperty.getMaxTextHeight() - centerContentOffset;
        drawContext(canvas, mWheelViewPaints.getPaintCenterText(), mWheelViewPaints.getPaintAttachCenterText(), item, x, y);
        canvas.restore();

        //填入第四区域的item
        canvas.save();
        canvas.clipRect(0, mWheelViewProperty.getSecondLineY() - translateY, mWheelViewProperty.getMeasuredWidth(), (int) mWheelViewProperty.getItemHeight());
        x = mWheelViewProperty.getDrawOutContentStart() + mWheelViewProperty.getPaddingLeft();
        y = mWheelViewProperty.getMaxTextHeight();
        drawContext(canvas, mWheelViewPaints.getPaintOuterText(), mWheelViewPaints.getPaintAttachOuterText(), item, x, y);
        canvas.restore();
    }

    private void drawLineLabel(Canvas canvas, float start, float y, Paint attachCenterText) {
        // The dash uses the attach paint, so it shares the unit labels' size and alpha.
        canvas.drawText("—", start, y, attachCenterText);
    }

    /**
     * Mirror of drawEndTime for the start date, returning x at the day's unit label.
     */
    private float drawStartTime(Canvas canvas, float start, float y, SingleRowBean item, Paint paintText, Paint attachPaint) {
        start = drawStartTimeWithUnit(canvas, start, y, item, SingleRowBean.LABELTYPE.YEAR, paintText, attachPaint);
        start += getOffsetWithUnitText(attachPaint);
        start = drawStartTimeWithUnit(canvas, start, y, item, SingleRowBean.LABELTYPE.MONTH, paintText, attachPaint);
        start += getOffsetWithUnitText(attachPaint);
        start = drawStartTimeWithUnit(canvas, start, y, item, SingleRowBean.LABELTYPE.DAY, paintText, attachPaint);
        return start;
    }

    private float drawStartTimeWithUnit(Canvas canvas, float start, float y, SingleRowBean bean, SingleRowBean.LABELTYPE year, Paint paintText, Paint attachPaint) {
        drawText(canvas, start, y, bean.getStartTime(year), paintText);
        start += getTextWidth(paintText, bean.getStartTime(year));
        drawText(canvas, start, y, bean.getLabel(year), attachPaint);
        return start;
    }

    private void drawText(Canvas canvas, float start, float y, String text, Paint paintText) {
        canvas.drawText(text, start, y, paintText);
    }

    private float getIntervalWithMiddle(Paint textPaint, float start) {
        // Returns start plus the width of "星" in the given paint; drawContext uses it for the gap
        // on each side of the dash.
        start += getTextWidth(textPaint, "星");
        return start;
    }

    private float getOffsetWithUnitText(Paint textPaint) {
        // Spacing after each number: the width of "星" plus the DEFAULT_WORD_INTERVAL dimension in
        // pixels.
        return getTextWidth(textPaint, "星") + getResources().getDimensionPixelSize(UIKitWheelViewContacts.DEFAULT_WORD_INTERVAL);
    }

    public void drawContext(Canvas canvas, Paint paint, Paint attachPaint, Object item, float x, float y) {
        SingleRowBean bean;
        if (item instanceof SingleRowBean) bean = (SingleRowBean) item;
        else bean = null;
        // Anything that is not a SingleRowBean, such as the "" padding slots, draws nothing.
        if (bean == null) return;
        int startOffset = -1;
        //获取字间隔文字的OffSet
        //遍历TextSize
        float textSize = 1f;
        int interval = 0;
        // Each pass multiplies both paints' current sizes by textSize, so the shrink compounds:
        // the first pass keeps them (×1), the second applies ×0.9, and the third a further ×0.8,
        // leaving 0.72 of the starting size. The paints keep whatever size the last pass set.
        while (startOffset < 0) {
            paint.setTextSize(paint.getTextSize() * textSize);
            attachPaint.setTextSize(attachPaint.getTextSize() * textSize);
            // The word interval is scaled with the text and truncated to whole pixels.
            interval = (int) (getResources().getDimensionPixelSize(UIKitWheelViewContacts.DEFAULT_WORD_INTERVAL) * textSize);
            //全部宽度
            float width = getTextWidth(paint, bean.getYear(SingleRowBean.TIMETYPE.START)) + getTextWidth(paint, bean.getMonth(SingleRowBean.TIMETYPE.START)) + getTextWidth(paint, bean.getDay(SingleRowBean.TIMETYPE.START)) +
                    getTextWidth(paint, bean.getYear(SingleRowBean.TIMETYPE.END)) + getTextWidth(paint, bean.getMonth(SingleRowBean.TIMETYPE.END)) + getTextWidth(paint, bean.getDay(SingleRowBean.TIMETYPE.END)) +
                    (getTextWidth(attachPaint, "字") + interval) * 6 + getTextWidth(attachPaint, "\u2013");
            // Half of the width left over after the estimate becomes startOffset. The estimate is
            // six numbers, six unit slots each sized as "字" plus interval, and one dash. For
            // example, measuredWidth 600 with width 640 gives −20, so another pass runs; width 560
            // gives 20 and the loop ends.
            startOffset = (int) ((mWheelViewProperty.getMeasuredWidth() - width) * 0.5);
            textSize -= 0.1F;
        }
        // x already holds the content start plus padding from the caller. The start date is drawn
        // first, then a gap of startOffset plus one "星" width before the dash.
        x = drawStartTime(canvas, x, y, bean, paint, attachPaint);
        x += getIntervalWithMiddle(attachPaint, startOffset);
        drawLineLabel(canvas, x, y, attachPaint);
        // The gap after the dash is measured from the dash's start point, using the same
        // startOffset plus "星" width.
        x = getIntervalWithMiddle(attachPaint, x + startOffset);
        x = drawEndTime(canvas, x, y, bean, paint, attachPaint);
    }

    @Override
    public void onChildDraw(Canvas canvas, Object item, int position) {
        // The bean's string form feeds the start measurements, while the actual layout comes from
        // drawContext.
        measuredCenterContentStart(getContentText(item.toString()));
        measuredOutContentStart(getContentText(item.toString()));
        // Vertical shift of the row on the wheel: radius − cos(radian)·radius −
        // sin(radian)·maxTextHeight/2. It is 0 at radian 0 and radius − maxTextHeight/2 at π/2.
        float translateY = (float) (mWheelViewProperty.getRadius() - Math.cos(mWheelViewScrollController.getRadian()) * mWheelViewProperty.getRadius() -
                Math.sin(mWheelViewScrollController.getRadian()) * mWheelViewProperty.getMaxTextHeight() / 2d);
        // The checks below compare the row's top (translateY) and bottom (translateY +
        // maxTextHeight) with both lines; the first case that matches wins, and a row matching
        // none is drawn as an outer row.
        canvas.translate(0.0F, translateY);
        //填入第一区域的item
        if (translateY <= mWheelViewProperty.getFirstLineY() && mWheelViewProperty.getMaxTextHeight() + translateY >= mWheelViewProperty.getFirstLineY()) {
            //第一分割线以下的区域
            drawItemThroughFirstLine(canvas, item, translateY);
        } else if (translateY <= mWheelViewProperty.getSecondLineY() && mWheelViewProperty.getMaxTextHeight() + translateY >= mWheelViewProperty.getSecondLineY()) {
            //第二分割线以下的区域
            drawItemThroughSecondLine(canvas, item, translateY);
        } else if (translateY >= mWheelViewProperty.getFirstLineY() && mWheelViewProperty.getMaxTextHeight() + translateY <= mWheelViewProperty.getSecondLineY()) {
            //中间区域
            drawItemInCenter(canvas, item, position);
        } else {
            //其他情况
            drawItemOutCenter(canvas, item);
        }
        canvas.restore();
    }

    @Override
    public Object[] onDynLoadVisibleItems() {
        // Rebuilt with one slot per visible item on each call. In loop mode indices wrap into
        // range; otherwise slots outside the adapter become "", which drawContext skips.
        visibles = new Object[mWheelViewScrollController.getItemsVisible()];
        int index;
        for (int i = 0; i < mWheelViewScrollController.getItemsVisible(); i++) {
            index = mWheelViewScrollController.getOffsetIndexInSource(i);
            if (mWheelViewScrollController.isLoop()) {
                index = mWheelViewScrollController.getLoopMappingIndex(index, adapter.getItemsCount());
                visibles[i] = adapter.getItem(index);
                continue;
            }
            if (index < 0) {
                visibles[i] = "";
            } else if (index > adapter.getItemsCount() - 1) {
                visibles[i] = "";
            } else {
                visibles[i] = adapter.getItem(index);
            }
        }
        return visibles;
    }
}
