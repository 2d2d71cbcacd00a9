/*
 * Panel that lists batteries or shows a no-data state. inflateView creates it from
 * charging_pile_battery_detail_tip_view. onFinishInflate sets up the RecyclerView and its adapter
 * and records the list height from the layout. setBatteries then switches panels, sizes the list
 * and replaces the adapter's contents. setBatteries returns this so calls can be chained after
 * inflateView.
 */
package cn.com.evsano.chargingpile.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.evsano.chargingpile.data.model.PowerSwapInfo;
import cn.com.evsano.map.R;

import com.nio.pe.lib.base.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class ChargingPileBatteryDetailTipView extends LinearLayout {
    private RecyclerView batteryList;
    private ChargerPileBatteryDetailTipAdapter adapter;
    /**
     * The list height read from XML in onFinishInflate. It may be a WRAP_CONTENT or MATCH_PARENT
     * constant rather than pixels, and is restored for five or fewer batteries.
     */
    private int batteryListHeight;

    public ChargingPileBatteryDetailTipView(Context context) {
        super(context);
    }

    public static ChargingPileBatteryDetailTipView inflateView(Context ctx) {
        LayoutInflater layoutInflater = LayoutInflater.from(ctx);
        // With a null parent, the root's layout_ attributes produce no layout params, so the
        // caller supplies them when attaching the view.
        return (ChargingPileBatteryDetailTipView) layoutInflater.inflate(R.layout.charging_pile_battery_detail_tip_view, null);
    }

    public ChargingPileBatteryDetailTipView setBatteries(List<PowerSwapInfo.Battery> batteries) {
        // A null or empty list shows only the no-data panel and leaves the adapter's earlier items
        // in place behind the hidden data panel.
        if (batteries != null && batteries.size() > 0) {
            this.findViewById(R.id.ll_no_data).setVisibility(View.GONE);
            this.findViewById(R.id.ll_battery_data).setVisibility(View.VISIBLE);
            // More than five batteries fixes the list height at 205dp so it scrolls. A later call
            // with fewer batteries restores the height from the layout.
            if (batteries.size() > 5) {
                ViewGroup.LayoutParams params = batteryList.getLayoutParams();
                params.height = DisplayUtil.dpToPx(getContext(), 205.0F);
                batteryList.setLayoutParams(params);
            } else {
                ViewGroup.LayoutParams params = batteryList.getLayoutParams();
                params.height = batteryListHeight;
                batteryList.setLayoutParams(params);
            }
            // Clearing first makes repeated calls replace the list instead of appending to it.
            adapter.clear();
            adapter.addBatteries(batteries);
        } else {
            this.findViewById(R.id.ll_no_data).setVisibility(View.VISIBLE);
            this.findViewById(R.id.ll_battery_data).setVisibility(View.GONE);
        }
        return this;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        batteryList = findViewById(R.id.rv_battery_info);
        // Read before setBatteries can change the height, so this keeps the value from the layout.
        batteryListHeight = batteryList.getLayoutParams().height;
        batteryList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ChargerPileBatteryDetailTipAdapter(new ArrayList<>());
        batteryList.setAdapter(adapter);
    }

    public ChargingPileBatteryDetailTipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChargingPileBatteryDetailTipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
