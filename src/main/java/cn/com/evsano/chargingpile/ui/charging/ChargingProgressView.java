/*
 * Shows a charging order that is in progress, in a vertical LinearLayout built from one inflated
 * data-binding layout. The host pushes readings through updateChargingInfo and the setters, which
 * write into text views cached in onFinishInflate, so most setters need that method to have run
 * first. updateVinHint stores the vehicle VIN state and wires a status button that opens an
 * add-car or a select-car bottom dialog. Their confirm callbacks call addUserCar or bindUserCar,
 * and each of those hides the status row when its RxJava request succeeds. updateOrderStaticData
 * and setBannerList fill two RecyclerViews, and the dialogs are kept in fields so
 * dismissAllDialogs can close them.
 */
package cn.com.evsano.chargingpile.ui.charging;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.evsano.chargingmap.ui.common.NoticeActivity;
import cn.com.evsano.chargingmap.ui.common.ResourceFeeActivity;
import cn.com.evsano.chargingpile.data.model.ChargingInfo;
import cn.com.evsano.chargingpile.ui.DividerItemDecorationNoLast;
import cn.com.evsano.chargingpile.ui.RingProgressBar;
import cn.com.evsano.map.R;
import cn.com.evsano.map.databinding.ChargingmapChargingOrderStaticDataItemViewBinding;
import cn.com.evsano.map.databinding.LayoutChargingPileInProgressInfoBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.florent37.viewtooltip.ViewTooltip;
import com.nio.pe.lib.base.ui.NoDoubleClickListener;
import com.nio.pe.lib.base.util.ResUtils;
import com.nio.pe.lib.base.util.ToastUtil;
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseAdapter;
import com.nio.pe.niopower.api.VehicleApi;
import com.nio.pe.niopower.api.response.SeriesModelsResponse;
import com.nio.pe.niopower.commonbusiness.BannerActivityModelAction;
import com.nio.pe.niopower.commonbusiness.vehicle.view.BannerAdapter;
import com.nio.pe.niopower.commonbusiness.vehicle.view.CarAddBottomFragmentDialog;
import com.nio.pe.niopower.commonbusiness.vehicle.view.CarSelectMyCarLIstBottomFragmentDialog;
import com.nio.pe.niopower.commonbusiness.vehicle.view.CardOption;
import com.nio.pe.niopower.commonbusiness.vehicle.view.MyCarOption;
import com.nio.pe.niopower.commonbusiness.webview.NIOPowerWebView3Activity;
import com.nio.pe.niopower.coremodel.ChargingPileActivityModel;
import com.nio.pe.niopower.coremodel.ConsumerObserver;
import com.nio.pe.niopower.coremodel.banner.BannerActivityModel;
import com.nio.pe.niopower.coremodel.chargingmap.ChargingOrderStaticData;
import com.nio.pe.niopower.coremodel.chargingmap.ResourceFee;
import com.nio.pe.niopower.coremodel.network.BaseResponse;
import com.nio.pe.niopower.coremodel.network.NioPowerNetwork;
import com.nio.pe.niopower.coremodel.network.RxSchedulers;
import com.nio.pe.niopower.coremodel.order.ChargingVehicleVin;
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent;
import com.nio.pe.niopower.coremodel.vehicle.UserCarInfo;
import com.nio.pe.niopower.niopowerlibrary.base.immersion.StatusBarUtils;
import com.nio.pe.niopower.niopowerlibrary.dialog.CommonFragmentNotifyDialog;
import com.nio.pe.niopower.qos.TouchQos;
import com.nio.pe.niopower.utils.Router;
import com.nio.pe.niopower.utils.StringUtil;
import com.nio.pe.niopower.utils.source.AppPreSourceEnum;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

public class ChargingProgressView extends LinearLayout {

