/*
 * A summary header for one route plan. bindPlan fills in the risk notice, the distance in whole
 * km, the charging stop count, the drive and charge durations, and the congestion distance. When
 * the view is not attached yet, binding is posted and tried again later.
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

public class SinglePlanCardHeaderItemView extends LinearLayout {
    private TextView crowdedDistanceView;
    private TextView dangerNoticeView;
    private TextView chargeTimesView;
    private TextView driveTimeView;
    private TextView chargeTimeView;
    private TextView driveDistanceView;
    private View crowdedContainer;


    public SinglePlanCardHeaderItemView(Context context) {
        super(context);
    }


    public SinglePlanCardHeaderItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    public SinglePlanCardHeaderItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Examples: 0 gives 0 min, 45 gives about 1 min, 125 rounds to 2 min, 5400 gives 1 h 30 min
     * with minutes floored. The resource format is used at whole hours.
     */
    private String formatDuration(int sec, int fmtResId) {
        try {
            if (sec == 0) {
                return "0分钟";
            } else if (sec < 60) {
                return "约1分钟";
            } else if (sec < 3600) {
                return "约" + Math.round(sec / 60f) + "分钟";
            } else {
                float h = sec / 3600f;
                // Exact hours use the resource format, e.g. 7200 s gives 2.
                if (h % 1 == 0) {
                    return ResUtils.getFormattedString(fmtResId, "" + (int) h);
                } else {
                    double intPart = Math.floor(h);
                    // Minutes are floored, e.g. 3700 s is 1.0277 h, which gives 1 hour and 1
                    // minute.
                    double minPart = Math.floor(Double.valueOf(h - intPart) * 60);
                    return "约" + (int) intPart + "小时" + (int) minPart + "分";
                }
            }

        } catch (Exception e) {
            // Fallback shows hours with one decimal through the resource format, e.g. 5400 gives
            // "1.5".
            String hour = String.format("%.1f", sec / 3600f);
            return ResUtils.getFormattedString(fmtResId, hour);
        }
    }


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        chargeTimesView = findViewById(R.id.route_info_charge_times);
        driveDistanceView = findViewById(R.id.route_info_drive_distance);
        chargeTimeView = findViewById(R.id.route_info_charge_time);
        driveTimeView = findViewById(R.id.route_info_drive_time);
        dangerNoticeView = findViewById(R.id.route_plan_dangerous_notice);
        crowdedDistanceView = findViewById(R.id.crowded_distance);
        crowdedContainer = findViewById(R.id.ll_crowded_distance);

    }

    public void bindPlan(RoutePlanningData.RoutePlan plan) {
        if (!isAttachedToWindow()) {
            // The posted call runs bindPlan again, which posts once more if the view is still
            // detached, so binding is retried until the view is attached.
            post(() -> bindAfterAttach(plan));
            return;
        }
        // status above 0 takes precedence over the destination range check for the notice text.
        if (plan.status > 0) {
            dangerNoticeView.setText("沿途加电有风险");
            dangerNoticeView.setVisibility(View.VISIBLE);
        } else if (!plan.has_resource_within_dest_range) {
            dangerNoticeView.setText("返程加电有风险");
            dangerNoticeView.setVisibility(View.VISIBLE);
        } else {
            dangerNoticeView.setVisibility(View.GONE);
        }
        // Integer division truncates, e.g. 12999 m gives 12; a null route gives 0.
        int dis = plan.route != null ? plan.route.distance / 1000 : 0;
        driveDistanceView.setText(ResUtils.getFormattedString(R.string.route_info_drive_distance, dis));
        // The count is the number of suggested points minus two, e.g. 4 points give 2.
        chargeTimesView.setText(ResUtils.getFormattedString(R.string.route_info_charge_times, plan.getSuggestPoints().size() - 2));
        driveTimeView.setText(formatDuration(plan.route != null ? plan.route.duration : 0, R.string.route_info_drive_time));
        chargeTimeView.setText(formatDuration(plan.route != null ? plan.route.charging_duration : 0, R.string.route_info_charge_time));
        // Text is only written for a positive jam distance; otherwise the previous text stays.
        if (plan.route != null && plan.route.jamDistance != null && plan.route.jamDistance > 0) {
            // Under 1000 it shows metres; otherwise km with one decimal, e.g. 2500 gives 2.5km.
            if (plan.route.jamDistance < 1000) {
                crowdedDistanceView.setText(plan.route.jamDistance + "m");
            } else {
                crowdedDistanceView.setText(String.format("%.1f", plan.route.jamDistance / 1000d) + "km");
            }
        }
        if (isRouteClear(plan)) {
            crowdedContainer.setVisibility(View.VISIBLE);
        } else {
            crowdedContainer.setVisibility(View.GONE);
        }
    }

    private void bindAfterAttach(RoutePlanningData.RoutePlan plan) {
        bindPlan(plan);
    }

    /**
     * Returns false only when there is no risk (status at or below 0 with resources at the
     * destination) and also no positive jam distance; every other case returns true, which shows
     * the container.
     */
    private boolean isRouteClear(RoutePlanningData.RoutePlan plan) {
        boolean isClear = true;
        if (plan.status <= 0 && plan.has_resource_within_dest_range) {
            if (plan.route == null || plan.route.jamDistance == null || plan.route.jamDistance <= 0) {
                isClear = false;
            }
        }
        return isClear;
    }

    public static SinglePlanCardHeaderItemView create(Context context) {
        SinglePlanCardHeaderItemView view = (SinglePlanCardHeaderItemView) LayoutInflater.from(context).inflate(R.layout.single_plan_card_header_item_view, null);
        return view;
    }
}
