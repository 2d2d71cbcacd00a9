/*
 * Custom tab bar that inflates five tab rows and marks one as active. A click, or setSelectedIndex
 * which simulates one, first resets every tab to inactive styling. It then bolds and colors the
 * clicked tab's text, shows its underline and reports the tab's child position to the listener if
 * one is set.
 */
package com.nio.pe.niopower.niopowerlibrary;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class Tab extends LinearLayout {
    private Tab.Listener listener;

    public Tab(Context context) {
        super(context);
        initViews();
    }

    public Tab(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public Tab(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.niopower_view_tab, this);
        findViewById(R.id.ll_charging).setOnClickListener(Tab.this::onTabClicked);
        findViewById(R.id.ll_swap).setOnClickListener(Tab.this::onTabClicked);
        findViewById(R.id.ll_product).setOnClickListener(Tab.this::onTabClicked);
        findViewById(R.id.ll_member).setOnClickListener(Tab.this::onTabClicked);
        findViewById(R.id.ll_prepay).setOnClickListener(Tab.this::onTabClicked);
    }

    private void onTabClicked(View v) {
        selectTab(v);
    }

    /**
     * resetTabs runs before the type check, so a view that is not a LinearLayout still clears the
     * current selection.
     */
    private void selectTab(View view) {
        resetTabs();
        if (!(view instanceof LinearLayout)) {
            return;
        }
        LinearLayout llTab = (LinearLayout) view;
        // Each tab row must hold its label TextView at position 0 and its underline view at
        // position 1.
        TextView tvText = (TextView) llTab.getChildAt(0);
        View line = llTab.getChildAt(1);
        tvText.setTextColor(getResources().getColor(R.color.niopower_tab_text_active));
        tvText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        line.setBackgroundResource(R.color.niopower_tab_line_active);
        line.setVisibility(View.VISIBLE);
        if (listener == null) {
            return;
        }
        // The reported index is the tab's position among this view's direct children, as ordered
        // in the inflated layout, not the index passed to setSelectedIndex.
        for (int i = 0, n = getChildCount(); i < n; i++) {
            if (getChildAt(i) == view) {
                listener.onTabSelected(i);
                break;
            }
        }
    }

    /**
     * Every direct child is cast to LinearLayout, so the inflated layout must contain only tab
     * rows.
     */
    private void resetTabs() {
        for (int i = 0, n = getChildCount(); i < n; i++) {
            LinearLayout llTab = (LinearLayout) getChildAt(i);
            TextView tvText = (TextView) llTab.getChildAt(0);
            View line = llTab.getChildAt(1);
            tvText.setTextColor(getResources().getColor(R.color.niopower_tab_text_inactive));
            tvText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            line.setVisibility(View.GONE);
        }
    }

    /**
     * Maps 0 to charging, 1 to prepay, 2 to member, 3 to swap and 4 to product; other values
     * change nothing. performClick goes through onTabClicked, so the listener fires too.
     */
    public void setSelectedIndex(int index) {
        if (index == 0) {
            findViewById(R.id.ll_charging).performClick();
        } else if (index == 1) {
            findViewById(R.id.ll_prepay).performClick();
        } else if (index == 2) {
            findViewById(R.id.ll_member).performClick();
        } else if (index == 3) {
            findViewById(R.id.ll_swap).performClick();
        } else if (index == 4) {
            findViewById(R.id.ll_product).performClick();
        }
    }

    public void setListener(Tab.Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onTabSelected(int selectedIndex);
    }
}
