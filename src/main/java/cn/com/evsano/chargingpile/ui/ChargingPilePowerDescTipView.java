/*
 * Shows a charging site's rated output and its number of piles as two labelled lines. create
 * builds the view from its own layout, and bindRatingPower fills it.
 */
package cn.com.evsano.chargingpile.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.evsano.chargingpile.data.model.ChargingLinkContentModel;
import cn.com.evsano.map.R;

public class ChargingPilePowerDescTipView extends LinearLayout {

    private TextView pileNumberView;
    private TextView powerRatingDescView;

    public ChargingPilePowerDescTipView(Context context) {
        super(context);
    }

    /**
     * Inflates with no parent, so the layout root must be this class; onFinishInflate has bound
     * both text views by the time this method returns.
     */
    public static ChargingPilePowerDescTipView create(Context context) {
        return (ChargingPilePowerDescTipView)
                LayoutInflater.from(context).inflate(R.layout.charging_pile_power_tip_view, null);
    }

    public ChargingPilePowerDescTipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChargingPilePowerDescTipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        pileNumberView = findViewById(R.id.pile_number);
        powerRatingDescView = findViewById(R.id.power_rating_desc);
    }

    public ChargingPilePowerDescTipView bindRatingPower(ChargingLinkContentModel.RatingPower ratingPower) {
        // Each line is the description, a space, then the value; for example, description "Output"
        // and value "120kW" give "Output 120kW". The view is returned so calls can be chained.
        powerRatingDescView.setText(ratingPower.output_power_desc + " " + ratingPower.output_power);
        pileNumberView.setText(ratingPower.charger_total_number_desc + " " + ratingPower.charger_total_number);
        return this;
    }
}
