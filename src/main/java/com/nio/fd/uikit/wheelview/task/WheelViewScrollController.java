package com.nio.fd.uikit.wheelview.task;

import android.os.Handler;

import com.nio.fd.uikit.wheelview.interfaces.INIOKitWheelView;
import com.nio.fd.uikit.wheelview.model.UIKitWheelViewEnum;
import com.nio.fd.uikit.wheelview.view.UIKitBaseWheelView;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Scroll state of one wheel. totalScrollY is the distance scrolled from initPosition; the wheel
 * is drawn as items on a half circle, itemsVisible rows tall. Flings and settling run as timed
 * tasks that post redraws through the MessageHandler.
 */
public class WheelViewScrollController implements INIOKitWheelView {

    private static final int ITEMS_VISIBLE = 11;
    private static final int SETTLE_STEPS = 10;

    private final UIKitBaseWheelView wheelView;
    /** One timer thread for all wheels. */
    private static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "UIKitWheelScroll");
        thread.setDaemon(true);
        return thread;
    });
    private ScheduledFuture<?> future;
    /** Bumped on every cancel; a task only ends the schedule it was started with. */
    private int generation;
    private Handler handler;

    private float itemHeight;
    private boolean isLoop;
    private volatile float totalScrollY;
    private int initPosition = -1;
    private int selectedItem;
    private int preCurrentIndex;
    /** 点击位置相对中间行的偏移 */
    private int clickOffset;
    /** 当前绘制行的弧度与角度 */
    private double radian;
    private float angle;

    public WheelViewScrollController(UIKitBaseWheelView wheelView) {
        this.wheelView = wheelView;
    }

    void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setItemHeight(float itemHeight) {
        this.itemHeight = itemHeight;
    }

    public int getItemsVisible() {
        return ITEMS_VISIBLE;
    }

    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
    }

    public void setInitPosition(int initPosition) {
        this.initPosition = initPosition;
    }

    public int getPreCurrentIndex() {
        return preCurrentIndex;
    }

    /**
     * First layout: a looping wheel starts in the middle of its items, a plain one at the top.
     */
    public void initVisibleItemPosition(int itemsCount) {
        if (initPosition == -1) {
            initPosition = isLoop ? (itemsCount + 1) / 2 : 0;
        }
        preCurrentIndex = initPosition;
    }

    public void judgeInitPosition(int itemsCount) {
        if (initPosition < 0) {
            initPosition = 0;
        }
        if (initPosition >= itemsCount) {
            initPosition = Math.max(itemsCount - 1, 0);
        }
    }

    /**
     * Works out the item in the middle slot from the scroll distance and returns the part of a
     * row scrolled past it.
     */
    public float itemHeightOffset(int itemsCount) {
        if (itemHeight == 0 || itemsCount == 0) {
            return 0;
        }
        int change = (int) (totalScrollY / itemHeight);
        preCurrentIndex = initPosition + change % itemsCount;
        if (isLoop) {
            preCurrentIndex = getLoopMappingIndex(preCurrentIndex, itemsCount);
        } else {
            preCurrentIndex = Math.max(0, Math.min(preCurrentIndex, itemsCount - 1));
        }
        return totalScrollY % itemHeight;
    }

    public int getOffsetIndexInSource(int position) {
        return preCurrentIndex - (ITEMS_VISIBLE / 2 - position);
    }

    public int getLoopMappingIndex(int index, int itemsCount) {
        if (itemsCount == 0) {
            return 0;
        }
        int mapped = index % itemsCount;
        return mapped < 0 ? mapped + itemsCount : mapped;
    }

    /**
     * Angle of row i on the wheel: 90 at the top, 0 in the middle, -90 at the bottom.
     */
    public float getAngle(int position, float itemHeightOffset, int radius) {
        radian = radius == 0 ? 0 : (itemHeight * position - itemHeightOffset) / radius;
        angle = (float) (90D - radian / Math.PI * 180D);
        return angle;
    }

    public float getAngle() {
        return angle;
    }

    public double getRadian() {
        return radian;
    }

    public boolean isOutVisibleArea(float angle) {
        return angle > 90F || angle < -90F;
    }

    public float getTop() {
        return -initPosition * itemHeight;
    }

    public float getBottom(int itemsCount) {
        return (itemsCount - 1 - initPosition) * itemHeight;
    }

    public void increaseTotalScrollY(float dy) {
        totalScrollY += dy;
    }

    public void decreaseTotalScrollY(float dy) {
        totalScrollY -= dy;
    }

    /**
     * True when a drag of dy would take the wheel more than ratio of a row past its first or last
     * item.
     */
    public boolean isInArea(float ratio, float top, float bottom, float dy) {
        float slack = itemHeight * ratio;
        return (totalScrollY - slack < top && dy < 0) || (totalScrollY + slack > bottom && dy > 0);
    }

    /**
     * Records which row a tap hit, from its arc distance from the top of the wheel.
     */
    public void calArcOffset(double arc) {
        if (itemHeight == 0) {
            clickOffset = 0;
            return;
        }
        int circlePosition = (int) ((arc + itemHeight / 2) / itemHeight);
        float extraOffset = (totalScrollY % itemHeight + itemHeight) % itemHeight;
        clickOffset = (int) ((circlePosition - ITEMS_VISIBLE / 2) * itemHeight - extraOffset);
    }

    public int getCurrentItem(int itemsCount) {
        if (itemsCount == 0) {
            return 0;
        }
        if (isLoop) {
            return getLoopMappingIndex(selectedItem, itemsCount);
        }
        return Math.max(0, Math.min(selectedItem, itemsCount - 1));
    }

    // ==========================================================================
    // INIOKitWheelView
    // ==========================================================================

    @Override
    public float getItemHeight() {
        return itemHeight;
    }

    @Override
    public int getInitPosition() {
        return initPosition;
    }

    @Override
    public int getItemsCount() {
        return wheelView.getItemsCount();
    }

    @Override
    public boolean isLoop() {
        return isLoop;
    }

    @Override
    public void invalidate() {
        wheelView.invalidate();
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public float getTotalScrollY() {
        return totalScrollY;
    }

    @Override
    public void setTotalScrollY(float totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    /**
     * Settles on a row: a tap scrolls to the tapped row, a drag or fling to the nearest one.
     */
    @Override
    public synchronized void smoothScroll(UIKitWheelViewEnum.ACTION action) {
        cancelFuture();
        final float offset;
        if (action == UIKitWheelViewEnum.ACTION.CLICK) {
            offset = clickOffset;
        } else if (itemHeight == 0) {
            offset = 0;
        } else {
            float rest = (totalScrollY % itemHeight + itemHeight) % itemHeight;
            offset = rest > itemHeight / 2 ? itemHeight - rest : -rest;
        }
        final float target = totalScrollY + offset;
        future = executor.scheduleWithFixedDelay(new Runnable() {
            private int step;
            private final int id = generation;

            @Override
            public void run() {
                step++;
                if (step >= SETTLE_STEPS) {
                    totalScrollY = target;
                    cancelFuture(id);
                    send(MessageHandler.WHAT_INVALIDATE_LOOP_VIEW);
                    send(MessageHandler.WHAT_ITEM_SELECTED);
                    return;
                }
                totalScrollY += (target - totalScrollY) / (SETTLE_STEPS - step + 1);
                send(MessageHandler.WHAT_INVALIDATE_LOOP_VIEW);
            }
        }, 0, 10, TimeUnit.MILLISECONDS);
    }

    /**
     * Inertia after a fling: the speed decays each step and, without looping, stops at the ends;
     * the wheel then settles on a row.
     */
    @Override
    public synchronized void scrollBy(final float velocityY) {
        cancelFuture();
        future = executor.scheduleWithFixedDelay(new Runnable() {
            private float velocity = Math.max(-2000F, Math.min(velocityY, 2000F));
            private final int id = generation;

            @Override
            public void run() {
                if (Math.abs(velocity) < 20F) {
                    cancelFuture(id);
                    send(MessageHandler.WHAT_SMOOTH_SCROLL);
                    return;
                }
                totalScrollY -= velocity / 100F;
                if (!isLoop) {
                    int count = getItemsCount();
                    float top = getTop();
                    float bottom = getBottom(count);
                    if (totalScrollY < top || totalScrollY > bottom) {
                        totalScrollY = Math.max(top, Math.min(totalScrollY, bottom));
                        velocity = 0;
                    }
                }
                velocity = velocity * 0.9F;
                send(MessageHandler.WHAT_INVALIDATE_LOOP_VIEW);
            }
        }, 0, 5, TimeUnit.MILLISECONDS);
    }

    @Override
    public synchronized void cancelFuture() {
        generation++;
        if (future != null && !future.isCancelled()) {
            future.cancel(false);
            future = null;
        }
    }

    private synchronized void cancelFuture(int id) {
        if (id == generation) {
            cancelFuture();
        }
    }

    @Override
    public void onItemSelected() {
        wheelView.onItemSelected();
    }

    private void send(int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }
}
