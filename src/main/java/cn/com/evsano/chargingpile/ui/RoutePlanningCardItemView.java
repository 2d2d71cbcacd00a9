/*
 * A card row for one stop of a planned route. bindPower chooses the charging text, distance,
 * action label, logo, divider visibility and check visibility from a Power, with special handling
 * for the ids "start" and "termination". The child views are looked up in onFinishInflate, so
 * bindPower only works on an inflated view. Clicks on the name, the check view and the charge time
 * all pass the bound Power to the listener.
 */
package cn.com.evsano.chargingpile.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.evsano.map.R;

import com.nio.pe.lib.base.util.ResUtils;
import com.nio.pe.niopower.coremodel.route.ChargingPileModel;

public class RoutePlanningCardItemView extends RelativeLayout {

    public View downDivider;
    public View upDivider;
    public TextView pileNameView;
    public TextView actionView;
    public View checkView;
    public TextView chargeTimeView;
    public TextView nextDistanceView;
    public ImageView controlledByIcon;

    public RoutePlanningCardHolder.RoutePlanningCardItemClickListener clickListener;

    public RoutePlanningCardItemView(Context context) {
        super(context);

    }

    public RoutePlanningCardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoutePlanningCardItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Minutes are truncated, e.g. 150 s gives 2; with the AC format resource, the whole text is
     * coloured with a fixed highlight colour.
     */
    private CharSequence formatDuration(int sec, int fmtResId) {
        int min = (int) (sec / 60f);
        CharSequence chargeTime = ResUtils.getFormattedString(fmtResId, "" + min);
        if (fmtResId == R.string.card_pile_time_ac) {
            SpannableString spannableString = SpannableString.valueOf(chargeTime);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F70D1F")), 0, chargeTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            chargeTime = spannableString;
        }
        return chargeTime;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        upDivider = findViewById(R.id.up_divider);
        downDivider = findViewById(R.id.down_divider);
        checkView = findViewById(R.id.route_card_item_check);
        chargeTimeView = findViewById(R.id.route_card_item_charge_time);
        pileNameView = findViewById(R.id.route_card_item_pile_name);
        nextDistanceView = findViewById(R.id.route_card_item_next_distance);
        actionView = findViewById(R.id.route_card_item_action);
        controlledByIcon = findViewById(R.id.controlled_by);
    }

    public void setCardItemClickListener(RoutePlanningCardHolder.RoutePlanningCardItemClickListener listener) {
        this.clickListener = listener;
    }

    private void onCheckClick(ChargingPileModel.Power power, View v) {
        clickListener.onItemClick(power);
    }

    private void onPileNameClick(ChargingPileModel.Power power, View v) {
        clickListener.onItemClick(power);
    }

    private void onChargeTimeClick(ChargingPileModel.Power power, View view) {
        clickListener.onItemClick(power);
    }

