/*
 * Renders one day's opening hours as a single line of text, inflated from its own layout by
 * create.
 */
package cn.com.evsano.chargingpile.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.evsano.chargingpile.data.model.ChargeOpenTime;
import cn.com.evsano.map.R;

public class ChargingPileOpenTimeView extends TextView {
    public ChargingPileOpenTimeView(Context context) {
        super(context);
    }

    /**
     * Inflates with no parent, so the layout's root must be this class or the cast fails, and the
     * caller must add the result to a container.
     */
    public static ChargingPileOpenTimeView create(Context context) {
        return (ChargingPileOpenTimeView)
                LayoutInflater.from(context).inflate(R.layout.charging_pile_open_time_view, null);
    }

    public ChargingPileOpenTimeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChargingPileOpenTimeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChargingPileOpenTimeView setOpenTime(ChargeOpenTime chargeOpenTime) {
        StringBuffer timeString = new StringBuffer(chargeOpenTime.day_of_week);
        int dayLength = timeString.length();
        // Each range is written as start-end followed by the separator; for example, day "Mon"
        // with 08:00-12:00 and 14:00-18:00 builds "Mon08:00-12:00、14:00-18:00、".
        for (ChargeOpenTime.OpenTimeItem timeItem : chargeOpenTime.time) {
            timeString.append(timeItem.start + "-" + timeItem.end + "、");
        }

        // Drop the trailing separator and end with ';'
        int end = timeString.length() > dayLength ? timeString.length() - 1 : timeString.length();
        // The example is trimmed to "Mon08:00-12:00、14:00-18:00;". With no ranges the length still
        // equals dayLength, so nothing is cut and the result is "Mon;".
        StringBuffer clearString = new StringBuffer(timeString.substring(0, end));
        clearString.append(';');

        setText(clearString.toString());
        return this;
    }
}
