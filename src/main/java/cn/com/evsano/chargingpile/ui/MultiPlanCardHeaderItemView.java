/*
 * Shows a header for several route plans: one tab for each plan and, for the selected plan, its
 * drive distance, number of charge stops, drive and charge times, a risk notice and the jam
 * distance. setPlans rebuilds the tabs and selects the first one. A tab click goes through
 * onTabClicked to selectPlan, which marks that tab, fills the texts through bindRoutePlan and
 * tells the listener only when the pick was manual. Child views are found in onFinishInflate, so
 * the view must come from layout inflation, as in inflateView, before setPlans or setSelected is
 * called.
 */
package cn.com.evsano.chargingpile.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.evsano.map.R;

import com.nio.pe.lib.base.util.DisplayUtil;
import com.nio.pe.lib.base.util.ResUtils;
import com.nio.pe.niopower.coremodel.route.RoutePlanningData;

import java.util.ArrayList;
import java.util.List;

public class MultiPlanCardHeaderItemView extends RelativeLayout {

    private TextView driveTimeText;
    private TextView driveDistanceText;
    private TextView chargeTimesText;
    private TextView chargeTimeText;
    private TextView dangerNoticeText;
    private TextView crowdedDistanceText;
    private View crowdedDistanceLayout;
    private LinearLayout tabContainer;

    /**
     * Kept in the same order as the plans and as the children of tabContainer, so setPlans clears
     * both together.
     */
    private List<ChargingPileRoutePlanTabItem> tabItems = new ArrayList<>();

    /**
     * May be null. It is only called for manual selections.
     */
    private OnTabSelectedListener listener;

    public interface OnTabSelectedListener {
        void onTabSelected(RoutePlanningData.RoutePlan selectedPlan, boolean manually);
    }

    public MultiPlanCardHeaderItemView(Context context) {
        super(context);
    }

    public MultiPlanCardHeaderItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiPlanCardHeaderItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Worked cases: 0 gives "0分钟", 45 gives "约1分钟", 150 is 2.5 minutes and rounds to "约3分钟", 3600
     * is exactly one hour and is formatted into textRes as "1", and 5400 is 1.5 hours and gives
     * "约1小时30分". In the hour branch the minutes are floored, not rounded, so 3700 gives "约1小时1分".
     * Negative input falls into the under-60 case.
     */
    private String formatDuration(int seconds, int textRes) {
        try {
            if (seconds == 0) {
                return "0分钟";
            } else if (seconds < 60) {
                return "约1分钟";
            } else if (seconds < 60 * 60) {
                float minutes = seconds / 60.0F;
                return "约" + Math.round(minutes) + "分钟";
            } else {
                float hours = seconds / 3600f;
                if (hours % 1 == 0) {
                    return ResUtils.getFormattedString(textRes, "" + (int) hours);
                } else {
                    Double h = Math.floor(hours);
                    Double s = hours - h;
                    Double m = Math.floor(s * 60);
                    String hs = "约" + h.intValue() + "小时" + m.intValue() + "分";
                    return hs;
                }
            }
        } catch (Exception e) {
            // If anything above throws, the hours are formatted to one decimal place into textRes,
            // so 5400 would give "1.5".
            return ResUtils.getFormattedString(textRes, String.format("%.1f", seconds / 3600f));
        }
    }

    private void onTabClicked(RoutePlanningData.RoutePlan routePlan, View view) {
        selectPlan(routePlan, true);
    }

