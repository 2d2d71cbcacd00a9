/*
 * Gives a SwipeRefreshLayout one shared setup: a refresh listener, an accent color and a progress
 * offset taken from the theme's action bar height. startRefresh runs that setup and can also show
 * the spinner and start a first load.
 */
package com.nio.pe.niopower.niopowerlibrary;

import android.graphics.Color;
import android.util.TypedValue;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipeRefreshHelper {
    public static SwipeRefreshLayout setupRefreshLayout(SwipeRefreshLayout swipeRefreshLayout, SwipeRefreshLayout.OnRefreshListener listener) {
        if (swipeRefreshLayout == null) {
            return null;
        }
        swipeRefreshLayout.setOnRefreshListener(listener);
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#09BCC7"));
        TypedValue typedValue = new TypedValue();
        // Resolves the theme attribute to a dimension resource so the height can be read in
        // pixels. For example, a 112px bar gives an offset range of -56 to 56.
        swipeRefreshLayout.getContext()
                .getTheme()
                .resolveAttribute(android.R.attr.actionBarSize, typedValue, true);
        int actionBarHeight = swipeRefreshLayout.getContext().getResources()
                .getDimensionPixelSize(typedValue.resourceId);
        // The progress indicator moves between minus and plus half the action bar height
        actionBarHeight /= 2;
        swipeRefreshLayout.setProgressViewOffset(false, -actionBarHeight, actionBarHeight);
        return swipeRefreshLayout;
    }

    public static SwipeRefreshLayout startRefresh(SwipeRefreshLayout swipeRefreshLayout,
                                                  SwipeRefreshLayout.OnRefreshListener listener,
                                                  ISwipeRefreshInit init) {
        SwipeRefreshLayout refreshLayout = setupRefreshLayout(swipeRefreshLayout, listener);
        if (refreshLayout == null) {
            return null;
        }
        // With a null init the layout is set up but no spinner is shown. Otherwise the spinner is
        // turned on before onInit runs.
        if (init != null) {
            refreshLayout.setRefreshing(true);
            init.onInit();
        }
        return refreshLayout;
    }

    public interface ISwipeRefreshInit {
        void onInit();
    }
}
