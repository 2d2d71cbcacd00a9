/*
 * A short-lived screen that reads either a scanned link or a spot/connector id pair from its
 * Intent, shows a progress dialog and, once that dialog is on screen, dispatches a charging
 * request through the flux controller. It listens to the flux store and finishes one second after
 * a ChargingNotifyData arrives; dismissing the progress dialog also finishes it. In onCreate the
 * Intent must be parsed before initView, because initView shows the dialog whose show listener
 * sends the parsed links. It also holds dialogs for an existing charging order, including a State
 * Grid branch that logs in and then routes through ARouter.
 */
package cn.com.evsano.chargingpile;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import cn.com.evsano.chargingmap.chargingpile.ChargingPileActivity;
import cn.com.evsano.chargingpile.data.api.PEApi;
import cn.com.evsano.chargingpile.data.model.ChargingOrder;
import cn.com.evsano.chargingpile.data.model.SgcUserToken;
import cn.com.evsano.chargingpile.flux.ChargingFluxController;
import cn.com.evsano.chargingpile.flux.ChargingPileAction;
import cn.com.evsano.link.PeChargingHandler;
import cn.com.evsano.chargingpile.flux.data.ChargingNotifyData;
import cn.com.evsano.chargingpile.flux.data.ChargingRequestData;
import cn.com.evsano.chargingpile.manager.SgcH5TokenManager;
import cn.com.evsano.chargingpile.ui.charging.chargingsgc.ChargingSGCActitity;
import cn.com.evsano.chargingpile.viewmodel.ChargingPileScanViewModel;
import cn.com.evsano.map.R;

