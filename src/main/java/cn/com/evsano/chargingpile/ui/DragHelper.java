/*
 * Drives vertical dragging of one child of a parent ViewGroup from touch input, then animates that
 * child to a resting position with an OverScroller. The host passes events to
 * shouldInterceptTouchEvent and, once that returns true, to processTouchEvent. Pointer positions
 * are kept in arrays indexed by pointer id, with a bitmask of the pointers that are down, and a
 * VelocityTracker gathers speed for the release. On release, Callback.onViewReleased may call
 * settleCapturedViewAt to start a settle, after which the host must call continueSettling
 * repeatedly until it returns false.
 */
package cn.com.evsano.chargingpile.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import java.util.Arrays;

public class DragHelper {
    public static final int INVALID_POINTER = -1;

    /**
     * A view is currently being dragged. The position is currently changing as a result
     * of user input or simulated user input.
     */
    public static final int STATE_DRAGGING = 1;

    /**
     * A view is currently settling into place as a result of a call to
     * {@link #settleCapturedViewAt(int, int)} or
     * {@link #captureAndSettle(View, int, int)}
     */
    public static final int STATE_SETTLING = 2;
    /**
     * Quintic ease-out, (t-1)^5 + 1, so the settle starts fast and slows near the end; t = 0.5
     * gives 1 - 0.03125 = 0.96875, so almost all the distance is covered in the first half of the
     * duration.
     */
    private static final Interpolator INTERPOLATOR = new Interpolator() {
        public float getInterpolation(float t) {
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    };
    /**
     * Minimum vertical travel in pixels, from ViewConfiguration, before a move counts as a drag in
     * canDragView.
     */
    public int touchSlop;
    /**
     * Upper bound in milliseconds that computeSettleDuration applies to every settle animation.
     */
    private final int maxSettleDuration = 600;
    public ViewGroup parentView;
    public View capturedView;
    /**
     * Id of the pointer that owns the current drag; cancel resets it to INVALID_POINTER.
     */
    private int activePointerId = INVALID_POINTER;
    private float maxVelocity;
    private float minVelocity;
    private final int baseSettleDuration = 256; // ms
    /**
     * A view is not currently being dragged or animating as a result of a fling/snap.
     */
    public static final int STATE_IDLE = 0;
    /**
     * Holds STATE_IDLE, STATE_DRAGGING or STATE_SETTLING and is changed only through setDragState.
     */
    private int dragState;
    private OverScroller scroller;
    /**
     * True only while Callback.onViewReleased runs, which is the only time settleCapturedViewAt
     * may be called.
     */
    private boolean dispatchingRelease;
    private Callback callback;
    private VelocityTracker velocityTracker;
    /**
     * Indexed by pointer id and grown by ensurePointerArrays; initial positions feed the slop test
     * in shouldInterceptTouchEvent, and last positions feed the per-move deltas in
     * processTouchEvent.
     */
    private float[] initialX;
    private float[] initialY;
    private float[] lastX;
    private float[] lastY;
    /**
     * Bitmask with bit n set while pointer id n is down; saveInitialMotion sets the bit, and
     * clearPointer and clearMotionHistory clear it.
     */
    private int activePointers;

    /**
     * Host hooks: tryCaptureView decides whether a child may be grabbed, clampViewPosition turns a
     * proposed top into an allowed top, and onViewPositionChanged reports each move.
     */
    public abstract static class Callback {
        public abstract boolean tryCaptureView(View child, int pointerId);

        public abstract void onViewPositionChanged(View changedView, int left, int top, int dx, int dy);

        public abstract void onViewReleased(View releasedChild, float xvel, float yvel);

        /**
         * Maps a drawing-order index to a child index for findTopChildUnder; the default keeps the
         * parent's own order.
         */
        public int getOrderedChildIndex(int index) {
            return index;
        }

        /**
         * Any value above 0 lets the child be dragged vertically; 0 makes canDragView refuse the
         * drag. The value also divides the distance when a settle has no velocity.
         */
        public int getViewDragRange(View child) {
            return 1;
        }

        public abstract int clampViewPosition(View child, int top, int dy);
    }


    /**
     * Posted by continueSettling when deferSettle is true, so the switch to idle happens on a
     * later pass of the message queue rather than inside the current frame.
     */
    private final Runnable settleRunnable = new Runnable() {
        public void run() {
            setDragState(STATE_IDLE);
        }
    };

    /**
     * Fling velocity limits and touch slop come from the context's ViewConfiguration, already
     * scaled for the device density.
     */
    public DragHelper(Context context, ViewGroup forParent, Callback cb) {
        parentView = forParent;
        callback = cb;

        final ViewConfiguration vc = ViewConfiguration.get(context);
        maxVelocity = vc.getScaledMaximumFlingVelocity();
        minVelocity = vc.getScaledMinimumFlingVelocity();
        touchSlop = vc.getScaledTouchSlop();
        scroller = new OverScroller(context, INTERPOLATOR);
    }

    /**
     * 设置拖动状态值
     */
    public void setDragState(int state) {
        // Drops any pending deferred idle switch, so the state set now is not overwritten later by
        // a stale settleRunnable.
        parentView.removeCallbacks(settleRunnable);
        if (dragState != state) {
            dragState = state;
        }
    }

    /**
     * Starts a settle from the captured view's current position, using the velocity last computed
     * by the tracker for the active pointer. Throws unless called from inside onViewReleased,
     * because that is when the tracker and pointer id hold the release data.
     */
    public boolean settleCapturedViewAt(int finalLeft, int finalTop) {
        if (!dispatchingRelease) {
            throw new IllegalStateException("Cannot settleCapturedViewAt outside of a call to Callback#onViewReleased");
        }
        return smoothSlideTo(finalLeft, finalTop,
                (int) velocityTracker.getXVelocity(this.activePointerId),
                (int) velocityTracker.getYVelocity(this.activePointerId));
    }

    /**
     * 这里仅判断是否应该拦截传递的事件
     *
     * @param ev 传递的触摸事件
     */
    public boolean shouldInterceptTouchEvent(MotionEvent ev) {
        // Returns true once a vertical drag past slop has captured a child. ACTION_DOWN first runs
        // cancel, so each gesture starts with fresh pointer data and a new VelocityTracker.
        final int action = ev.getActionMasked();
        final int actionIndex = ev.getActionIndex();
        if (action == MotionEvent.ACTION_DOWN) {
            cancel();
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                final float x = ev.getX(actionIndex);
                final float y = ev.getY(actionIndex);
                final int pointerId = ev.getPointerId(0);
                saveInitialMotion(x, y, pointerId);

                final View touchedView = findTopChildUnder((int) x, (int) y);
                // A down recaptures only while the captured view is still settling under the
                // finger, so the user can catch it mid-animation; otherwise capture waits for a
                // move past slop.
                if (touchedView == capturedView && dragState == STATE_SETTLING) {
                    tryCaptureView(touchedView, pointerId);
                }
                break;
            }

            case MotionEvent.ACTION_POINTER_DOWN: {
                final int pointerId = ev.getPointerId(actionIndex);
                final float x = ev.getX(actionIndex);
                final float y = ev.getY(actionIndex);
                saveInitialMotion(x, y, pointerId);

                if (dragState == STATE_SETTLING) {
                    final View touchedView = findTopChildUnder((int) x, (int) y);
                    if (touchedView == capturedView) {
                        tryCaptureView(touchedView, pointerId);
                    }
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {

                if ((capturedView != null && capturedView.getScrollY() != 0)) {
                    //如果正在操作scrollview的滚动事件 则取消拖动事件
                    setDragState(STATE_IDLE);
                    break;
                }
                // No pointer has gone down since the arrays were created, so there is nothing to
                // measure against.
                if (initialX == null || initialY == null) {
                    break;
                }
                //1.检测这个事件是否拦截,但是如果scrollview滑动内部会出现dragState ！=STETA_DRAGING的情况
                final int pointerCount = ev.getPointerCount();
                for (int i = 0; i < pointerCount; i++) {
                    final int pointerId = ev.getPointerId(i);
                    if (!isValidPointerForId(pointerId)) {
                        continue;
                    }
                    final float x = ev.getX(i);
                    final float y = ev.getY(i);
                    // Total travel since this pointer went down, not since the last event; with
                    // touchSlop 8, a finger that has moved 5 px and then 4 px down gives dy 9 and
                    // passes.
                    final float dx = x - initialX[pointerId];
                    final float dy = y - initialY[pointerId];
                    final View toCapture = findTopChildUnder((int) x, (int) y);
                    final boolean pastSlop = toCapture != null && canDragView(toCapture, dx, dy);
                    if (pastSlop) {
                        //这里表示 是上下方向的
                        final int oldTop = toCapture.getTop();
                        final int newTop = oldTop + (int) dy;
                        // If clamping leaves the top where it was, the child cannot move in this
                        // direction, so the gesture is left to the child: state goes idle, the
                        // child is enabled and the pointer loop stops. For example, top 0, dy -20
                        // and a clamp returning 0.
                        final int clampedY = callback.clampViewPosition(toCapture, newTop, (int) dy);
                        final int range = callback.getViewDragRange(toCapture);
                        if (range == 0 || range > 0 && clampedY == oldTop) {
                            setDragState(STATE_IDLE);
                            toCapture.setEnabled(true);
                            break;
                        }
                    }
                    // Once a drag is under way, the remaining pointers need not be checked.
                    if (dragState == STATE_DRAGGING) {
                        break;
                    }
                    if (pastSlop && tryCaptureView(toCapture, pointerId)) {
                        break;
                    }
                }
                // Keeps last positions current so that, if the drag starts now, processTouchEvent
                // measures the first delta from this event.
                saveLastMotion(ev);
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                final int pointerId = ev.getPointerId(actionIndex);
                clearPointer(pointerId);
                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                cancel();
                break;
            }
        }

        // Only a drag in progress intercepts; settling alone does not.
        return dragState == STATE_DRAGGING;
    }

    /**
     * Sets the captured view directly without asking the callback and animates with zero velocity,
     * so the duration comes from distance and drag range only.
     */
    public boolean captureAndSettle(View child, int finalLeft, int finalTop) {
        capturedView = child;
        return smoothSlideTo(finalLeft, finalTop, 0, 0);
    }

    /**
     * Returns false and stops any running animation when the view is already at the target.
     * Otherwise starts the scroller from the current left and top and enters STATE_SETTLING,
     * leaving frame-by-frame movement to continueSettling.
     */
    private boolean smoothSlideTo(int finalLeft, int finalTop, int xvel, int yvel) {
        final int startLeft = capturedView.getLeft();
        final int startTop = capturedView.getTop();
        final int dx = finalLeft - startLeft;
        final int dy = finalTop - startTop;

        if (dx == 0 && dy == 0) {
            scroller.abortAnimation();
            return false;
        }

        final int duration = computeViewSettleDuration(capturedView, dx, dy, xvel, yvel);
        scroller.startScroll(startLeft, startTop, dx, dy, duration);

        setDragState(STATE_SETTLING);
        return true;
    }

    /**
     * Only vertical distance and velocity set the base duration. It is then scaled by the vertical
     * share of velocity, or of distance when velocity clamps to 0: dx 0 and dy 250 give a weight
     * of 1, while dx 250 and dy 250 with no velocity give 0.5.
     */
    private int computeViewSettleDuration(View child, int dx, int dy, int xvel, int yvel) {
        // Vertical speed below the fling minimum becomes 0 and speed above the maximum is capped,
        // so slow releases use the distance-based duration.
        yvel = clampIntVelocity(yvel, (int) minVelocity, (int) maxVelocity);
        final int absDx = Math.abs(dx);
        final int absDy = Math.abs(dy);
        final int absXVel = Math.abs(xvel);
        final int absYVel = Math.abs(yvel);
        final int addedVel = absXVel + absYVel;
        final int addedDistance = absDx + absDy;

        final float xWeight = yvel != 0 ? (float) absYVel / addedVel :
                (float) absDy / addedDistance;

        int range = callback.getViewDragRange(child);
        final int dragDuration = computeSettleDuration(dy, yvel, range);

        return (int) (dragDuration * xWeight);
    }

    /**
     * With parent width 1000 and range 500, dy 250 with no velocity gives (250/500 + 1) * 256 =
     * 384 ms. With velocity 2000, distance is 500 + 500 * sin(-0.25 * 0.47123894) ≈ 441, giving 4
     * * round(220.6) = 884, which is capped to 600.
     */
    private int computeSettleDuration(int dy, int yvel, int range) {
        if (dy == 0) {
            return 0;
        }
        // The parent's width, not its height, is the reference length for the distance ratio.
        final int height = parentView.getWidth();
        final int halfHeight = height / 2;
        // The ratio is capped at 1, so moves longer than the reference length do not grow the
        // distance further.
        final float distanceRatio = Math.min(1f, (float) Math.abs(dy) / height);
        final float distance = halfHeight + halfHeight * distortInfluence(distanceRatio);
        int duration;
        yvel = Math.abs(yvel);

        if (yvel > 0) {
            duration = 4 * Math.round(1000 * Math.abs(distance / yvel));
        } else {
            final float range2 = (float) Math.abs(dy) / range;
            duration = (int) ((range2 + 1) * baseSettleDuration);
        }

        return Math.min(duration, maxSettleDuration);
    }

    /**
     * Centres the ratio on 0.5 and takes the sine of the scaled value, so ratios below 0.5 shorten
     * the distance slightly and ratios above 0.5 lengthen it slightly.
     */
    private float distortInfluence(float f) {
        float f2 = 0.5f;
        f = (f - f2) * 0.47123894f;
        return (float) Math.sin(f);
    }

    /**
     * Returns true without asking the callback when this pointer already holds this view.
     * Otherwise capture needs a non-null view that the callback accepts, after which
     * captureChildView enters STATE_DRAGGING.
     */
    public boolean tryCaptureView(View touchedView, int pointerId) {
        if (touchedView == capturedView && activePointerId == pointerId) {
            return true;
        }
        if (touchedView != null && callback.tryCaptureView(touchedView, pointerId)) {
            activePointerId = pointerId;
            captureChildView(touchedView, pointerId);
            return true;
        }
        return false;
    }

    /**
     * Forgets the active pointer and all pointer positions and recycles the tracker; dragState and
     * capturedView are left as they are.
     */
    public void cancel() {
        activePointerId = INVALID_POINTER;
        clearMotionHistory();

        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public void captureChildView(@NonNull View childView, int activePointerId) {
        // Only a direct child of the parent is accepted, because the check compares getParent with
        // parentView.
        if (childView.getParent() != parentView) {
            throw new IllegalArgumentException("captureChildView: parameter must be a descendant "
                    + "of the ViewDragHelper's tracked parent view ("
                    + parentView + ")");
        }
        this.capturedView = childView;
        this.activePointerId = activePointerId;
        setDragState(STATE_DRAGGING);
    }

    /**
     * Zeroes the arrays but keeps their size, so later pointers reuse them without reallocating.
     */
    public void clearMotionHistory() {
        if (initialX == null) {
            return;
        }
        Arrays.fill(initialX, 0);
        Arrays.fill(initialY, 0);
        Arrays.fill(lastX, 0);
        Arrays.fill(lastY, 0);
        activePointers = 0;
    }

    /**
     * Each call advances the scroller and offsets the view by the gap between the scroller's
     * position and the view's current left and top, so the view catches up even if it moved in
     * between. Returns true while still settling, so the host keeps calling it.
     */
    public boolean continueSettling(boolean deferSettle) {
        if (dragState == STATE_SETTLING) {
            boolean keepGoing = scroller.computeScrollOffset();
            final int x = scroller.getCurrX();
            final int y = scroller.getCurrY();
            final int dx = x - capturedView.getLeft();
            final int dy = y - capturedView.getTop();
            if (dx != 0) {
                ViewCompat.offsetLeftAndRight(capturedView, dx);

            }

            if (dy != 0) {
                ViewCompat.offsetTopAndBottom(capturedView, dy);
            }

            if (dx != 0 || dy != 0) {
                callback.onViewPositionChanged(capturedView, x, y, dx, dy);
            }

            // Ends the animation as soon as the target is reached instead of waiting out the rest
            // of the duration.
            if (keepGoing && x == scroller.getFinalX() && y == scroller.getFinalY()) {
                scroller.abortAnimation();
                keepGoing = false;
            }

            // With deferSettle the idle switch is posted through settleRunnable; otherwise it
            // happens immediately.
            if (!keepGoing) {
                if (deferSettle) {
                    parentView.post(settleRunnable);
                } else {
                    setDragState(STATE_IDLE);
                }
            }
        }
        return dragState == STATE_SETTLING;
    }

    /**
     * Walks from the last index down, so the child drawn on top wins where children overlap. The
     * hit test uses layout bounds, so translation is not taken into account.
     */
    public View findTopChildUnder(int x, int y) {
        final int childCount = parentView.getChildCount();
        for (int i = childCount - 1; i >= 0; i--) {
            final View child = parentView.getChildAt(callback.getOrderedChildIndex(i));
            if (x >= child.getLeft() && x < child.getRight()
                    && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    /**
     * If onViewReleased started a settle, the state is already STATE_SETTLING; if not, the state
     * goes idle here.
     */
    private void dispatchViewReleased(float xvel, float yvel) {
        dispatchingRelease = true;
        callback.onViewReleased(capturedView, xvel, yvel);
        dispatchingRelease = false;
        if (dragState == STATE_DRAGGING) {
            // onViewReleased didn't call a method that would have changed this. Go idle.
            setDragState(STATE_IDLE);
        }
    }

    public int getViewDragState() {
        return dragState;
    }

    /**
     * Unlike findTopChildUnder, this uses getX and getY, which include translation, together with
     * the measured size.
     */
    public boolean isCapturedViewUnder(int x, int y) {
        Rect rect = new Rect();
        if (capturedView == null) {
            return false;
        }
        rect.set((int) (capturedView.getX()), (int) (capturedView.getY()), (int) (capturedView.getX() + capturedView.getMeasuredWidth()), (int) (capturedView.getY() + capturedView.getMeasuredHeight()));

        return rect.contains(x, y);
    }

    /**
     * Same test as isCapturedViewUnder, using the event's first pointer coordinates.
     */
    public boolean isEventInCapturedView(MotionEvent event) {
        Rect rect = new Rect();
        if (capturedView == null) {
            return false;
        }
        rect.set((int) (capturedView.getX()), (int) (capturedView.getY()), (int) (capturedView.getX() + capturedView.getMeasuredWidth()), (int) (capturedView.getY() + capturedView.getMeasuredHeight()));
        return rect.contains((int) event.getX(), (int) event.getY());
    }

    /**
     * Tests bit pointerId of the mask; pointer 3 being down sets 0b1000.
     */
    public boolean isPointerDown(int pointerId) {
        return (activePointers & 1 << pointerId) != 0;
    }

    /**
     * True while settling as well as while dragging.
     */
    public boolean isDragging() {
        return dragState != STATE_IDLE;
    }

    /**
     * Receives events once interception has started. ACTION_DOWN cancels and restarts tracking, as
     * in shouldInterceptTouchEvent, then tries to capture the child under the finger.
     */
    public void processTouchEvent(MotionEvent ev) {
        final int action = ev.getActionMasked();
        final int actionIndex = ev.getActionIndex();

        if (action == MotionEvent.ACTION_DOWN) {
            cancel();
        }

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                final float x = ev.getX();
                final float y = ev.getY();
                final int pointerId = ev.getPointerId(0);
                final View toCapture = findTopChildUnder((int) x, (int) y);

                saveInitialMotion(x, y, pointerId);

                tryCaptureView(toCapture, pointerId);

                break;
            }

            case MotionEvent.ACTION_POINTER_DOWN: {
                final int pointerId = ev.getPointerId(actionIndex);
                final float x = ev.getX(actionIndex);
                final float y = ev.getY(actionIndex);

                saveInitialMotion(x, y, pointerId);

                // A ViewDragHelper can only manipulate one view at a time.
                if (dragState == STATE_IDLE) {
                    // If we're idle we can do anything! Treat it like a normal down event.

                    final View toCapture = findTopChildUnder((int) x, (int) y);
                    tryCaptureView(toCapture, pointerId);
                } else {
                    // Otherwise keep the captured view and hand it to this pointer.
                    tryCaptureView(capturedView, pointerId);
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (dragState == STATE_DRAGGING) {
                    // If pointer is invalid then skip the ACTION_MOVE.
                    if (!isValidPointerForId(activePointerId)) {
                        break;
                    }

                    final int index = ev.findPointerIndex(activePointerId);
                    final float x = ev.getX(index);
                    final float y = ev.getY(index);
                    // Delta from the previous event rather than from the down point, so each move
                    // shifts the view by the finger's increment; saveLastMotion then resets the
                    // reference. With last y 300, current y 312 and top 100, the proposed top is
                    // 112.
                    final float idx = x - lastX[activePointerId];
                    final float idy = y - lastY[activePointerId];
                    final int l = capturedView.getLeft() + (int) idx;
                    final int t = capturedView.getTop() + (int) idy;
                    clampAndMoveView(l, t, (int) idx, (int) idy);

                    saveLastMotion(ev);
                } else {
                    final int pointerCount = ev.getPointerCount();
                    for (int i = 0; i < pointerCount; i++) {
                        final int pointerId = ev.getPointerId(i);
                        if (isValidPointerForId(pointerId)) {
                            ev.getX(i);
                            ev.getY(i);
                            final float startX = initialX[pointerId];
                            final float startY = initialY[pointerId];
                        }
                    }
                }
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                final int pointerId = ev.getPointerId(actionIndex);
                // Only matters when the lifting pointer is the one driving the drag.
                if (dragState == STATE_DRAGGING && pointerId == activePointerId) {
                    // Look for another pointer while the captured view is still under that pointer.
                    int newActivePointer = INVALID_POINTER;
                    final int pointerCount = ev.getPointerCount();
                    for (int i = 0; i < pointerCount; i++) {
                        final int id = ev.getPointerId(i);
                        if (id == activePointerId) {
                            // This one's going away, skip.
                            continue;
                        }

                        if (findTopChildUnder((int) ev.getX(i), (int) ev.getY(i)) == capturedView
                                && tryCaptureView(capturedView, id)) {
                            // tryCaptureView has just set activePointerId to id, so this records
                            // the new owner.
                            newActivePointer = activePointerId;
                            break;
                        }
                    }

                    if (newActivePointer == INVALID_POINTER) {
                        // We didn't find another pointer still touching the view, release it.
                        releaseViewForPointerUp();
                    }
                }
                // Runs in every case, so the lifted pointer's bit and positions are cleared even
                // when no drag is under way.
                clearPointer(pointerId);
                break;
            }

            // A lift ends the drag with the tracker's velocity, then all pointer state is reset.
            case MotionEvent.ACTION_UP: {
                if (dragState == STATE_DRAGGING) {
                    releaseViewForPointerUp();
                }
                cancel();
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                if (dragState == STATE_DRAGGING) {
                    // A cancelled gesture is released with zero velocity, so the callback cannot
                    // treat it as a fling.
                    dispatchViewReleased(0, 0);
                }
                cancel();
                break;
            }
        }
    }

    private boolean isValidPointerForId(int pointerId) {
        return isPointerDown(pointerId);
    }

    /**
     * Only vertical movement counts: the child needs a positive drag range and |dy| above
     * touchSlop.
     */
    private boolean canDragView(View toCapture, float dx, float dy) {
        if (toCapture == null) {
            return false;
        }
        final boolean checkVertical = callback.getViewDragRange(toCapture) > 0
                && Math.abs(dy) > touchSlop;

        return checkVertical;
    }

    /**
     * With limits 50 and 8000, 30 gives 0, -9000 gives -8000 and 4000 stays 4000.
     */
    private int clampIntVelocity(int vel, int minVel, int maxVel) {
        final int absVel = Math.abs(vel);
        if (absVel < minVel) {
            return 0;
        } else if (absVel > maxVel) {
            return vel > 0 ? maxVel : -maxVel;
        }
        return vel;
    }

    private float clampFloatVelocity(float vel, float minVel, float maxVel) {
        final float absVel = Math.abs(vel);
        if (absVel < minVel) {
            return 0;
        } else if (absVel > maxVel) {
            return vel > 0 ? maxVel : -maxVel;
        }
        return vel;
    }

    /**
     * Moves only vertically; the horizontal delta is ignored and reported as 0. With top 100, idy
     * 15 and a clamp to 110, the view shifts by 10 and the callback gets top 110 with dy 10.
     */
    private void clampAndMoveView(int left, int top, int idx, int idy) {
        final int ct = capturedView.getTop();
        if (idy != 0) {
            final int clampedCt = callback.clampViewPosition(capturedView, top, idy);
            final int dy = clampedCt - ct;
            ViewCompat.offsetTopAndBottom(capturedView, dy);
            callback.onViewPositionChanged(capturedView, left, clampedCt, 0, dy);
        }
    }

    /**
     * Grows the four arrays to pointerId + 1 entries and copies the old values, so any pointer id
     * can index them directly.
     */
    private void ensurePointerArrays(int pointerId) {
        if (initialX == null || initialX.length <= pointerId) {
            final float[] fInitialX = new float[pointerId + 1];
            final float[] fInitialY = new float[pointerId + 1];
            final float[] fLastX = new float[pointerId + 1];
            final float[] fLastY = new float[pointerId + 1];
            final int[] iInitialEdgesTouched = new int[pointerId + 1];
            final int[] iEdgeDragsInProgress = new int[pointerId + 1];
            final int[] iEdgeDragsLocked = new int[pointerId + 1];

            if (initialX != null) {
                System.arraycopy(initialX, 0, fInitialX, 0, initialX.length);
                System.arraycopy(initialY, 0, fInitialY, 0, initialY.length);
                System.arraycopy(lastX, 0, fLastX, 0, lastX.length);
                System.arraycopy(lastY, 0, fLastY, 0, lastY.length);
            }

            initialX = fInitialX;
            initialY = fInitialY;
            lastX = fLastX;
            lastY = fLastY;
        }
    }

    private void saveInitialMotion(float x, float y, int pointerId) {
        ensurePointerArrays(pointerId);
        // Initial and last positions start equal, so the first move is measured from the down
        // point for both the slop check and the drag delta.
        initialX[pointerId] = lastX[pointerId] = x;
        initialY[pointerId] = lastY[pointerId] = y;

        activePointers |= 1 << pointerId;
    }

    private void releaseViewForPointerUp() {
        // Velocity in pixels per second, capped at maxVelocity; values below minVelocity then
        // become 0, so a slow release reports no velocity.
        velocityTracker.computeCurrentVelocity(1000, maxVelocity);
        final float xvel = clampFloatVelocity(
                velocityTracker.getXVelocity(activePointerId), minVelocity, maxVelocity);
        final float yvel = clampFloatVelocity(
                velocityTracker.getYVelocity(activePointerId), minVelocity, maxVelocity);
        dispatchViewReleased(xvel, yvel);
    }

    /**
     * Only pointers marked down are written, so ids never seen by saveInitialMotion are not used
     * as array indexes.
     */
    private void saveLastMotion(MotionEvent ev) {
        final int pointerCount = ev.getPointerCount();
        for (int i = 0; i < pointerCount; i++) {
            final int pointerId = ev.getPointerId(i);
            if (!isValidPointerForId(pointerId)) {
                continue;
            }
            final float x = ev.getX(i);
            final float y = ev.getY(i);
            lastX[pointerId] = x;
            lastY[pointerId] = y;
        }
    }

    /**
     * Does nothing for a pointer that is not marked down.
     */
    private void clearPointer(int pointerId) {
        if (initialX == null || !isPointerDown(pointerId)) {
            return;
        }
        initialX[pointerId] = 0;
        initialY[pointerId] = 0;
        lastX[pointerId] = 0;
        lastY[pointerId] = 0;
        activePointers &= ~(1 << pointerId);
    }
}
