/*
 * A text view that styles itself as a label in every constructor: a background drawable, dark
 * text, padding on all sides and LinearLayout params with a left margin. It then measures itself
 * so its size is known straight away.
 */
package cn.com.evsano.chargingpile.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import cn.com.evsano.map.R;

import com.nio.pe.lib.base.util.ResUtils;

/**
 * 用户Label
 *
 */
public class UserLabel extends AppCompatTextView {


    public UserLabel(Context context) {
        super(context);
        applyLabelStyle();
    }



    public UserLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyLabelStyle();
    }

    public UserLabel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyLabelStyle();
    }

    private void applyLabelStyle() {
        setBackgroundResource(R.drawable.charging_pile_label_background);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // One dimension serves as both the left margin and the left and right padding.
        int ltRtPadding = R.dimen.charger_label_padding_left_and_right;
        int tbPadding = R.dimen.charger_label_padding_top_and_bottom;
        lp.setMargins((int) ResUtils.getDimension(ltRtPadding), 0, 0, 0);
        setTextColor(Color.parseColor("#040B29"));
        this.setLayoutParams(lp);
        UserLabel label = this;
        int tb = (int) ResUtils.getDimension(tbPadding);
        int lr = (int) ResUtils.getDimension(ltRtPadding);
        label.setPadding(lr, tb, lr, tb);
        // Measuring with UNSPECIFIED on both axes gives the natural size of the text plus padding,
        // before the view is added to a parent.
        this.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        this.postInvalidate();
    }
}
