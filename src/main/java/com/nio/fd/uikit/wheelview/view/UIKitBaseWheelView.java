/*
 * Implements an abstract Android View that draws a scrolling picker wheel, measuring its items
 * from a WheelAdapter, drawing two divider lines and the visible items, and turning touch input
 * into scrolling. The constructor reads XML attributes into a WheelViewProperty, builds paints
 * from it, and wires a WheelViewScrollController to a MessageHandler and a GestureDetector.
 * Measuring, drawing and touch handling all work through that controller, which holds the scroll
 * offset, the positions and the loop flag. Subclasses fill visibles in onDynLoadVisibleItems and
 * draw each entry in onChildDraw. onItemSelected reports the selection to a listener 200 ms after
 * it is called.
 */
package com.nio.fd.uikit.wheelview.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.nio.fd.uikit.R;
import com.nio.fd.uikit.wheelview.adapter.WheelAdapter;
import com.nio.fd.uikit.wheelview.interfaces.IPickerViewData;
import com.nio.fd.uikit.wheelview.listener.LoopViewGestureListener;
import com.nio.fd.uikit.wheelview.listener.OnItemSelectedListener;
import com.nio.fd.uikit.wheelview.model.UIKitWheelViewContacts;
import com.nio.fd.uikit.wheelview.model.UIKitWheelViewEnum;
import com.nio.fd.uikit.wheelview.model.WheelViewPaints;
import com.nio.fd.uikit.wheelview.model.WheelViewProperty;
import com.nio.fd.uikit.wheelview.task.MessageHandler;
import com.nio.fd.uikit.wheelview.task.WheelViewScrollController;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * 类描述：选择器父类实现
 */
public abstract class UIKitBaseWheelView extends View {
    /**
     * Kept from the constructor so setAttrs and initLoopView can obtain styled attributes and
     * build the GestureDetector.
     */
    private Context context;

    /**
     * 数据数组
     */
    @SuppressLint("DrawAllocation")
    public Object[] labels;
    /**
     * item可见的数组
     */
    @SuppressLint("DrawAllocation")
    public Object[] visibles;
    /**
     * 选择器数据的适配器
     */
    public WheelAdapter adapter;

    /**
     * 属性
     */
    public WheelViewProperty mWheelViewProperty;
    /**
     * 画笔
     */
    public WheelViewPaints mWheelViewPaints;
    /**
     * 选择后返回监听
     */
    public OnItemSelectedListener onItemSelectedListener;
    /**
     * 中间渲染内容开始位置的偏移量
     */
    public float centerContentOffset;
    /**
     * label content
     */
    public String label;
    /**
     * When null or empty, getLabel falls back to the single label string.
     */
    public List<String> labelList = null;
    /**
     * 控制中间label/unit 的显示：默认显示
     */
    public boolean isCenterLabel = true;
    /**
     * 滚动消息处理
     */
    private Handler handler;

    /**
     * Turns raw touches into fling and scroll callbacks on the scroll controller; long press is
     * turned off in initLoopView.
     */
    private GestureDetector gestureDetector;
    /**
     * 滚动控制
     */
    public WheelViewScrollController mWheelViewScrollController;

    /**
     * Shared between touch events: previousY holds the raw Y of the last DOWN or MOVE, and
     * startTime the time of the last DOWN, which later decides click versus drag.
     */
    private float previousY = 0;
    private long startTime = 0;

    /**
     * Passes null attributes, so setAttrs keeps the WheelViewProperty defaults and reads no XML.
     */
    public UIKitBaseWheelView(Context context) {
        this(context, null);
    }

