/*
 * Shows an operator's name in a list row. The name text is found in onFinishInflate, so the view
 * must come from layout inflation before setOperator is called.
 */
package cn.com.evsano.chargingpile.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.evsano.chargingpile.data.model.Operator;
import cn.com.evsano.map.R;

public class OperatorItemView extends RelativeLayout {

    private TextView nameText;

    public OperatorItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This sets whatever name the operator holds, so it shows exactly the text that a pick writes
     * into the edit field.
     */
    public void setOperator(Operator operator) {
        nameText.setText(operator.getOperatorName());
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        nameText = findViewById(R.id.tv_operator_name);
    }
}
