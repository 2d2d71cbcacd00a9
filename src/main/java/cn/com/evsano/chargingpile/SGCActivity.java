/*
 * Hosts a bridge-enabled WebView page for SGC charging and connects it to native location,
 * scanning, prepayment, order creation and order tracking. start() captures the last known
 * location and the manager's user token into the Intent, and onCreate reads them back, registers
 * the JavaScript handlers and loads the URL. A "startScan" call from the page runs through an
 * unfinished-order check, then a prepayment check, then the camera permission and QR scanner. The
 * token manager's userId and tokenExpired flag carry a pending code across activity pauses and
 * restarts; onCreate or onResume turn it into createSgcOrder, and success reports back to the page
 * and starts order polling.
 */
package cn.com.evsano.chargingpile;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.evsano.chargingmap.chargingpile.ChargingPileActivity;
import cn.com.evsano.chargingmap.chargingpile.PrePayActivityKt;
import cn.com.evsano.chargingpile.data.api.PEApi;
import cn.com.evsano.chargingpile.data.model.ChargingOrder;
import cn.com.evsano.chargingpile.data.model.NaviParaOption;
import cn.com.evsano.chargingpile.data.model.PowerSwapOrderDetail;
import cn.com.evsano.chargingpile.manager.SgcH5Manager;
import cn.com.evsano.chargingpile.manager.SgcH5TokenManager;
import cn.com.evsano.chargingpile.statistics.ScanChargingEvent;
import cn.com.evsano.chargingpile.ui.ScanQRCodeActivity;
import cn.com.evsano.chargingpile.utils.LocationUtils;
import cn.com.evsano.common.base.utils.PollingRequest;
import cn.com.evsano.map.R;

import com.example.cryptolibrary.JavaScriptMethods;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nio.pe.lib.base.context.PeContext;
import com.nio.pe.lib.base.ui.NoDoubleClickListener;
import com.nio.pe.lib.base.util.ResUtils;
import com.nio.pe.lib.base.util.ToastUtil;
import com.nio.pe.niopower.coremodel.network.PersistenceManager;
import com.nio.pe.niopower.coremodel.network.RxSchedulers;
import com.nio.pe.niopower.niopowerlibrary.BaseModel;
import com.nio.pe.niopower.niopowerlibrary.Rx2Helper;
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity;
import com.nio.pe.niopower.niopowerlibrary.dialog.CommonAlertDialog;
import com.nio.pe.niopower.niopowerlibrary.dialog.DialogUtils;
import com.nio.pe.niopower.niopowerlibrary.util.GpsUtil;
import com.nio.pe.niopower.niopowerlibrary.util.PermissionUtil;
import com.nio.pe.niopower.qos.TouchQos;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;

public class SGCActivity extends TransBaseActivity {


    /**
     * Intent extra keys: start() writes location, url, status and token, and onCreate reads back
     * location, token and url.
     */
    private static final String EXTRA_STATUS = "status";
    private static final String EXTRA_LOCATION = "location";
    private static final String EXTRA_TOKEN = "token";
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_QRCODE = "qrcode";
    /**
     * Request code given to PermissionHelper for the camera; EasyPermissions matches it when the
     * result arrives in onRequestPermissionsResult.
     */
    public final static int REQUEST_CAMERA_PERMISSION = 125;
    private static final int DEFAULT_RESULT_CODE = 0;

    private BridgeWebView webView;
    /**
     * Position captured once in start(); both the userLocation handler and createSgcOrder read
     * this snapshot, not a fresh fix.
     */
    private LatLng location;
    /**
     * User token from the launching Intent, passed as the first argument to
     * JavaScriptMethods.setConfig.
     */
    private String token;

    private String url;

    /**
     * Code read from the token manager's userId, sent to the page as "qrCode" by startSgcCharging.
     */
    private String qrCode;
    /**
     * The order_id from a successful createSgcOrder response, forwarded to the page as
     * "additionalInfo".
     */
    private String orderId;

