/*
 * Collects a charging station report on one form, where each row opens a child screen for a result
 * and onActivityResult stores the returned value, refreshes the row label and recomputes whether
 * submit is enabled. A URI query flag isfromhomespot=1 switches to home-charger sharing mode,
 * which prefills operator, name, power and fee rule and adds an agreement checkbox. The blind-spot
 * start method instead prefills address, location and area code from Intent extras. submit
 * validates the fields in a fixed order, uploads all photos on an IO thread, fills the shared
 * stationRequest and posts it through createStation; sharing mode passes through confirmation
 * dialogs first.
 */
package cn.com.evsano.chargingpile.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.evsano.chargingpile.data.api.PEApi;
import cn.com.evsano.chargingpile.data.api.feedback.ChargingPileFeedbackRequestManager;
import cn.com.evsano.chargingpile.data.model.ChargingBlindSpot;
import cn.com.evsano.chargingpile.data.model.VirtualChargerStationRequest;
import cn.com.evsano.map.R;

import com.nio.pe.lib.base.context.PeAccountManager;
import com.nio.pe.lib.base.util.ToastUtil;
import com.nio.pe.niopower.chargingmap.trackevent.MapTrackEvent;
import com.nio.pe.niopower.coremodel.ConsumerObserver;
import com.nio.pe.niopower.coremodel.network.AccountManager;
import com.nio.pe.niopower.coremodel.network.BaseResponse;
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent;
import com.nio.pe.niopower.niopowerlibrary.Rx2Helper;
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;
import com.nio.pe.niopower.niopowerlibrary.dialog.CommonAlertDialog;
import com.nio.pe.niopower.qos.TouchQos;
import com.nio.pe.niopower.utils.StringUtil;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Form state lives in plain fields until submit copies it into stationRequest; views are looked up
 * once in initView, and the request codes below must match the literals that onActivityResult
 * compares against.
 */
public class ReportVirtualChargerActivity extends TransBaseActivity {
    private CommonNavigationBarView navigationBar;
    private TextView locationValueView;
    private TextView photoValueView,operatorValueView,groupNameValueView,openHourValueView;
    private TextView feeRuleValueView;
    private TextView otherValueView;
    private TextView submitView;
    /**
     * Station photos returned by the image picker; both updateSubmitState and submit require at
     * least one, and they come first in the combined upload list.
     */
    private List<String > imageList;
    private TextView numberAndPowerValueView;

    /**
     * address, siteGuide, areaCode and location are replaced together by the location picker
     * result, or prefilled from the URI or blind-spot extras; submit needs address, location and
     * areaCode all present.
     */
    private String address;
    private  String siteGuide;
    private String areaCode;
    private LatLng location;
    private String operatorName;
    private String stationName;
    private String businessHours;
    /**
     * Optional images from the description screens; submit appends them after imageList when
     * building the upload list.
     */
    private ArrayList<String> openHourImages;
    private String feeRule;
    private ArrayList<String> feeRuleImages;
    private String remark;
    /**
     * Boxed Integers so that null means not entered; the form counts as filled when any one of the
     * four is non-null.
     */
    private Integer dcEquipmentNumber;
    private Integer dcPower;
    private Integer acEquipmentNumber;
    private Integer acPower;
    /**
     * True only when the launching URI carries isfromhomespot=1; it locks operator and fee rule,
     * changes the title and makes the agreement checkbox a requirement for submit.
     */
    private boolean fromPowerHome;
    /**
     * Snapshot of the location passed in the sharing URI, compared with exact equality in
     * submitPowerHomeRequest to decide whether to ask about a changed location.
     */
    private String originalAddress;
    private double originalLongitude;
    private double originalLatitude;
    private ImageView agreementCheckbox;
    private ChargingPileLoadingView loadingView;

