/*
 * Runs the power-swap application screen that opens from scanned data. It reads the scan extras
 * and waits for a version check before creating the order managers. The user then picks a plate
 * and ticks the license before submitting. A submit shows the loading overlay, gets one location
 * fix and asks PowerSwapInfoManager to apply. The IPowerSwapView callbacks then either swap the
 * overlay for a success panel and open the order detail screen, or show a failure or unpaid-order
 * dialog, with orderId, stationId and plateNum shared across these steps.
 */
package cn.com.evsano.chargingpile.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import cn.com.evsano.chargingmap.checkversion.MapVersionManager;
import cn.com.evsano.chargingmap.checkversion.VersionDescModel;
import cn.com.evsano.chargingpile.GpsUtil;
import cn.com.evsano.chargingpile.IPowerSwapView;
import cn.com.evsano.chargingpile.PowerSwapOrderDetailActivity;
import cn.com.evsano.chargingpile.data.api.PeChargingBusinessDispatcher;
import cn.com.evsano.chargingpile.data.model.PowerSwapOrderDetail;
import cn.com.evsano.chargingpile.data.model.PowerSwapScanData;
import cn.com.evsano.chargingpile.manager.PowerSwapInfoManager;
import cn.com.evsano.chargingpile.ui.common.ChargingPileCommonDialog;
import cn.com.evsano.chargingpile.ui.common.ChargingPileTitleActivity;
import cn.com.evsano.chargingpile.ui.common.PowerSwapPlateNumPicker;
import cn.com.evsano.map.R;