    public static MultiPlanCardHeaderItemView inflateView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The inflate call passes no parent. The cast holds only while the layout's root element
        // is this class, and onFinishInflate has already found the children when this returns.
        MultiPlanCardHeaderItemView v = (MultiPlanCardHeaderItemView) inflater.inflate(R.layout.multi_plan_card_header_item_view, null);
        return v;
    }

    /**
     * Tabs are matched by reference (==), so routePlan must be the same object that was handed to
     * setPlans. Every other tab is deselected, and the texts are rebound only when a match is
     * found.
     */
    private void selectPlan(RoutePlanningData.RoutePlan routePlan, boolean manually) {
        if (tabItems != null && tabItems.size() > 0) {
            for (ChargingPileRoutePlanTabItem tab : tabItems) {
                if (tab.getRoutePlan() == routePlan) {
                    tab.setSelected(true);
                    bindRoutePlan(routePlan);
                    if (listener != null && manually) {
                        listener.onTabSelected(routePlan, manually);
                    }
                } else {
                    tab.setSelected(false);
                }
            }
        }
    }

    /**
     * Hides the jam row only when there is no en-route risk (status <= 0), there is a resource
     * within the destination range, and there is no positive jam distance. In every other case the
     * row shows, even with empty jam text, for example when status is 1 and there is no jam.
     */
    private boolean shouldShowCrowdedInfo(RoutePlanningData.RoutePlan routePlan) {
        if (routePlan.status <= 0) {
            if (routePlan.has_resource_within_dest_range) {
                if (routePlan.route == null || routePlan.route.jamDistance == null || routePlan.route.jamDistance <= 0) {
                    return false;
                }
            }
        }
        return true;
    }

    private void bindRoutePlan(RoutePlanningData.RoutePlan routePlan) {
        int totalDistance = 0;
        if (routePlan.route != null) {
            // Integer division drops the remainder, so 12800 shows as 12.
            totalDistance = routePlan.route.distance / 1000;
        }
        driveDistanceText.setText(ResUtils.getFormattedString(R.string.route_info_drive_distance, totalDistance));
        // Shows two fewer than the number of suggest points, so 5 points show 3.
        chargeTimesText.setText(ResUtils.getFormattedString(R.string.route_info_charge_times, routePlan.getSuggestPoints().size() - 2));
        driveTimeText.setText(formatDuration(routePlan.route != null ? routePlan.route.duration : 0, R.string.route_info_drive_time));
        chargeTimeText.setText(formatDuration(routePlan.route != null ? routePlan.route.charging_duration : 0, R.string.route_info_charge_time));
        // A positive status takes priority, so the return-trip notice only appears when there is
        // no en-route risk.
        if (routePlan.status > 0) {
            dangerNoticeText.setText("沿途加电有风险");
            dangerNoticeText.setVisibility(View.VISIBLE);
        } else if (!routePlan.has_resource_within_dest_range) {
            dangerNoticeText.setText("返程加电有风险");
            dangerNoticeText.setVisibility(View.VISIBLE);
        } else {
            dangerNoticeText.setVisibility(View.GONE);
        }
        if (routePlan.route != null && routePlan.route.jamDistance != null && routePlan.route.jamDistance > 0) {
            // Below 1000 the raw value is shown with "m", so 850 shows as "850m". From 1000 up it
            // is divided by 1000 and shown to one decimal place, so 2340 shows as "2.3km".
            if (routePlan.route.jamDistance < 1000) {
                crowdedDistanceText.setText(routePlan.route.jamDistance + "m");
            } else {
                crowdedDistanceText.setText(String.format("%.1f", routePlan.route.jamDistance / 1000.0) + "km");
            }
        } else {
            crowdedDistanceText.setText("");
        }

        if (shouldShowCrowdedInfo(routePlan)) {
            crowdedDistanceLayout.setVisibility(View.VISIBLE);
        } else {
            crowdedDistanceLayout.setVisibility(View.GONE);
        }
    }

    public void setPlans(List<RoutePlanningData.RoutePlan> plans, boolean autoSelectFirst) {
        // A null or empty list leaves the current tabs and texts as they are.
        if (plans == null || plans.size() <= 0) {
            return;
        }
        tabContainer.removeAllViews();
        tabItems.clear();

        for (int i = 0; i < plans.size(); i++) {
            RoutePlanningData.RoutePlan plan = plans.get(i);
            ChargingPileRoutePlanTabItem tabItem = new ChargingPileRoutePlanTabItem(getContext());
            tabItem.setTabTitle(plan);
            // The lambda captures this iteration's plan, so each tab reports its own plan.
            tabItem.setOnClickListener((v) -> onTabClicked(plan, v));
            tabContainer.addView(tabItem);
            tabItems.add(tabItem);
            // Tabs after the first get 30dp of left padding to space them apart.
            if (i != 0) {
                tabItem.setPadding(DisplayUtil.dpToPx(getContext(), 30.0F), 0, 0, 0);
            } else {
                // Only the first tab is in tabItems at this point. That plan is always bound, but
                // the listener fires only when autoSelectFirst is true.
                selectPlan(plan, autoSelectFirst);
            }
        }

        {
            RoutePlanningData.RoutePlan routePlan = plans.get(0);
        }
    }

    @Override
    public void onFinishInflate() {
        // Every other method dereferences these fields, so they stay null until inflation
        // finishes.
        super.onFinishInflate();
        chargeTimesText = findViewById(R.id.route_info_charge_times);
        driveDistanceText = findViewById(R.id.route_info_drive_distance);
        driveTimeText = findViewById(R.id.route_info_drive_time);
        chargeTimeText = findViewById(R.id.route_info_charge_time);
        dangerNoticeText = findViewById(R.id.route_plan_dangerous_notice);
        tabContainer = findViewById(R.id.ll_tab_container);
        crowdedDistanceText = findViewById(R.id.crowded_distance);
        crowdedDistanceLayout = findViewById(R.id.ll_crowded_distance);
    }

    public void setListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void setSelected(boolean selected) {
        chargeTimesText.setSelected(selected);
        driveDistanceText.setSelected(selected);
    }
}