    /**
     * Replaced by a new adapter on every setBannerList call; the banner click listener is attached
     * to that new instance.
     */
    private BannerAdapter bannerAdapter;
    private RingProgressBar ringProgressBar;
    private TextView chargingDurationView;
    private TextView chargingHoursView;
    private TextView chargingMinutesView;
    private TextView chargingFeeView;
    private TextView outputVoltageView;
    private TextView outputAmpereView;
    private TextView outputPowerView;
    private TextView socView;
    private LinearLayout currentDescLayout; //BMS 请求电流描述
    private TextView bmsCurrentView; // BMS 请求电流
    private TextView bmsCurrentDescView; // BMS 请求电流描述
    private ImageView bmsCurrentDescHelpView; // BMS变化说明
    /**
     * Row containers whose visibility follows the matching reading in updateChargingInfo; the text
     * views inside them only hold the value.
     */
    private View socLayout;
    private View outputVoltageLayout;
    private View outputAmpereLayout;
    private View outputPowerLayout;
    private LinearLayout bannerContainer;
    /**
     * 空数据展示
     */
    private final String emptyValue = "--";
    /**
     * Stays null when the view is inflated in edit mode, yet most methods below dereference it
     * without a check.
     */
    private LayoutChargingPileInProgressInfoBinding layoutBinding;
    /**
     * Last value passed to updateChargingInfo; the current-description click listener reads it at
     * click time, so it always shows the latest description.
     */
    private ChargingInfo chargingInfo;
    /**
     * Saved by updateVinHint; buildCardOptions iterates this field's model list rather than its
     * own argument.
     */
    private ChargingVehicleVin vehicleVin;
    /**
     * Read only when a banner is clicked, so a setGroupId call after setBannerList still affects
     * later clicks.
     */
    private String groupId;
    /**
     * Each dialog field holds the instance shown most recently and is overwritten on every show;
     * the fields stay null until the first show, hence the null checks in the dismiss helpers.
     */
    private CommonFragmentNotifyDialog noticeDialog;
    private CarSelectMyCarLIstBottomFragmentDialog mySelectCarDialog;
    private CarAddBottomFragmentDialog addCarDialog;
    /**
     * Created once per view instance from the shared network singleton; used by both bindUserCar
     * and addUserCar.
     */
    private VehicleApi vehicleApi = NioPowerNetwork.getInstance().create(VehicleApi.class);

    public ChargingProgressView(Context context) {
        super(context);
        // All three constructors only inflate here; the child view fields are filled later, in
        // onFinishInflate.
        initView(context);
    }

    public ChargingProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChargingProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void dismissAddCarDialog() {
        if (addCarDialog != null) {
            addCarDialog.dismiss();
        }
    }

    private void dismissSelectCarDialog() {
        if (mySelectCarDialog != null) {
            mySelectCarDialog.dismiss();
        }
    }

    private void dismissNoticeDialog() {
        if (noticeDialog != null) {
            noticeDialog.dismiss();
        }
    }

