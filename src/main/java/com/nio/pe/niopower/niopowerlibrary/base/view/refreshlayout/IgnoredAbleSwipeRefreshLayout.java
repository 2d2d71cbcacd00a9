/*
 * A SwipeRefreshLayout that holds back its pull-to-refresh interception for sideways drags and for
 * touches on registered views. onInterceptTouchEvent tracks each gesture from its down event, so a
 * move that turns horizontal stays with the children. It then asks isTouchAllowed to hit-test the
 * event against the ignored set, and the base class decides only when both checks pass.
 */
package com.nio.pe.niopower.niopowerlibrary.base.view.refreshlayout;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.HashSet;
import java.util.Set;

public class IgnoredAbleSwipeRefreshLayout extends SwipeRefreshLayout implements IIgnoredViewController {
    private final int touchSlop;
    /**
     * A HashSet, so registering the same view twice keeps one entry.
     */
    private final Set<View> ignoredViews;
    private float downX;
    private float downY;
    /**
     * Set once a move turns horizontal and cleared on the next down, up or cancel, so every later
     * move of that gesture returns false at once.
     */
    private boolean intercepting;
    /**
     * Screen coordinates, updated only by a down inside an ignored view and handed to the listener
     * with the current move.
     */
    private float downRawX;
    private float downRawY;
    private float moveRawX;
    private float moveRawY;

    public IgnoredAbleSwipeRefreshLayout(Context context) {
        super(context);
        // Density-scaled system touch slop, compared directly with getX/getY differences.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        ignoredViews = new HashSet<>();
    }

    public IgnoredAbleSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        ignoredViews = new HashSet<>();
    }

    /**
     * Returns true for events outside every ignored view's hit rect, tested against the event's
     * local x and y. Inside one, a down stores its raw point and returns true, a move the view
     * does not accept goes on to the next view, and any other action returns false.
     */
    private boolean isTouchAllowed(MotionEvent event) {
        Rect rect = new Rect();
        for (View view : ignoredViews) {
            view.getHitRect(rect);
            if (!rect.contains((int) event.getX(), (int) event.getY())) {
                continue;
            }
            // return false if ignored view is OnMoveAllowedListener and move is allowed
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                break;
            } else if (action == MotionEvent.ACTION_MOVE) {
                moveRawX = event.getRawX();
                moveRawY = event.getRawY();
                if (view instanceof OnMoveAllowedListener
                    && ((OnMoveAllowedListener) view).onMoveAllowed(downRawX, downRawY, moveRawX, moveRawY)) {
                    // let view handle the touch event
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public void removeIgnoredView(View view) {
        ignoredViews.remove(view);
    }

    @Override
    public void addIgnoredView(View view) {
        ignoredViews.add(view);
    }

    @Override
    public void clearIgnoredViews() {
        ignoredViews.clear();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downX = event.getX();
                intercepting = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (intercepting) {
                    return false;
                }
                float eventY = event.getY();
                float eventX = event.getX();
                float xDiff = Math.abs(eventX - downX);
                // yDiff keeps its sign: from (100,100) to (110,95) gives xDiff 10 and yDiff -5, so
                // with a slop of 8 the gesture counts as horizontal.
                float yDiff = eventY - downY;
                if (xDiff > touchSlop && xDiff > yDiff) {
                    intercepting = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                intercepting = false;
                break;
            default:
                break;
        }
        // isTouchAllowed runs first; when it returns false the base class never sees the event.
        return isTouchAllowed(event) && super.onInterceptTouchEvent(event);
    }
}
