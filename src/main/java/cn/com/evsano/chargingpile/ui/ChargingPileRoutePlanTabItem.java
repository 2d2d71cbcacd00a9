/*
 * Acts as one tab in a row of route-plan choices, holding the plan it stands for and showing that
 * plan's tag as its title. The constructors inflate the tab layout into this view. setSelected
 * switches the title colour and shows or hides an underline, which setTabTitle sizes to half the
 * title width.
 */
package cn.com.evsano.chargingpile.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.evsano.map.R;

import com.nio.pe.lib.base.util.ResUtils;
import com.nio.pe.niopower.coremodel.route.RoutePlanningData;

public class ChargingPileRoutePlanTabItem extends LinearLayout {
    private TextView titleView;
    private View underlineView;

    private RoutePlanningData.RoutePlan routePlan;

    public ChargingPileRoutePlanTabItem(Context context) {
        super(context);
        initViews();
    }

    public ChargingPileRoutePlanTabItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ChargingPileRoutePlanTabItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        setOrientation(VERTICAL);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.charging_pile_route_plan_tab_item, this);
        titleView = view.findViewById(R.id.tv_tab_title);
        underlineView = view.findViewById(R.id.view_underline);
    }

    public RoutePlanningData.RoutePlan getRoutePlan() {
        return routePlan;
    }

    /**
     * Runs only when the tab is declared in XML, and looks up the title and the underline again
     * after inflation.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        titleView = findViewById(R.id.tv_tab_title);
        underlineView = findViewById(R.id.view_underline);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            titleView.setTextColor(ResUtils.getColor(R.color.charging_pile_tab_text_active));
            underlineView.setVisibility(VISIBLE);
        } else {
            titleView.setTextColor(ResUtils.getColor(R.color.charging_pile_tab_text_inactive));
            // INVISIBLE keeps the underline's space, unlike GONE, so the tab's height stays the
            // same in both states.
            underlineView.setVisibility(INVISIBLE);
        }
    }

    public void setTabTitle(RoutePlanningData.RoutePlan tab) {
        // A null plan is ignored, and the previous plan and title stay in place.
        if (tab == null) return;
        routePlan = tab;
        titleView.setText(tab.getTag());
        // measure(0, 0) passes UNSPECIFIED specs, which gives the text's natural width before
        // layout; for example, a 120 px title yields a 60 px underline.
        titleView.measure(0, 0);
        int w = titleView.getMeasuredWidth();

        // Underline spans half the title width
        underlineView.getLayoutParams().width = w / 2;
    }
}
