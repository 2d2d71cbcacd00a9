/*
 * Checks which pay-mode class PayFactory.create builds from a JSON payload. payModeOf passes null
 * as the first argument and reduces the result to its class, or to null when nothing is built.
 * Each assertion therefore pairs one payload with one expected class.
 */
package com.nio.paymentsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.nio.paymentsdk.paymode.AliNsPay;
import com.nio.paymentsdk.paymode.AliPay;
import com.nio.paymentsdk.paymode.MyWalletPay;
import com.nio.paymentsdk.paymode.UnionInstallmentPay;
import com.nio.paymentsdk.paymode.UnionPay;
import com.nio.paymentsdk.paymode.WxPay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayFactoryTest {

    private static Class<?> payModeOf(String payData) {
        Object pay = PayFactory.create(null, payData);
        return pay == null ? null : pay.getClass();
    }

    @Test
    public void channelOfThePayDataChoosesThePayModeAndPayModeStandsInForAMissingChannel() {
        assertEquals(AliPay.class, payModeOf("{\"channel\":\"alipay_app\"}"));
        assertEquals(AliNsPay.class, payModeOf("{\"channel\":\"alipay_ns\"}"));
        assertEquals(WxPay.class, payModeOf("{\"channel\":\"wechat_app\"}"));
        assertEquals(UnionPay.class, payModeOf("{\"channel\":\"union_pay_app\"}"));
        assertEquals(UnionInstallmentPay.class, payModeOf("{\"channel\":\"union_installment\"}"));
        assertEquals(MyWalletPay.class, payModeOf("{\"channel\":\"finance_wallet\"}"));
        // With no channel key, payMode alone picks the class; when both keys are present, channel
        // wins, so alipay_app beats wechat_app.
        assertEquals(WxPay.class, payModeOf("{\"payMode\":\"wechat_app\"}"));
        assertEquals(AliPay.class, payModeOf("{\"channel\":\"alipay_app\",\"payMode\":\"wechat_app\"}"));
    }

    @Test
    public void channelsWithoutAnSdkPayModeAndBrokenDataGiveNone() {
        // Channel names with no SDK pay mode, an empty object and text that is not JSON all give
        // null rather than an exception.
        assertNull(payModeOf("{\"channel\":\"remittance\"}"));
        assertNull(payModeOf("{\"channel\":\"wechat_ns\"}"));
        assertNull(payModeOf("{}"));
        assertNull(payModeOf("not json"));
    }
}
