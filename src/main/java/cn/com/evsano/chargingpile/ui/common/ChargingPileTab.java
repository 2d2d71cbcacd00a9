/*
 * A two-tab strip. It inflates its layout into itself and wires the two tab views to selectTab.
 * Selecting a tab first resets every tab to the inactive color with its underline hidden. It then
 * gives the tapped tab the active text color and a visible active underline, and reports the tab's
 * position to the listener. Each tab is expected to be a LinearLayout whose first child is the
 * label and second child is the underline. No tab is highlighted until the first tap.
 */
package cn.com.evsano.chargingpile.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.evsano.map.R;

public class ChargingPileTab extends LinearLayout {

    private Listener listener;

    public interface Listener {
        void onTabSelected(int position);
    }

    public ChargingPileTab(Context context) {
        super(context);
        initTabs();
    }

    public ChargingPileTab(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initTabs();
    }

    public ChargingPileTab(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTabs();
    }

    private void initTabs() {
        // The layout is attached to this view, so its views become descendants that findViewById
        // can reach.
        inflate(getContext(), R.layout.charging_pile_tab, this);
        findViewById(R.id.ll_charging).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(v);
            }
        });
        findViewById(R.id.ll_swap).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(v);
            }
        });
    }

    /**
     * The position is the tapped view's index among this view's direct children. Example: tapping
     * the second direct child reports 1. If the tapped view is not a direct child, the listener is
     * not called.
     */
    private void selectTab(View v) {
        resetTabs();
        if (v instanceof LinearLayout) {
            LinearLayout linearLayout = (LinearLayout) v;
            TextView textView = (TextView) linearLayout.getChildAt(0);
            View line = linearLayout.getChildAt(1);
            textView.setTextColor(getResources().getColor(R.color.charging_pile_tab_text_active));
            line.setBackgroundResource(R.color.charging_pile_tab_line_active);

            line.setVisibility(View.VISIBLE);
            if (listener != null) {
                // The highlight is applied even when there is no listener; only the reporting
                // depends on it.
                int childCount = getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = getChildAt(i);
                    if(child == v) {
                        listener.onTabSelected(i);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Every direct child is cast to a LinearLayout with a TextView at index 0. A child of any
     * other shape would throw here.
     */
    private void resetTabs() {
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            LinearLayout linearLayout = (LinearLayout) getChildAt(i);
            TextView textView = (TextView) linearLayout.getChildAt(0);
            View line = linearLayout.getChildAt(1);

            textView.setTextColor(getResources().getColor(R.color.charging_pile_tab_text_inactive));
            line.setVisibility(View.GONE);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