    /**
     * One request object reused across submit attempts; the blind-spot id and coordinates are
     * written once in initFromIntent, the remaining fields on each submit.
     */
    public VirtualChargerStationRequest stationRequest = new VirtualChargerStationRequest();
    /**
     * Stays empty unless the blind-spot launch path supplies an id; a non-blank value makes a
     * successful submit return a result to the caller instead of showing a toast.
     */
    private String blindSpotId = "";
    /**
     * Request codes 100 to 107 for the child screens; onActivityResult and onPhotoClick use the
     * same numbers written as literals, so changing a constant here needs the matching literal
     * changed too.
     */
    public static final int REQUEST_CODE_LOCATION_SELECTION = 100;
    public final static String FROM_POWER_HOME = "isfromhomespot";
    public final static String POWER_HOME_ADDRESS = "address";
    public final static String POWER_HOME_LOCATION = "location";
    public final static String POWER_HOME_AREA_CODE = "areaCode";
    public  static final  String POWER_HOME_CHARGINGBLINDSPOTID="POWER_HOME_CHARGINGBLINDSPOTID";
    public static final int REQUEST_CODE_SELECT_IMAGE = 101;
    public static final int REQUEST_CODE_OPERATOR = 102;
    public static final int REQUEST_CODE_GROUP_NAME = 103;
    public static final int REQUEST_CODE_OPEN_HOUR = 104;
    public static final int REQUEST_CODE_FEE_RULE = 105;
    public static final int REQUEST_CODE_OTHER = 106;
    public static final int REQUEST_CODE_NUMBER_AND_POWER = 107;

    /**
     * Same value as the request code used by the blind-spot start method.
     */
    public static final int RESULTCODE = 1000;
    public static final String FROM_POWER_INTENT_INFO = "from_power_intent_info";

    /**
     * In sharing mode the operator is fixed to the prefilled value, so the click does nothing.
     */
    private void onOperatorClick(View view) {
        if (!fromPowerHome) {
            OperatorEditActivity.start(this, REQUEST_CODE_OPERATOR, 32, operatorName, "运营商名称", "运营商名称", true);
        }
    }

    /**
     * The edited name comes back under REQUEST_CODE_GROUP_NAME in the "name" extra.
     */
    private void onGroupNameClick(View view) {
        NameEditActivity.start(this, REQUEST_CODE_GROUP_NAME, 40, stationName, "桩群名称", "桩群名称", false);
    }

    /**
     * Passes the current text and images so the editor starts from them; the result is optional
     * and does not change the submit button state.
     */
    private void onOpenHourClick(View view) {
        DescriptionAndImageActivity.start(this, REQUEST_CODE_OPEN_HOUR, businessHours, openHourImages, 100, "开放时间", "请描述开放时间, 或提供桩群铭牌的照片", true);
    }

    /**
     * The fee rule is prefilled and locked in sharing mode, so the click is ignored there.
     */
    private void onFeeRuleClick(View view) {
        if (!fromPowerHome) {
            DescriptionAndImageActivity.start(this, REQUEST_CODE_FEE_RULE, feeRule, feeRuleImages, 512, "收费规则", "请描述桩群收费规则, 或提供收费规则公告的照片", true);
        }
    }

    /**
     * Remark editing passes no image list, and onActivityResult reads only the description back
     * for this code.
     */
    private void onOtherClick(View view) {
        DescriptionAndImageActivity.start(this, REQUEST_CODE_OTHER, remark, null, 255, "其他信息", "此桩群其它信息可在这里描述", false);
    }

    /**
     * Passes the current four values, any of which may be null, so the selection screen can show
     * them.
     */
    private void onNumberAndPowerClick(View v) {
        ChargerNumberAndPowerSelectionActivity.start(this, REQUEST_CODE_NUMBER_AND_POWER, dcEquipmentNumber, dcPower, acEquipmentNumber, acPower);
    }

    private void onSubmitClick(View v) {
        submit();
    }

    /**
     * Flips the selected state that updateSubmitState reads in sharing mode; this listener is
     * attached only when fromPowerHome is true.
     */
    private void onAgreementClick(View v) {
        if (agreementCheckbox.isSelected()) {
            agreementCheckbox.setSelected(false);
        } else {
            agreementCheckbox.setSelected(true);
        }
        updateSubmitState();
    }