import com.alibaba.android.arouter.launcher.ARouter;
import com.nio.pe.lib.base.util.IntentUtils;
import com.nio.pe.lib.base.util.ToastUtil;
import com.nio.pe.niopower.niopowerlibrary.Rx2Helper;
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity;
import com.nio.pe.niopower.niopowerlibrary.base.flux.FluxData;
import com.nio.pe.niopower.niopowerlibrary.base.flux.IStoreChange;
import com.nio.pe.niopower.niopowerlibrary.dialog.CommonAlertDialog;
import com.nio.pe.niopower.utils.StringUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ChargingPileScanActivity extends TransBaseActivity implements IStoreChange {

    /**
     * Delay, in milliseconds, between a charging notification and finishing the activity.
     */
    private static final long FINISH_DELAY_MS = 1000;

    /**
     * Holds either one element (the link) or two (spot id, then connector id). It stays null when
     * neither was supplied, and then no request is sent.
     */
    private List<String> links;

    private View mainLayout;

    private ProgressDialog progressDialog;

    private ChargingPileScanViewModel viewModel;

    private String type;

    private String from;

    private void initView() {
        // The content view must be set before findViewById. allOrderFinished shows the dialog
        // straight away, which starts the request.
        setContentView(R.layout.activity_emtpy);

        mainLayout = findViewById(R.id.main_layout);
        progressDialog = new ProgressDialog(this);
        allOrderFinished();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(ChargingPileScanViewModel.class);
        parseIntent();
        initView();
        // Paired with removeListener in onDestroy, so the store never calls back into a destroyed
        // activity.
        ChargingFluxController.registerStore().addListener(this);
    }

    @Override
    public void onDestroy() {
        // Dismissed before super.onDestroy so the dialog window does not outlive the activity. Its
        // dismiss listener then calls finish on an activity that is already finishing.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        ChargingFluxController.registerStore().removeListener(this);
        super.onDestroy();
    }

    /**
     * Passed to the progress dialog, so a touch outside it cancels the dialog and, through the
     * dismiss listener, ends the activity.
     */
    public boolean shouldCancelOnTouchOutside() {
        return true;
    }

    private void parseIntent() {
        String link = IntentUtils.getStringParam(getIntent(), "link");
        type = IntentUtils.getStringParam(getIntent(), "type");
        from = IntentUtils.getStringParam(getIntent(), "from");
        // Example: link "abc" gives ["abc"]. A blank link with SpotId "S1" and ConnectorId "C2"
        // gives ["S1", "C2"]. A SpotId with a blank ConnectorId leads to finish().
        if (!StringUtil.isBlank(link)) {
            links = new ArrayList<>();
            links.add(link);
        } else {
            String spotId = IntentUtils.getStringParam(getIntent(), "SpotId");
            String connectorId = IntentUtils.getStringParam(getIntent(), "ConnectorId");
            if (!StringUtil.isBlank(spotId) && !StringUtil.isBlank(connectorId)) {
                links = new ArrayList<>();
                links.add(spotId);
                links.add(connectorId);
            } else {
                // finish() does not stop onCreate. initView still runs and shows the dialog, but
                // links stays null, so onProgressShown sends nothing.
                finish();
            }
        }
    }

    public void allOrderFinished() {

        String message;
        // When from is "scan", the message says the code was scanned and is being processed; any
        // other value, including null, gives the plain "processing" text.
        if ("scan".equals(from)) {
            message = "已扫描，正在处理";
        } else {
            message = "正在处理";
        }
        progressDialog.setMessage(message);
        // Sending from the show listener ties the request to the dialog actually being on screen.
        progressDialog.setOnShowListener(this::onProgressShown);
        progressDialog.setCanceledOnTouchOutside(shouldCancelOnTouchOutside());
        // Any dismissal, including a cancel by touching outside, ends the activity.
        progressDialog.setOnDismissListener(this::onProgressDismissed);
        progressDialog.show();
    }

    private void onProgressShown(DialogInterface dialog) {
        if (links != null) {
            sendChargingRequest();
        }
    }

    private void onProgressDismissed(DialogInterface dialog) {
        finish();
    }


    public void sendChargingRequest() {
        // The code's qr type (the link's "type") names the request: a swap station, a State Grid
        // (SGC) pile, or else a charging pile.
        String actionType = ChargingPileAction.TYPE_CHARGING_PILE;
        // A null or unrecognised type keeps the charging-pile default, because equals is called on
        // the constants.
        if (PeChargingHandler.qrTypePs.equals(type)) {
            actionType = ChargingPileAction.TYPE_POWER_SWAP;
        } else if (PeChargingHandler.qrTypePg.equals(type)) {
            actionType = ChargingPileAction.TYPE_PILE_SEG;
        }
        ChargingFluxController.dispatch(new ChargingPileAction(actionType, new ChargingRequestData(
                links)));
    }

    @Override
    public void onStoreChange(@NonNull String type, @NonNull FluxData.OnNotifyData data) {
        // Only ChargingNotifyData ends the screen. The type argument is not consulted.
        if (!(data instanceof ChargingNotifyData)) {
            return;
        }

        // Posted through mainLayout so finish runs on the UI thread after FINISH_DELAY_MS.
        mainLayout.postDelayed(this::finish, FINISH_DELAY_MS);
    }


    private void showChargingOrderDialog(Object object) {
        Intent intent = new Intent();
        // If object is not a ChargingOrder, the message stays empty and the intent gets no
        // component, so the right button only dismisses.
        String message = "";
        if (object instanceof ChargingOrder) {
            ChargingOrder chargingOrder = (ChargingOrder) object;
            String payStatus = chargingOrder.getPayStatus();
            // "unpaid" selects the pay-first message; any other pay status selects the
            // ongoing-order prompt.
            message = payStatus.equals("unpaid") ? "上次的加电尚未支付，请完成支付后继续本次加电" : "存在正在进行中的充电订单，是否立即查看";
            String sgcId = "SGC";
            String sgcStatus = "charging";
            String sgcCSId = "CS-SGC-mock";
            // All three must match (operator "SGC", status "charging", group "CS-SGC-mock"). Then
            // the State Grid dialog is shown instead, and the return skips the generic one.
            if (chargingOrder.mOperatorId.equals(sgcId) && chargingOrder.getStatus().equals(sgcStatus) && chargingOrder.mGroupId.equals(sgcCSId)) {
                /**
                 * 如果是国网的则弹国网的dialog
                 */
                Dialog sgcDialog = new CommonAlertDialog.Builder(this)
                        .setContent("存在正在进行中的充电订单，是否立即查看?")
                        .setLeftButtonRes(R.string.charging_back, ChargingPileScanActivity::dismissDialog)
                        .setRightButtonRes(R.string.view_charging_task, this::onViewChargingClick)
                        .build();
                // Dismissing this dialog by either button ends the activity, just as the generic
                // dialog does.
                sgcDialog.setOnDismissListener(this::onSgcDialogDismissed);
                sgcDialog.show();
                return;

            }

            intent.setComponent(new ComponentName(this, ChargingPileActivity.class));
            // NEW_TASK is added to the intent that opens the order screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("order", chargingOrder);
        }


        Dialog dialog = new CommonAlertDialog.Builder(this)
                .setContent(message)
                .setLeftButtonRes(R.string.charging_back, ChargingPileScanActivity::closeDialog)
                .setRightButtonRes(R.string.view_charging_task, (dialog1, which) -> openOrderIntent(intent, dialog1, which))
                .build();

        // Whichever button is pressed, dismissing the dialog finishes this activity.
        dialog.setOnDismissListener(this::onOrderDialogDismissed);

        dialog.show();
    }


    private void onViewChargingClick(DialogInterface dialog, int which) {
        // The login runs asynchronously, so the dismiss that follows finishes this activity before
        // the result arrives. onNext uses only links and singletons.
        startChargingPileSgc();
        dialog.dismiss();
    }

    private void onSgcDialogDismissed(DialogInterface dialog) {
        finish();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }


    /**
     * Same behaviour as dismissDialog; it serves as the left button of the generic order dialog.
     */
    private static void closeDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void openOrderIntent(Intent intent, DialogInterface dialog, int which) {
        // The intent has a component only when a ChargingOrder was supplied; otherwise the button
        // just closes the dialog.
        if (intent.getComponent() != null) {
            startActivity(intent);
        }
        dialog.dismiss();
    }

    private void onOrderDialogDismissed(DialogInterface dialog) {
        finish();
    }

    public void startChargingPileSgc() {
        // Requests a State Grid login with "INIT" on the IO thread and receives the result on the
        // main thread. extractData unwraps the payload into SgcUserToken.
        PEApi.getSGCLogin("INIT")
                .compose(Rx2Helper.applyIoToMainThread())
                .compose(Rx2Helper.extractData())
                .subscribe(new Observer<SgcUserToken>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SgcUserToken sgcUserToken) {
                        // Fills the shared token manager (token, available time, expired=false,
                        // url) before navigating, so the target screen can read the fresh token.
                        SgcH5TokenManager.Companion.getInstance().setUserToken(sgcUserToken.getUserToken());
                        SgcH5TokenManager.Companion.getInstance().setUserTokenAvailableTime(sgcUserToken.getUserTokenAvailableTime());
                        SgcH5TokenManager.Companion.getInstance().setUserTokenAvailableTime(sgcUserToken.getUserTokenAvailableTime());
                        SgcH5TokenManager.Companion.getInstance().setTokenExpired(false);
                        SgcH5TokenManager.Companion.getInstance().setUrl(sgcUserToken.getUrl());
                        // Opens the screen with the progress flag on and prepayment off. The QR
                        // code is links.get(0), which is the scanned link or the spot id.
                        ARouter.getInstance().build("/chargingmap/charging_pile_sgc").withBoolean(ChargingSGCActitity.Companion.getProgressExtraKey(), true)
                                .withBoolean(ChargingSGCActitity.Companion.getPrepaymentExtraKey(), false)
                                .withString(ChargingSGCActitity.Companion.getQrCodeExtraKey(), links.get(0))
                                .navigation();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure only shows a toast, and no navigation happens.
                        ToastUtil.showToast(ChargingPileScanActivity.this, "国网登陆失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
