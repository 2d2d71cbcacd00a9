/*
 * Makes a NestedScrollView ignore drags while disabled. A MOVE event on a disabled view returns
 * false without scrolling, and every other event, or any event while enabled, gets the normal
 * handling.
 */
package cn.com.evsano.chargingpile.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class CustomScrollView extends NestedScrollView {

    public CustomScrollView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE && !isEnabled()) {
            // isEnabled() is false on this path, so the event is reported as not handled.
            return isEnabled();
        }
        return super.onTouchEvent(event);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
