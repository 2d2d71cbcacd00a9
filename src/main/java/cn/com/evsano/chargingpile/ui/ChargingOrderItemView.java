/*
 * Fills one order row from either a ChargingOrder (bindOrder) or a PowerSwapOrderDetail
 * (bindSwapDetail). Each fills the time range, the operator and name line, the payment status with
 * its color, and the fee description. Both build the start as "yyyy.MM.dd  HH:mm" and the end as
 * "HH:mm", then pass them to the charging_order_time string. The four text views are looked up in
 * onFinishInflate, which must run before either bind method.
 */
package cn.com.evsano.chargingpile.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.evsano.chargingpile.data.model.ChargingOrder;
import cn.com.evsano.chargingpile.data.model.PowerSwapOrderDetail;
import cn.com.evsano.map.R;

import com.nio.pe.lib.base.util.ResUtils;

import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;

public class ChargingOrderItemView extends RelativeLayout {

    /**
     * These formatters are static and shared by every row. SimpleDateFormat keeps mutable state,
     * so they must only be used from one thread at a time.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy.MM.dd");
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm");
    private static final SimpleDateFormat END_TIME_FORMAT = new SimpleDateFormat("HH:mm");

    /**
     * Compared against order.mPayStatus in bindOrder. Any other value hides the status view.
     */
    private final String PAID_STATUS = "paid";
    private final String UNPAID_STATUS = "unpaid";

    private TextView timeText;
    private TextView nameText;
    private TextView payStatusText;
    private TextView consumeDescText;

    private TextView tipText;
    private TextView subtitleText;

    public ChargingOrderItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindOrder(ChargingOrder order) {
        final StringBuilder timeBuilder = new StringBuilder();
        timeBuilder.append(DATE_FORMAT.format(order.getStartTime(TimeUnit.MILLISECONDS)))
                .append("  ")
                .append(TIME_FORMAT.format(order.getStartTime(TimeUnit.MILLISECONDS)));

        // Only the end hour and minute are shown, so an order ending on a later day displays no
        // end date.
        String endTime = END_TIME_FORMAT.format(order.getEndTime(TimeUnit.MILLISECONDS));
        timeText.setText(ResUtils.getFormattedString(R.string.charging_order_time, timeBuilder.toString(), endTime));

        nameText.setText(ResUtils.getFormattedString(R.string.charging_order_service_type, order.mOperatorName, order.mGroupName));

        // If the status or its description is empty, payStatusText is hidden.
        if (!TextUtils.isEmpty(order.mPayStatusDesc) && !TextUtils.isEmpty(order.mPayStatus)) {
            // -1 marks "no color found". It stays -1 for any status other than paid or unpaid,
            // which hides the view.
            int payResId = -1;
            switch (order.mPayStatus) {
                case PAID_STATUS:
                    payResId = R.color.order_pay_state_paid;
                    break;
                case UNPAID_STATUS:
                    payResId = R.color.order_pay_state_un_paid;
                    break;
                default: break;
            }

            if (payResId == -1) payStatusText.setVisibility(GONE);
            else {
                payStatusText.setVisibility(VISIBLE);
                payStatusText.setText(order.mPayStatusDesc);
                payStatusText.setTextColor(ResUtils.getColor(payResId));
            }
        } else {
            payStatusText.setVisibility(GONE);
        }

        int resId = R.string.charging_order_fee_desc;
        // The fee text is formatted from the consumed power and the actual price. A non-empty fee
        // note is appended in parentheses, so a note "X" adds "(X)" at the end.
        StringBuffer desc = new StringBuffer(ResUtils.getFormattedString(resId, order.getConsumePower(), order.mActualPrice));
        if (!TextUtils.isEmpty(order.getFeeDesc())) desc.append("(" + order.getFeeDesc() + ")");
        consumeDescText.setText(desc.toString());
    }

    public void bindSwapDetail(PowerSwapOrderDetail order) {
        String startTime, endTime;

        // A start time of 0 or less counts as unknown and shows the placeholder "开始时间未知" instead
        // of a formatted date.
        if (order.getStartTme() > 0) {
            final StringBuilder startTimeBuilder = new StringBuilder();
            startTimeBuilder.append(DATE_FORMAT.format(order.getStartTime(TimeUnit.MILLISECONDS)));
            startTimeBuilder.append("  ").append(TIME_FORMAT.format(order.getStartTime(TimeUnit.MILLISECONDS)));
            startTime = startTimeBuilder.toString();

        } else startTime = "开始时间未知";

        // The same rule applies to the end: a finish time of 0 or less shows "结束时间未知".
        endTime = order.getFinishTime() > 0 ? END_TIME_FORMAT.format(order.getEndTime(TimeUnit.MILLISECONDS)) : "结束时间未知";

        timeText.setText(ResUtils.getFormattedString(R.string.charging_order_time, startTime, endTime));
        nameText.setText(ResUtils.getFormattedString(R.string.charging_order_service_type, order.getOperatorName(), order.getSwapName()));

        int payResId;
        // isPaid picks both the fixed label and its color. This method never changes the
        // visibility of payStatusText, so the view keeps whatever visibility it already had.
        if (order.isPaid()) {
            payResId = R.color.order_pay_state_paid;
            payStatusText.setText("已支付");
        } else {
            payResId = R.color.order_pay_state_un_paid;
            payStatusText.setText("待支付");
        }

        payStatusText.setTextColor(ResUtils.getColor(payResId));

        // The pay type description is the second format argument. It is an empty string when
        // absent and wrapped in parentheses otherwise.
        if (TextUtils.isEmpty(order.getPaytypedesc())) {
            consumeDescText.setText(
                    ResUtils.getFormattedString(R.string.power_swap_order_fee_desc, order.getActualPrice(), ""));
        } else {
            consumeDescText.setText(
                    ResUtils.getFormattedString(R.string.power_swap_order_fee_desc, order.getActualPrice(), "(" + order.getPaytypedesc() + ")"));
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // tipText and subtitleText are not looked up here, so only these four views are bound.
        timeText = findViewById(R.id.charging_order_time);
        nameText = findViewById(R.id.charging_name);
        payStatusText = findViewById(R.id.charging_pay_status);
        consumeDescText = findViewById(R.id.charging_consume_description);
    }
}