    private TextView logoutView;
    public TextView spotNameText;
    private View toolbarStatusView;
    public View chargingInfoView;

    /**
     * Shown by the startScan handler and by onCreate when a code is pending; each result path and
     * onResume dismiss it.
     */
    private Dialog loadingDialog;

    private Disposable orderDisposable;

    /**
     * Subscriptions added here are cancelled together in onDestroy.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Latest SGC order loaded by initSgcLastOrder; onOrderUpdated compares order ids against it to
     * ignore an order it already knows.
     */
    private ChargingOrder currentOrder;

    private PersistenceManager persistenceManager;
    private SgcH5Manager h5Manager;

    /**
     * Wraps any payload as {"code":0,"data":...} for bridge replies; for example, a map with lng
     * 116.3 and lat 39.9 becomes {"code":0,"data":{"lng":116.3,"lat":39.9}} in whatever key order
     * the HashMap yields. A serialization failure is reported and yields null, which callers pass
     * straight to the page.
     */
    private String buildJsonResponse(Object data) {
        try {
            Gson gson = PeContext.getGson();
            Map<String, Object> responseMap = new HashMap<>();
            responseMap.put("code", 0);
            responseMap.put("data", data);
            return gson.toJson(responseMap);
        } catch (Exception e) {
            TouchQos.reportThrowable("cat159", e);
            return null;
        }
    }

