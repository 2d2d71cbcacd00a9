package com.nio.pe.niopower.myinfo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.nio.pe.niopower.myinfo.R;

import java.util.Locale;

/**
 * Vertical wheel that shows SHOW_COUNT values at once, with the middle row as the selection.
 * Touch, fling and tap scroll it, and the middle value is reported to valueSelectedListener once
 * scrolling settles. All scrolling is tracked in scrollOffset and never moves the view's own
 * scroll position.
 */
public class ValuePicker extends ViewGroup {

    private OnScrollListener scrollListener;
    private final int defaultValue = -1;
    /*
     * The selection top.
     */
    private int selectionTop;
    /*
     * The selection bottom.
     */
    private int selectionBottom;
    /*
     * The number of items show in the picker.
     */
    private static int SHOW_COUNT = 3;
    public OnValueSelectedListener valueSelectedListener;
    /*
     * The index of the middle item.
     */
    private final static int MIDDLE_INDEX = SHOW_COUNT / 2;
    /*
     * The time to scroll by one item.
     */
    private final static int SHORT_SCROLL_DURATION = 300;
    /*
     * The time to snap to the nearest item.
     */
    private final static int LONG_SCROLL_DURATION = 800;
    /*
     * Max fling divisor
     */
    private final static int MAX_FLING_DIVISOR = 8;
    /*
     * The max value of the selector wheel.
     */
    private int maxValue;
    /*
     * The min value of the selector wheel.
     */
    private int minValue;
    /*
     * The value of the selector wheel.
     */
    private int value;
    /*
     * The height of the selection.
     */
    private int selectionHeight;
    /*
     * The height of the selection divider.
     */
    private int dividerHeight;
    /*
     * The drawable of divider in selector wheel.
     */
    private Drawable selectionDivider;
    /*
     * The color of divider in selector wheel.
     */
    private int dividerColor;
    /*
     * The color of middle item in selector wheel.
     */
    private int middleItemColor;
    /*
     * The color of items in selector wheel.
     */
    private int itemColor;

    private int unitTextColor;
    private int unitTextMiddleColor;

    /*
     * The text size of values in selector wheel.
     */
    private int textSize;
    private int unitTextSize;
    private int unitTextSizeAlt;
    private String unitText;
    private int unitValueSpacing;
    /*
     * The gap between two items.
     */
    private int itemGap;
    /*
     * Whether the selector wheel wraps when reaching the min/max value.
     */
    private boolean wrapSelectorWheel;
    /*
     * The spacing between items for selection indicator.
     */
    private int itemSpacing;
    /*
     * The center offset in displayed values.
     */
    private int centerOffset;
    /*
     * The touch slop used for detecting touch gesture.
     */
    private int touchSlop;
    /*
     * The values to be displayed.
     */
    private String[] displayedValues;
    /*
     * The last recorded Y coordinate.
     */
    private float lastTouchY;
    /*
     * The Y coordinate when the touch events begin.
     */
    private float touchDownY;
    /*
     * The time when touch down
     */
    private long touchDownTime;
    private int scrollState;
    /*
     * The ChangeCurrentByOneFromLongPress command.
     */
    private ChangeCurrentByOneFromLongPressCommand longPressCommand;
    /*
     * The current scroll offset.
     */
    private int scrollOffset;
    /*
     * The flinger used for scrolling.
     */
    private Scroller flingScroller;
    private Scroller adjustScroller;
    /*
     * The minimal velocity for fling.
     */
    private int minFlingVelocity;
    /*
     * The maximal velocity for fling.
     */
    private int maxFlingVelocity;
    /*
     * The Y coordinate when the last fling ended.
     */
    private int lastScrollY;
    /*
     * Cache of the texts shown for values.
     */
    private final SparseArray<String> displayedTexts;
    /*
     * The values visible in the picker.
     */
    private final int visibleValues[];
    /*
     * the max width of text
     */
    private int maxWidth;
    /*
     * the min width of text
     */
    private int minWidth;
    /*
     * If true then maxWidth value is ignored and
     * the one calculated from the string
     * array is used.
     */
    private boolean needsAutoWidth;
    /*
     * The velocity tracker used for obtaining fling velocity.
     */
    private VelocityTracker velocityTracker;
    private Paint itemPaint;
    private Paint dividerPaint;
    private Paint middleItemPaint;
    private Paint unitPaint;
    private Paint unitMiddlePaint;