import com.nio.pe.lib.base.util.ToastUtil;
import com.nio.pe.niopower.commonbusiness.H5Link;
import com.nio.pe.niopower.coremodel.vehicle.UserCarInfo;
import com.nio.pe.niopower.niopowerlibrary.dialog.CommonAlertDialog;
import com.nio.pe.niopower.niopowerlibrary.dialog.OnClickListener;
import com.nio.pe.niopower.repository.VehicleRepository;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.io.Serializable;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class ChargingPowerSwapActivity extends ChargingPileTitleActivity implements IPowerSwapView, EasyPermissions.PermissionCallbacks {
    /**
     * Extra key under which launch stores the scan data and parseIntent reads it back.
     */
    private final static String SCAN_DATA_KEY = "key_scan_power_swap";

    /**
     * Request code used by the permission request in initView; both permission callbacks ignore
     * any other code.
     */
    public final static int REQUEST_LOCATION_PERMISSION = 0x7C;

    private final static String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Set in parseIntent only when the extra is present; while null, the blocked-order dialog is
     * skipped.
     */
    private PowerSwapScanData scanData;
    private String detailId;
    private String stationId;

    /**
     * Taken from the scan data, replaced by the id from onApplySwapOrder, and stamped onto every
     * detail passed to PowerSwapOrderDetailActivity.
     */
    private String orderId;
    private String orderStatus;
    private double longitude;
    private double latitude;
    private String feeValue;

    /**
     * Created on the first submit and reused by later ones.
     */
    public TencentLocationManager locationManager;

    private PowerSwapInfoManager powerSwapInfoManager;

    private View contentView3;
    private TextView feeText;
    private TextView submitButton;
    private View requestView;
    private View licenseCheckView;
    private WebView licenseWebView;
    private TextView plateNumText;
    private View plateNumIcon;
    private PowerSwapPlateNumPicker plateNumPicker;

    /**
     * Overlay views switched by showLoading, showSuccess and hideLoadingWithToast; loadingContent
     * also carries the delayed hand-off to the detail screen.
     */
    public View loadingContent;
    public View loadingProgress;
    public View loadingFinish;
    public TextView loadingMessage;

    public PeChargingBusinessDispatcher businessDispatcher;

    private final static int STATE_IDLE = 0;
    private final static int STATE_LOADING = 1;
    private final static int STATE_FINISHED = 2;

    /**
     * Set to STATE_LOADING by showLoading and STATE_FINISHED by showSuccess; hiding the overlay
     * leaves it unchanged.
     */
    private int state = STATE_IDLE;

    /**
     * Submit is enabled only when the license is ticked and both plateNum and stationId are
     * non-empty. An empty string counts the same as null. stationId holds the picked car's
     * vehicle id, which applyPowerSwap sends as vehicleId.
     */
    private void updateSubmitEnabled() {
        boolean enabled = licenseCheckView.isSelected() &&
                !TextUtils.isEmpty(plateNum) &&
                !TextUtils.isEmpty(stationId);
        submitButton.setEnabled(enabled);
    }

    /**
     * Set only in onPlatePicked, together with stationId.
     */
    private String plateNum;

    /**
     * Asks for location updates; on a fix with error code 0 it forwards detailId, the picked
     * vehicle id and the coordinates to applyPowerSwap, whose outcome arrives later through the
     * IPowerSwapView callbacks.
     */
    private void requestLocation() {
        if (locationManager == null) {
            locationManager = TencentLocationManager.getInstance(this);
        }
        // The listener removes itself after the first fix, successful or not, so a single submit
        // leads to at most one applyPowerSwap call.
        locationManager.requestLocationUpdates(TencentLocationRequest.create(), new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
                // Any nonzero error hides the overlay that submitPowerSwapRequest showed and tells
                // the user that the current position could not be obtained.
                if (error != 0) {
                    locationManager.removeUpdates(this);
                    hideLoadingWithToast("");
                    ToastUtil.showToast(ChargingPowerSwapActivity.this, "当前位置获取失败");
                } else {
                    latitude = tencentLocation.getLatitude();
                    longitude = tencentLocation.getLongitude();
                    powerSwapInfoManager.applyPowerSwap(detailId, stationId, latitude, longitude);
                    locationManager.removeUpdates(this);
                }
            }

            @Override
            public void onStatusUpdate(String name, int status, String desc) {

            }
        });
    }

    /**
     * Pause before the detail screen opens, so the success panel stays visible for one second.
     */
    private final static int DELAY_MS = 1000;

    /**
     * Always hides the overlay; a toast appears only for a non-empty message, so the calls passing
     * "" just hide it.
     */
    private void hideLoadingWithToast(String message) {
        loadingContent.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Its callback runs onVersionChecked, the only path to init and so to the managers.
     */
    private MapVersionManager versionManager = new MapVersionManager();

    private void onBackClick2(View v) {
        onBackPressed();
    }

    private void onSubmitClick(View v) {
        submitPowerSwapRequest();
    }

    /**
     * Opens the picker with the plates of the user's cars; a pick keeps the plate and that car's
     * vehicle id.
     */
    private void onPlateNumClick(View v) {
        // Each tap queries a new repository and observes the result with this activity as
        // lifecycle owner; a null or empty car list leaves the picker closed.
        new VehicleRepository().getUserCarInfoList().observe(this, cars -> {
            if (cars == null || cars.isEmpty()) {
                return;
            }
            // Plates keep the car order, e.g. cars [A, B] give plates [A's plate, B's plate].
            String[] plates = new String[cars.size()];
            for (int i = 0; i < plates.length; i++) {
                plates[i] = cars.get(i).getPlateNumber();
            }
            plateNumPicker.setCallback(plate -> onPlatePicked(cars, plate));
            plateNumPicker.setData(plates);
            plateNumPicker.show();
        });
    }

    /**
     * Scans every car for the chosen plate. If two cars share it, the later car's vehicle id wins.
     * If none matches, plateNum and stationId keep their earlier values while the label is still
     * refreshed.
     */
    private void onPlatePicked(List<UserCarInfo> cars, String plate) {
        for (UserCarInfo car : cars) {
            if (plate.equals(car.getPlateNumber())) {
                plateNum = plate;
                stationId = car.getVehicleId();
            }
        }
        plateNumText.setText(plateNum);
        updateSubmitEnabled();
    }

    /**
     * Toggles the tapped view's selected state, then re-evaluates the submit button.
     */
    private void onLicenseClick(View v) {
        v.setSelected(!v.isSelected());
        updateSubmitEnabled();
    }

    /**
     * Registering this listener makes the overlay clickable, so taps on it are consumed instead of
     * reaching the form underneath.
     */
    private static void onLoadingClick(View v) {
    }

    /**
     * Dismisses the dialog before running the action; the button index is ignored.
     */
    private static void runAndDismiss(Runnable runnable, DialogInterface d, int which) {
        d.dismiss();
        runnable.run();
    }

    @Override
    public View getContentView() {
        // Kept in contentView3 because initView looks up most form views inside it.
        contentView3 = getLayoutInflater().inflate(R.layout.charging_pile_power_swap_activity_content, null);
        return contentView3;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("换电申请");
        setBackClickListener(v -> onBackClick2(v));
        feeText = findViewById(R.id.charging_actual_fee);
        feeText.setText(feeValue);

        loadingContent = findViewById(R.id.loading_content);
        // The message stays hidden until showLoading or showSuccess sets its text and shows it.
        loadingContent.findViewById(R.id.loading_message).setVisibility(View.GONE);
        loadingContent.setOnClickListener(v -> onLoadingClick(v));
        loadingMessage = loadingContent.findViewById(R.id.loading_message);
        loadingFinish = loadingContent.findViewById(R.id.loading_finish);
        loadingProgress = loadingContent.findViewById(R.id.pb_load);

        requestView = contentView3.findViewById(R.id.charging_pile_power_swap_request);
        plateNumText = contentView3.findViewById(R.id.tv_charging_pile_power_swap_selected_plates_number);
        plateNumIcon = contentView3.findViewById(R.id.iv_charging_pile_power_swap_selected_plates_number);
        plateNumPicker = contentView3.findViewById(R.id.charging_pile_power_swap_plate_picker);
        plateNumText.setOnClickListener(v -> onPlateNumClick(v));
        plateNumIcon.setOnClickListener(v -> onPlateNumClick(v));
        submitButton = findViewById(R.id.charging_pile_power_swap_request);
        submitButton.setOnClickListener(v -> onSubmitClick(v));
        // Starts disabled; only updateSubmitEnabled turns it on.
        submitButton.setEnabled(false);
        licenseCheckView = contentView3.findViewById(R.id.charging_pile_power_swap_license_check);
        licenseWebView = contentView3.findViewById(R.id.wb_license_container);
        String licenseUrl = H5Link.Companion.scanSwapProtocol().getFirst();
        // The license page is fetched fresh each time rather than from the WebView cache.
        licenseWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        licenseWebView.loadUrl(licenseUrl);
        contentView3.findViewById(R.id.charging_pile_power_swap_license)
                .setOnClickListener(v -> onLicenseClick(v));

        // Without location permission the user is asked first; with it the GPS prompt runs at
        // once, and a later grant also leads to that prompt.
        if (!EasyPermissions.hasPermissions(this, LOCATION_PERMISSIONS)) {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.chargingpile_request_location_perm),
                    REQUEST_LOCATION_PERMISSION,
                    LOCATION_PERMISSIONS);
        } else {
            GpsUtil.promptEnableGps(this);
        }
    }

    /**
     * A null result stops here and leaves both managers null, so later submits return early.
     */
    private void onVersionChecked(VersionDescModel desc) {
        if (desc == null) {
            return;
        }
        init();
    }

    private void init() {
        businessDispatcher = new PeChargingBusinessDispatcher(this);
        powerSwapInfoManager = new PowerSwapInfoManager(this);
        // When the scan already carries an order id, the overlay that blocks the form is shown and
        // that order's status is polled.
        if (!TextUtils.isEmpty(orderId)) {
            showLoading("正在申请");
            cancelPowerSwapOrder();
        }
    }

    /**
     * Does nothing when scanData is null.
     */
    public static void launch(Context context, PowerSwapScanData scanData) {
        Intent intent = new Intent(context, ChargingPowerSwapActivity.class);
        if (scanData == null) {
            return;
        }
        intent.putExtra(SCAN_DATA_KEY, scanData);

        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        versionManager.setCallback(desc -> onVersionChecked(desc));
        // The check starts on every creation; init runs only from its callback.
        versionManager.checkVersion("pe_powerswap", this);
    }

    @Override
    public void onDestroy() {
        // the managers only exist once the version check has passed
        if (powerSwapInfoManager != null) {
            powerSwapInfoManager.dispose();
        }
        if (businessDispatcher != null) {
            businessDispatcher.clear();
        }
        if (licenseWebView != null) {
            licenseWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onApplyFailed(PowerSwapOrderDetail powerSwapOrderDetail) {
        // Forwards status -1 with an empty code, which falls into the generic branch: the failure
        // dialog plus hiding the overlay.
        onApplyFailed(-1, "", "申请换电失败，请重试");
    }

    @Override
    public void onApplyFailed(int status, String errorCode, String errorMessage) {
        // Both unpaid-order codes offer to open the unfinished order. In those branches the overlay
        // is hidden when the dialog's back button is tapped.
        if ("have_unpaid_cs_order".equals(errorCode)) {
            showUnpaidDialog(errorMessage, () -> queryUnfinishedOrderForCs());
        } else if ("have_unpaid_ps_order".equals(errorCode)) {
            showUnpaidDialog(errorMessage, () -> queryUnfinishedOrderForPs());
        } else {
            // Any other code shows the server message, or the default retry text when it is empty,
            // e.g. code "x" with message "" shows "申请换电失败，请重试".
            showFailDialog(TextUtils.isEmpty(errorMessage) ? "申请换电失败，请重试" : errorMessage);
            hideLoadingWithToast("");
        }
    }

    @Override
    public void onApplySwapOrder(String order_Id) {
        // Stored so the detail opened later from onApplicationConfirm or onOrderFinish carries
        // this id.
        this.orderId = order_Id;
        powerSwapInfoManager.pollOrderStatus(order_Id, 2);
    }

    @Override
    public void onApplicationConfirm(PowerSwapOrderDetail powerSwapOrderDetail) {
        // Switches the overlay to the finished panel, then opens the detail after DELAY_MS.
        showSuccess("换电已申请");
        loadingContent.postDelayed(() -> openDetailOnApplyConfirm(powerSwapOrderDetail), DELAY_MS);
    }

    private void openDetailOnApplyConfirm(PowerSwapOrderDetail powerSwapOrderDetail) {
        // The detail is stamped with orderId before launch, and this screen then closes.
        powerSwapOrderDetail.setOrder_id(orderId);
        PowerSwapOrderDetailActivity.launch(this, powerSwapOrderDetail);
        finish();
    }

    @Override
    public void onOrderFinish(PowerSwapOrderDetail powerSwapOrderDetail) {
        showSuccess("换电已完成");
        loadingContent.postDelayed(() -> openDetailOnOrderFinish(powerSwapOrderDetail), DELAY_MS);
    }

    private void openDetailOnOrderFinish(PowerSwapOrderDetail powerSwapOrderDetail) {
        powerSwapOrderDetail.setOrder_id(orderId);
        PowerSwapOrderDetailActivity.launch(this, powerSwapOrderDetail);
        finish();
    }

    @Override
    public void onOrderCancel(PowerSwapOrderDetail powerSwapOrderDetail) {
        // Unlike confirm and finish, a cancellation opens the detail at once, without the success
        // panel.
        hideLoadingWithToast("");
        powerSwapOrderDetail.setOrder_id(orderId);
        PowerSwapOrderDetailActivity.launch(this, powerSwapOrderDetail);
        finish();
    }

    /**
     * Shows the spinner and message and hides the finished icon; showSuccess does the reverse for
     * spinner and icon.
     */
    private void showLoading(String message) {
        state = STATE_LOADING;
        loadingMessage.setText(message);
        loadingMessage.setVisibility(View.VISIBLE);
        loadingProgress.setVisibility(View.VISIBLE);
        loadingFinish.setVisibility(View.GONE);
        loadingContent.setVisibility(View.VISIBLE);
    }

    private void showSuccess(String message) {
        state = STATE_FINISHED;
        loadingMessage.setText(message);
        loadingMessage.setVisibility(View.VISIBLE);
        loadingProgress.setVisibility(View.GONE);
        loadingFinish.setVisibility(View.VISIBLE);
        loadingContent.setVisibility(View.VISIBLE);
    }

    /**
     * The right button runs queryTask after dismissing the dialog, and the overlay stays visible.
     */
    private void showUnpaidDialog(String message, Runnable queryTask) {
        new CommonAlertDialog.Builder(this)
                .setContent(message)
                .setLeftButtonRes(R.string.charging_back, (d, i) -> runAndDismiss(() -> hideLoadingWithToast(""), d, i))
                .setRightButtonRes(R.string.view_charging_task, (d, i) -> runAndDismiss(queryTask, d, i))
                .build()
                .show();
    }

    /**
     * Both unpaid-order queries make the same dispatcher call.
     */
    private void queryUnfinishedOrderForCs() {
        businessDispatcher.getUnfinishedOrder();
    }

    private void queryUnfinishedOrderForPs() {
        businessDispatcher.getUnfinishedOrder();
    }

    /**
     * Polls the order id taken from the scan data; called only from init.
     */
    private void cancelPowerSwapOrder() {
        powerSwapInfoManager.pollOrderStatus(orderId);
    }

    @Override
    public boolean onGetExceptStatus(PowerSwapOrderDetail powerSwapOrderDetail) {
        if (powerSwapOrderDetail == null) {
            return false;
        }
        return powerSwapOrderDetail.isFailure() ||
                powerSwapOrderDetail.isFinish() ||
                powerSwapOrderDetail.isCancel() ||
                powerSwapOrderDetail.isSwaping();
    }

    /**
     * Single-button dialog whose button only dismisses it.
     */
    private ChargingPileCommonDialog showFailDialog(CharSequence message) {
        ChargingPileCommonDialog commonDialog = new ChargingPileCommonDialog
                .Builder(this)
                .setContent(message)
                .setSingleButtonDismissRes(R.string.charging_pile_i_know)
                .build();
        commonDialog.show();
        return commonDialog;
    }

    @Override
    public void onOrderFailure(PowerSwapOrderDetail powerSwapOrderDetail) {
        hideLoadingWithToast("");
        showFailDialog("申请换电失败，请重试");
    }

    private void submitPowerSwapRequest() {
        // Until the version check passes there is no manager, so taps do nothing.
        if (powerSwapInfoManager == null) {
            return;
        }
        showLoading("正在申请换电...");
        requestLocation();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            GpsUtil.promptEnableGps(this);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            // A permanent denial opens the app settings dialog; otherwise the GPS prompt still
            // runs.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this)
                        .setTitle(R.string.chargingpile_permission_title)
                        .setRationale(R.string.chargingpile_permission_rationale)
                        .build()
                        .show();
            } else {
                GpsUtil.promptEnableGps(this);
            }
        }
    }

    /**
     * 从intent中获取解析后的字符串
     */
    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        // Without the extra all scan fields stay null, and the blocked-order check then does
        // nothing.
        Serializable serializable = intent.getSerializableExtra(SCAN_DATA_KEY);
        if (serializable != null) {
            scanData = (PowerSwapScanData) serializable;
            // getDetail() must be non-null whenever the extra is present.
            detailId = scanData.getDetail().getId();
            orderId = scanData.getOrderId();
            orderStatus = scanData.getStatus();
            feeValue = scanData.getDetail().getFee();
        }
        showBlockedOrderDialog();
    }

    /**
     * 弹框提示某些原因无法申请
     */
    private void showBlockedOrderDialog() {
        // Only for blocked scans: the first unfinished order's id and status are packed into an
        // intent for the detail screen, so unfinished_order_info must hold at least one entry.
        if (scanData != null && scanData.isBlock()) {
            final Intent intent = new Intent();
            final PowerSwapOrderDetail orderDetail = new PowerSwapOrderDetail();
            orderDetail.setOrder_id(scanData.unfinished_order_info.get(0).order_id);
            orderDetail.setStatus(scanData.unfinished_order_info.get(0).status);
            intent.setComponent(new ComponentName(this, PowerSwapOrderDetailActivity.class));
            intent.putExtra("key_power_swap_order_detail", orderDetail);

            // The right button reads "去支付" for an unpaid swap order and "去查看" otherwise; it closes
            // this screen and opens the order detail.
            Dialog dialog = new CommonAlertDialog.Builder(this)
                    .setContent(scanData.check_reason_msg)
                    .setLeftButtonRes(R.string.charging_back, new OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setRightButton(("have_unpaid_ps_order".equals(scanData.check_reason_code)) ? "去支付" : "去查看",
                            new OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                    if (intent.getComponent() != null) {
                                        startActivity(intent);
                                    }
                                }
                            }
                    ).build();
            // Every dismissal, by either button or otherwise, closes this screen, so a blocked
            // scan never reaches the form.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
            dialog.show();
        }
    }
}