    /**
     * In edit mode (layout preview) a plain inflate is used, so layoutBinding stays null and the
     * list setup is skipped. Outside edit mode the tree is attached to this view with attachToRoot
     * true.
     */
    private void initView(Context context) {

        if (!isInEditMode()) {
            layoutBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_charging_pile_in_progress_info, this, true);
        } else {
            LayoutInflater.from(context).inflate(R.layout.layout_charging_pile_in_progress_info, this, true);
        }
        if (layoutBinding != null) {
            layoutBinding.bottomList.setLayoutManager(new LinearLayoutManager(getContext()));
        }
    }

    /**
     * A null or empty VIN only shows a toast and sends no request; otherwise it tracks the confirm
     * event and adds a car of the chosen model for that VIN.
     */
    private Unit onAddCardOptionSelected(ChargingVehicleVin vehicleVin, CardOption option) {
        if (!TextUtils.isEmpty(vehicleVin.getVin())) {
            TrackerEvent.chargingVinCarAddConfirmEvent(getContext());
            addUserCar(vehicleVin.getVin(), option);
            return null;
        }
        ToastUtil.showToast("车辆VIN信息获取失败");
        return null;
    }

    /**
     * Tracks the confirm event, then binds the chosen existing car to the order's VIN through
     * bindUserCar.
     */
    private Unit onMyCarOptionSelected(ChargingVehicleVin vehicleVin, MyCarOption option) {
        TrackerEvent.chargingVinCarAddConfirmEvent(getContext());
        bindUserCar(vehicleVin.getVin(), option);
        return null;
    }

    /**
     * The select dialog's action button opens the add-car dialog for the same VIN; the select
     * dialog itself is not dismissed here.
     */
    private Unit onSelectDialogAddCar(ChargingVehicleVin vehicleVin, CarSelectMyCarLIstBottomFragmentDialog dialog) {
        showAddCarDialog(vehicleVin);
        return null;
    }

    /**
     * The order of choice is fixed: a non-empty link opens through the router and stops there.
     * Otherwise the notice page shows the explanation, or falls back to desc. For example, with an
     * empty link and the explanation "x", the notice page shows "x".
     */
    private Unit openRuleNotice(String link, String activity_explanation, String desc) {
        if (link != null && !link.isEmpty()) {
            Router.openUrlOrWebView(getContext(), link);
            return null;
        }

        if (activity_explanation != null && !activity_explanation.isEmpty()) {
            NoticeActivity.Companion.start(getContext(), getContext().getString(R.string.charging_pile_activity_rule), activity_explanation, null);
        } else {
            NoticeActivity.Companion.start(getContext(), getContext().getString(R.string.charging_pile_activity_rule), desc, null);
        }

        return null;
    }

    /**
     * Opens the fee detail page with the seat-fee tab preselected, passing both the general fee
     * lists and the seat-fee lists.
     */
    private Unit openResourceFeeDetail(ResourceFee fee) {
        ResourceFeeActivity.startActivity(
                getContext(),
                fee.getFeeDetailList(),
                fee.getFeeSpecialDescArr(),
                fee.getSeatFeeDetail(),
                fee.getSeatFeeSpecialDescArr(),
                ResourceFeeActivity.Companion.getSeatFeeTab()
        );
        return null;
    }

    /**
     * 显示温馨提示
     */
    public void showNoticeDialog(TextView view, String title) {
        // The context must be an AppCompatActivity. If it is not, the cast fails, the exception is
        // swallowed, no dialog appears and noticeDialog keeps its previous value.
        try {
            FragmentManager fragmentManager = ((AppCompatActivity) getContext()).getSupportFragmentManager();
            noticeDialog = CommonFragmentNotifyDialog.Companion.builder(fragmentManager)
                    .withView(view)
                    .withTitle(title)
                    .show();
        } catch (Exception e) {
        }
    }

    /**
     * 显示选择车辆
     */
    public void showSelectCarDialog(ChargingVehicleVin vehicleVin) {
        // No dialog is shown when the user has no cars; otherwise the first car is preselected.
        final List<MyCarOption> options = buildMyCarOptions(vehicleVin);
        if (options.size() > 0) {
            try {
                FragmentManager fragmentManager = ((AppCompatActivity) getContext()).getSupportFragmentManager();
                mySelectCarDialog = CarSelectMyCarLIstBottomFragmentDialog.Companion.newInstance()
                        .withOptions(options)
                        .withSelectedOption(options.get(0))
                        .withOnConfirmListener(option -> onMyCarOptionSelected(vehicleVin, option))
                        .withOnActionListener(dialog -> onSelectDialogAddCar(vehicleVin, dialog));
                mySelectCarDialog.show(fragmentManager, CarSelectMyCarLIstBottomFragmentDialog.Companion.getTAG());
            } catch (Exception e) {
            }
        }
    }

    /**
     * Builds at most two rows: one for the activity and one for the seat fee. It installs a fresh
     * adapter on every call, so rows are replaced rather than appended.
     */
    public void updateOrderStaticData(ChargingOrderStaticData data) {
        ChargingPileActivityModel activity = data.getActivity();
        ResourceFee fee = data.getFee();
        List<ChargingOrderStaticDataAdapter.Data> dataList = new ArrayList<>();
        if (activity != null){
            // The default equals the red-packet icon, so any activity type other than discount or
            // coupon gift also gets the red-packet icon.
            Integer iconId = R.drawable.chargingmap_red_packet;
            if (activity.isRedPacketActivity()) {
                iconId = R.drawable.chargingmap_red_packet;
            } else if (activity.isDiscountActivity() || activity.isCouponGiftActivity()) {
                iconId = R.drawable.chargingmap_discount_activity;
            }
            String activity_explanation = activity.activityExplanation;
            String activity_link = activity.activity_link;
            String desc = activity.getDesc();
            // Marks the row actionable only when a link or an explanation exists; the click
            // callback is attached either way.
            Boolean activityActionable = (activity_link != null && !activity_link.isEmpty())
                    || (activity_explanation != null && !activity_explanation.isEmpty());
            dataList.add(new ChargingOrderStaticDataAdapter.Data(
                    iconId,
                    desc,
                    activityActionable,
                    () -> openRuleNotice(activity_link, activity_explanation, desc)
            ));
        }
        // The seat-fee row is always actionable and opens the fee detail page.
        if (fee != null && fee.getHasSeatFee()) {
            Integer iconId = R.drawable.chargingmap_icon_reserve_2xs;
            dataList.add(new ChargingOrderStaticDataAdapter.Data(
                    iconId,
                    fee.getSeatFeeOutShow(),
                    true,
                    () -> openResourceFeeDetail(fee)
            ));
        }
        // With no activity and no seat fee, both the list and the divider above it are hidden.
        if (dataList.size() > 0) {
            layoutBinding.bottomList.setVisibility(View.VISIBLE);
            layoutBinding.topDivider.setVisibility(View.VISIBLE);
            BaseAdapter<ChargingOrderStaticDataAdapter.Data, ChargingmapChargingOrderStaticDataItemViewBinding> adapter = new ChargingOrderStaticDataAdapter();
            layoutBinding.bottomList.setAdapter(adapter);
            final DividerItemDecorationNoLast listDivider = new DividerItemDecorationNoLast(getContext(),
                    LinearLayoutManager.VERTICAL);
            Drawable drawable = ResUtils.getDrawable(R.drawable.list_item_decoration_horizontal);
            listDivider.setDrawable(drawable);
            // Repeated calls would otherwise stack another divider each time, since a new
            // decoration object is built on every call.
            if (layoutBinding.bottomList.getItemDecorationCount() == 0) {
                layoutBinding.bottomList.addItemDecoration(listDivider);
            }
            adapter.setItems(dataList);
        } else {
            layoutBinding.bottomList.setVisibility(View.GONE);
            layoutBinding.topDivider.setVisibility(View.GONE);
        }
    }

    /**
     * The request runs on an IO thread and delivers on the main thread. On failure the server's
     * realMsg is shown, with a fixed bind-failed text when realMsg is null. On success the VIN
     * hint row is hidden.
     */
    public void bindUserCar(String vin, MyCarOption myCarOption) {
         vehicleApi.updateUserCar(myCarOption.getVehicleId(), myCarOption.getModelId(), myCarOption.getNonEmptySubtitle(), vin)
                 .compose(RxSchedulers.io_main())
                .subscribe(new ConsumerObserver<BaseResponse<Void>>() {
                    @Override
                    public void onError(int code, String msg, String realMsg, BaseResponse<?> response) {
                        String showTxt = "绑定失败";
                        if (realMsg != null) {
                            showTxt = realMsg;
                        }
                        ToastUtil.showToast(showTxt);
                    }

                    @Override
                    public void onNext(BaseResponse<Void> response) {
                        layoutBinding.statusLayout.setVisibility(View.GONE);
                        ToastUtil.showToast("绑定成功");
                    }
                });
    }

    public void addUserCar(String vin, CardOption cardOption) {
        // The model id comes from the chosen option and the second argument is null. handleResult
        // unwraps the response so onNext receives the UserCarInfo directly.
        vehicleApi.addUserCar(cardOption.getModelId(), null, vin)
                .compose(RxSchedulers.io_main())
                .compose(RxSchedulers.handleResult()).subscribe(new ConsumerObserver<UserCarInfo>() {
            @Override
            public void onNext(UserCarInfo userCarInfo) {
                layoutBinding.statusLayout.setVisibility(View.GONE);
                ToastUtil.showToast("添加成功");
            }

            @Override
            public void onError(int code, String msg, String realMsg, BaseResponse<?> response) {

                // Shows realMsg as given, with no fallback text.
                ToastUtil.showToast(realMsg);
            }
        });
    }

    /**
     * Shows the banner container and footer divider, then rebuilds the banner list with a new
     * adapter. It logs one exposure event per banner and wires the click handling.
     */
    public void setBannerList(List<BannerActivityModel> items) {
        bannerContainer.setVisibility(VISIBLE);//正在充电中--顶部banner位
        layoutBinding.bottomFooter.setVisibility(VISIBLE);//正在充电中--顶部分割线
        layoutBinding.recordList.setLayoutManager(new LinearLayoutManager(getContext()));//正在充电中--banner列表
        layoutBinding.recordList.setNestedScrollingEnabled(false);
        bannerAdapter = new BannerAdapter(R.layout.banner_item, items);
        layoutBinding.recordList.setAdapter(bannerAdapter);

        // Each exposure event sits in its own try, so a failure on one item skips only that event.
        int count = bannerAdapter.getItemCount();
        for (int i = 0; i < count; i++) {
            try {
                BannerActivityModel item = bannerAdapter.getItem(i);
                HashMap<String, String> values = new HashMap<>();
                values.put("adid", item.getActivityId());
                TrackerEvent.INSTANCE.ChargingBannerView(getContext(), values);
            } catch (Exception e) {
            }
        }

        bannerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    BannerActivityModel item = (BannerActivityModel) adapter.getItem(position);
                    // The inner try reports a tracking failure but still lets the banner
                    // navigation run.
                    try{
                        HashMap<String, String> values = new HashMap<>();
                        values.put("bannerid", item.getShareTemplateId());
                        values.put("resourceid", item.getId());
                        values.put("adid", item.getActivityId());
                        TrackerEvent.INSTANCE.ChargingBannerClick(view.getContext(), values);
                    }catch (Exception e){
                        TouchQos.reportThrowable("cat148", e);
                    }

                    // The share data carries the clicked banner's id and link plus the groupId
                    // current at click time. If anything in the click path throws, the outer catch
                    // shows a retry toast.
                    NIOPowerWebView3Activity.ShareClickEventData data = new NIOPowerWebView3Activity.ShareClickEventData(
                            "chargingbanner",
                            item.getId(),
                            item.getLinkUrl(),
                            ChargingProgressView.this.groupId
                    );
                    BannerActivityModelAction.handleBannerClick(
                            ChargingProgressView.this.getContext(),
                            item,
                            AppPreSourceEnum.SOURCE_UNKNOWN,
                            false,
                            data
                    );
                } catch (Exception exception) {
                    ToastUtil.showToast("查看失败，稍后重试");
                }
            }
        });
    }

    /**
     * A null argument is stored and nothing else changes. Otherwise each reading updates its own
     * row, and the order id and stop code are refreshed as well.
     */
    public void updateChargingInfo(ChargingInfo chargingInfo) {
        this.chargingInfo = chargingInfo;
        if (chargingInfo != null) {
            // 当前的soc
            if (chargingInfo.getCurrentSoc() > 0) {
                // The centre drawable is cleared when the first positive SOC arrives. An SOC of
                // zero or less leaves the SOC row exactly as it was, with no hide.
                if (ringProgressBar.getDrawable() != null) {
                    ringProgressBar.clearCenterDrawable();
                }
                socLayout.setVisibility(VISIBLE);
                socView.setText(String.valueOf(chargingInfo.getCurrentSoc()));
            }

            // 当前输出电压，电流，功率
            final boolean isValuateV = chargingInfo.getCurrentOutputVoltage() > 0;
            outputVoltageView.setText(isValuateV ? String.valueOf(chargingInfo.getCurrentOutputVoltage()) : emptyValue);
            outputVoltageLayout.setVisibility(isValuateV ? VISIBLE : GONE);

            final boolean isValuateI = chargingInfo.getCurrentOutputAmpere() > 0;
            outputAmpereView.setText(isValuateI ? String.valueOf(chargingInfo.getCurrentOutputAmpere()) : emptyValue);
            outputAmpereLayout.setVisibility(isValuateI ? VISIBLE : GONE);

            // BMS 请求电流
            if (!StringUtil.isBlank(chargingInfo.getBmsRequestChargeCurrent())) {
                bmsCurrentView.setVisibility(VISIBLE);
                bmsCurrentDescView.setVisibility(VISIBLE);
                // Shown as a slash suffix next to the output current; an integer request of 120
                // gives "/120A".
                bmsCurrentView.setText("/" + chargingInfo.getBmsRequestIntegerChargeCurrent() + "A");
            } else {
                bmsCurrentView.setVisibility(GONE);
                bmsCurrentDescView.setVisibility(GONE);
            }

            // BMS 变化描述
            if (!StringUtil.isBlank(chargingInfo.getCurrentDesc())) {
                // The help icon appears only when there is a description, matching the click guard
                // set up in onFinishInflate.
                bmsCurrentDescHelpView.setVisibility(VISIBLE);
            } else {
                bmsCurrentDescHelpView.setVisibility(GONE);
            }

            final boolean isValuateP = chargingInfo.getCurrentOutputPower() > 0;
            outputPowerView.setText(isValuateP ? String.valueOf(chargingInfo.getCurrentOutputPower()) : emptyValue);
            outputPowerLayout.setVisibility(isValuateP ? VISIBLE : GONE);

            // Overwrites any text set earlier through setOrderId; a null id keeps the old text.
            if (chargingInfo.getOrderId() != null) {
                layoutBinding.ringValue.setText("订单编号：" + chargingInfo.getOrderId());
            }

            setChargVeric(chargingInfo.chargVeric);
        }
    }

    /**
     * Returns an empty list when there is no VIN or no model list. Otherwise the first entry has
     * an empty model id and the car type name, followed by one unselected entry per model.
     */
    public List<CardOption> buildCardOptions(ChargingVehicleVin vehicleVin) {
        final List<CardOption> options = new ArrayList<>();
        if (vehicleVin != null && vehicleVin.getModles() != null && vehicleVin.getModles().size() > 0) {
            options.add(new CardOption("", vehicleVin.getGetCarTypeName(), false));

            for (SeriesModelsResponse.SeriesVehicle.Series.Model model : this.vehicleVin.getModles()) {
                options.add(new CardOption(model.getModelId(), model.getModel(), false));
            }
        }
        return options;
    }

    /**
     * Builds the 14sp grey body view used by the notice dialog; this also requires an
     * AppCompatActivity context.
     */
    public TextView createInfoTextView(String text) {
        try {
            TextView attentionTv = new TextView((AppCompatActivity) getContext());
            attentionTv.setText(text);
            attentionTv.setTextSize(14);
            attentionTv.setTextColor(Color.parseColor("#696D7F"));
            return attentionTv;
        } catch (Exception e) {
            return new TextView((AppCompatActivity) getContext());
        }
    }

    /**
     * One unselected option per car: the plate number as the title and brand plus model series
     * joined with no separator as the subtitle. The vehicle id is kept for binding.
     */
    public List<MyCarOption> buildMyCarOptions(ChargingVehicleVin vehicleVin) {
        final List<MyCarOption> options = new ArrayList<>();
        if (vehicleVin != null && vehicleVin.getMyVehicleList().size() > 0) {
            for (UserCarInfo carInfo : vehicleVin.getMyVehicleList()) {
                options.add(new MyCarOption(carInfo.getModelId(), carInfo.getPlateNumber(), carInfo.getBrand() + carInfo.getModelSeries(), false, carInfo.getVehicleId()));
            }
        }
        return options;
    }

    /**
     * Caches the child views, mostly from the binding and partly through findViewById, and hides
     * the banner container until setBannerList runs. It also wires the current-description click.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        setOrientation(VERTICAL);
        ringProgressBar = layoutBinding.ringProgressBar;
        // 当前电流变化说明
        currentDescLayout = findViewById(R.id.charging_current_desc_layout);
        bmsCurrentView = findViewById(R.id.charging_bms_current);
        bmsCurrentDescView = findViewById(R.id.charging_bms_current_desc);
        bmsCurrentDescHelpView = findViewById(R.id.charging_bms_current_desc_help);
        // 充电时长
        chargingDurationView = layoutBinding.infoValue3;
        // 充电费用
        chargingFeeView = layoutBinding.infoText;
        // 充电小时
        chargingHoursView = layoutBinding.detailText1;
        // 充电分钟
        chargingMinutesView = layoutBinding.detailText3;
        // 输出电流
        outputAmpereView = layoutBinding.costText;
        outputAmpereLayout = layoutBinding.feeText;
        // 输出电压
        outputVoltageView = layoutBinding.detailText4;
        outputVoltageLayout = layoutBinding.detailText5;
        // 输出功率
        outputPowerView = layoutBinding.infoValue1;
        outputPowerLayout = layoutBinding.infoValue2;
        // 车量电量
        socView = layoutBinding.infoTitle;
        socLayout = layoutBinding.infoTitleLayout;

        bannerContainer = layoutBinding.timeLayout;//正在充电中--banner容器布局
        bannerContainer.setVisibility(View.GONE);//正在充电中--banner容器布局

        currentDescLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The dialog body is the BMS dialog text, two blank lines, then the current
                    // description. The tap is tracked with the order id, and any exception is
                    // reported instead of thrown.
                    if (chargingInfo != null && !StringUtil.isBlank(chargingInfo.getCurrentDesc())) {
                        showNoticeDialog(createInfoTextView(chargingInfo.getBmsDialogChargeDesc() +
                                "\n\n\n" + chargingInfo.getCurrentDesc()), "说明");
                        TrackerEvent.INSTANCE.chargingProgressCurrentHelp(getContext(), chargingInfo.getOrderId());
                    }
                } catch (Exception e) {
                    TouchQos.reportThrowable("cat146", e);
                }
            }
        });
    }

    /**
     * Only when this view's bounds change, the detail layout's bottom margin is set to half the
     * navigation bar height. For example, a 126 px bar gives 63 px, and a bar height of zero or
     * less falls back to 50, giving 25.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (changed) {
            try {
                int navigationBarHeight = StatusBarUtils.getNavigationBarHeight(getContext());
                if (navigationBarHeight == 0 || navigationBarHeight < 0) {
                    navigationBarHeight = 50;
                }
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutBinding.detailLayout.getLayoutParams();
                layoutParams.bottomMargin = navigationBarHeight / 2;
                layoutBinding.detailLayout.setLayoutParams(layoutParams);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Closes whichever of the three dialogs have been shown; dialogs never shown are skipped.
     */
    public void dismissAllDialogs() {
        dismissNoticeDialog();
        dismissAddCarDialog();
        dismissSelectCarDialog();
    }

    /**
     * A non-empty code shows the stop-code row with a trailing help icon that opens a tooltip. A
     * null or empty code hides the row and sets placeholder text in the hidden view. Exceptions
     * are reported instead of thrown.
     */
    public void setChargVeric(String value) {
        try {
            if (value != null && value != "" && !value.isEmpty()) {
                layoutBinding.priceLayout.setVisibility(VISIBLE);
                layoutBinding.priceText.setText("充电停止码：");
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.help_icon);
                // setCompoundDrawables does not size the drawable, so without these bounds the
                // icon would not be drawn.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                layoutBinding.energyText.setCompoundDrawables(null, null, drawable, null);
                layoutBinding.energyText.setCompoundDrawablePadding(8);
                layoutBinding.energyText.setText(value);
                // The listener is replaced on each call, and every click inflates a fresh help
                // view for the tooltip above the code.
                layoutBinding.energyText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        View content = LayoutInflater.from(getContext()).inflate(R.layout.help_view, null);
                        ViewTooltip
                                .on(view)
                                .position(ViewTooltip.Position.TOP)
                                .customView(content)
                                .corner(10)
                                .color(Color.parseColor("#363C54"))
                                .distanceWithView(0)
                                .show();
                    }
                });
            } else {
                layoutBinding.priceLayout.setVisibility(GONE);
                layoutBinding.energyText.setText("暂未获取充电停止码");
            }
        } catch (Exception e) {
            TouchQos.reportThrowable("cat149", e);
        }
    }

    public void setChargingDuration(float duration) {
        // The float becomes an exact BigDecimal rounded half-up to three decimals; 12.5f gives
        // "12.500", and 0.1f, stored as 0.100000001..., gives "0.100". Zero or less shows "--".
        String value = duration > 0 ? new BigDecimal(duration).setScale(3, BigDecimal.ROUND_HALF_UP).toString() : emptyValue;
        chargingDurationView.setText(value);
    }

    public void setChargingFee(String fee) {
        // Guards calls made before onFinishInflate has cached the view.
        if (chargingFeeView == null) return;
        if (StringUtil.isBlank(fee)) {
            chargingFeeView.setText(emptyValue);
        } else {
            chargingFeeView.setText(fee);
        }
    }

    /**
     * Splits milliseconds into whole hours and leftover minutes, dropping seconds. For example,
     * 5,430,000 ms is 90 whole minutes, which gives 1 hour and 30 minutes. Zero or less shows "--"
     * in both fields.
     */
    public void setChargingTime(long millis) {
        String hours = emptyValue;
        String minutes = emptyValue;
        if (millis > 0) {
            long totalMinutes = millis / (1000 * 60);
            long leftHour = millis / (1000 * 60 * 60);
            hours = String.valueOf(leftHour);
            minutes = String.valueOf(totalMinutes - leftHour * 60);
        }
        chargingMinutesView.setText(minutes);
        chargingHoursView.setText(hours);
    }

    public void setGroupId(String value) {
        this.groupId = value;
    }

    public void setGroupName(String groupName) {
        layoutBinding.detailText7.setText(groupName);
    }

    public void setOperatorName(String operatorName) {
        layoutBinding.ringLabel.setText(operatorName);
    }

    /**
     * A null id leaves the current order-number text unchanged.
     */
    public void setOrderId(String orderId) {
        if (orderId != null) {
            layoutBinding.ringValue.setText("订单编号：" + orderId);
        }
    }

    /**
     * The value must not be null, since unboxing a null Boolean throws. A later setChargVeric call
     * sets the same row's visibility again.
     */
    public void setShowChargVeric(Boolean value) {
        if (value) {
            layoutBinding.priceLayout.setVisibility(VISIBLE);
        } else {
            layoutBinding.priceLayout.setVisibility(GONE);
        }
    }

    /**
     * Unlike the select dialog, this one is shown even when the option list is empty.
     */
    public void showAddCarDialog(ChargingVehicleVin vehicleVin) {
        final List<CardOption> options = buildCardOptions(vehicleVin);
        try {
            FragmentManager fragmentManager = ((AppCompatActivity) getContext()).getSupportFragmentManager();
            addCarDialog = CarAddBottomFragmentDialog.Companion.newInstance()
                    .withOptions(options)
                    .withOnOptionSelected(option -> onAddCardOptionSelected(vehicleVin, option));
            addCarDialog.show(fragmentManager, CarAddBottomFragmentDialog.Companion.getTag());
        } catch (Exception e) {
        }
    }

    /**
     * The argument must not be null. When the hint is enabled, the row shows the hint and the tag,
     * and the tag button opens the add dialog, then the select dialog, then a missing-info toast,
     * checked in that order. The listener captures this call's argument, so each call replaces it.
     */
    public void updateVinHint(ChargingVehicleVin vehicleVin) {
        this.vehicleVin = vehicleVin;

        if (vehicleVin.getShowHint()) {
            layoutBinding.statusLayout.setVisibility(VISIBLE);
            layoutBinding.detailText8.setText(vehicleVin.getHintText());
            layoutBinding.statusText.setText(vehicleVin.getTagText());
            layoutBinding.statusText.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onViewClick(View view) {
                    // 添加车辆按钮
                    if (vehicleVin.isAdd()) {
                        TrackerEvent.chargingVinCarAddClickEvent(ChargingProgressView.this.getContext(), vehicleVin.getGetCarTypeName());
                        showAddCarDialog(vehicleVin);
                    } else if (vehicleVin.isBind()) {
                        // 绑定车辆
                        TrackerEvent.chargingVinCarBindClickEvent(ChargingProgressView.this.getContext(), vehicleVin.getGetCarTypeName());
                        showSelectCarDialog(vehicleVin);
                    } else {
                        ToastUtil.showToast("绑定信息缺失");
                    }
                }
            });
        } else {
            // Hiding the row leaves the previous click listener attached to the hidden button.
            layoutBinding.statusLayout.setVisibility(GONE);
        }
    }
}