    /**
     * Animates one item: true moves to the next larger value, false to the next smaller one.
     */
    public static void scrollByOneItem(ValuePicker picker, boolean increment) {
        picker.startScrollByItem(increment);
    }

    public ValuePicker(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        displayedTexts = new SparseArray<>();
        visibleValues = new int[SHOW_COUNT];
        unitText = "";
        wrapSelectorWheel = false;
        initView(context, attributeSet);
    }

    public ValuePicker(Context context,AttributeSet attributeSet,int defStyle) {
        super(context,attributeSet,defStyle);
        displayedTexts = new SparseArray<>();
        visibleValues = new int[SHOW_COUNT];
        unitText = "";
        wrapSelectorWheel = false;
        initView(context, attributeSet);
    }

    /**
     * Repeating step for a held touch above or below the selection band. Each run scrolls one item
     * and reposts itself after the long-press timeout, so it repeats until removeCallbacks is
     * called on it.
     */
    public class ChangeCurrentByOneFromLongPressCommand implements Runnable {
        private boolean increment;
        public static void applyIncrement(ChangeCurrentByOneFromLongPressCommand longPressCommand, boolean increment) {
            longPressCommand.setIncrement(increment);
        }

        private void setIncrement(boolean increment) {
            this.increment = increment;
        }

        @Override
        public void run() {
            scrollByOneItem(ValuePicker.this, increment);
            ValuePicker.this.postDelayed(this, ViewConfiguration.getLongPressTimeout());
        }
    }

    /**
     * Any scroller still running is first jumped to its end and aligned, so the new one-item
     * scroll starts from an item boundary. A negative distance lowers scrollOffset, which makes
     * scrollBy call shiftUp and so show larger values.
     */
    private void startScrollByItem(boolean isShiftUp) {
        if (!snapScroller(flingScroller)) {
            snapScroller(adjustScroller);
        }
        this.lastScrollY = 0;
        if (isShiftUp) {
            flingScroller.startScroll(0, 0, 0, -itemSpacing, SHORT_SCROLL_DURATION);
        } else {
            flingScroller.startScroll(0, 0, 0, itemSpacing, SHORT_SCROLL_DURATION);
        }
        invalidate();
    }

    /**
     * Slides the visible window one step toward smaller values, e.g. [4,5,6] becomes [3,4,5].
     * Without wrapping, a value below minValue is kept and cached as blank text.
     */
    private void shiftDown(int[] ints) {
        for (int i = ints.length - 1; i > 0; i--) {
            ints[i] = ints[i - 1];
        }
        int current = ints[1] - 1;
        if (wrapSelectorWheel && current < minValue) {
            current = maxValue;
        }
        ints[0] = current;
        ensureDisplayedText(current);
    }

    /**
     * Texts are cached per value and the cache is cleared in fillValues. Values outside [minValue,
     * maxValue] become "", which onDraw shows as an empty row with no unit. With displayedValues
     * set, the value is used directly as an array index, so the range must lie within that array.
     */
    private void ensureDisplayedText(int value) {
        SparseArray<String> displayedText = this.displayedTexts;
        String cache = displayedText.get(value);
        if (cache != null) {
            return;
        }
        if (value < minValue || value > maxValue) {
            cache = "";
        } else if (displayedValues != null) {
            cache = displayedValues[value];
        } else {
            cache = "" + value;
        }
        displayedText.put(value, cache);
    }