    /**
     * The order matters: setAttrs must create mWheelViewProperty before initLoopView, because
     * initPaints builds the paints from it.
     */
    public UIKitBaseWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        updateOffsetByDensity();
        // 初始化属性
        setAttrs(attrs);
        initLoopView();
    }

    /**
     * Called by onDraw once for each visible slot that is not outside the visible arc, after
     * canvas.save(), with the entry from visibles and its slot index.
     */
    public abstract void onChildDraw(Canvas canvas, Object item, int position);

    /**
     * 计算绘制的Item
     */
    public abstract Object[] onDynLoadVisibleItems();

    /**
     * The MessageHandler and the gesture listener both wrap the same controller, so posted scroll
     * messages and gestures change one shared scroll state.
     */
    private void initLoopView() {
        mWheelViewScrollController = new WheelViewScrollController(this);
        handler = new MessageHandler(mWheelViewScrollController);
        gestureDetector =
                new GestureDetector(context, new LoopViewGestureListener(mWheelViewScrollController));
        gestureDetector.setIsLongpressEnabled(false);
        // 初始化画笔
        initPaints();
    }

    private void initPaints() {
        // 初始化画笔
        mWheelViewPaints = new WheelViewPaints(mWheelViewProperty);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * 获取条目显示的字符串
     */
    public String getContentText(Object item) {
        // A null item shows as an empty string rather than failing in toString.
        if (item == null) {
            return "";
        } else if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        } else if (item instanceof Integer) {
            // 如果为整型则最小位数补齐两位,主要为了解决时间显示优化
            return String.format(Locale.getDefault(), "%02d", (int) item);
        }
        // Integers are padded to two digits (5 gives "05"; 123 stays "123"); picker data uses its
        // own text, and anything else falls back to toString.
        return item.toString();
    }

    /**
     * 测量条目文字的宽高
     */
    private void measureTextWidthHeight() {
        // Runs over every adapter item, passing each text width to the property, and then sets the
        // item height from the measured sizes.
        Rect rect = new Rect();
        for (int i = 0; i < adapter.getItemsCount(); i++) {
            String s1 = getContentText(adapter.getItem(i));
            mWheelViewPaints.getPaintCenterText().getTextBounds(s1, 0, s1.length(), rect);
            mWheelViewProperty.setMaxTextWidth(rect.width());
            // The height always comes from the same fixed two-character sample, whatever the item
            // text is.
            mWheelViewPaints.getPaintCenterText().getTextBounds("星期", 0, 2, rect);
            mWheelViewProperty.setMaxTextHeight(rect.height());
        }

        // The derived item height is copied into the controller, which needs it for its scroll
        // maths.
        mWheelViewProperty.setItemHeight();
        mWheelViewScrollController.setItemHeight(mWheelViewProperty.getItemHeight());
    }

    /**
     * 测量数据
     */
    private void remeasure() {
        // With no adapter there is nothing to measure, so the property keeps its earlier sizes.
        if (adapter == null) {
            return;
        }

        // 测量字符串的宽高
        measureTextWidthHeight();

        // Sizes the wheel from the number of visible items and the density-based centre offset, so
        // it must follow the text measurement above.
        mWheelViewProperty.measure(mWheelViewScrollController.getItemsVisible(), centerContentOffset);

        // Positions are reset against the current item count, so this must run again whenever the
        // adapter changes.
        mWheelViewScrollController.initVisibleItemPosition(adapter.getItemsCount());
    }

    /**
     * 设置属性
     */
    private void setAttrs(AttributeSet attrs) {
        // 设置默认属性
        mWheelViewProperty = new WheelViewProperty();
        // A null attribute set leaves the defaults from the new WheelViewProperty in place.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(
                    attrs, R.styleable.uikit_nio_picker_view, 0, 0);
            mWheelViewProperty.setTextGravity(
                    typedArray.getInt(
                            R.styleable.uikit_nio_picker_view_uikit_nio_wheelview_gravity, Gravity.CENTER));

            int textColorOut =
                    typedArray.getColor(
                            R.styleable.uikit_nio_picker_view_uikit_nio_wheelview_textColorOut,
                            -5723992);
            mWheelViewProperty.setTextColorOut(textColorOut);

            int textColorCenter =
                    typedArray.getColor(
                            R.styleable.uikit_nio_picker_view_uikit_nio_wheelview_textColorCenter,
                            -14013910);
            mWheelViewProperty.setTextColorCenter(textColorCenter);

            int mDividerColor =
                    typedArray.getColor(
                            R.styleable.uikit_nio_picker_view_uikit_nio_wheelview_dividerColor,
                            -2763307);
            mWheelViewProperty.setDividerColor(mDividerColor);

            // When the attribute is missing, the size falls back to the default dimension
            // resource, converted to pixels.
            int textSize =
                    typedArray.getDimensionPixelOffset(
                            R.styleable.uikit_nio_picker_view_uikit_nio_wheelview_textSize,
                            getResources().getDimensionPixelSize(UIKitWheelViewContacts.DEFAULT_TEXT_SIZE));
            mWheelViewProperty.setTextSize(textSize);

            int unitTextSize =
                    typedArray.getDimensionPixelOffset(
                            R.styleable.uikit_nio_picker_view_uikit_nio_wheelview_unitTextSize,
                            getResources().getDimensionPixelSize(UIKitWheelViewContacts.DEFAULT_UINT_TEXT_SIZE));
            mWheelViewProperty.setUnitTextSize(unitTextSize);

            // The property's own current multiplier is the fallback, so an absent attribute
            // changes nothing.
            float lineSpacingMultiplier =
                    typedArray.getFloat(
                            R.styleable.uikit_nio_picker_view_uikit_nio_wheelview_lineSpacingMultiplier,
                            mWheelViewProperty.getLineSpacingMultiplier());
            mWheelViewProperty.setLineSpacingMultiplier(lineSpacingMultiplier);

            int paddingLeft =
                    typedArray.getDimensionPixelSize(
                            R.styleable.uikit_nio_picker_view_uikit_nio_wheelview_textPaddingLeft, 0);
            mWheelViewProperty.setPaddingLeft(paddingLeft);
            // The TypedArray is recycled only in this branch, because it is obtained only here.
            typedArray.recycle();
        }
    }

    /**
     * 绘制选择器
     */
    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn until setAdapter has been called.
        if (adapter == null) {
            return;
        }

        // 标准选项的位置
        mWheelViewScrollController.judgeInitPosition(adapter.getItemsCount());

        // The sub-item offset from the controller is needed by getAngle for each slot below.
        float itemHeightOffset = mWheelViewScrollController.itemHeightOffset(adapter.getItemsCount());

        // The return value is ignored; the implementation must fill visibles with at least
        // getItemsVisible() entries, since the loop reads visibles[i].
        onDynLoadVisibleItems();
        // 绘制中间两个横线
        canvas.drawLine(
                0f,
                mWheelViewProperty.getFirstLineY(),
                mWheelViewProperty.getMeasuredWidth(),
                mWheelViewProperty.getFirstLineY(),
                mWheelViewPaints.getPaintIndicator());
        canvas.drawLine(
                0f,
                mWheelViewProperty.getSecondLineY(),
                mWheelViewProperty.getMeasuredWidth(),
                mWheelViewProperty.getSecondLineY(),
                mWheelViewPaints.getPaintIndicator());
        // Each slot gets an angle on the wheel from its index, the partial offset and the radius.
        for (int i = 0; i < mWheelViewScrollController.getItemsVisible(); i++) {
            canvas.save();
            float angle =
                    mWheelViewScrollController.getAngle(i, itemHeightOffset, mWheelViewProperty.getRadius());
            // 超出的选不进行绘制
            if (mWheelViewScrollController.isOutVisibleArea(angle)) {
                // Skipped slots restore the canvas state saved just above, so no state is left on
                // the stack for them.
                canvas.restore();
            } else {
                onChildDraw(canvas, visibles[i], i);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec is stored before remeasure so that measure can use the width the parent offers.
        mWheelViewProperty.setWidthMeasureSpec(widthMeasureSpec);
        remeasure();
        setMeasuredDimension(
                mWheelViewProperty.getMeasuredWidth(), mWheelViewProperty.getMeasuredHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first; its result only matters for UP and other events in
        // the default branch.
        boolean eventConsumed = gestureDetector.onTouchEvent(event);
        // These bounds are read before the switch and used by the MOVE bounce check; this line
        // needs a non-null adapter.
        float top = mWheelViewScrollController.getTop();
        float bottom = mWheelViewScrollController.getBottom(adapter.getItemsCount());
        boolean isInterceptEvent = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Starts the timer that later tells a tap from a drag, and stops any scroll still
                // running.
                startTime = System.currentTimeMillis();
                // 终止滚动
                mWheelViewScrollController.cancelFuture();
                previousY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up by 10 px gives dy = 10, which adds 10 to the total scroll.
                float dy = previousY - event.getRawY();
                previousY = event.getRawY();
                mWheelViewScrollController.increaseTotalScrollY(dy);
                // 处理边界回弹
                if (!mWheelViewScrollController.isLoop()
                        && mWheelViewScrollController.isInArea(0.25f, top, bottom, dy)) {
                    // When not looping and the boundary check passes, the move is undone and the
                    // redraw below is skipped.
                    mWheelViewScrollController.decreaseTotalScrollY(dy);
                    isInterceptEvent = true;
                }
                break;
            default:
                // Only events the gesture detector did not handle settle here: the arc offset
                // comes from where the finger was lifted.
                if (!eventConsumed) {
                    // 滚动
                    double angle = mWheelViewProperty.arcLength(event.getY());
                    mWheelViewScrollController.calArcOffset(angle);
                    // More than 120 ms since DOWN counts as a drag and settles the wheel; a
                    // shorter touch counts as a click on the item that was touched.
                    if (System.currentTimeMillis() - startTime > 120) {
                        // 处理拖拽事件
                        mWheelViewScrollController.smoothScroll(UIKitWheelViewEnum.ACTION.DAGGLE);
                    } else {
                        // 处理条目点击事件
                        mWheelViewScrollController.smoothScroll(UIKitWheelViewEnum.ACTION.CLICK);
                    }
                }
                break;
        }

        // 重新绘制
        if (!isInterceptEvent
                && event.getAction() != MotionEvent.ACTION_DOWN) {
            // DOWN only stops scrolling and needs no redraw; a move undone at the edge also
            // redraws nothing.
            invalidate();
        }
        // Every event is consumed, so this view keeps the whole gesture stream.
        return true;
    }

    /**
     * 缩小中间文字字号，直到文字宽度不超过控件宽度
     */
    public void reMeasureTextSize(String text) {
        // Shrinks the centre paint one pixel per step from the configured size until the text fits
        // the measured width; text that already fits leaves the size unchanged.
        Rect rect = new Rect();
        String biggestText = text;
        mWheelViewPaints.getPaintCenterText().getTextBounds(text, 0, text.length(), rect);
        int biggestTextWidth = rect.width();
        int textSize = mWheelViewProperty.getTextSize();
        while (biggestTextWidth > mWheelViewProperty.getMeasuredWidth()) {
            textSize = textSize - 1;
            mWheelViewPaints.getPaintCenterText().setTextSize(textSize);
            mWheelViewPaints
                    .getPaintCenterText()
                    .getTextBounds(biggestText, 0, biggestText.length(), rect);
            biggestTextWidth = rect.width();
        }
        mWheelViewPaints.getPaintOuterText().setTextSize(mWheelViewProperty.getTextSize());
    }

    /**
     * 延迟通知选中的条目
     */
    public final void onItemSelected() {
        // The Runnable reads getCurrentItem when it runs, 200 ms later, so it reports the position
        // at that time rather than when the call was made.
        if (onItemSelectedListener != null) {
            postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            onItemSelectedListener.onItemSelected(getCurrentItem());
                        }
                    },
                    200L);
        }
    }

    /**
     * 不同的density适配,为center的偏移量赋值,为了更加准确的适配,需要提供更多的</br>
     * 尺寸,这和手机的具体尺寸无规律,往往手机分辨率也很多种,总之有部分效果不佳可以忽略
     */
    private void updateOffsetByDensity() {
        // Picks the centre offset by screen density: 0.75 gives 2.4, 1.5 gives 3.6, 2.0 gives 6.0,
        // and from 3 up the offset is density × 2.5, so 3.5 gives 8.75.
        float density = getResources().getDisplayMetrics().density;
        if (density < 1) {
            centerContentOffset = 2.4f;
        } else if (1 <= density && density < 2) {
            centerContentOffset = 3.6f;
        } else if (1 <= density && density < 2) {
            centerContentOffset = 4.5f;
        } else if (2 <= density && density < 3) {
            centerContentOffset = 6.0f;
        } else if (density >= 3) {
            centerContentOffset = density * 2.5f;
        }
    }

    public int getItemsCount() {
        // Returns 0 when no adapter is set, instead of failing.
        return adapter != null ? adapter.getItemsCount() : 0;
    }

    public final void setCyclic(boolean cyclic) {
        // The loop flag lives in the controller; onTouchEvent reads it to decide whether edge
        // bounce applies.
        mWheelViewScrollController.setIsLoop(cyclic);
    }

    public String getLabel(Object[] items, int position) {
        // Without a label list every position shares the single label, which may itself be null.
        if (labelList == null || labelList.isEmpty()) {
            return label;
        }
        // With a label list, the text comes from the items array passed in at this position, not
        // from labelList.
        return String.valueOf(items[position]);
    }

    public void setLabelList(List<String> labelList) {
        this.labelList = labelList;
    }

    public int getTextWidth(Paint paint, String str) {
        // Rounds each character's width up before adding, so widths 7.2 and 7.2 give 8 + 8 = 16,
        // never less than the real width; null or empty text gives 0.
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

    public void measuredOutContentStart(String labelContent) {
        Rect rect = new Rect();
        // Measured with the outer paint, so its size decides where unselected items start.
        mWheelViewPaints.getPaintOuterText().getTextBounds(labelContent, 0, labelContent.length(), rect);
        switch (mWheelViewProperty.getTextGravity()) {
            case Gravity.CENTER:
                // With a centre label showing, text starts a quarter of the free space in: width
                // 400 and text 100 give 75, or 150 without a label; RIGHT gives 400 − 100 − 6 =
                // 294 at offset 6.0.
                if (label != null && !label.equals("") && isCenterLabel)
                    mWheelViewProperty.setDrawOutContentStart(
                            (int) ((mWheelViewProperty.getMeasuredWidth() - rect.width()) * 0.25));
                else
                    mWheelViewProperty.setDrawOutContentStart(
                            (int) ((mWheelViewProperty.getMeasuredWidth() - rect.width()) * 0.5));
                break;

            case Gravity.LEFT:
                mWheelViewProperty.setDrawOutContentStart(0);
                break;

            case Gravity.RIGHT:
                mWheelViewProperty.setDrawOutContentStart(
                        mWheelViewProperty.getMeasuredWidth() - rect.width() - (int) centerContentOffset);
                break;
        }
    }

    public void measuredCenterContentStart(String centerContentStart) {
        Rect rect = new Rect();
        mWheelViewPaints
                .getPaintCenterText()
                .getTextBounds(centerContentStart, 0, centerContentStart.length(), rect);
        switch (mWheelViewProperty.getTextGravity()) {
            case Gravity.CENTER:
                // Same rules as for outer text, but measured with the centre paint, whose size
                // reMeasureTextSize may have reduced.
                if (label != null && !label.equals("") && isCenterLabel)
                    mWheelViewProperty.setDrawCenterContentStart(
                            (int) ((mWheelViewProperty.getMeasuredWidth() - rect.width()) * 0.25));
                else
                    mWheelViewProperty.setDrawCenterContentStart(
                            (int) ((mWheelViewProperty.getMeasuredWidth() - rect.width()) * 0.5));
                break;

            case Gravity.LEFT:
                mWheelViewProperty.setDrawCenterContentStart(0);
                break;

            case Gravity.RIGHT:
                mWheelViewProperty.setDrawCenterContentStart(
                        mWheelViewProperty.getMeasuredWidth() - rect.width() - (int) centerContentOffset);
                break;
        }
    }

    public void isCenterLabel(boolean isCenterLabel) {
        this.isCenterLabel = isCenterLabel;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Selection and the starting position are both set, and the scroll offset is cleared so the
     * wheel draws exactly at the new item.
     */
    public final void setCurrentItem(int currentItem) {
        mWheelViewScrollController.setSelectedItem(currentItem);
        mWheelViewScrollController.setInitPosition(currentItem);
        mWheelViewScrollController.setTotalScrollY(0);
        invalidate();
    }

    public final int getCurrentItem() {
        // With no adapter there is no item, so 0 is returned.
        if (adapter == null) {
            return 0; // 如果没有数据，则返回0
        }

        // Throws NullPointerException with this message if the controller has not been created.
        Objects.requireNonNull(mWheelViewScrollController, "Wheelview controller is null");

        int currentItem = mWheelViewScrollController.getCurrentItem(adapter.getItemsCount());
        return currentItem;
    }

    public final WheelAdapter getAdapter() {
        return adapter;
    }

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // Remeasures with the new item count and redraws, but does not call requestLayout.
        remeasure();
        invalidate();
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public Handler getHandler() {
        // Returns the MessageHandler built in initLoopView, the one wrapping this view's scroll
        // controller.
        return handler;
    }
}