    /**
     * Must run before initFromIntent, since it decides fromPowerHome from the launch URI and finds
     * the views that initFromIntent writes into.
     */
    private void initView() {
        locationValueView = findViewById(R.id.tv_location_value);
        photoValueView = findViewById(R.id.tv_photo_value);
        operatorValueView = findViewById(R.id.tv_operator_value);
        groupNameValueView = findViewById(R.id.tv_charger_group_name_value);
        openHourValueView = findViewById(R.id.tv_open_hour_value);
        feeRuleValueView = findViewById(R.id.tv_fee_rule_value);
        otherValueView = findViewById(R.id.tv_other_value);
        numberAndPowerValueView = findViewById(R.id.tv_number_and_power_value);
        // Only a URI launch can turn on sharing mode; the Intent-extras path is handled separately
        // in initFromIntent.
        Uri uri = getIntent().getData();
        if (uri != null) {
            String value = uri.getQueryParameter(FROM_POWER_HOME);
            if (!TextUtils.isEmpty(value) && "1".equals(value)) {
                fromPowerHome = true;
                String strLocation = uri.getQueryParameter(POWER_HOME_LOCATION);
                if (!TextUtils.isEmpty(strLocation)) {
                    // The location parameter is read as longitude,latitude, for example
                    // "121.5,31.2" gives latitude 31.2 and longitude 121.5; any other number of
                    // parts leaves location null.
                    String[] locations = strLocation.split(",");
                    if (locations != null && locations.length == 2) {
                        // A number format failure happens before any assignment, leaving location
                        // and the snapshot unset while sharing mode stays on, so the user must
                        // pick a location before submitting.
                        try {
                            double latitude = Double.parseDouble(locations[1]);
                            double longitude = Double.parseDouble(locations[0]);
                            location = new LatLng(latitude, longitude);
                            address = uri.getQueryParameter(POWER_HOME_ADDRESS);
                            areaCode = uri.getQueryParameter(POWER_HOME_AREA_CODE);
                            // Kept as the reference point for the changed-location check at
                            // submit.
                            originalAddress = address;
                            originalLongitude = longitude;
                            originalLatitude = latitude;
                            setValueText(locationValueView, address);
                            updateSubmitState();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
        navigationBar = findViewById(R.id.navigation_bar);
        navigationBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        
        String title;
        // The title tells the two modes apart: sharing an exclusive charger versus reporting a
        // charger.
        if (fromPowerHome) {
            title = "专属桩开放共享";
        } else {
            title = "上报充电桩";
        }
        navigationBar.setTitle(title);

        loadingView = findViewById(R.id.loading_content);

        findViewById(R.id.rl_location).setOnClickListener(this::onLocationClick);
        findViewById(R.id.rl_photo).setOnClickListener(this::onPhotoClick);
        findViewById(R.id.rl_operator).setOnClickListener(this::onOperatorClick);
        findViewById(R.id.rl_charger_group_name).setOnClickListener(this::onGroupNameClick);
        findViewById(R.id.rl_open_hour).setOnClickListener(this::onOpenHourClick);
        findViewById(R.id.rl_fee_rule).setOnClickListener(this::onFeeRuleClick);
        findViewById(R.id.rl_other).setOnClickListener(this::onOtherClick);
        findViewById(R.id.rl_number_and_power).setOnClickListener(this::onNumberAndPowerClick);
        submitView = findViewById(R.id.tv_submit);
        submitView.setOnClickListener(this::onSubmitClick);

        // The agreement row exists only in sharing mode; agreementCheckbox is assigned only here,
        // and updateSubmitState reads it only when fromPowerHome is true.
        if (fromPowerHome) {
            findViewById(R.id.ll_agreement).setVisibility(View.VISIBLE);
            agreementCheckbox = findViewById(R.id.checkbox_agreement);
            agreementCheckbox.setOnClickListener(this::onAgreementClick);
            findViewById(R.id.tv_agreement).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReportVirtualChargerHelpActivity.launch(ReportVirtualChargerActivity.this, 0);
                }
            });
        } else {
            findViewById(R.id.ll_agreement).setVisibility(View.GONE);
        }
    }

    /**
     * Shown before an upload starts and hidden on every upload or create outcome, whether it
     * succeeds or fails.
     */
    private void showLoading(boolean show) {
        if(show) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.showLoading("正在上报中...");
        } else {
            loadingView.hide();
        }
    }

    /**
     * NEW_TASK lets this be started from a non-Activity context; this path carries no URI or
     * extras, so the form starts empty in normal mode.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ReportVirtualChargerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Checks location, photos, operator, station name, number and power, then fee rule, stopping
     * at the first missing one with a toast; open hours and remark are optional.
     */
    private void submit() {
        // The click is tracked before validation, so attempts that fail validation are counted
        // too.
        MapTrackEvent.sendReportChargePageSubmitClick(this);
        // Location fields go into the request before validation and stay there even if a later
        // check fails.
        stationRequest.setAddress(address);
        stationRequest.setSiteGuide(siteGuide);
        stationRequest.setAreaCode(areaCode);

        if (location != null) {
            stationRequest.setLatitude(location.latitude);
            stationRequest.setLongitude(location.longitude);
        }

        if (TextUtils.isEmpty(address) || location == null || TextUtils.isEmpty(areaCode)) {
            ToastUtil.showToast(this, "请选择桩群位置");
        } else {
            // Upload order is station photos, then open-hour images, then fee-rule images, so 2, 1
            // and 1 images give a list of 4 with the station photos at indexes 0 and 1.
            List<String> images = new ArrayList<>();
            if (imageList == null || imageList.isEmpty()) {
                ToastUtil.showToast(this, "请选择照片");
            } else {
                images.addAll(imageList);
                if (openHourImages != null && !openHourImages.isEmpty()) {
                    images.addAll(openHourImages);
                }

                if (feeRuleImages != null && !feeRuleImages.isEmpty()) {
                    images.addAll(feeRuleImages);
                }

                stationRequest.setOperator(operatorName);
                if (TextUtils.isEmpty(operatorName)) {
                    ToastUtil.showToast(this, "请选择运营商");
                } else if (TextUtils.isEmpty(stationName)) {
                    ToastUtil.showToast(this, "请输入桩群名称");
                } else if (dcEquipmentNumber == null && dcPower == null && acEquipmentNumber == null && acPower == null) {
                    ToastUtil.showToast(this, "请输入数量与功率");
                } else if (TextUtils.isEmpty(feeRule) && (feeRuleImages == null || feeRuleImages.size() == 0)) {
                    ToastUtil.showToast(this, "请输入收费规则");
                } else {
                    TrackerEvent.sendEvent("resourceReportSubmit_click", "homepage");
                    // Sharing mode copies the fields and shows dialogs before uploading; the
                    // normal path shows loading and uploads straight away.
                    if (fromPowerHome) {
                        submitPowerHomeRequest(stationRequest, images);
                    } else {
                        showLoading(true);
                        stationRequest.setStationName(stationName);
                        stationRequest.setBusinessHours(businessHours);
                        stationRequest.setFee(feeRule);
                        stationRequest.setRemark(remark);
                        stationRequest.setDcEquipmentNumber(dcEquipmentNumber);
                        stationRequest.setDcPower(dcPower);
                        stationRequest.setAcEquipmentNumber(acEquipmentNumber);
                        stationRequest.setAcPower(acPower);
                        // The upload blocks, so it runs on the IO scheduler; the returned list
                        // becomes the request's pictures and createStation is called back on the
                        // main thread.
                        Observable.fromCallable(() -> uploadImagesForSubmit(images)).
                                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<List<String>>() {
                                    @Override
                                    public void accept(List<String> pictures) throws Exception {
                                        stationRequest.setPictures(pictures);
                                        createStation(stationRequest);
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        // An upload failure clears loading and leaves the form as
                                        // it is, so the user can submit again.
                                        showLoading(false);
                                        ToastUtil.showToast(ReportVirtualChargerActivity.this, "上传图片失败");
                                    }
                                });
                    }
                }
            }
        }
    }