    /**
     * Starts an animated correction so the middle row's baseline lands on centerOffset. When the
     * gap is more than half an item, it aims at the neighbouring item instead. With itemSpacing
     * 100, an offset of -55 becomes 45. Returns false when already aligned.
     */
    private boolean snapToNearestItem() {
        int offset = centerOffset - scrollOffset;
        if (offset != 0) {
            this.lastScrollY = 0;
            if (Math.abs(offset) > itemSpacing / 2) {
                if (offset > 0)
                    offset -= itemSpacing;
                else
                    offset += itemSpacing;
            }
            adjustScroller.startScroll(0, 0, 0, offset, LONG_SCROLL_DURATION);
            invalidate();
            return true;
        }
        return false;
    }

    /**
     * Scroller.fling clamps Y to [0, Integer.MAX_VALUE]. An upward fling therefore starts at the
     * top of that range so it has room to decrease. computeScroll only applies per-frame deltas,
     * so the absolute start does not matter.
     */
    private void startFling(int velocityY) {
        this.lastScrollY = 0;
        if (velocityY > 0) {
            flingScroller.fling(0, 0, 0, velocityY, 0, 0, 0, Integer.MAX_VALUE);
        } else {
            flingScroller.fling(0, Integer.MAX_VALUE, 0, velocityY, 0, 0, 0, Integer.MAX_VALUE);
        }
        invalidate();
    }

    private String formatValue(int value) {
        return String.format(Locale.getDefault(), "%d", value);
    }

    /**
     * Wraps an out-of-range value to the other end. With min 0 and max 9, 10 gives 0, 11 gives 1
     * and -1 gives 9.
     */
    private int wrapIndex(int index) {
        int max = maxValue;
        int min = minValue;
        if (index > max) {
            return min + (index - max) % (max - min) - 1;
        } else if (index < min) {
            return max - (min - index) % (max - min) + 1;
        }
        return index;
    }

    /**
     * Mirror of shiftDown: [4,5,6] becomes [5,6,7].
     */
    private void shiftUp(int[] ints) {
        for (int i = 0; i < ints.length - 1; i++) {
            ints[i] = ints[i + 1];
        }
        int current = ints[ints.length - 2] + 1;
        /*wrap to the min value when passing the max value*/
        if (wrapSelectorWheel && current > maxValue) {
            current = minValue;
        }
        ints[ints.length - 1] = current;
        ensureDisplayedText(current);
    }

