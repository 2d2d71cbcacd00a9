/*
 * Checks how PaymaxSDK.pay answers a credential's JSON under Robolectric. Each test builds a
 * set-up Activity, passes one credential string and reads the PayResult that the callback stored.
 * The tests read the result right after the call, so they rely on the callback having run by then.
 */
package com.zaltedex.paymax;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.nio.paymentsdk.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PaymaxSDKTest {
    private PayResult result;

    private PayResult pay(String credential) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The lambda writes the field that pay returns. A second call in one test would read the
        // earlier result if this call had not answered yet.
        PaymaxSDK.pay(activity, credential, r -> result = r);
        return result;
    }

    @Test
    public void unionPayCredentialInTheAppsFormIsNotCompleted() {
        // This credential is keyed by payMode with a tn, not by channel. It is expected to end as
        // a cancel on the union channel, not as a pay-info error.
        PayResult r = pay("{\"payMode\":\"union_pay_app\",\"tn\":\"T1\"}");
        assertEquals(Constant.CODE_ERROR_CANCEL, r.getCode());
        assertEquals(Constant.CODE_CHANNEL_UNION, r.getChannel());
    }

    @Test
    public void credentialWithoutChannelOrWithUnknownChannelIsRejected() {
        assertEquals(Constant.CODE_ERROR_PAY_INFO_ERROR, pay("{\"tn\":\"T1\"}").getCode());
        // A channel the SDK doesn't know is rejected the same way as a missing one.
        assertEquals(Constant.CODE_ERROR_PAY_INFO_ERROR, pay("{\"channel\":\"cash\"}").getCode());
    }

    @Test
    public void unionPayWithoutTransactionNumberIsRejected() {
        // The channel and its credential object are present, but the object has no tn.
        assertEquals(Constant.CODE_ERROR_PAY_INFO_ERROR, pay("{\"channel\":\"union_pay_app\",\"credential\":{\"union_pay_app\":{}}}").getCode());
    }
}