    // A shared home charger asks for confirmation when its location differs from the recorded one.
    private void submitPowerHomeRequest(VirtualChargerStationRequest virtualChargerStationRequest, List<String> images) {

        // Same fields the normal path copies; address and location are non-null here because
        // submit already checked them.
        virtualChargerStationRequest.setStationName(stationName);
        virtualChargerStationRequest.setBusinessHours(businessHours);
        virtualChargerStationRequest.setFee(feeRule);
        virtualChargerStationRequest.setRemark(remark);
        virtualChargerStationRequest.setDcEquipmentNumber(dcEquipmentNumber);
        virtualChargerStationRequest.setDcPower(dcPower);
        virtualChargerStationRequest.setAcEquipmentNumber(acEquipmentNumber);
        virtualChargerStationRequest.setAcPower(acPower);
        // Exact double equality means any re-pick that moves the point at all, or a launch whose
        // URI never set the snapshot, leads to the confirmation dialog.
        if (address.equals(originalAddress) && originalLongitude == location.longitude && originalLatitude == location.latitude) {
            showCreateGroupDialog(virtualChargerStationRequest, images);
        } else {
            // Confirming goes on to the group-creation dialog, while the left listener only
            // dismisses, ending this submit before any upload.
            CommonAlertDialog alertDialog = new CommonAlertDialog.Builder(this).
                    setContent("您提供的专属桩位置信息和系统记录的不一致，请确定是否使用新的位置？").
                    setRightButton("确定", (dialogInterface, which) -> confirmLocationChange(virtualChargerStationRequest, images, dialogInterface, which))
                    .setLeftListener((dialogInterface, which) -> dismissDialog(dialogInterface, which)).build();
            // Not cancelable, so the back key or an outside tap cannot close it without a choice.
            alertDialog.setCancelable(false);
            alertDialog.show();
        }

    }

