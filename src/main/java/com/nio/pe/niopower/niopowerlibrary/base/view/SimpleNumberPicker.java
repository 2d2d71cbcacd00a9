/*
 * A three-row vertical picker that draws integer values, or entries of a string array indexed by
 * value, between two dividers, and changes the selected middle value by dragging, flinging,
 * tapping or holding above or below the middle row. Touch handling starts in
 * onInterceptTouchEvent, which claims the gesture on ACTION_DOWN, and continues in onTouchEvent,
 * which feeds drag distance into scrollBy or starts one of two Scrollers. computeScroll drains the
 * running Scroller into scrollBy, which accumulates scrollOffset and, each time it drifts more
 * than itemGap from centerOffset, steps the value by one row. The value, selectorIndices and
 * valueTextCache are rebuilt together by refreshSelectorIndices, and row geometry comes from
 * onLayout.
 */
package com.nio.pe.niopower.niopowerlibrary.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.nio.pe.niopower.niopowerlibrary.R;

import java.util.Locale;

public class SimpleNumberPicker extends ViewGroup {

    /**
     * Holds only the scroll-state constants that setScrollState stores: idle, dragging past the
     * touch slop, and flinging.
     */
    public interface OnScrollListener {
        int scrollStateIdle = 0;

        int scrollStateTouch = 1;

        int scrollStateFling = 2;

    }

    private int maxFlingVelocity;

    private int minFlingVelocity;
    private static final int velocityDivisor = 8;
    /**
     * Milliseconds: scrollDuration for one-row steps from taps and long presses, snapDuration for
     * settling onto a row.
     */
    private static final int scrollDuration = 300;
    private static final int snapDuration = 800;

    private final int noValue = -1;

    /**
     * middleIndex is derived from this once, when the class loads; with three rows it is 1, the
     * row between the dividers.
     */
    private static int visibleItemCount = 3;
    private static final int middleIndex = visibleItemCount / 2;
    /**
     * Maps a value to the text drawn for it; cleared and refilled on every refreshSelectorIndices.
     */
    private final SparseArray<String> valueTextCache = new SparseArray<>();
    /**
     * Values shown top to bottom; neighbours of the selection may lie outside minValue..maxValue
     * and then draw as blank text.
     */
    private final int[] selectorIndices = new int[visibleItemCount];
    private String[] displayedValues;

    private int textSize;
    private int dividerColor;
    private int middleItemColor;
    private int dividerHeight;

    private int value;
    private int minValue;
    private int maxValue;

    private int itemHeight;

    private boolean wrapSelectorWheel = false;

    private float prevTouchY;

    private float downTouchY;
    private long downTime;
    private int scrollState;

    /**
     * Rests at centerOffset; scrollBy keeps it within itemGap of centerOffset by stepping a whole
     * row whenever it drifts further.
     */
    private int scrollOffset;

    private VelocityTracker velocityTracker;

    private Scroller flingScroller;
    private Scroller snapScroller;

    /**
     * Last Y read from the running Scroller; zero tells computeScroll to start from the scroller's
     * start Y, which matters for the upward fling that starts at Integer.MAX_VALUE.
     */
    private int lastFlingY;

    private int minWidth, maxWidth;

    /**
     * Pixel limits of the middle row including both dividers; a press above topBound or below
     * bottomBound starts a long-press repeat.
     */
    private int topBound;
    private int bottomBound;

    private int centerOffset;

    /**
     * Set in computeItemSizes: itemGap is the blank space per row, itemStep the row pitch, gap
     * plus text size.
     */
    private int itemGap;
    private int itemStep;

    private int touchSlop;

    private ChangeCurrentByOneFromLongPressCommand longPressCommand;
    private Paint dividerPaint;

    private Paint selectedPaint;

    private Paint normalPaint;

    private boolean autoWidth;

    private OnScrollListener scrollListener;

    private Drawable dividerDrawable;

