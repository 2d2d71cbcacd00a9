/*
 * Acts as an invisible bridge between a charging-order caller and a shared cashier screen that it
 * reaches through ARouter. launch packs the order id, amount, pay type, invoice serial and source
 * into the intent. onCreate reads them and opens the cashier once. onActivityResult turns the
 * cashier's answer into this screen's own success or fail code and then finishes. Callers that
 * started it from an Activity receive that code under REQUEST_CODE_PAY.
 */
package cn.com.evsano.chargingpile.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import cn.com.evsano.chargingpile.data.model.ChargingOrderPay;

import com.alibaba.android.arouter.launcher.ARouter;
import com.nio.pe.niopower.coremodel.payment.PayChannel;
import com.nio.pe.niopower.coremodel.payment.PayType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;

public class ChargingPilePayActivity extends AppCompatActivity {

    public final static int REQUEST_CODE_PAY = 1003;

    /**
     * These codes differ from RESULT_OK (-1) and RESULT_CANCELED (0), so a caller can tell an
     * explicit success or failure apart from this screen simply being dismissed.
     */
    public final static int RESULT_CODE_PAY_SUCCESS = 2;
    public final static int RESULT_CODE_PAY_FAIL = 3;

    public final static String KEY_PAY_ORDER_ID = "key_pay_order_id";
    public final static String KEY_PAY_ACTUAL_PRICE = "key_pay_actual_price";
    public final static String KEY_PAY_TYPE = "key_pay_type";
    public final static String KEY_PAY_INVOICE_SERIAL_NUM = "key_pay_invoice_serial_num";
    public final static String KEY_PREPAY_NUM = "key_prepay_num";
    public final static String KEY_PREPAY_OPTION = "key_prepay_option";

    /**
     * This extra holds one of the FROM_ values, and onCreate falls back to -1 when it is absent.
     */
    public final static String KEY_FROM = "BUSINESS_FROM";

    public final static int FROM_POWER_SWAP = 1;
    public final static int FROM_CHARGING_STATION = 2;
    public final static int FROM_CHARGING_PREPAYMENT = 3;

    private String orderId;
    private String actualPrice;
    private int from = -1;
    private int payType = 0;
    public boolean paying = false;
    private String prepayNum = "";
    private String invoiceSerialNum = "";
    private int prepayOption = 2;
    private ChargingOrderPay orderPay;
    private View payView;

    public static void launch(Context context, String orderId, String actualConsumption, int payType, String invoiceSerialNum, int business_from) {
        Intent intent = new Intent(context, ChargingPilePayActivity.class);
        intent.putExtra(KEY_PAY_INVOICE_SERIAL_NUM, invoiceSerialNum);
        intent.putExtra(KEY_PAY_ORDER_ID, orderId);
        intent.putExtra(KEY_PAY_ACTUAL_PRICE, actualConsumption);
        intent.putExtra(KEY_PAY_TYPE, payType);
        intent.putExtra(KEY_FROM, business_from);
        // Only an Activity can receive a result, so any other context starts the screen in a new
        // task and gets no pay outcome back.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE_PAY);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getIntent().getStringExtra(KEY_PAY_ORDER_ID);
        actualPrice = getIntent().getStringExtra(KEY_PAY_ACTUAL_PRICE);
        payType = getIntent().getIntExtra(KEY_PAY_TYPE, 0);
        invoiceSerialNum = getIntent().getStringExtra(KEY_PAY_INVOICE_SERIAL_NUM);
        from = getIntent().getIntExtra(KEY_FROM, -1);
        // When the activity is recreated, the first creation has already opened the cashier, so it
        // is not opened again; its result still arrives in onActivityResult. For the amount,
        // "12.34" becomes 1234, and intValue drops anything past the hundredths, so "0.005"
        // becomes 0.
        if (savedInstanceState != null) return;
        // The cashier takes the amount in hundredths, as PEChargingPayManagerKt converts it.
        ARouter.getInstance().build("/commonbusiness/pay_with_third_part_payment")
                .withString("common_business_pay_business_type", PayType.CHARGING_ORDER.name())
                .withInt("common_business_pay_amount", new BigDecimal(actualPrice).multiply(new BigDecimal("100")).intValue())
                .withParcelableArrayList("common_pay_channel", new ArrayList<>(Arrays.asList(PayChannel.values())))
                .withString("orderId", orderId)
                .navigation(this, REQUEST_CODE_PAY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The cashier answers RESULT_OK only once the order is paid.
        if (requestCode == REQUEST_CODE_PAY) {
            // Any result other than RESULT_OK is reported as a failure, including the
            // RESULT_CANCELED returned when the user backs out of the cashier.
            setResult(resultCode == RESULT_OK ? RESULT_CODE_PAY_SUCCESS : RESULT_CODE_PAY_FAIL);
            finish();
        }
    }

}