    /**
     * Final confirmation in sharing mode; only the right button starts the upload, after which the
     * flow matches the normal path.
     */
    private void showCreateGroupDialog(VirtualChargerStationRequest virtualChargerStationRequest, List<String> images) {
        CommonAlertDialog dialog = new CommonAlertDialog.Builder(this).
                setContent("开放共享后将自动建群，其他用户可通过建群联系到你")
                .setLeftButton("取消", (dialog1, which) -> dismissAlertDialog(dialog1, which))
                .setRightButton("确定", (dialog1, which) -> confirmCreateGroupUpload(images, virtualChargerStationRequest, dialog1, which))
                .build();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Blocking upload call, invoked only from the IO scheduler in submit.
     */
    private List<String> uploadImagesForSubmit(List<String> images) throws Exception {
        return ChargingPileFeedbackRequestManager.upload(this, images);
    }

    /**
     * Cancel handler for the group dialog; no loading has been shown yet, so dismissing is all
     * that is needed.
     */
    private static void dismissAlertDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    /**
     * Chains the second dialog so that a changed location still needs the group confirmation.
     */
    private void confirmLocationChange(VirtualChargerStationRequest request, List<String> images, DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        showCreateGroupDialog(request, images);
    }

    /**
     * Loading appears only now, after every confirmation has been given.
     */
    private void confirmCreateGroupUpload(List<String> images, VirtualChargerStationRequest request, DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        showLoading(true);
        Observable.fromCallable(() -> uploadImages(images)).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> pictures) throws Exception {
                        request.setPictures(pictures);
                        createStation(request);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showLoading(false);
                        ToastUtil.showToast(ReportVirtualChargerActivity.this, "上传图片失败");
                    }
                });
    }

    /**
     * Same upload as uploadImagesForSubmit, used by the sharing path.
     */
    private List<String> uploadImages(List<String> images) throws Exception {
        return ChargingPileFeedbackRequestManager.upload(this, images);
    }

    /**
     * Dismisses the location dialog; nothing else had been started at this point.
     */
    private static void dismissDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    /**
     * Posts the request and hides loading once a response or error arrives; only a successful
     * response closes the screen.
     */
    private void createStation(final VirtualChargerStationRequest stationRequest) {
        PEApi.createVirtualChargerStation(stationRequest).compose(Rx2Helper.applyIoToMainThread()).subscribe(new ConsumerObserver<BaseResponse<String> >() {
            @Override
            public void onError(int code, String message, String errorCode, BaseResponse<?> response) {
                showLoading(false);
                ToastUtil.showToast(ReportVirtualChargerActivity.this, "上报充电桩失败");
            }

            @Override
            public void onNext(BaseResponse<String> response) {
                showLoading(false);
                if(response.isSuccess()) {
                    TrackerEvent.mappageReporSubmit(ReportVirtualChargerActivity.this, true);
                    // A blind-spot launch returns RESULT_OK (-1) with a "submit" extra to the
                    // caller that started this for result; other launches show a thank-you toast
                    // instead.
                    if(!StringUtil.isBlank(blindSpotId)) {
                        Intent intent = new Intent();
                        intent.putExtra("submit", "sucess");
                        setResult(-1, intent);
                        finish();
                    } else {
                        ToastUtil.showToast(ReportVirtualChargerActivity.this, "感谢上报，请耐心等待运营审核");
                        finish();
                    }
                } else {
                    // A non-success response shows the server message and keeps the form for
                    // another try.
                    ToastUtil.showToast(ReportVirtualChargerActivity.this, response.getMessage());
                }
            }
        });
    }

    /**
     * Empty values show the placeholder 添加 in the unselected color, so passing null resets a row;
     * a null view is skipped.
     */
    private void setValueText(TextView view, String value) {
        if (view != null) {
            if (!TextUtils.isEmpty(value)) {
                view.setText(value);
                view.setTextColor(this.getResources().getColor(R.color.charging_pile_report_virtual_charger_selected_text));
            } else {
                view.setText("添加");
                view.setTextColor(this.getResources().getColor(R.color.charging_pile_report_virtual_charger_unselected_text));
            }
        }
    }

    private void onLocationClick(View view) {
        this.setChargerGroupLocation();
    }

    /**
     * Passes a copy of the current photos, empty when none, as the picker's starting selection;
     * 101 is REQUEST_CODE_SELECT_IMAGE.
     */
    private void onPhotoClick(View view) {
        ArrayList<String> images = new ArrayList<>();
        if(this.imageList != null && this.imageList.size() > 0) {
            images.addAll(this.imageList);
        }

        ImageSelectionActivity.start(this, 101, images);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if(requestCode == 100) {
                if(resultCode == -1) {
                    // A location result replaces all four location fields at once, including nulls
                    // for missing extras.
                    address = data.getStringExtra("address");
                    siteGuide = data.getStringExtra("guide");
                    areaCode = data.getStringExtra("areaCode");
                    location = data.getParcelableExtra("latlng");
                    Log.i("TAG", "submit: " + TextUtils.isEmpty(address) + "--" + (location == null) + "--" + TextUtils.isEmpty(areaCode));
                    setValueText(locationValueView, address);
                    updateSubmitState();
                }
            } else if(requestCode == 101) {
                if(resultCode == -1) {
                    // An empty or missing list resets the photo row to the placeholder.
                    imageList = data.getStringArrayListExtra("imageList");
                    if (imageList != null && imageList.size() > 0) {
                        setValueText(photoValueView, imageList.size() + "张");
                    } else {
                        setValueText(photoValueView, null);
                    }
                    updateSubmitState();
                }
            } else if(requestCode == 102) {
                if(resultCode == -1) {
                    operatorName = data.getStringExtra("name");
                    setValueText(operatorValueView, operatorName);
                    updateSubmitState();
                }
            } else if(requestCode == 103) {
                if(resultCode == -1) {
                    stationName = data.getStringExtra("name");
                    setValueText(groupNameValueView, stationName);
                    updateSubmitState();
                }
            } else if(requestCode == 104) {
                if(resultCode == -1) {
                    // Open hours show the text when present, else the image count, so no text and
                    // 3 images gives "3张图片"; updateSubmitState is not called because open hours
                    // are optional.
                    businessHours = data.getStringExtra(DescriptionAndImageActivity.KEY_DESCRIPTION);
                    openHourImages = data.getStringArrayListExtra(DescriptionAndImageActivity.KEY_IMAGE_LIST);
                    if (!TextUtils.isEmpty(businessHours)) {
                        setValueText(openHourValueView, businessHours);
                    } else if (openHourImages != null && openHourImages.size() > 0) {
                        setValueText(openHourValueView, openHourImages.size() + "张图片");
                    } else {
                        setValueText(openHourValueView, null);
                    }
                }
            } else if(requestCode == 105) {
                if(resultCode == -1) {
                    // The fee rule row uses the same text-then-image-count display, but the button
                    // is recomputed because the fee rule is required.
                    feeRule = data.getStringExtra(DescriptionAndImageActivity.KEY_DESCRIPTION);
                    feeRuleImages = data.getStringArrayListExtra(DescriptionAndImageActivity.KEY_IMAGE_LIST);
                    if (!TextUtils.isEmpty(feeRule)) {
                        setValueText(feeRuleValueView, feeRule);
                    } else if (feeRuleImages != null && feeRuleImages.size() > 0) {
                        setValueText(feeRuleValueView, feeRuleImages.size() + "张图片");
                    } else {
                        setValueText(feeRuleValueView, null);
                    }
                    updateSubmitState();
                }
            } else if(requestCode == 106) {
                if(resultCode == -1) {
                    // Only the description is read, and the button is not recomputed because the
                    // remark is optional.
                    remark = data.getStringExtra(DescriptionAndImageActivity.KEY_DESCRIPTION);
                    setValueText(otherValueView, remark);
                }
            } else if(requestCode == 107) {
                if(resultCode == -1) {
                    // Each value is cast from a Serializable extra; a missing extra yields null,
                    // and a non-Integer value throws into the catch below.
                    dcEquipmentNumber = (Integer)data.getSerializableExtra("quick_charger_number");
                    dcPower = (Integer)data.getSerializableExtra("quick_charger_power");
                    acEquipmentNumber = (Integer)data.getSerializableExtra("slow_charger_number");
                    acPower = (Integer)data.getSerializableExtra("slow_charger_power");
                    // Show the highest power among the chosen chargers, otherwise their total count.
                    Integer power = null;
                    // A power counts only when its count is above zero; for example DC 2 at 60 and
                    // AC 4 at 7 gives 60, shown as "最快60度/小时".
                    if (dcPower != null && dcEquipmentNumber != null && dcEquipmentNumber > 0) {
                        power = dcPower;
                    }
                    if (acPower != null && acEquipmentNumber != null && acEquipmentNumber > 0) {
                        if (power != null) {
                            if (acPower > power) {
                                power = acPower;
                            }
                        } else {
                            power = acPower;
                        }
                    }
                    if (power != null) {
                        setValueText(numberAndPowerValueView, "最快" + power + "度/小时");
                    } else {
                        // Without any usable power the label falls back to the total count, so DC
                        // 2 and AC 3 with no powers gives "共有5根充电桩"; all null or zero resets the
                        // row.
                        Integer equipmentCount = null;
                        if (dcEquipmentNumber != null && dcEquipmentNumber > 0) {
                            equipmentCount = dcEquipmentNumber;
                        }
                        if (acEquipmentNumber != null && acEquipmentNumber > 0) {
                            if (equipmentCount != null) {
                                equipmentCount += acEquipmentNumber;
                            } else {
                                equipmentCount = acEquipmentNumber;
                            }
                        }
                        if (equipmentCount != null) {
                            setValueText(numberAndPowerValueView, "共有" + equipmentCount + "根充电桩");
                        } else {
                            setValueText(numberAndPowerValueView, null);
                        }
                    }
                    updateSubmitState();
                }
            }
        } catch (Exception e) {
            // Any exception while reading a result, such as a null data Intent, is reported to
            // TouchQos rather than crashing the screen.
            TouchQos.reportThrowable("cat157", e);
        }
    }

    /**
     * Mirrors most of submit's checks to enable the button, but for location it tests only
     * address, not location or areaCode, so submit keeps its own checks; sharing mode also needs
     * the agreement box selected.
     */
    private void updateSubmitState() {
        boolean noNumberAndPower = dcEquipmentNumber == null && dcPower == null &&
                acEquipmentNumber == null && acPower == null;
        boolean noFeeRule = TextUtils.isEmpty(feeRule) && (feeRuleImages == null || feeRuleImages.size() == 0);
        if (!TextUtils.isEmpty(address) && imageList != null && imageList.size() > 0 && !TextUtils.isEmpty(operatorName)
            && !TextUtils.isEmpty(stationName) && !noNumberAndPower && !noFeeRule) {
            if (fromPowerHome) {
                if (agreementCheckbox.isSelected()) {
                    submitView.setEnabled(true);
                } else {
                    submitView.setEnabled(false);
                }
            } else {
                submitView.setEnabled(true);
            }
        } else {
            submitView.setEnabled(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView must come before initFromIntent: it sets fromPowerHome and finds the views that
        // initFromIntent fills.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.charging_pile_activity_report_virtual_charger);
        this.initView();
        this.initFromIntent();
    }

    private void initFromIntent() {
        // Applies the sharing-mode defaults, then the blind-spot extras; the two checks are
        // independent of each other.
        if (fromPowerHome) {
            operatorName = "共享私桩";
            setValueText(operatorValueView, operatorName);
            // The trailing icon is cleared because the operator click handler ignores taps in this
            // mode; the fee rule row below is treated the same way.
            operatorValueView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            // Uses the logged-in user's name when available, else a fixed fallback, and always
            // appends the 的家充桩 suffix.
            stationName = (PeAccountManager.isLogin2() && AccountManager.getInstance().getUserInfo() != null && !TextUtils.isEmpty(AccountManager.getInstance().getUserInfo().getName())) ? AccountManager.getInstance().getUserInfo().getName() : "Acme车主";
            stationName = stationName + "的家充桩";
            setValueText(groupNameValueView, stationName);

            // Defaults to one AC charger at 7, which satisfies the number and power check at
            // submit.
            acEquipmentNumber = 1;
            acPower = 7;
            setValueText(numberAndPowerValueView, "最快" + acPower + "度/小时");

            feeRule = "线下和桩主协商";
            setValueText(feeRuleValueView, feeRule);
            feeRuleValueView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // Extras written by the blind-spot start method; here the location string is
        // latitude,longitude, the reverse of the URI path.
        if(getIntent().getBooleanExtra("from_power_intent_info", false)) {
            this.address = this.getIntent().getStringExtra("address");
            this.blindSpotId = this.getIntent().getStringExtra(POWER_HOME_CHARGINGBLINDSPOTID);
            // The blind-spot id and coordinates are written into the request once, and later
            // location edits do not change them, unlike latitude and longitude, which submit
            // rewrites on every attempt.
            stationRequest.setChargingBlindSpotId(blindSpotId);
            this.setValueText(this.locationValueView, this.address);
            String[] locations = this.getIntent().getStringExtra("location").split(",");
            if(locations.length == 2) {
                this.location = new LatLng(Double.parseDouble(locations[0]), Double.parseDouble(locations[1]));
                stationRequest.setChargingBlindSpotLongitude(location.longitude);
                stationRequest.setChargingBlindSpotLatitude(location.latitude);
            }
            // The area code comes from the spot's region id set by the blind-spot start method.
            this.areaCode = this.getIntent().getStringExtra("areaCode");
        }
    }

    public void setChargerGroupLocation() {
        // Passes the current location values so the picker starts from them; the last argument is
        // true only outside sharing mode.
        LocationSelectionActivity.start(this, REQUEST_CODE_LOCATION_SELECTION, address, siteGuide, areaCode, location, !fromPowerHome);
    }

    @Override
    public void setTitle(int titleId) {
        // Forwards the title to the custom navigation bar, which initView assigns, so these
        // overrides should only be called after onCreate has run.
        super.setTitle(titleId);
        this.navigationBar.setTitle(titleId);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        this.navigationBar.setTitle(title.toString());
    }

    public static void start(FindChargeActivity activity, ChargingBlindSpot spot) {
        // Starts for a result with request code 1000, so the caller receives the RESULT_OK set in
        // createStation; the location is encoded latitude first.
        Intent intent = new Intent(activity, ReportVirtualChargerActivity.class);
        intent.putExtra("from_power_intent_info", true);
        intent.putExtra("address", spot.getPoi());
        intent.putExtra("location", spot.getLatitude() + "," + spot.getLongitude());
        intent.putExtra("areaCode", spot.getRegion_id());
        intent.putExtra(POWER_HOME_CHARGINGBLINDSPOTID, spot.getId());
        activity.startActivityForResult(intent, 1000);
    }
}
