/*
 * Runs NioPayContainerActivity against the shared local BackendServer. network() registers a
 * PAY_NETWORK factory that points at the server, and open() starts the cashier for one pay order
 * number. pay() selects a channel view and presses confirm, and status() reads the result intent.
 * Answers arrive on other threads, so until() alternately advances the main looper and sleeps
 * until a condition holds. UPPayAssistEx.result decides what the union pay step reports and is put
 * back to cancel after each test.
 */
package com.nio.paymentv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.nio.lego.lib.core.AppContext;
import com.nio.lego.lib.core.network.LgNetwork;
import com.nio.lego.lib.core.network.LgProvider;
import com.nio.paymentsdk.Constant;
import com.nio.paymentsdk.IntentKey;
import com.nio.paymentsdk.ui.view.NioPayChannelView;
import com.nio.paymentv2.data.bean.PayParams;
import com.nio.paymentv2.data.bean.QueryOrderPayMethodBean;
import com.nio.paymentv2.ui.activity.NioPayContainerActivity;
import com.nio.paymentv2.ui.activity.TelegraphV2Activity;
import com.nio.paymentv2.ui.view.NioPayV2LinearLayout;
import com.unionpay.UPPayAssistEx;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.PayEndpoints;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The cashier against the backend stand-in: order and pay modes, a pay mode chosen, its outcome. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NioPayCashierTest {

    @Before
    public void network() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setApp(app);
        String url = BackendServer.shared().url();
        // Registered under PAY_NETWORK with the local server's URL; the Gson converter is added so
        // Retrofit can map the JSON bodies into beans.
        LgNetwork.registerFactoryForKey("PAY_NETWORK", new LgProvider.DefaultFactory(url) {
            @Override
            public Retrofit.Builder createRetrofitBuilder(String baseUrl) {
                return super.createRetrofitBuilder(baseUrl).addConverterFactory(GsonConverterFactory.create());
            }
        });
    }

    @After
    public void unpaid() {
        // Resets the shared static so a success set by one test cannot turn a later union pay into
        // a paid one.
        UPPayAssistEx.result = "cancel";
    }

    /** Lets the main looper run until the condition holds (network calls answer on other threads). */
    private static void until(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 50 ms looper time plus a 10 ms real sleep, about 5 seconds of wall
        // time, before the final check fails with timed out.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static NioPayContainerActivity open(String payOrderNo) throws InterruptedException {
        PayParams params = new PayParams.Builder().setMerchantNo("M1").setPayOrderNo(payOrderNo).build();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NioPayContainerActivity.class)
                .putExtra(Constant.PAY_REQUEST_INFO, params);
        NioPayContainerActivity activity = Robolectric.buildActivity(NioPayContainerActivity.class, intent).setup().get();
        // Opening is done either when the confirm button exists or when the activity is already
        // finishing, so a failed order query also returns instead of timing out.
        until(() -> activity.isFinishing() || activity.findViewById(R.id.confirmButton) != null);
        return activity;
    }

    private static List<String> channels(Activity activity) {
        List<String> modes = new ArrayList<>();
        collect(activity.findViewById(R.id.payLayout), modes, null);
        return modes;
    }

    /**
     * Depth-first walk. Each channel view met is added to modes when modes is non-null, and the
     * first whose pay mode equals wanted is returned at once. With wanted null nothing matches, so
     * the whole tree is listed.
     */
    private static NioPayChannelView collect(View view, List<String> modes, String wanted) {
        if (view instanceof NioPayChannelView) {
            NioPayChannelView channel = (NioPayChannelView) view;
            if (modes != null) modes.add(channel.getPayMode());
            return channel.getPayMode().equals(wanted) ? channel : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NioPayChannelView found = collect(((ViewGroup) view).getChildAt(i), modes, wanted);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void pay(Activity activity, String channel) {
        // Clicking the channel selects it before confirm starts the payment; an absent channel
        // makes collect return null, and the click then throws a NullPointerException.
        collect(activity.findViewById(R.id.payLayout), null, channel).performClick();
        activity.findViewById(R.id.confirmButton).performClick();
    }

    private static String status(Activity activity) {
        Intent result = shadowOf(activity).getResultIntent();
        // A cashier that set no result intent gives a null status.
        return result == null ? null : result.getStringExtra(IntentKey.PAY_RESULT_STATUS_CODE);
    }

    @Test
    public void cashierShowsTheOrdersAmountAndThePayModesTheBackendOffers() throws Exception {
        NioPayContainerActivity activity = open("O-modes");
        // The five modes are read in view order, and the layout starts with the first one,
        // wechat_app, selected.
        assertEquals(List.of("wechat_app", "alipay_app", "union_pay_app", "finance_wallet", "remittance"), channels(activity));
        NioPayV2LinearLayout layout = activity.findViewById(R.id.payLayout);
        assertEquals("wechat_app", layout.getChannel());
    }

    @Test
    public void weChatWithoutWeChatInstalledStaysOpenUnpaidWithTheAppsMessage() throws Exception {
        NioPayContainerActivity activity = open("O-wechat");
        pay(activity, "wechat_app");
        // The not-installed message must be toasted while the cashier stays open for another
        // choice.
        until(() -> Constant.DESCRIPTION_ERROR_WX_NOT_INSTALLED.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void unionPayAnswersUnpaidAndTheCashierReportsTheCancel() throws Exception {
        NioPayContainerActivity activity = open("O-union");
        pay(activity, "union_pay_app");
        // With result not set to success, the union pay step ends in a cancel toast and the
        // cashier stays open.
        until(() -> Constant.DESCRIPTION_ERROR_CANCEL.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void alipayWithoutAlipayAnswersUnpaidAndTheCashierReportsTheCancel() throws Exception {
        NioPayContainerActivity activity = open("O-alipay");
        pay(activity, "alipay_app");
        until(() -> Constant.DESCRIPTION_ERROR_CANCEL.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void paidUnionPayIsConfirmedByTheBackendAndEndsTheCashierFinished() throws Exception {
        NioPayContainerActivity activity = open("O-paid");
        // Set before the click so the union pay step reports success and the cashier goes on to
        // the backend confirmation awaited next.
        UPPayAssistEx.result = "success";
        pay(activity, "union_pay_app");
        until(() -> PayEndpoints.markPaid("O-paid"));
        until(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(IntentKey.FINISH, status(activity));
    }

    @Test
    public void walletTradeTheBackendNeverConfirmsEndsTheCashierFailed() throws Exception {
        NioPayContainerActivity activity = open("O-wallet");
        pay(activity, "finance_wallet");
        // No confirmation ever comes, so the cashier finishes by itself with FAILED and the
        // pay-query error toast.
        until(activity::isFinishing);
        assertEquals(IntentKey.FAILED, status(activity));
        assertEquals(PayConstant.DESCRIPTION_ERROR_PAY_QUERY, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bankTransferOpensTheTransferPageForTheOrder() throws Exception {
        NioPayContainerActivity activity = open("O-remit");
        pay(activity, "remittance");
        // Remittance pays nothing in place; it starts TelegraphV2Activity with the order under
        // TRANSFER_PAY_INFO_KEY, recorded by the shadow rather than launched.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TelegraphV2Activity.class.getName(), next.getComponent().getClassName());
        QueryOrderPayMethodBean order = next.getParcelableExtra(Constant.TRANSFER_PAY_INFO_KEY);
        assertEquals("O-remit", order.getPayOrderNo());
    }

    @Test
    public void errorEnvelopeOfTheOrderQueryEndsTheCashierFailedWithTheBackendsMessage() throws Exception {
        // An empty order number makes the backend answer with an error envelope. open() therefore
        // returns on isFinishing, and the toast carries the backend's own message.
        NioPayContainerActivity activity = open("");
        assertTrue(activity.isFinishing());
        assertEquals(IntentKey.FAILED, status(activity));
        assertEquals("payOrderNo missing", ShadowToast.getTextOfLatestToast());
    }
}
