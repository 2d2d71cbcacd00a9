/*
 * Lists the batteries of a power swap station with their slot number, charge level and estimated
 * charging time. The adapter holds the caller's list, and addBatteries or clear change it in place
 * and refresh all rows. Each holder's bind picks one of three exclusive time displays from the
 * text of chargingTime. It sets both the progress bar and the number label from progress.
 */
package cn.com.evsano.chargingpile.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.evsano.chargingpile.data.model.PowerSwapInfo;
import cn.com.evsano.map.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChargerPileBatteryDetailTipAdapter extends RecyclerView.Adapter<ChargerPileBatteryDetailTipAdapter.ChargerPileBatteryDetailTipViewHolder> {
    /**
     * Kept by reference, so the caller's list and this adapter share the same contents.
     */
    private List<PowerSwapInfo.Battery> batteries;

    public ChargerPileBatteryDetailTipAdapter(List<PowerSwapInfo.Battery> batteries) {
        this.batteries = batteries;
    }

    /**
     * matches() requires the whole string to fit, so "45" passes while "45min" and the empty
     * string fail. The ^ anchor adds nothing to that.
     */
    private boolean isAllDigits(String str) {
        Pattern pattern = Pattern.compile("^[\\d]+");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    @NonNull
    @Override
    public ChargerPileBatteryDetailTipViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View recyclerItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.charging_pile_battery_detail_recyclerview_item, parent, false);
        return new ChargerPileBatteryDetailTipViewHolder(recyclerItemView);
    }

    public void addBatteries(List<PowerSwapInfo.Battery> batteries) {
        // Null and empty lists are ignored, and no refresh happens for them.
        if (batteries != null && batteries.size() > 0) {
            this.batteries.addAll(batteries);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ChargerPileBatteryDetailTipViewHolder holder, int position) {
        PowerSwapInfo.Battery battery = batteries.get(position);
        holder.bind(battery);
    }

    @Override
    public int getItemCount() {
        return batteries.size();
    }

    public void clear() {
        this.batteries.clear();
        notifyDataSetChanged();
    }

    public class ChargerPileBatteryDetailTipViewHolder extends RecyclerView.ViewHolder {

        private TextView slotView;
        private TextView socView;
        private TextView estimatedTimeFinishedView;
        private TextView estimatedTimeView;
        private TextView noEstimatedTimeView;
        private ProgressBar socProgressBar;
        private View estimatedTimeLayout;

        public ChargerPileBatteryDetailTipViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused for every battery later bound to it.
            slotView = itemView.findViewById(R.id.tv_slot);
            socView = itemView.findViewById(R.id.tv_soc);
            estimatedTimeView = itemView.findViewById(R.id.tv_estimated_charging_time);
            estimatedTimeLayout = itemView.findViewById(R.id.ll_estimated_charging_time);
            estimatedTimeFinishedView = itemView.findViewById(R.id.tv_estimated_charging_time_finished);
            noEstimatedTimeView = itemView.findViewById(R.id.tv_estimated_charging_no_time);
            socProgressBar = itemView.findViewById(R.id.pb_soc);

        }

        public void bind(PowerSwapInfo.Battery battery) {
            slotView.setText(battery.slotIndex + "");
            // There are three cases, and each shows exactly one view. A digits-only time such as
            // "30" goes into the estimated layout. Null, empty or "-" shows a dash. Any other
            // text, such as "full", is shown in the finished view.
            if (!TextUtils.isEmpty(battery.chargingTime)) {
                if (isAllDigits(battery.chargingTime)) {
                    // Every branch sets all three views, because a recycled holder keeps the
                    // visibility left by the previous battery.
                    estimatedTimeLayout.setVisibility(View.VISIBLE);
                    estimatedTimeView.setText(battery.chargingTime);
                    noEstimatedTimeView.setVisibility(View.GONE);
                    estimatedTimeFinishedView.setVisibility(View.GONE);
                } else {
                    if ("-".equals(battery.chargingTime)) {
                        noEstimatedTimeView.setText("-");
                        noEstimatedTimeView.setVisibility(View.VISIBLE);
                        estimatedTimeFinishedView.setVisibility(View.GONE);
                        estimatedTimeLayout.setVisibility(View.GONE);
                    } else {
                        estimatedTimeLayout.setVisibility(View.GONE);
                        noEstimatedTimeView.setVisibility(View.GONE);
                        estimatedTimeFinishedView.setVisibility(View.VISIBLE);
                        estimatedTimeFinishedView.setText(battery.chargingTime);
                    }
                }
            } else {
                noEstimatedTimeView.setText("-");
                noEstimatedTimeView.setVisibility(View.VISIBLE);
                estimatedTimeFinishedView.setVisibility(View.GONE);
                estimatedTimeLayout.setVisibility(View.GONE);
            }
            // progress drives both the bar and the label, so a progress of 80 sets the bar to 80
            // and the text to "80".
            socProgressBar.setProgress(battery.progress);
            socView.setText(battery.progress + "");
        }
    }
}