    /**
     * Last check before scanning: a success whose data has "need" true clears the pending code and
     * opens prepayment, while false goes on to the camera. A failed response clears the config and
     * shows a toast; a network error only shows a toast and leaves the config as it was.
     */
    private void requestPrepaymentStatus() {
        PEApi.getPrepayment()
                .compose(RxSchedulers.io_main())
                .subscribe(response -> {
                    // Every outcome ends the loading state that the startScan handler began.
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }

                    if (response.isSuccess()) {
                        if (response.getData().get("need")) {
                            resetSgcConfig();
                            startPrepayActivity();
                        } else {
                            startScanWithPermission();
                        }
                    } else {
                        resetSgcConfig();
                        ToastUtil.showToast(SGCActivity.this, "预支付信息获取失败 ");
                    }

                }, e -> {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    ToastUtil.showToast(SGCActivity.this, "预支付信息获取失败");
                });

    }

    /**
     * Routes manager events. onStart and onMessage both relaunch this activity through start()
     * with the given URL and status "IN_PROGRESS". onOrder feeds onOrderUpdated, and failures are
     * ignored.
     */
    private void initH5Manager() {
        h5Manager = SgcH5Manager.Companion.create();
        h5Manager.setCallback(new SgcH5Manager.SgcH5ManagerCallback() {
            @Override
            public void onStart(@NotNull String url) {
                start(SGCActivity.this, url, "IN_PROGRESS");
            }

            @Override
            public void onOrder(@NotNull ChargingOrder chargingOrder) {
                onOrderUpdated(chargingOrder);
            }

            @Override
            public void onMessage(@NotNull String url) {
                start(SGCActivity.this, url, "IN_PROGRESS");
            }

            @Override
            public void onFailure(@NotNull String message) {
            }
        });
    }

    /**
     * Runs from initViews before loadUrl, so the handlers are registered before the page can call
     * them.
     */
    private void registerJsHandlers() {
        SgcH5TokenManager.Companion tokenManager = SgcH5TokenManager.Companion;
        String appId = tokenManager.getAppId();
        String appSecret = tokenManager.getAppSecret();
        // This local shadows the field: setConfig receives this.token, the user token from the
        // Intent, and then this local client key as its last argument.
        String token = tokenManager.getClientKey();
        JavaScriptMethods.setConfig(this.token, appId, appSecret, token);

        // The page sends a raw string. JavaScriptMethods signs it, and the reply goes back through
        // the bridge callback without the buildJsonResponse wrapper; decryptMethod below replies
        // the same way.
        webView.registerHandler("encryptMethod", (t, c) -> {
            String result = JavaScriptMethods.buildSignedData(t);
            c.onCallBack(result);
        });

        webView.registerHandler("decryptMethod", (t, c) -> {
            String result = JavaScriptMethods.decrypt(t);
            c.onCallBack(result);
        });

        // Replies with the launch-time coordinates, wrapped by buildJsonResponse.
        webView.registerHandler("userLocation", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Map<String, Object> map = new HashMap<>();
                map.put("lng", location.longitude);
                map.put("lat", location.latitude);
                function.onCallBack(buildJsonResponse(map));
            }
        });

        // Ignores the page's data and callback. It shows the loading dialog and starts the
        // unfinished-order, prepayment and permission chain.
        webView.registerHandler("startScan", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {

                loadingDialog.show();
                checkUnfinishedOrderAndStartScan();
            }
        });

        // Hides the loading overlay shown in onCreate once the page reports 100% progress.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    findViewById(R.id.npl_loading).setVisibility(View.GONE);
                }
            }
        });

        // Expects a JSON object with four numbers, e.g.
        // {"startLng":116.3,"startLat":39.9,"endLng":116.4,"endLat":39.95}. Empty data shows a
        // toast, and a missing key returns silently without opening navigation.
        webView.registerHandler("userNavigation", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (data == null || data.isEmpty()) {
                    ToastUtil.showToast(SGCActivity.this, "位置信息获取失败");
                    return;
                }
                Gson gson = PeContext.getGson();
                HashMap<String, Double> map = gson.fromJson(data, new TypeToken<HashMap<String, Double>>() {
                }.getType());
                Double startLng = map.get("startLng");
                Double startLat = map.get("startLat");
                Double endLng = map.get("endLng");
                Double endLat = map.get("endLat");
                if (startLat == null || startLng == null || endLat == null || endLng == null) {
                    return;
                }

                // The start point is labelled as the user's position and the end point as the
                // destination. The remaining option arguments and the dialog's last argument are
                // passed as null.
                ChooseNaviDialog.showDialog(SGCActivity.this,
                        new NaviParaOption(
                                new NaviParaOption.NavNamePointItem("我的位置", startLat, startLng),
                                new NaviParaOption.NavNamePointItem("终点", endLat, endLng),
                                null,
                                null
                        ),
                        null);
            }
        });
    }

    /**
     * Shows the bottom bar for an unfinished order and tints the status strip. The order is stored
     * as the tag that navigateToOrderDetail reads later.
     */
    private void showChargingInfo(com.nio.pe.niopower.coremodel.order.ChargingOrder chargingOrder) {
        // 同步单的时候,如果是进行中的状态，页面不显示底部的进行中订单的条
        if (chargingOrder.getOperatorId().equals("SGC") && chargingOrder.getStatus().equals("charging")) {
            return;
        }
        toolbarStatusView.setBackgroundColor(Color.parseColor("#00BEBE"));
        chargingInfoView.setVisibility(View.VISIBLE);
        chargingInfoView.setEnabled(true);
        // Status "charging" selects the in-use label; any other status selects the unpaid label.
        // Either is formatted with the order's group name.
        String spotName = ResUtils.getFormattedString(
                chargingOrder.getStatus().equals("charging") ? R.string.charging_spot_name_using : R.string.charging_spot_name_unpaid,
                chargingOrder.getGroupName()
        );
        spotNameText.setText(spotName);
        spotNameText.setTag(chargingOrder);
    }

    /**
     * Creates a PollingRequest bound to this activity's lifecycle. Each tick asks h5Manager to
     * fetch the SGC order, and the error lambda swallows failures. This activity receives orders
     * only through the onOrder callback set in initH5Manager.
     */
    private void startOrderPolling() {
        new PollingRequest(5L, 5L, null, () -> {
            //获取国网订单
            h5Manager.fetchSgcOrder();
            return null;
        }, error -> {
            return null;
        }, getLifecycle()).startPolling();

    }

    /**
     * Dispatches on the tag's runtime type. A power-swap detail opens its own screen and records a
     * click event. A core-model ChargingOrder is converted and opens ChargingPileActivity. Any
     * other tag, or no tag, does nothing.
     */
    private void navigateToOrderDetail() {
        Object tag = spotNameText.getTag();
        if (tag instanceof PowerSwapOrderDetail) {
            PowerSwapOrderDetailActivity.launch(getApplicationContext(), (PowerSwapOrderDetail) tag);
            ScanChargingEvent.onMapChargingBarClickEvent(getApplicationContext());
        } else if (tag instanceof com.nio.pe.niopower.coremodel.order.ChargingOrder) {
            ChargingOrder chargingOrder = convertChargingOrder((com.nio.pe.niopower.coremodel.order.ChargingOrder) tag);
            ChargingPileActivity.start(getApplicationContext(), chargingOrder);
        }

    }

    /**
     * Maps between the two ChargingOrder classes by a JSON round trip. Fields carry over when
     * their serialized names match; the rest are dropped or left at their defaults.
     */
    private ChargingOrder convertChargingOrder(com.nio.pe.niopower.coremodel.order.ChargingOrder order) {
        Gson gson = PeContext.getGson();
        String orderJsonString = gson.toJson(order);
        ChargingOrder chargingOrder = gson.fromJson(orderJsonString, ChargingOrder.class);
        return chargingOrder;
    }

    /**
     * Restores the white strip and disables the bar so a stale tag cannot be clicked.
     */
    private void hideChargingInfo() {
        toolbarStatusView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        chargingInfoView.setVisibility(View.GONE);
        chargingInfoView.setEnabled(false);
    }

    /**
     * Reacts to polled orders. It ignores an order with neither status nor pay status, and one
     * whose id equals currentOrder's. For example, with currentOrder "A", a polled "A" returns at
     * once. A polled "B" that is finished and paid closes this page and opens ChargingPileActivity
     * with commenting disabled.
     */
    private void onOrderUpdated(ChargingOrder chargingOrder) {
        if (chargingOrder.getStatus() == null && chargingOrder.getPayStatus() == null) {
            return;
        }
        boolean needUpdateOrder =
                currentOrder == null || currentOrder.getOrderId() == null || !currentOrder.getOrderId().equals(chargingOrder.getOrderId());
        if (!needUpdateOrder) {
            return;
        }
        spotNameText.setTag(chargingOrder);

        if ("finished".equals(chargingOrder.getStatus()) && "paid".equals(chargingOrder.getPayStatus())) {
            if (orderDisposable != null) {
                orderDisposable.dispose();
            }
            // The launch below uses the application context, so it does not depend on this
            // activity staying alive after finish().
            finish();
            chargingOrder.setIs_comment_valid(false);
            ChargingPileActivity.start(getApplicationContext(), chargingOrder);
        }
    }

    /**
     * Binds views, wires the clicks, registers the bridge handlers and finally loads the URL.
     */
    private void initViews() {
        logoutView = findViewById(R.id.logout_sgc);
        spotNameText = findViewById(R.id.spot_name);
        toolbarStatusView = findViewById(R.id.toolbar_status_);
        chargingInfoView = findViewById(R.id.charging_info);
        webView = findViewById(R.id.webview);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        logoutView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(View v) {
                finish();
            }
        });
        chargingInfoView.setOnClickListener(v -> {
            navigateToOrderDetail();
        });
        // The logout button becomes visible only after a two-second timer. The subscription is
        // kept in disposables so onDestroy cancels it if the page closes first.
        disposables.add(Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> logoutView.setVisibility(View.VISIBLE))
        );
        registerJsHandlers();
        webView.loadUrl(url);
    }

    /**
     * Static entry point. Location updates are started first, and their result is the fallback
     * when the permission check fails. If neither holds, only the GPS-disabled dialog is shown.
     * The last known location is then captured into the Intent along with the current user token.
     */
    public static void start(Context context, String url, String status) {

        LocationUtils.Companion companion = LocationUtils.Companion;
        Boolean isStart = companion.obtain(context).startLocationUpdates();
        if (GpsUtil.checkLocationPermission(context) || isStart) {
            companion.obtain(context).startLocationUpdates();

            Double latitude = companion.obtain(context).getLastLocation().getLatitude();
            Double longitude = companion.obtain(context).getLastLocation().getLongitude();
            LatLng location = new LatLng(latitude, longitude);

            Intent intent = new Intent(context, SGCActivity.class);
            intent.putExtra(EXTRA_LOCATION, location);
            intent.putExtra(EXTRA_URL, url);
            intent.putExtra(EXTRA_STATUS, status);
            intent.putExtra(EXTRA_TOKEN, SgcH5TokenManager.Companion.getInstance().getUserToken());

            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context.
            if (context instanceof Activity) {
                context.startActivity(intent);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } else {
            GpsUtil.showGpsDisabledDialog(context);
        }
    }

    /**
     * With camera permission, it clears userId and sets tokenExpired before opening the scanner,
     * so onResume knows to read a new code on return. Without permission, it shows a rationale and
     * then requests the camera directly; a grant re-enters this method.
     */
    @SuppressLint("RestrictedApi")
    public void startScanWithPermission() {
        ScanChargingEvent.trackScanButtonClick();
        String[] perms = {Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            SgcH5TokenManager.Companion.getInstance().setUserId("");
            SgcH5TokenManager.Companion.getInstance().setTokenExpired(true);

            ScanQRCodeActivity.startScanCharge(this);
        } else {
            PermissionUtil.INSTANCE.showRational(this,
                    getString(R.string.niopower_record_camera_permission_notice), new PermissionUtil.IRationalCallback() {
                        @Override
                        public void callback() {
                            PermissionHelper.newInstance(SGCActivity.this)
                                    .directRequestPermissions(REQUEST_CAMERA_PERMISSION, Manifest.permission.CAMERA);
                        }
                    });
        }

    }

    /**
     * Gates scanning on open orders. A null response or an empty list goes on to the prepayment
     * check. Otherwise the first order is converted and explained by a dialog, and no scan starts.
     * A network error dismisses the loading dialog and shows a toast.
     */
    public void checkUnfinishedOrderAndStartScan() {
        disposables.add(PEApi.getUnfinishedOrder().compose(RxSchedulers.io_main()).subscribe(unfinishedOrder -> {
            if (unfinishedOrder == null) {
                requestPrepaymentStatus();
                return;
            }
            List<com.nio.pe.niopower.coremodel.order.ChargingOrder> chargingOrders = unfinishedOrder.getChargingOrder();
            if (chargingOrders != null && chargingOrders.size() > 0) {
                // an unfinished order blocks a new scan
                resetSgcConfig();
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                com.nio.pe.niopower.coremodel.order.ChargingOrder chargingOrder = chargingOrders.get(0);
                ChargingOrder order = convertChargingOrder(chargingOrder);
                handlerUnfinishedChargingOrder(order);
            } else {
                requestPrepaymentStatus();
            }
        }, e -> {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            ToastUtil.showToast(SGCActivity.this, "网络异常，请稍后重试");
        }));
    }


    /**
     * Extras must be read before initViews, because initViews registers handlers that use the
     * token and loads the URL. initSgcLastOrder fills currentOrder asynchronously, and
     * getUnfinishedOrder decides the bottom bar.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sgc_content);

        persistenceManager = new PersistenceManager(this);
        loadingDialog = DialogUtils.INSTANCE.createLoadingDialog(this);
        location = getIntent().getParcelableExtra(EXTRA_LOCATION);
        token = getIntent().getStringExtra(EXTRA_TOKEN);
        url = getIntent().getStringExtra(EXTRA_URL);

        findViewById(R.id.npl_loading).setVisibility(View.VISIBLE);
        initSgcLastOrder();//请求国网状态
        initH5Manager();
        initViews(); // 初始化页面布局和逻辑
        getUnfinishedOrder();//判断是否有订单

        // A non-empty userId left from an earlier scan is treated as a pending code and turned
        // into an order right away.
        if (!SgcH5TokenManager.Companion.getInstance().getUserId().equals("")) {
            qrCode = SgcH5TokenManager.Companion.getInstance().getUserId();
            loadingDialog.show();
            createSgcOrder();
        }

        // onResume runs right after onCreate; clearing the flag stops it from creating a second
        // order for the same pending code.
        SgcH5TokenManager.Companion.getInstance().setTokenExpired(false);

    }

    /**
     * Cancels subscriptions, dismisses the dialog this activity owns and destroys the WebView.
     * tokenExpired is reset so another instance's onResume does not act on a stale flag.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (orderDisposable != null) {
            orderDisposable.dispose();
        }

        if (disposables != null) {
            disposables.dispose();
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        SgcH5TokenManager.Companion.getInstance().setTokenExpired(false);

        if (webView != null) {
            webView.destroy();
        }
        webView = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page's own history first and leaves only when the WebView has
        // none.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (orderDisposable != null && !orderDisposable.isDisposed()) {
            orderDisposable.dispose();
        }
    }

    /**
     * Delegates to EasyPermissions. A grant calls startScanWithPermission again, which now takes
     * the scanner branch; a denial is ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        EasyPermissions.onRequestPermissionsResult(
                requestCode, permissions, grantResults,
                new EasyPermissions.PermissionCallbacks() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> perms) {
                        startScanWithPermission();
                    }

                    @Override
                    public void onPermissionsDenied(int requestCode, List<String> perms) {
                    }

                    @Override
                    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

                    }
                });
    }


    /**
     * Handles the return from the scanner. If tokenExpired is still set and userId holds a code,
     * that code becomes qrCode and an order is created. With an empty userId, or the flag cleared
     * by onCreate or resetSgcConfig, nothing happens.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        qrCode = SgcH5TokenManager.Companion.getInstance().getUserId();
        if (qrCode != null && !TextUtils.isEmpty(qrCode) && SgcH5TokenManager.Companion.getInstance().getTokenExpired()) {
            createSgcOrder();
        }

    }

    /**
     * Clears the pending code and flag so neither onCreate nor onResume creates another order from
     * it. Each non-success outcome calls this.
     */
    public void resetSgcConfig() {
        SgcH5TokenManager.Companion.getInstance().setUserId("");
        SgcH5TokenManager.Companion.getInstance().setTokenExpired(false);
    }

    /**
     * Opens prepayment with the SGC type under the charge request code, and onActivityResult
     * reports the outcome.
     */
    public void startPrepayActivity() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Intent intent = new Intent(this, PrePayActivityKt.class);
        intent.putExtra(PrePayActivityKt.Companion.getTypeKey(), PrePayActivityKt.Companion.getSgcValue());
        startActivityForResult(intent, PrePayActivityKt.Companion.getRequestCodeCharge());
        ScanChargingEvent.trackPrechargeClick();
    }

    /**
     * Hands the created order to the page through the "resultCode" handler: qrCode, the scene id
     * as orderChannel, orderId as additionalInfo and the channel id as ouCode, wrapped by
     * buildJsonResponse. The reply is only logged. Polling then starts and the pending code is
     * cleared.
     */
    public void startSgcCharging() {
        Map<String, Object> data = new HashMap<>();
        data.put("qrCode", qrCode);
        data.put("orderChannel", SgcH5TokenManager.Companion.getSceneId());
        data.put("additionalInfo", orderId);
        data.put("ouCode", SgcH5TokenManager.Companion.getChannelId());
        String resultJson = buildJsonResponse(data);
        webView.callHandler("resultCode", resultJson, (functionResult) -> {
            Log.e("=== Sgc: resultCode ===", "resultCode: + " + functionResult);
        });
        startOrderPolling();
        resetSgcConfig();
    }

    /**
     * Creates the order at the launch-time coordinates. A success goes to handlerSgcOrder; an
     * error clears the config and ends loading without a message.
     */
    public void createSgcOrder() {
        disposables.add(PEApi.createSgcOrder(location.longitude, location.latitude)
                .compose(RxSchedulers.io_main())
                .subscribe(response -> {
                    handlerSgcOrder(response);
                }, e -> {
                    resetSgcConfig();
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }));
    }

    /**
     * Sets up the bottom bar at start. A first order from another operator shows the bar, and a
     * charging SGC order starts polling instead. Any other SGC state changes nothing, while no
     * order or an error hides the bar.
     */
    public void getUnfinishedOrder() {
        PEApi.getUnfinishedOrder().compose(RxSchedulers.io_main()).subscribe(unfinishedOrder -> {
            if (unfinishedOrder == null) {
                hideChargingInfo();
                return;
            }
            List<com.nio.pe.niopower.coremodel.order.ChargingOrder> chargingOrders = unfinishedOrder.getChargingOrder();
            unfinishedOrder.getOneClickPowerOrder();

            if (chargingOrders != null && chargingOrders.size() > 0) {
                com.nio.pe.niopower.coremodel.order.ChargingOrder chargingOrder = chargingOrders.get(0);
                if (!chargingOrder.getOperatorId().equals("SGC")) {
                    showChargingInfo(chargingOrder);
                } else if (chargingOrder.getOperatorId().equals("SGC") && chargingOrder.getStatus().equals("charging")) {
                    startOrderPolling();
                }
            } else {
                hideChargingInfo();
            }

        }, e -> {
            hideChargingInfo();
        });
    }

    /**
     * Maps the server resultCode to an outcome. "have_unpaid_cs_order" offers payment through
     * initUnfinishedOrder, and "have_charging_order" only informs. "success" with an order_id
     * starts charging, and "need_prepayment" offers prepayment. Any other code, including null,
     * shows the server message. Every branch except success clears the pending code; success
     * clears it inside startSgcCharging.
     */
    public void handlerSgcOrder(BaseModel<HashMap<String, String>> response) {

        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (response == null) {
            return;
        }
        String resultCode = response.getResultCode();

        String msg = response.getMessage();

        if (resultCode != null && resultCode.equals("have_unpaid_cs_order")) {

            resetSgcConfig();
            SGCActivity activity = this;
            new CommonAlertDialog.Builder(this)
                    .setContent("上次的订单尚未支付，请完成支付后继续本次充电")
                    .setLeftButtonRes(R.string.charging_back, (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .setRightButton("立即支付", (dialog, which) -> {
                        dialog.dismiss();
                        activity.initUnfinishedOrder();
                    })
                    .build()
                    .show();
        } else if (resultCode != null && resultCode.equals("have_charging_order")) {

            resetSgcConfig();
            new CommonAlertDialog.Builder(this)
                    .setContent("存在正在进行中的充电订单")
                    .setSingleButton("我知道了", (dialog, which) -> {
                        dialog.dismiss();
                    }).build()
                    .show();
        } else if (resultCode != null && resultCode.equals("success")) {
            if (response.getData().get("order_id") != null) {
                orderId = response.getData().get("order_id");
                startSgcCharging();
            }

        } else if (resultCode != null && resultCode.equals("need_prepayment")) {
            resetSgcConfig();
            SGCActivity activity = this;
            new CommonAlertDialog.Builder(this)
                    .setContent("需要预付费再使用")
                    .setLeftButtonRes(R.string.charging_back, (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .setRightButton("立即充值", (dialog, which) -> {
                        activity.startPrepayActivity();
                        dialog.dismiss();
                    })
                    .build()
                    .show();
        } else {
            resetSgcConfig();
            new CommonAlertDialog.Builder(this)
                    .setContent(msg)
                    .setSingleButton("我知道了", (dialog, which) -> {
                        dialog.dismiss();
                    }).build()
                    .show();
        }
    }

    /**
     * Explains why a scan is blocked. Finished and unpaid offers payment, and charging with
     * another operator offers to view the order. Charging SGC only informs, and anything else says
     * charging cannot start. The pay and view buttons re-fetch through initUnfinishedOrder rather
     * than using this order.
     */
    public void handlerUnfinishedChargingOrder(ChargingOrder chargingOrder) {

        if (chargingOrder.getOrderId() != null && chargingOrder.getStatus().equals("finished") && chargingOrder.getPayStatus().equals("unpaid")) {
            SGCActivity activity = this;
            new CommonAlertDialog.Builder(this)
                    .setContent("上次的订单尚未支付，请完成支付后继续本次充电")
                    .setLeftButtonRes(R.string.charging_back, (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .setRightButton("立即支付", (dialog, which) -> {
                        dialog.dismiss();
                        activity.initUnfinishedOrder();
                    })
                    .build()
                    .show();
        } else if (chargingOrder.getOrderId() != null && chargingOrder.getStatus().equals("charging") && !chargingOrder.mOperatorId.equals("SGC")) {

            SGCActivity activity = this;
            new CommonAlertDialog.Builder(this)
                    .setContent("存在进行中的订单，是否立即查看?")
                    .setLeftButton("返回", (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .setRightButton("立即查看", (dialog, which) -> {
                        dialog.dismiss();
                        activity.initUnfinishedOrder();
                    })
                    .build()
                    .show();
        } else if (chargingOrder.getOrderId() != null && chargingOrder.getStatus().equals("charging") && chargingOrder.mOperatorId.equals("SGC")) {
            new CommonAlertDialog.Builder(this)
                    .setContent("存在正在进行中的国网订单")
                    .setSingleButton("我知道了", (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .build()
                    .show();
        } else {
            new CommonAlertDialog.Builder(this)
                    .setContent("暂时无法开启充电")
                    .setSingleButton("我知道了", (dialog, which) -> {
                        dialog.dismiss();
                    }).build()
                    .show();
        }

    }


    /**
     * extractData unwraps the response body into a ChargingOrder. An error clears currentOrder, so
     * onOrderUpdated treats the next polled order as new.
     */
    public void initSgcLastOrder() {

        PEApi.getSgcOrder()
                .compose(Rx2Helper.applyIoToMainThread())
                .compose(Rx2Helper.extractData())
                .subscribe(new Consumer<ChargingOrder>() {
                    @Override
                    public void accept(ChargingOrder order) throws Exception {
                        currentOrder = order;

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        currentOrder = null;
                    }
                });
    }

    /**
     * Fetches unfinished orders again and tags the first charging order, a core-model type.
     * navigateToOrderDetail therefore converts it and opens ChargingPileActivity. An empty list or
     * an error does nothing.
     */
    public void initUnfinishedOrder() {
        PEApi.getUnfinishedOrder().compose(RxSchedulers.io_main()).subscribe(unfinishedOrder -> {

            if (unfinishedOrder == null) {
                hideChargingInfo();
                return;
            }
            List<com.nio.pe.niopower.coremodel.order.ChargingOrder> chargingOrders = unfinishedOrder.getChargingOrder();
            unfinishedOrder.getOneClickPowerOrder();
            if (chargingOrders != null && chargingOrders.size() > 0) {
                com.nio.pe.niopower.coremodel.order.ChargingOrder chargingOrder = chargingOrders.get(0);
                this.spotNameText.setTag(chargingOrder);
                navigateToOrderDetail();
            }
        }, e -> {
        });

    }

    /**
     * Handles only the prepayment request code. A paid result asks the user to scan again;
     * cancelled and any other result show the same failure toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == PrePayActivityKt.Companion.getRequestCodeCharge()) {
            if (resultCode == PrePayActivityKt.Companion.getResultCodePaid()) {
                ToastUtil.showToast(this, "充值成功，请重新扫描国网二维码", 4);
            } else if (resultCode == PrePayActivityKt.Companion.getResultCodeCancelled()) {
                ToastUtil.showToast(this, "充值失败");
            } else {
                ToastUtil.showToast(this, "充值失败");
            }
        }
    }
}