    private void initView(Context context, AttributeSet attributeSet) {
        // The fling scroller uses flywheel mode. The adjust scroller uses a decelerating curve for
        // the snap-to-item settle.
        flingScroller = new Scroller(getContext(), null, true);
        adjustScroller = new Scroller(getContext(), new DecelerateInterpolator(2.5f));
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        // Fling speed is capped at an eighth of the system maximum, which limits how many items
        // one fling can pass.
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity() / MAX_FLING_DIVISOR;

        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ValuePicker);
        /*get value of value text size in the selector wheel attr*/
        textSize = typedArray.getDimensionPixelSize(R.styleable.ValuePicker_value_size, 16);
        /*get value of selection divider color in the selector wheel attr*/
        dividerColor = typedArray.getColor(R.styleable.ValuePicker_divider_color, Color.BLACK);
        /*get value of middle item text color in the selector wheel attr*/
        middleItemColor = typedArray.getColor(R.styleable.ValuePicker_middle_item_color, Color.RED);
        /*get value of divider height in the selector wheel attr*/
        dividerHeight = typedArray.getDimensionPixelOffset(R.styleable.ValuePicker_divider_height, 5);
        /*get value of items text color in the selector wheel attr*/
        itemColor = typedArray.getColor(R.styleable.ValuePicker_item_color, Color.RED);
        /*get value of the middle unit text color in the selector wheel attr*/
        unitTextMiddleColor = typedArray.getColor(R.styleable.ValuePicker_unit_text_middle_color, middleItemColor);
        /*get value of the unit text size in the selector wheel attr*/
        unitTextSizeAlt = typedArray.getDimensionPixelOffset(R.styleable.ValuePicker_unit_text_size, unitTextSize = typedArray.getDimensionPixelOffset(R.styleable.ValuePicker_unit_text_size, 12));
        /*get value of the unit text color in the selector wheel attr*/
        unitTextColor = typedArray.getColor(R.styleable.ValuePicker_unit_text_color, Color.BLACK);
        /*get value of the unit text in the selector wheel attr*/
        unitText = typedArray.getString(R.styleable.ValuePicker_unit_text);
        /*get value of the space between value and unit text in the selector wheel attr*/
        unitValueSpacing = typedArray.getDimensionPixelOffset(R.styleable.ValuePicker_unit_value_spacing, 2);
        if (unitText == null) {
            unitText = "";
        }
        itemPaint=new Paint();
        dividerPaint=new Paint();
        middleItemPaint=new Paint();
        unitMiddlePaint=new Paint();
        unitPaint=new Paint();
        //divider
        dividerPaint.setColor(dividerColor);
        dividerPaint.setStrokeWidth(dividerHeight);
        dividerPaint.setAntiAlias(true);
        //middle text
        middleItemPaint.setColor(middleItemColor);
        middleItemPaint.setTextSize(textSize);
        middleItemPaint.setTextAlign(Paint.Align.CENTER);
        middleItemPaint.setAntiAlias(true);
        //unit
        unitPaint.setColor(unitTextColor);
        unitPaint.setTextSize(unitTextSize);
        unitPaint.setTextAlign(Paint.Align.CENTER);
        unitPaint.setAntiAlias(true);
        //middle unit
        unitMiddlePaint.setColor(unitTextMiddleColor);
        unitMiddlePaint.setTextAlign(Paint.Align.CENTER);
        unitMiddlePaint.setAntiAlias(true);
        unitMiddlePaint.setTextSize(unitTextSize);
        //text
        itemPaint.setColor(itemColor);
        itemPaint.setTextSize(textSize);
        itemPaint.setTextAlign(Paint.Align.CENTER);
        itemPaint.setAntiAlias(true);

        // -1 marks an unset width. An unset max width switches on auto width in
        // updateMaxTextWidth.
        minWidth = typedArray.getDimensionPixelSize(R.styleable.ValuePicker_internalMinWidth, -1);
        maxWidth = typedArray.getDimensionPixelSize(R.styleable.ValuePicker_internalMaxWidth, -1);
        needsAutoWidth = (maxWidth == -1);

