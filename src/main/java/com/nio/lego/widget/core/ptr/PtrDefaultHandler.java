/*
 * Default refresh gate: a pull may start a refresh only when the content view cannot scroll
 * further up. Subclasses still supply onRefreshBegin.
 */
package com.nio.lego.widget.core.ptr;

import android.os.Build;
import android.view.View;
import android.widget.AbsListView;

import androidx.core.view.ViewCompat;

public abstract class PtrDefaultHandler implements PtrHandler {

    public static boolean canChildScrollUp(View view) {
        // Below API 14, a list counts as scrolled when a later item is first or the first child
        // sits above the top padding, and other views use the compat check or a positive scrollY.
        if (Build.VERSION.SDK_INT < 14) {
            if (view instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) view;
                return absListView.getChildCount() > 0 && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0)
                        .getTop() < absListView.getPaddingTop());
            } else {
                return ViewCompat.canScrollVertically(view, -1) || view.getScrollY() > 0;
            }
        } else {
            // A negative direction means upward, so this is true while content remains above the
            // viewport.
            return view.canScrollVertically(-1);
        }
    }

    public static boolean canRefreshContent(final PtrFrameLayout frame, final View content, final View header) {
        return !canChildScrollUp(content);
    }

    @Override
    public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
        return canRefreshContent(frame, content, header);
    }
}
