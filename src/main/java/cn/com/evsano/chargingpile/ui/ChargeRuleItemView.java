/*
 * Renders one charging-rule section: a title above a vertical list of fee lines, each formatted
 * from a ChargeRule.Fee. It is inflated from charge_rule_item_view, and onFinishInflate binds the
 * title and content containers, so use createInstance rather than a constructor before calling any
 * setter. When a fee has a different original price, that price is shown struck through beside the
 * current one in a horizontal row.
 */
package cn.com.evsano.chargingpile.ui;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.evsano.chargingpile.data.model.ChargeRule;
import cn.com.evsano.map.R;

import com.nio.pe.lib.base.util.ResUtils;
import com.nio.pe.niopower.qos.TouchQos;

import java.util.List;

public class ChargeRuleItemView extends LinearLayout {

    private TextView titleView;
    private LinearLayout contentLayout;

    /**
     * Inflates with no parent, so the root's layout_ attributes from XML are ignored until it is
     * added to a parent; the cast assumes the layout root is this class.
     */
    public static ChargeRuleItemView createInstance(Context context){
        return (ChargeRuleItemView) LayoutInflater.from(context).inflate(R.layout.charge_rule_item_view,null);
    }

    public void addContentLayout(LinearLayout tv, int index){
        contentLayout.addView(tv, index);
    }

    public void addContentView(FullTextView tv, int index){
        contentLayout.addView(tv, index);
    }


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        titleView = findViewById(R.id.rule_title);
        contentLayout = findViewById(R.id.content);
    }

    /**
     * Inserts the plain text at index 0, ahead of any lines already present.
     */
    public void setRuleContent(String content) {
        FullTextView tv = new FullTextView(getContext());
        tv.setTextAppearance(getContext(), R.style.ChargingRuleFeee);
        tv.setText(content);
        addContentView(tv,0);
    }

    public void setRuleTitle(String title){
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public ChargeRuleItemView(Context context) {
        super(context);
    }

    public ChargeRuleItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChargeRuleItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRuleContent(List<ChargeRule.Fee> fees) {
        // Each row is inserted at index i, so fees keep their list order. A null list or a null
        // fee field is caught and reported, and rows added before the failure remain.
        int i = 0;
        try{
            for (; i < fees.size(); i++) {
                ChargeRule.Fee fee = fees.get(i);
                FullTextView tv = new FullTextView(getContext());
                tv.setTextAppearance(getContext(), R.style.ChargingRuleFeee);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0,10,10,10);
                tv.setLayoutParams(lp);
                tv.setText(String.format(ResUtils.getString(R.string.rule_phase), fee.start, fee.end, fee.total_fee));
                // The original price is shown only when it is non-empty and differs from the
                // current one. For example, total 1.20 with origin 1.50 gives a row with both
                // prices; an empty origin, or one equal to the total, gives the single line.
                if (!fee.origin_total_fee.isEmpty() && !fee.origin_total_fee.equals(fee.total_fee)) {
                    TextView oldTv = new FullTextView(getContext());
                    oldTv.setTextAppearance(getContext(), R.style.ChargingOriginRuleFeee);
                    oldTv.setLineSpacing(7f, 7f);
                    // OR-ing in the strike-through flag keeps the paint's other flags intact.
                    oldTv.getPaint().setFlags(oldTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    oldTv.setText(fee.origin_total_fee);
                    LinearLayout.LayoutParams oldlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    oldlp.setMargins(20,10,10,10);
                    oldTv.setLayoutParams(oldlp);
                    LinearLayout priceLayout = new LinearLayout(getContext());
                    priceLayout.setOrientation(HORIZONTAL);
                    priceLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                    priceLayout.addView(tv);
                    priceLayout.addView(oldTv);
                    addContentLayout(priceLayout,i);
                } else {
                    addContentView(tv,i);
                }
            }
        }catch (Exception e){
            TouchQos.reportThrowable("cat136", e);
        }
    }
}