    /**
     * There is no Context-only constructor; both read styling once through initFromAttributes.
     */
    public SimpleNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(context, attrs);
    }

    public SimpleNumberPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFromAttributes(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                prevTouchY = downTouchY = event.getY();
                downTime = event.getEventTime();
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);

                // A press during a fling or snap only stops the motion; a press on a still wheel
                // above the middle row schedules repeated decrements, below it repeated
                // increments.
                if(!flingScroller.isFinished()) {
                    flingScroller.forceFinished(true);
                    snapScroller.forceFinished(true);
                    setScrollState(OnScrollListener.scrollStateIdle);
                } else if(!snapScroller.isFinished()) {
                    flingScroller.forceFinished(true);
                    snapScroller.forceFinished(true);
                } else if(downTouchY < topBound) {
                    postLongPressCommand(false, ViewConfiguration.getLongPressTimeout());
                } else if(downTouchY > bottomBound) {
                    postLongPressCommand(true, ViewConfiguration.getLongPressTimeout());
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Obtained lazily and recycled at ACTION_UP or ACTION_CANCEL.
        if(velocityTracker == null)
            velocityTracker = VelocityTracker.obtain();

        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float currentMoveY = event.getY();
                // Until the finger moves beyond touchSlop from the down point nothing scrolls, so
                // a tap or hold is not turned into a drag; crossing it cancels the pending long
                // press.
                if(scrollState != OnScrollListener.scrollStateTouch) {
                    int deltaMoveY = (int)Math.abs(currentMoveY - downTouchY);
                    if(deltaMoveY > touchSlop) {
                        cancelLongPressCommand();
                        setScrollState(OnScrollListener.scrollStateTouch);
                    }
                } else {
                    // Finger movement maps one to one onto scrollOffset: moving down is positive
                    // and brings smaller values in from the top.
                    int deltaY = (int)(currentMoveY - prevTouchY);
                    scrollBy(0, deltaY);
                    invalidate();
                }
                prevTouchY = currentMoveY;
                break;
            case MotionEvent.ACTION_UP:
                if(longPressCommand != null) {
                    removeCallbacks(longPressCommand);
                }

                // Pixels per second, capped at maxFlingVelocity; positive means the finger moved
                // down.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int yVelocity = (int)velocityTracker.getYVelocity();

                if(Math.abs(yVelocity) > minFlingVelocity) {
                    fling(yVelocity);
                    setScrollState(OnScrollListener.scrollStateFling);
                } else {
                    int upY = (int)event.getY();
                    int deltaUpY = (int)Math.abs(upY - downTouchY);
                    long deltaUpTime = event.getEventTime() - downTime;
                    // A tap must stay within touchSlop and end within the tap timeout; a slower or
                    // longer release that did not fling is snapped onto a row.
                    if(deltaUpY <= touchSlop && deltaUpTime < ViewConfiguration.getTapTimeout()) {
                        // Maps the tap to a row. With itemStep 100, y 250 gives 2 - 1 = 1, an
                        // increment for the bottom row; y 50 gives -1, a decrement; y 150 gives 0,
                        // no change.
                        int totalY = (upY / itemStep) - middleIndex;
                        if(totalY > 0) {
                            changeValueByOne(SimpleNumberPicker.this, true);
                        } else if(totalY < 0) {
                            changeValueByOne(SimpleNumberPicker.this, false);
                        }
                    } else {
                        snapToCenter();
                    }
                    setScrollState(OnScrollListener.scrollStateIdle);
                }

                velocityTracker.recycle();
                velocityTracker = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelLongPressCommand();
                snapToCenter();
                setScrollState(OnScrollListener.scrollStateIdle);
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        return true;
    }

    /* Fast Scroller */
    @Override
    public void computeScroll() {
        // flingScroller has priority; it also runs one-row steps from taps and long presses, while
        // snapScroller only settles onto a row.
        Scroller scroller = flingScroller;
        if(scroller.isFinished()) {
            scroller = snapScroller;
            if(scroller.isFinished())
                return;
        }

        scroller.computeScrollOffset();
        int currentScrollerY = scroller.getCurrY();
        // Only the change since the previous frame is applied, because scrollBy adds to
        // scrollOffset.
        if(lastFlingY == 0) {
            lastFlingY = scroller.getStartY();
        }

        scrollBy(0, currentScrollerY - lastFlingY);
        lastFlingY = currentScrollerY;

        if(!scroller.isFinished()) {
            invalidate();
        } else {
            onScrollerFinished(scroller);
        }
    }

    @Override
    public void scrollBy(int x, int y) {
        int[] selectorIndices = this.selectorIndices;
        int startScrollOffset = scrollOffset;

        // Without wrapping, motion toward smaller values stops at minValue and toward larger
        // values at maxValue, and scrollOffset is pinned to the centre so the end row cannot be
        // dragged off.
        if(!wrapSelectorWheel && y > 0 && selectorIndices[middleIndex] <= minValue) {
            scrollOffset = centerOffset;
            return;
        }

        if(!wrapSelectorWheel && y < 0 && selectorIndices[middleIndex] >= maxValue) {
            scrollOffset = centerOffset;
            return;
        }

        scrollOffset += y;
        // Example: centerOffset 70, itemGap 60, itemStep 100. scrollBy(0, 65) gives 135, which is
        // 65 past centre, so it becomes 35 and the value drops by one; 35 is within 60 of centre,
        // so the loop ends and snapToCenter later moves the last 35.
        while(scrollOffset - centerOffset > itemGap) {
            scrollOffset -= itemStep;
            shiftIndicesDown(selectorIndices);
            // changeValue rebuilds selectorIndices around the new middle value, so the shift
            // serves to find that value.
            changeValue(selectorIndices[middleIndex], true);

            // Reaching the limit mid-loop resets to centre, which also ends the loop.
            if(!wrapSelectorWheel && selectorIndices[middleIndex] <= minValue) {
                scrollOffset = centerOffset;
            }
        }

        while(scrollOffset - centerOffset < -itemGap) {
            scrollOffset += itemStep;
            shiftIndicesUp(selectorIndices);
            changeValue(selectorIndices[middleIndex], true);
            if(!wrapSelectorWheel && selectorIndices[middleIndex] >= maxValue) {
                scrollOffset = centerOffset;
            }
        }

        // Reports through the View callback only when scrollOffset actually moved.
        if(startScrollOffset != scrollOffset) {
            onScrollChanged(0, scrollOffset, 0, startScrollOffset);
        }
    }

    /* Getter and Setter */
    public int getValue() {
        return value;
    }

    /**
     * Clamped to minValue..maxValue, or wrapped when wrapping is on, and drawn at once without
     * animation.
     */
    public void setValue(int value) {
        changeValue(value, false);
    }

    /**
     * Identity check only: passing the same array again does nothing, even if its contents
     * changed. Values index this array, so maxValue becomes its last index, and a current value
     * above it is lowered to it.
     */
    public void setDisplayedValues(String[] values) {
        if(displayedValues == values)
            return;
        displayedValues = values;
        maxValue = displayedValues.length - 1;
        if(maxValue < value)
            value = maxValue;
        refreshSelectorIndices();
        updateAutoWidth();
    }

    /**
     * minValue is unchanged, so the range is minValue..maxValue; a current value above the new
     * maximum is lowered to it before the rows are rebuilt.
     */
    public void setMaxValue(int maxValue) {
        if(this.maxValue == maxValue)
            return;
        if(maxValue < 0)
            throw new IllegalArgumentException("maxValue must be >= 0");

        this.maxValue = maxValue;
        if(maxValue < value)
            value = maxValue;

        refreshSelectorIndices();
        updateAutoWidth();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Text is centred horizontally; baselines are fixed at centerOffset plus whole multiples
        // of itemStep, so scrollOffset decides which values are shown, not where they are drawn.
        float x = (getRight() - getLeft()) >> 1;
        float y = centerOffset;

        int[] selectorIndices = this.selectorIndices;
        //Draw Value Text
        for(int i = 0; i < selectorIndices.length; i++) {
            Paint currentPaint = i == middleIndex ? selectedPaint : normalPaint;
            int currentValue = selectorIndices[i];

            String text = valueTextCache.get(currentValue);
            canvas.drawText(text, x, y, currentPaint);
            y += itemStep;
        }

        //Draw Divider Line
        int topDividerY = topBound + dividerHeight;
        int bottomDividerY = bottomBound - dividerHeight;
        // Each divider fills a strip dividerHeight tall just inside topBound and bottomBound;
        // without a drawable, a line of that stroke width runs along each strip's centre.
        if(dividerDrawable != null) {
            dividerDrawable.setBounds(getPaddingLeft(), topBound, getRight() - getPaddingRight(),
                    topDividerY);
            dividerDrawable.draw(canvas);

            dividerDrawable.setBounds(getPaddingLeft(), bottomDividerY, getRight() - getPaddingRight(),
                    bottomBound);
            dividerDrawable.draw(canvas);

        } else {
            canvas.drawLine(getPaddingLeft(), (bottomDividerY + bottomBound) / 2f, getRight() - getPaddingRight(),
                    (bottomDividerY + bottomBound) / 2f, dividerPaint);

            canvas.drawLine(getPaddingLeft(), (topBound + topDividerY) / 2f, getRight() - getPaddingRight(),
                    (topBound + topDividerY) / 2f, dividerPaint);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // The height minus two dividers is split among three rows: 300 px with 5 px dividers gives
        // (300 - 10) / 3 = 96.
        itemHeight = (height - dividerHeight * 2) / visibleItemCount;

        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Geometry is recomputed only when the bounds change.
        if(!changed)
            return;

        computeItemSizes();
        updateFadingEdge();
        int parentHeight = getHeight();
        // Centres the middle row: height 300 and itemHeight 96 give dividerY 102, topBound 97 and
        // bottomBound 97 + 10 + 96 = 203.
        int dividerY = (parentHeight - itemHeight) / 2;

        topBound = dividerY - dividerHeight;
        bottomBound = topBound + dividerHeight * 2 + itemHeight;
    }

    private void initFromAttributes(Context context, AttributeSet attrs) {
        // Neither scroller moves the view itself; computeScroll feeds their Y positions into
        // scrollBy.
        flingScroller = new Scroller(getContext(), null, true);
        snapScroller = new Scroller(getContext(), new DecelerateInterpolator(2.5f));

        ViewConfiguration viewConfig = ViewConfiguration.get(context);
        touchSlop = viewConfig.getScaledTouchSlop();

        minFlingVelocity = viewConfig.getScaledMinimumFlingVelocity();
        // Flings are capped at one eighth of the platform maximum velocity.
        maxFlingVelocity = viewConfig.getScaledMaximumFlingVelocity() / velocityDivisor;

        final TypedArray attributesArray = context.obtainStyledAttributes(
                attrs, R.styleable.SimpleNumberPicker);

        // Defaults are raw pixels: 16 px text and 5 px dividers when the attributes are absent.
        textSize = attributesArray.getDimensionPixelSize(
                R.styleable.SimpleNumberPicker_value_size, 16);
        dividerColor = attributesArray.getColor(
                R.styleable.SimpleNumberPicker_divider_color, Color.BLACK);
        middleItemColor = attributesArray.getColor(
                R.styleable.SimpleNumberPicker_middle_item_color, Color.RED);
        dividerHeight = attributesArray.getDimensionPixelOffset(
                R.styleable.SimpleNumberPicker_divider_height, 5);

        // initialize the selector wheel paint
        normalPaint = new Paint();
        dividerPaint = new Paint();
        selectedPaint = new Paint();

        dividerPaint.setColor(dividerColor);
        dividerPaint.setStrokeWidth(dividerHeight);
        dividerPaint.setAntiAlias(true);

        // initialize the selected wheel paint
        selectedPaint.setColor(middleItemColor);
        selectedPaint.setTextSize(textSize);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setAntiAlias(true);

        normalPaint.setColor(Color.BLACK);
        normalPaint.setTextSize(textSize);
        normalPaint.setTextAlign(Paint.Align.CENTER);
        normalPaint.setAntiAlias(true);

        //Width
        minWidth = attributesArray.getDimensionPixelSize(
                R.styleable.SimpleNumberPicker_internalMinWidth, -1);
        maxWidth = attributesArray.getDimensionPixelSize(
                R.styleable.SimpleNumberPicker_internalMaxWidth, -1);
        // Without a maximum width attribute, updateAutoWidth derives the width from the content.
        autoWidth = maxWidth == -1;

        attributesArray.recycle();


        /*
         * let this ViewGroup draw itself in onDraw
         */
        setWillNotDraw(false);

    }

    private void updateFadingEdge() {
        setVerticalFadingEdgeEnabled(true);
        // Fades across the space outside one text height: a 300 px view with 40 px text fades over
        // 130 px at each edge.
        setFadingEdgeLength((getBottom() - getTop() - textSize) / 2);
    }

    private void computeItemSizes() {
        // Rebuilds the rows first so the cache matches the current value.
        refreshSelectorIndices();
        int[] selectorIndices = this.selectorIndices;
        int totalTextHeight = selectorIndices.length * textSize;
        int screenHeight = getBottom() - getTop();

        // Height left after three text heights, split equally and rounded: 300 px with 40 px text
        // gives itemGap 60, itemStep 100 and centerOffset 70, the top row's baseline.
        float gridSpacing = (float)(screenHeight - totalTextHeight) / selectorIndices.length;
        itemGap = (int)(gridSpacing + 0.5f);

        itemStep = itemGap + textSize;
        centerOffset = (itemGap / 2) + textSize;
        scrollOffset = centerOffset;
    }

    private void refreshSelectorIndices() {
        valueTextCache.clear();
        int[] selectorIndices = this.selectorIndices;
        int current = getValue();

        for(int i = 0; i < selectorIndices.length; i++) {
            // Rows are the values just below, at and just above the current one: value 5 gives 4,
            // 5, 6.
            int val = i - middleIndex + current;
            if(wrapSelectorWheel) {
                val = normalizeIndex(val);
            }
            selectorIndices[i] = val;
            cacheValueText(val);
        }
    }

    private int normalizeIndex(int index) {
        if(index > maxValue) {
            // Maps one step past either end back onto the range: with 0..9, 10 becomes 0 + 1 % 9 -
            // 1 = 0 and -1 becomes 9 - 1 % 9 + 1 = 9.
            return minValue + (index - maxValue) % (maxValue - minValue) - 1;
        } else if(index < minValue) {
            return maxValue - (minValue - index) % (maxValue - minValue) + 1;
        }
        return index;
    }

    private void cacheValueText(int val) {
        final SparseArray<String> cache = valueTextCache;

        String text = cache.get(val);
        if(text != null)
            return;

        // Out-of-range values draw as empty text, leaving blank rows before the first and after
        // the last value; with displayedValues the value is used directly as an array index.
        if(val >= minValue && val <= maxValue) {
            text = displayedValues != null ? displayedValues[val] : "" + val;
        } else {
            text = "";
        }
        cache.put(val, text);
    }

    private void shiftIndicesDown(int[] selectorIndices) {
        // Moves every row down one place and puts the value below the old top at the top: 4, 5, 6
        // becomes 3, 4, 5; with wrapping, a value under minValue becomes maxValue.
        for(int i = selectorIndices.length - 1; i > 0; i--) {
            selectorIndices[i] = selectorIndices[i - 1];
        }

        int nextVal = selectorIndices[1] - 1;

        if(wrapSelectorWheel && nextVal < minValue) {
            nextVal = maxValue;
        }

        selectorIndices[0] = nextVal;
        cacheValueText(nextVal);
    }

    private void shiftIndicesUp(int[] selectorIndices) {
        // Moves every row up one place and appends the value after the old bottom: 4, 5, 6 becomes
        // 5, 6, 7.
        for(int i = 0; i < selectorIndices.length - 1; i++) {
            selectorIndices[i] = selectorIndices[i + 1];
        }

        int nextVal = selectorIndices[selectorIndices.length - 2] + 1;

        if(wrapSelectorWheel && nextVal > maxValue) {
            nextVal = minValue;
        }

        selectorIndices[selectorIndices.length - 1] = nextVal;
        cacheValueText(nextVal);
    }

    private boolean snapToCenter() {
        // Scrolls to the nearer row: more than half a step away, it goes on to the neighbour. With
        // itemStep 100 and centerOffset 70, offset 15 gives delta 55, which becomes -45; scrollBy
        // crosses a row and lands on 70 with the value one higher.
        int delta = centerOffset - scrollOffset;
        if(delta == 0)
            return false;

        lastFlingY = 0;
        if(Math.abs(delta) > (itemStep / 2)) {
            delta += delta > 0 ? -itemStep : itemStep;
        }
        snapScroller.startScroll(0, 0, 0, delta, snapDuration);
        invalidate();
        return true;
    }

    private void fling(int velocityY) {
        // A downward fling runs from 0 towards larger Y; an upward one starts at Integer.MAX_VALUE
        // so its falling Y has room, and only per-frame differences are used.
        lastFlingY = 0;
        if(velocityY > 0) {
            flingScroller.fling(0, 0, 0, velocityY, 0, 0, 0, Integer.MAX_VALUE);
        } else {
            flingScroller.fling(0, Integer.MAX_VALUE, 0, velocityY, 0, 0, 0, Integer.MAX_VALUE);
        }

        invalidate();
    }

    /**
     * Steps with an animation rather than setting the value: increment scrolls the wheel up one
     * row.
     */
    public static void changeValueByOne(SimpleNumberPicker picker, boolean increment) {
        picker.smoothScroll(increment);
    }

    private void smoothScroll(boolean increment) {
        // Any scroll still running is completed at once and aligned to a row first, so repeated
        // taps or long-press steps each advance exactly one row from a centred position.
        if(!centerScroller(flingScroller)) {
            centerScroller(snapScroller);
        }

        lastFlingY = 0;

        if(increment) {
            // Negative Y lowers scrollOffset, which makes scrollBy shift the rows up and raise the
            // value.
            flingScroller.startScroll(0, 0, 0, - itemStep, scrollDuration);
        } else {
            flingScroller.startScroll(0, 0, 0, itemStep, scrollDuration);
        }
        invalidate();
    }

    private boolean centerScroller(Scroller scroller) {
        // Stops the scroller, then applies its remaining distance plus the correction that aligns
        // scrollOffset to a row. With scrollOffset 70, nothing left and itemStep 100, 70 % 100
        // equals centerOffset, so nothing moves and false lets smoothScroll try the snap scroller.
        scroller.forceFinished(true);
        int delta = scroller.getFinalY() - scroller.getCurrY();
        int adjustItemY = (scrollOffset + delta) % itemStep;
        int fixScrollOffset = centerOffset - adjustItemY;
        if(fixScrollOffset != 0) {
            if(Math.abs(fixScrollOffset) > (itemStep / 2)) {
                fixScrollOffset += fixScrollOffset > 0 ? -itemStep : itemStep;
            }

            scrollBy(0, delta + fixScrollOffset);
            return true;
        }

        return false;
    }

    /**
     * Only records the state, which ACTION_MOVE reads to tell whether a drag has started.
     */
    private void setScrollState(int state) {
        if(scrollState == state)
            return;

        scrollState = state;
    }

    private void onScrollerFinished(Scroller scroller) {
        // A finished fling or one-row step settles onto a row and ends idle; a finished snap needs
        // nothing more.
        if(scroller == flingScroller) {
            snapToCenter();
            setScrollState(OnScrollListener.scrollStateIdle);
        }
    }

    private String formatValue(int val) {
        // Used only to measure digit widths, in the default locale's digits.
        return String.format(Locale.getDefault(), "%d", val);
    }

    /* Long Press Event */
    private void postLongPressCommand(boolean increment, long delayMillis) {
        // One reusable command; any pending run is removed before reposting, so at most one repeat
        // is scheduled.
        if(longPressCommand == null) {
            longPressCommand = new ChangeCurrentByOneFromLongPressCommand();
        } else {
            removeCallbacks(longPressCommand);
        }

        longPressCommand.setDirection(increment);
        postDelayed(longPressCommand, delayMillis);
    }

    private void cancelLongPressCommand() {
        if(longPressCommand != null) {
            removeCallbacks(longPressCommand);
        }
    }

    private void changeValue(int newValue, boolean fireChangeEvent) {
        // Clamps to minValue..maxValue, or wraps, then rebuilds rows and text cache and redraws.
        if(value == newValue)
            return;

        if(wrapSelectorWheel) {
            value = normalizeIndex(newValue);
        } else {
            value = Math.min(Math.max(newValue, minValue), maxValue);
        }

        refreshSelectorIndices();
        invalidate();
    }

    private void updateAutoWidth() {
        if(!autoWidth)
            return;

        int maxWidth = 0;
        // For plain numbers the width is the widest digit times the digit count of maxValue: 59
        // gives two digits, 0 gives none and only the padding. With displayed values it is the
        // widest string.
        if(displayedValues == null) {
            float maxDigitWidth = 0;
            for(int i = 0; i <= 9; i++) {
                final float digitWidth = normalPaint.measureText(formatValue(i));
                if(digitWidth > maxDigitWidth)
                    maxDigitWidth = digitWidth;
            }

            int numberOfDigits = 0;
            int temp = this.maxValue;
            while(temp > 0) {
                numberOfDigits++;
                temp = temp / 10;
            }
            maxWidth = (int)(numberOfDigits * maxDigitWidth);
        } else {
            final int valueCount = displayedValues.length;
            for(int i = 0; i < valueCount; i++) {
                final float textWidth = normalPaint.measureText(displayedValues[i]);
                if(textWidth > maxWidth)
                    maxWidth = (int)textWidth;
            }
        }

        maxWidth += getPaddingLeft() + getPaddingRight();
        if(this.maxWidth != maxWidth) {
            // The result never falls below minWidth; with minWidth -1 the computed width always
            // wins.
            if(maxWidth > minWidth)
                this.maxWidth = maxWidth;
            else
                this.maxWidth = minWidth;

            invalidate();
        }
    }

    /**
     * Steps one value per long-press timeout. It is removed on ACTION_UP, ACTION_CANCEL or once a
     * drag starts.
     */
    public class ChangeCurrentByOneFromLongPressCommand implements Runnable {

        private boolean increment;

        public void setDirection(boolean increment) {
            this.increment = increment;
        }

        @Override
        public void run() {
            changeValueByOne(SimpleNumberPicker.this, increment);
            // Keep hold for another change
            postDelayed(this, ViewConfiguration.getLongPressTimeout());
        }
    }
}