    public void bindPower(ChargingPileModel.Power power) {
        CharSequence chargeTime;
        // When the next stop cannot be reached, a fixed highlighted notice replaces the charge
        // time.
        if (!power.can_arrive_next) {
            SpannableString spannableString = new SpannableString("后续行程加电资源不足");
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F70D1F")), 0, "后续行程加电资源不足".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            chargeTime = spannableString;
        } else {
            // The AC format is used only when there is at least one AC charger and no DC charger,
            // e.g. 2 AC and 0 DC; any DC charger, or no AC charger, selects the normal format.
            if (power.charger_total_number_ac == 0 || power.charger_total_number_dc != 0) {
                chargeTime = formatDuration(power.charging_duration, R.string.card_pile_time);
            } else {
                chargeTime = formatDuration(power.charging_duration, R.string.card_pile_time_ac);
            }
        }
        // Default logo; the termination row replaces it.
        int logoDrawableId = R.drawable.route_card_nio;

        CharSequence distance;
        int checkVisible = View.VISIBLE;
        String action;
        // Computed for every row; the termination row overwrites it with empty text.
        distance = formatDistance(power.next_candidate_distance, power.can_arrive_next);
        // id must be non-null, since equals is called on it.
        if (power.id.equals("start")) {
            checkVisible = View.INVISIBLE;
            upDivider.setVisibility(View.GONE);
            action = "出发";
            // The start row shows no charge text, whatever was chosen above.
            chargeTime = "";
        } else {
            checkVisible = View.VISIBLE;
            upDivider.setVisibility(View.VISIBLE);
            action = "途经";
        }


        if (power.id.equals("termination")) {
            distance = SpannableString.valueOf("");
            logoDrawableId = R.drawable.route_card_term;
            // the check view is hidden entirely at the destination
            checkVisible = View.GONE;

            downDivider.setVisibility(View.GONE);
            action = "到达";
            // Remaining range is shown only when the destination has resources in range and status
            // is not 2; otherwise a fixed highlighted notice is shown.
            if (power.has_resource_within_dest_range && power.status != 2) {
                int remainingRange = power.remaining_range;
                // Zero or negative range leaves the charge text empty.
                if (remainingRange > 0) {
                    CharSequence remainingRangeDisStr;
                    // Passing can_arrive_next means the range is highlighted when that flag is
                    // false.
                    remainingRangeDisStr = formatDistance(remainingRange, power.can_arrive_next);
                    chargeTime = ResUtils.getFormattedString(R.string.card_route_remaining_range, remainingRangeDisStr);
                } else {
                    chargeTime = "";
                }
            } else {
                SpannableString spannableString = new SpannableString("附近加电资源不足");
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F70D1F")), 0, "附近加电资源不足".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                chargeTime = spannableString;
            }
        } else {
            downDivider.setVisibility(View.VISIBLE);
        }
        checkView.setVisibility(checkVisible);
        nextDistanceView.setText(distance);
        actionView.setText(action);
        // The clone name is shown only when both swap flags are set and the name is not empty;
        // swap_clone must be non-null whenever both flags are true.
        if(power.swap_has_clone && power.swap_use_clone && !power.swap_clone.clone_name.isEmpty()){
            pileNameView.setText(power.swap_clone.clone_name);
        }else {
            pileNameView.setText(power.name);
        }

        controlledByIcon.setBackgroundResource(logoDrawableId);
        chargeTimeView.setText(chargeTime);

        // The lambdas capture this power, and they are set again on each bind so a recycled view
        // reports its current stop.
        pileNameView.setOnClickListener(v -> onPileNameClick(power, v));
        checkView.setOnClickListener(v -> onCheckClick(power, v));
        chargeTimeView.setOnClickListener(v -> onChargeTimeClick(power, v));
    }

    /**
     * Takes metres and has three bands. Above 1000 m and above 10 km it shows whole km, truncated,
     * e.g. 15600 gives 15. Above 1000 m up to 10 km it shows one decimal, e.g. 3400 gives 3.4. Up
     * to 1000 m inclusive it shows metres. Each band is highlighted when isArrivable is false.
     */
    public CharSequence formatDistance(int distance, boolean isArrivable) {
        CharSequence disStr = SpannableString.valueOf("");
        if (distance > 1000) {
            float disUnit = distance / 1000f;
            if (disUnit > 10) {
                disStr = SpannableString.valueOf(ResUtils.getFormattedString(R.string.card_route_dis_unit_km, (int) disUnit));
                if (!isArrivable) {
                    SpannableString spannableString = SpannableString.valueOf(disStr);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F70D1F")), 0, disStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    disStr = spannableString;
                }
            } else {
                // String.format uses the default locale, so the decimal separator follows the
                // device setting.
                disStr = SpannableString.valueOf(ResUtils.getFormattedString(R.string.card_route_dis_unit_km, String.format("%.1f", disUnit)));
                try {
                    if (!isArrivable) {
                        SpannableString spannableString = SpannableString.valueOf(disStr);
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F70D1F")), 0, disStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        disStr = spannableString;
                    }
                } catch (Exception e) {
                }
            }

        } else {
            disStr = SpannableString.valueOf(ResUtils.getFormattedString(R.string.card_route_dis_unit_m, distance));

            try {
                if (!isArrivable) {
                    SpannableString spannableString = SpannableString.valueOf(disStr);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F70D1F")), 0, disStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    disStr = spannableString;
                }
            } catch (Exception e) {
            }
        }

        return disStr;
    }

    public View getDownDivider() {
        return downDivider;
    }

    public View getUpDivider() {
        return upDivider;
    }
}
