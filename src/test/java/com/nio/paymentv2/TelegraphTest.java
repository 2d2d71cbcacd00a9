/*
 * Walks the bank-transfer screens against the shared local BackendServer, registered under
 * PAY_NETWORK with a Gson converter as in the cashier tests. The first test chains four steps by
 * hand: the transfer home saves an account, a fresh list shows it, the info page edits it and
 * hands its result back, and a confirmed dialog deletes it. Each step depends on what the backend
 * kept from the one before. The second test checks the transfer-info page and its submit result.
 */
package com.nio.paymentv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nio.lego.lib.core.AppContext;
import com.nio.lego.lib.core.network.LgNetwork;
import com.nio.lego.lib.core.network.LgProvider;
import com.nio.lego.widget.core.view.LgOrderListItemView;
import com.nio.paymentsdk.Constant;
import com.nio.paymentsdk.IntentKey;
import com.nio.paymentsdk.bean.TelegraphCompanyBean;
import com.nio.paymentv2.data.bean.QueryOrderPayMethodBean;
import com.nio.paymentv2.ui.activity.TelegraphTransferInfoActivity;
import com.nio.paymentv2.ui.activity.TelegraphV2Activity;
import com.nio.paymentv2.ui.activity.TelegraphV2InfoActivity;
import com.nio.paymentv2.ui.activity.TelegraphV2ListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The bank-transfer (telegraph) screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TelegraphTest {

    @Before
    public void network() throws Exception {
        AppContext.setApp(RuntimeEnvironment.getApplication());
        LgNetwork.registerFactoryForKey("PAY_NETWORK", new LgProvider.DefaultFactory(BackendServer.shared().url()) {
            @Override
            public Retrofit.Builder createRetrofitBuilder(String baseUrl) {
                return super.createRetrofitBuilder(baseUrl).addConverterFactory(GsonConverterFactory.create());
            }
        });
    }

    /**
     * Backend answers arrive off the main thread, so this advances the looper 50 ms and sleeps 10
     * ms per round, up to 500 rounds, then fails with timed out.
     */
    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void accountSavedOnTheTransferPageIsListedEditedAndDeletedThroughTheBackend() throws Exception {
        // The order, 99.00 unpaid, reaches the home screen as a parcelable extra, as the cashier
        // sends it.
        QueryOrderPayMethodBean order = new QueryOrderPayMethodBean();
        order.setPayOrderNo("O-transfer");
        order.setUnpaidCash("99.00");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TelegraphV2Activity.class)
                .putExtra(Constant.TRANSFER_PAY_INFO_KEY, order);
        TelegraphV2Activity home = Robolectric.buildActivity(TelegraphV2Activity.class, intent).setup().get();
        View edit = home.findViewById(R.id.editInfoView);
        // The edit form becomes visible only after the backend's answer has been applied.
        until(() -> edit.getVisibility() == View.VISIBLE);
        ((EditText) home.findViewById(R.id.bankAccNameEt)).setText("Budi");
        ((EditText) home.findViewById(R.id.mobileNumberEt)).setText("0812");
        // With name and mobile filled in, next must be enabled; clicking it saves the account and
        // finishes with the company bean as result.
        assertTrue(home.findViewById(R.id.nextButton).isEnabled());
        home.findViewById(R.id.nextButton).performClick();
        until(home::isFinishing);
        TelegraphCompanyBean company = shadowOf(home).getResultIntent().getParcelableExtra(Constant.TELEGRAPH_COMPANY_INFO);
        assertEquals("Local Power Co.", company.getCompanyName());

        // A fresh list activity loads accounts from the backend, so the Budi entry saved above
        // must come back as its only row.
        TelegraphV2ListActivity list = Robolectric.buildActivity(TelegraphV2ListActivity.class).setup().get();
        RecyclerView recycler = list.findViewById(R.id.recyclerView);
        until(() -> recycler.getChildCount() == 1);
        assertEquals("Budi", ((TextView) recycler.getChildAt(0).findViewById(R.id.nameText)).getText().toString());

        recycler.getChildAt(0).findViewById(R.id.dateText).performClick();
        // Robolectric records rather than launches the editor, so the info activity is built from
        // the recorded intent.
        Intent editing = shadowOf(list).getNextStartedActivityForResult().intent;
        TelegraphV2InfoActivity info = Robolectric.buildActivity(TelegraphV2InfoActivity.class, editing).setup().get();
        ((EditText) info.findViewById(R.id.mobileNumberEt)).setText("0899");
        info.findViewById(R.id.saveButton).performClick();
        until(info::isFinishing);
        // The list gets the editor's result by hand; it then reloads, and its one row must show
        // the new number 0899.
        shadowOf(list).receiveResult(editing, Activity.RESULT_OK, shadowOf(info).getResultIntent());
        until(() -> recycler.getChildCount() == 1
                && ((TextView) recycler.getChildAt(0).findViewById(R.id.detailText)).getText().toString().contains("0899"));

        // The amountText click opens an AlertDialog; pressing its positive button removes the
        // account until the adapter holds no items.
        recycler.getChildAt(0).findViewById(R.id.amountText).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> recycler.getAdapter().getItemCount() == 0);
    }

    @Test
    public void transferInfoShowsTheCompanyAccountAndReportsTheTransfer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TelegraphTransferInfoActivity.class)
                .putExtra("showBtn", true);
        TelegraphTransferInfoActivity page = Robolectric.buildActivity(TelegraphTransferInfoActivity.class, intent).setup().get();
        LgOrderListItemView account = page.findViewById(R.id.thirdOrderItem);
        // Waits until the third row shows the account number loaded from the backend.
        until(() -> "6222000000000000".equals(account.getContentText()));
        page.findViewById(R.id.submitButton).performClick();
        // Checked with no wait, so submitting finishes the page on the main thread during the
        // click.
        assertTrue(page.isFinishing());
        Intent result = shadowOf(page).getResultIntent();
        assertEquals(IntentKey.TransferResultPage.SUCCESS, result.getStringExtra(IntentKey.TransferResultPage.TRANSFER_RESULT_STATUS_CODE));
        // The result carries SUCCESS and the company bean whose bank name came from the backend.
        assertEquals("Local Bank", result.<TelegraphCompanyBean>getParcelableExtra(Constant.TELEGRAPH_COMPANY_INFO).getBankName());
    }
}
