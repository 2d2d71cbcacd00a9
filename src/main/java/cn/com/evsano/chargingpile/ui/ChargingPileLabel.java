/*
 * Text view that uses charging_pile_label_background as its background. Each constructor sets it
 * after the superclass has read the XML attributes, so it overrides any background given in XML.
 */
package cn.com.evsano.chargingpile.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import cn.com.evsano.map.R;

public class ChargingPileLabel extends AppCompatTextView {
    public ChargingPileLabel(Context context) {
        super(context);
        initBackground();
    }

    private void initBackground(){
        setBackgroundResource(R.drawable.charging_pile_label_background);
    }

    public ChargingPileLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBackground();
    }

    public ChargingPileLabel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBackground();
    }
}