        typedArray.recycle();
        // A ViewGroup skips onDraw by default, so drawing must be enabled here.
        setWillNotDraw(false);
    }

    /**
     * The fade covers half of the height left after one text row.
     */
    private void updateFadingEdge() {
        setVerticalFadingEdgeEnabled(true);
        setFadingEdgeLength((getBottom() - getTop() - textSize) / 2);
    }

    /**
     * Derives row geometry from the view height. With height 300, textSize 40 and three rows, the
     * text takes 120, so valueSpacing is 60 (rounded). centerOffset and scrollOffset are then 30 +
     * 40 = 70 (first baseline) and itemSpacing is 100. The baselines are 70, 170 and 270.
     */
    private void layoutItems() {
        fillValues();

        /*Figure out the gap between items*/
        int totalValueHeight = (visibleValues.length * textSize);
        int valueSpacing = (int) ((float) (getBottom() - getTop() - totalValueHeight) / visibleValues.length + 0.5f);

        this.itemGap = valueSpacing;
        scrollOffset = (centerOffset = (int) (valueSpacing / 2 + textSize));
        itemSpacing = (valueSpacing + textSize);
    }

    /**
     * Rebuilds the visible window around the current value. With three rows and value 5 it holds
     * 4, 5 and 6, wrapped to the other end when wrapping is on.
     */
    private void fillValues() {
        displayedTexts.clear();
        int[] visibleValues = this.visibleValues;
        int middleValue = getValue();

        for (int i = 0; i < this.visibleValues.length; i++) {
            int selectorVal = (i - MIDDLE_INDEX) + middleValue;
            if (wrapSelectorWheel) {
                selectorVal = wrapIndex(selectorVal);
            }
            visibleValues[i] = selectorVal;
            ensureDisplayedText(selectorVal);
        }
    }

    /*
     * @param scroller The scroller to snap.
     * */
    private boolean snapScroller(Scroller scroller) {
        /*Scrolling is finished when it
		 * starts from
		 * scroller.getCurrY() and ends reaching
		 * scroller.getFinalY(). Force
		 * finishing the scroller moves it
		 * to the final position.*/
        scroller.forceFinished(true);
        int yDis = scroller.getFinalY() - scroller.getCurrY();
        int expectedOffset = yDis + scrollOffset;
        /*expected to end up in the center*/
        int remainDis = centerOffset
                - (expectedOffset % itemSpacing);

        if (remainDis != 0) {
            int dis = Math.abs(remainDis);

            if (dis > itemSpacing / 2) {
                if (remainDis > 0)
                    remainDis -= itemSpacing;
                else
                    remainDis += itemSpacing;
            }

            this.scrollBy(0, yDis + remainDis);
            return true;
        } else
            return false;
    }

    /*
     * @param scrollState The new scroll state.
     */
    private void setScrollState(int scrollState) {
        if (this.scrollState == scrollState) {
            return;
        }
        this.scrollState = scrollState;
    }

    /*
     * @param scroller The scroller that finished scrolling.
     */
    private void onScrollerFinished(Scroller scroller) {
        if (scroller == flingScroller) {
            if (!snapToNearestItem()) {
                if(valueSelectedListener != null) {
                    valueSelectedListener.onValueSelected(displayedValues != null ? displayedValues[value] : "" + value);
                }
            }
            setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
        } else {
            if(valueSelectedListener != null) {
                valueSelectedListener.onValueSelected(displayedValues != null ? displayedValues[value] : "" + value);
            }
        }
    }

    /*
     * @param increment Whether to increment or decrement the value.
     */
    private void postLongPressCommand(boolean increment, long delay) {
        // Any pending command is removed before reposting, so at most one repeat chain is queued.
        if (longPressCommand == null) {
            longPressCommand = new ChangeCurrentByOneFromLongPressCommand();
        } else {
            removeCallbacks(longPressCommand);
        }
        ChangeCurrentByOneFromLongPressCommand.applyIncrement(longPressCommand, increment);
        postDelayed(longPressCommand, delay);
    }

    private void removeLongPressCommand() {
        if (longPressCommand != null)
            removeCallbacks(longPressCommand);
    }

    /**
     * Out-of-range values are wrapped or clamped to [minValue, maxValue] before the window is
     * rebuilt. The equality check runs on the unadjusted value.
     */
    private void updateValue(int value, boolean allowsWrap) {
        if (this.value == value) {
            return;
        }
        if (wrapSelectorWheel) {
            value = wrapIndex(value);
        } else {
            value = Math.min(Math.max(value, minValue), maxValue);
        }
        this.value = value;
        fillValues();
        invalidate();
    }
    /*update the max width from the widest text*/

    private void updateMaxTextWidth() {
        // Only runs when no internal max width attribute was given.
        if (!needsAutoWidth) {
            return;
        }
        String[] textArray = displayedValues;
        float maxTextWidth = 0;
        if (textArray == null) {
            float dummyWidth = 0;
            // Numeric values are measured as widest digit times the digit count of maxValue. With
            // a widest digit of 20 px and maxValue 250, the width is 60. maxValue 0 counts no
            // digits and gives 0.
            for (int i = 0; i <= 9; i++) {
                dummyWidth = itemPaint.measureText(formatValue(i));

                if (dummyWidth > maxTextWidth) {
                    maxTextWidth = dummyWidth;
                }
            }

            int numberOfDigits = 0;
            int current = maxValue;
            while (current > 0) {
                numberOfDigits++;
                current = current / 10;
            }

            maxTextWidth = (int) (numberOfDigits * maxTextWidth);
        } else {
            for (String aTextArray : textArray) {
                float width = itemPaint.measureText(aTextArray);
                if (width > maxTextWidth) {
                    maxTextWidth = width;
                }
            }
        }

        int padding = getPaddingLeft() + getPaddingRight();
        int width = (int) maxTextWidth + padding;
        if (maxWidth != width) {
            // The result never goes below minWidth.
            if (width > minWidth) {
                maxWidth = width;
            } else {
                maxWidth = minWidth;
            }

            invalidate();
        }
    }

    @Override
    public void computeScroll() {
        // The fling scroller takes priority, and the adjust scroller is used only when no fling is
        // running.
        Scroller scroller = flingScroller;
        if (scroller.isFinished()) {
            scroller = adjustScroller;
            if (scroller.isFinished()) {
                return;
            }
        }
        scroller.computeScrollOffset();
        int currentScrollerY = scroller.getCurrY();
        // A lastScrollY of 0 means a scroll has just been started. The delta is then taken from
        // the scroller's start, which is Integer.MAX_VALUE for upward flings.
        if (lastScrollY == 0) {
            lastScrollY = scroller.getStartY();
        }
        int deltaY = currentScrollerY - lastScrollY;
        scrollBy(0, deltaY);
        lastScrollY = currentScrollerY;
        // Each frame applies only the movement since the previous frame and requests another frame
        // until the scroller finishes.
        if (!scroller.isFinished()) {
            invalidate();
        } else {
            onScrollerFinished(scroller);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    public int getValue() {
        return value;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The paints centre text horizontally, so x is the view's mid-width. y starts at
        // scrollOffset, the first row's baseline.
        float x = (getRight() - getLeft()) >> 1 ;
        float y = scrollOffset;
        int[] selectorIndices = visibleValues;
        for (int i = 0; i < selectorIndices.length; i++) {
            Paint paint = i == MIDDLE_INDEX ? middleItemPaint : itemPaint;
            Paint unitPaint = i == MIDDLE_INDEX ? unitMiddlePaint : this.unitPaint;
            int selectorIndex = selectorIndices[i];
            String scrollSelectorValue = displayedTexts.get(selectorIndex);
            canvas.drawText(scrollSelectorValue, x, y, paint);
            if (!TextUtils.isEmpty(scrollSelectorValue)) {
                // The unit sits to the right of the value: half the value's width plus
                // unitValueSpacing past the centre.
                canvas.drawText(unitText, (x + (paint.measureText(scrollSelectorValue) / 2) + unitValueSpacing), y, unitPaint);
            }
            y += (float) itemSpacing;
        }
        // draw the selection dividers, with the drawable if one is set, else as lines
        int topOfTopLine = selectionTop;
        int bottomOfTopLine = topOfTopLine + dividerHeight;
        int topOfBottomLine = selectionBottom - dividerHeight;
        int bottomOfBottomLine = selectionBottom;
        if (selectionDivider != null) {
            selectionDivider.setBounds(getPaddingLeft(), topOfTopLine,
                    getRight()-getPaddingRight(), bottomOfTopLine);
            selectionDivider.draw(canvas);
            selectionDivider.setBounds(getPaddingLeft(), topOfBottomLine,
                    getRight()-getPaddingRight(), bottomOfBottomLine);
            selectionDivider.draw(canvas);
        }else{
            canvas.drawLine(getPaddingLeft(),(topOfBottomLine + bottomOfBottomLine) / 2f,getRight()-getPaddingRight(),(topOfBottomLine + bottomOfBottomLine) / 2f,dividerPaint);
            canvas.drawLine(getPaddingLeft(), (topOfTopLine + bottomOfTopLine) / 2f, getRight()-getPaddingRight(),(topOfTopLine + bottomOfTopLine) / 2f, dividerPaint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Only the down event is handled here. Returning true sends the rest of the gesture to
        // onTouchEvent, which relies on the down position and time stored here.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        touchDownY = lastTouchY = event.getY();
        touchDownTime = event.getEventTime();
        // Keeps parents from taking over the vertical drag.
        getParent().requestDisallowInterceptTouchEvent(true);
        // A touch during a fling or alignment stops it where it is. Only a touch on an idle wheel
        // outside the selection band starts the repeat: above the band decrements and below it
        // increments.
        if (!flingScroller.isFinished()) {
            flingScroller.forceFinished(true);
            adjustScroller.forceFinished(true);
            setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
        } else if (!adjustScroller.isFinished()) {
            flingScroller.forceFinished(true);
            adjustScroller.forceFinished(true);
        } else {
            if (touchDownY < selectionTop) {
                postLongPressCommand(false, ViewConfiguration.getLongPressTimeout());
            } else if (touchDownY > selectionBottom) {
                postLongPressCommand(true, ViewConfiguration.getLongPressTimeout());
            }
        }
        return true;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (changed) {
            layoutItems();
            updateFadingEdge();
            // Centres the selection band and its two dividers. With height 300, divider 5 and
            // selectionHeight 96, the top is 97 and the bottom is 203.
            selectionTop = (getHeight() - selectionHeight) / 2 - dividerHeight;
            selectionBottom = selectionTop + 2 * dividerHeight + selectionHeight;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The band is a third of the height left after two dividers: (300 - 10) / 3 = 96.
        selectionHeight = (View.MeasureSpec.getSize(heightMeasureSpec) - dividerHeight*2)/3;
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP: {
                if (longPressCommand != null)
                    removeCallbacks(longPressCommand);

                VelocityTracker velocityTracker = this.velocityTracker;
                // Velocity is in pixels per second, capped at maxFlingVelocity.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);

                int initialVelocity = (int) velocityTracker.getYVelocity();

                if (Math.abs(initialVelocity) > minFlingVelocity) {
                    startFling(initialVelocity);
                    setScrollState(OnScrollListener.SCROLL_STATE_FLING);
                } else {
                    int upY = (int) event.getY();
                    int delta = (int) Math.abs(upY - touchDownY);
                    long deltaTime = event.getEventTime() - touchDownTime;
                    if (delta <= touchSlop
                            && deltaTime < ViewConfiguration.getTapTimeout()) {
                        // Picks the tapped row by Y. With itemSpacing 100, y 250 gives row 2,
                        // which is +1, and y 30 gives -1. A tap on the middle row does nothing.
                        int offsetItemNum = upY / itemSpacing - MIDDLE_INDEX;  /*需要点击的值是正数还是负数*/
                       /*whether need to click the value is Positive number or
                        * Negative number*/
                        if(offsetItemNum > 0){
                            startScrollByItem(true);
                        }else if(offsetItemNum < 0){
                            startScrollByItem(false);
                        }
                    } else {
                        snapToNearestItem();
                    }
                    setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
                }
                this.velocityTracker.recycle();
                this.velocityTracker = null;
            }

            break;
            case MotionEvent.ACTION_MOVE: {
                float currentMoveY = event.getY();

                // Movement within the touch slop does not scroll. The event that crosses the slop
                // only switches to touch scrolling and cancels the long-press repeat.
                if (scrollState != OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    int yDiff = (int) Math.abs(currentMoveY - touchDownY);

                    if (yDiff > touchSlop) {
                        removeLongPressCommand();
                        setScrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
                    }
                } else {
                    /* Scroll by the distance moved since the last event.*/
                    int deltaMoveY = (int) (currentMoveY - lastTouchY);
                    scrollBy(0, deltaMoveY);
                    invalidate();
                }
                // Updated on every move, so each drag step scrolls only by the distance since the
                // previous event.
                lastTouchY = currentMoveY;
            }
            break;
            case MotionEvent.ACTION_CANCEL: {
                removeLongPressCommand();
                snapToNearestItem();
                setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
                this.velocityTracker.recycle();
                this.velocityTracker = null;
            }
            break;
        }
        return true;
    }

    /**
     * Moves content by y pixels without moving the view. When the offset passes itemGap from
     * centre, the window shifts by one value and the offset moves back by one itemSpacing. Without
     * wrapping, scrolling past minValue or maxValue pins the offset at centre.
     */
    @Override
    public void scrollBy(int x, int y) {
        int[] selectorIndices = visibleValues;
        int startScrollOffset = scrollOffset;
        if (!wrapSelectorWheel && y > 0
                && selectorIndices[MIDDLE_INDEX] <= minValue) {
            scrollOffset = centerOffset;
            return;
        }
        if (!wrapSelectorWheel && y < 0
                && selectorIndices[MIDDLE_INDEX] >= maxValue) {
            scrollOffset = centerOffset;
            return;
        }
        scrollOffset += y;

        while (scrollOffset - centerOffset > itemGap) {
            scrollOffset -= itemSpacing;
            shiftDown(selectorIndices);
            updateValue(selectorIndices[MIDDLE_INDEX], true);
            if (!wrapSelectorWheel && selectorIndices[MIDDLE_INDEX] <= minValue) {
                scrollOffset = centerOffset;
            }
        }

        while (scrollOffset - centerOffset < -itemGap) {
            scrollOffset += itemSpacing;
            shiftUp(selectorIndices);
            updateValue(selectorIndices[MIDDLE_INDEX], true);
            if (!wrapSelectorWheel && selectorIndices[MIDDLE_INDEX] >= maxValue) {
                scrollOffset = centerOffset;
            }
        }

        // onScrollChanged receives offsets, not real scroll positions.
        if (startScrollOffset != scrollOffset) {
            onScrollChanged(0, scrollOffset, 0, startScrollOffset);
        }
    }

    /**
     * Compared by reference, so passing the same array again does nothing. maxValue becomes the
     * last index and minValue is unchanged.
     */
    public void setDisplayedValues(String[] displayedValues) {
        if (this.displayedValues == displayedValues) {
            return;
        }
        this.displayedValues = displayedValues;
        maxValue = this.displayedValues.length - 1;
        fillValues();
        updateMaxTextWidth();
    }

    public void setMaxValue(int maxValue) {
        if (this.maxValue == maxValue) {
            return;
        }
        // The current value is clamped down to a smaller new maximum.
        if (maxValue < 0) {
            throw new IllegalArgumentException("maxValue must be >= 0");
        }
        this.maxValue = maxValue;
        if (this.maxValue < value) {
            value = maxValue;
        }
        fillValues();
        updateMaxTextWidth();
        invalidate();
    }

    public void setSelectedListener(OnValueSelectedListener selectedListener) {
        valueSelectedListener = selectedListener;
    }

    /**
     * The value is wrapped or clamped into range, and no selection is reported.
     */
    public void setValue(int val) {
        updateValue(val, false);
    }

    public interface OnScrollListener {
        /*The view is not scrolling.*/
        int SCROLL_STATE_IDLE = 0;
        /*The user is scrolling using touch, and their finger is still on the screen*/
        int SCROLL_STATE_TOUCH_SCROLL = 1;
        /*The user had previously been scrolling using touch and performed a fling.*/
        int SCROLL_STATE_FLING = 2;
    }

    /*Listener notified when a value is selected.
     */
    public interface OnValueSelectedListener {
        /*Called when a value is selected
         */
        void onValueSelected(String val);
    }

}
