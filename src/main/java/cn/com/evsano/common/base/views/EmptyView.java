package cn.com.evsano.common.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A centred tip shown where a list has nothing, a given distance below the top.
 */
public class EmptyView extends LinearLayout {
    private final TextView tipView;

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        tipView = new TextView(context);
        tipView.setGravity(Gravity.CENTER);
        tipView.setTextColor(0xFF9B9B9B);
        addView(tipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTip(int resId) {
        tipView.setText(resId);
    }

    public void setTip(CharSequence tip) {
        tipView.setText(tip);
    }

    /** Distance in dp from the top to the tip. */
    public void setTopMargin(float dp) {
        LayoutParams params = (LayoutParams) tipView.getLayoutParams();
        params.topMargin = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics()));
        tipView.setLayoutParams(params);
    }

    /** Tip text size in sp. */
    public void setTipTextSize(float sp) {
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }
}
