/*
 * Shows one charging-pile order as charging progress, a comment entry and a single action button
 * whose label and meaning follow the pile's work state. After inflation, onFinishInflate looks up
 * the child views and then wires their listeners, so any setter that touches a child must run
 * after inflation. bindOrder stores the order's group and order ids and then routes its work state
 * through setState. On a change into charging, setState shows progress and loads posters, order
 * static data and the vehicle VIN using those ids; on cancel it collapses the layout to a return
 * button. Button clicks go to listeners the host supplies through setFinishClick and setBackClick.
 */
package cn.com.evsano.chargingmap.chargingpile;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import cn.com.evsano.chargingpile.data.api.PEApi;
import cn.com.evsano.chargingpile.data.model.ChargingInfo;
import cn.com.evsano.chargingpile.data.model.ChargingOrder;
import cn.com.evsano.chargingpile.data.model.ChargingPileInfo;
import cn.com.evsano.chargingpile.data.model.SpotWorkState;
import cn.com.evsano.chargingpile.ui.charging.ChargingProgressView;
import cn.com.evsano.chargingpile.ui.feedback.FeedbackLauncher;
import cn.com.evsano.map.R;

import com.nio.pe.lib.base.ui.NoDoubleClickListener;
import com.nio.pe.niopower.commonbusiness.H5Link;
import com.nio.pe.niopower.coremodel.ConsumerObserver;
import com.nio.pe.niopower.coremodel.chargingmap.ChargingOrderStaticData;
import com.nio.pe.niopower.coremodel.network.BaseResponse;
import com.nio.pe.niopower.coremodel.network.RxSchedulers;
import com.nio.pe.niopower.coremodel.order.ChargingVehicleVin;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;
import com.nio.pe.niopower.qos.TouchQos;
import com.nio.pe.niopower.repository.PosterRequest;
import com.nio.pe.niopower.repository.Result;
import com.nio.pe.niopower.utils.Router;
import com.nio.pe.niopower.viewmodel.PostersViewModel;

import java.util.List;

import kotlin.Pair;

import org.jetbrains.annotations.Nullable;

public class ChargingStateView extends RelativeLayout {

    private ChargingProgressView progressView;
    private LinearLayout commentLayout;
    private TextView endChargeButton;
    public View buttonGroup;

    private CommonNavigationBarView navigationBar;
    /**
     * Starts as STATE_UNKNOWN so that the first real state passed to setState counts as a change
     * and runs its layout branch.
     */
    private SpotWorkState workState = SpotWorkState.STATE_UNKNOWN;

    /**
     * Called when the end button is clicked while charging; if it is null, that click does
     * nothing.
     */
    private View.OnClickListener finishClickListener;
    /**
     * Called when the end button is clicked after cancel, when its text is "返回"; if it is null,
     * that click does nothing.
     */
    private View.OnClickListener backClickListener;
    /**
     * Set by bindOrder and read by the static-data and poster loads and by the comment click, so
     * it must be set before setState switches to charging.
     */
    public String groupId;
    /**
     * Set by bindOrder and overwritten by setChargingInfo; loadVehicleVin reads whichever value is
     * current when the state changes.
     */
    public String orderId;
    /**
     * Read by setState's paid check and by the comment click; bindOrder and updatePayButton
     * replace it.
     */
    private ChargingOrder order;
    /**
     * Parsed to the int 2 for the poster request type.
     */
    private static final String posterType = "2";


    public ChargingStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Walks down the ContextWrapper chain until it finds an Activity, so a view inflated with a
     * themed wrapper around an activity still finds it; returns null when no Activity is in the
     * chain.
     */
    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }


    /**
     * Does nothing when groupId is empty. The response is unwrapped by handleResult and delivered
     * on the main thread, request errors are dropped, and exceptions thrown while building the
     * request are reported under "cat150" rather than propagated.
     */
    private void getChargingOrderStaticData() {
        try {
            if (!TextUtils.isEmpty(groupId)) {
                PEApi.getChargingOrderStaticData(groupId)
                        .compose(RxSchedulers.io_main())
                        .compose(RxSchedulers.handleResult())
                        .subscribe(new ConsumerObserver<ChargingOrderStaticData>() {
                            @Override
                            public void onNext(ChargingOrderStaticData chargingOrderStaticData) {
                                progressView.updateOrderStaticData(chargingOrderStaticData);
                            }

                            @Override
                            public void onError(int code, @Nullable String message, @Nullable String detail, @Nullable BaseResponse<?> baseResponse) {

                            }
                        });
            }
        } catch (Exception e) {
            TouchQos.reportThrowable("cat150", e);
        }
    }


    private void initViews() {
        progressView = findViewById(R.id.charging_progress);
        commentLayout = findViewById(R.id.rl_comment);
        buttonGroup = findViewById(R.id.button_group);
        endChargeButton = findViewById(R.id.btn_end_charge);
        navigationBar = findViewById(R.id.header);
    }


    /**
     * Runs only when the view's own context is a LifecycleOwner; the posters then stop updating
     * with that owner's lifecycle. The view model is scoped to the activity found by getActivity,
     * which is cast to ViewModelStoreOwner.
     */
    private void loadPoster() {
        if (getContext() instanceof LifecycleOwner) {
            LifecycleOwner owner = (LifecycleOwner) getContext();
            PostersViewModel.obtain((ViewModelStoreOwner) getActivity())
                    .getPostersLiveData(new PosterRequest(
                            PosterRequest.BUSINESS_MODULE.resource_charging,
                            groupId,
                            Integer.parseInt(posterType),
                            null,
                            null))
                    .observe(owner, result -> showPosters(result));
        }
    }


    /**
     * Skipped when there is no orderId yet; on success the VIN hint goes to the progress view, and
     * errors leave it unchanged.
     */
    private void loadVehicleVin() {
        if (orderId == null || orderId.isEmpty()) {
            return;
        }
        PEApi.getChargingPileVehicleVin(orderId)
                .compose(RxSchedulers.io_main())
                .compose(RxSchedulers.handleResult())
                .subscribe(new ConsumerObserver<ChargingVehicleVin>() {
                    @Override
                    public void onNext(ChargingVehicleVin chargingVehicleVin) {
                        progressView.updateVinHint(chargingVehicleVin);
                    }

                    @Override
                    public void onError(int errorCode, @Nullable String resultCode, @Nullable String errorMessage, @Nullable BaseResponse<?> baseResponse) {

                    }
                });
    }

    /**
     * A null or empty banner list keeps whatever banners the progress view already shows.
     */
    private void showPosters(Result result) {

        List banners = (List) result.getDataifExit();
        if (banners != null && banners.size() > 0) {
            progressView.setBannerList(banners);
        }
    }

    /**
     * Back only finishes the host when it is a ChargingPileActivity; in any other host the back
     * button does nothing.
     */
    private void closeActivity(View view) {
        if (this.getActivity() instanceof ChargingPileActivity) {
            ((ChargingPileActivity) this.getActivity()).finish();
        }
    }

    private static void openHelp(View view) {
        final Context context = view.getContext();
        if (context != null) {
            // The first element of the help pair is used as the URL to open.
            Pair<String, ?> custormerPair = H5Link.Companion.chargeHelpMp();
            String url = custormerPair.getFirst();
            Router.openUrl(url, context);
        }
    }

    /**
     * The ids and the order are stored before setState, so the loads that setState starts use this
     * order's ids and its paid check sees this order's pay status.
     */
    public void bindOrder(ChargingOrder order) {
        this.order = order;
        groupId = order.mGroupId;
        orderId = order.mOrderId;
        this.setState(order.getWorkState());
        // A canceled order keeps the return-only layout that setState just built, so no progress
        // fields are filled and the pay text is not applied.
        if (workState == SpotWorkState.STATE_CANCELED) {
            return;
        }
        progressView.setGroupName(this.order.mGroupName);
        progressView.setOperatorName(this.order.mOperatorName);
        progressView.setShowChargVeric(this.order.isSgc());
        progressView.setOrderId(this.order.getOrderId());
        progressView.setGroupId(this.groupId);

        updatePayButton(order);
        setButtonGroupVisiable(true);
    }

    public void showComment() {

        // && binds tighter than ||, so the comment entry shows if the order allows comments or the
        // state is charging. This method never hides it.
        if (this.order != null && this.order.is_comment_valid || (this.workState != null && this.workState == SpotWorkState.STATE_CHARGING)) {
            commentLayout.setVisibility(VISIBLE);
        }

    }

    /**
     * Returns false before inflation, while progressView is still null.
     */
    public boolean isProgressVisible() {
        return progressView != null && progressView.getVisibility() == VISIBLE;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Views must be looked up first, because setupListeners dereferences every one of them.
        initViews();
        setupListeners();
    }

    public void updateChargingProgress(final float consumePowerShowTxt, final String fee, final long seconds) {
        progressView.setChargingDuration(consumePowerShowTxt);
        progressView.setChargingTime(seconds);
        progressView.setChargingFee(fee);
    }

    public void setupListeners() {

        // Prefers the bound order's group id. Without an order it needs both orderId and groupId
        // to be non-empty, and it does nothing when no Activity can be found.
        commentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TouchQos.logMessage("canDelete", "l108");

                // 如果有order对象
                if (order != null && getActivity() != null) {
                    FeedbackLauncher.getInstance(ChargingStateView.class).launch(getActivity(), order.mGroupId, "group", null);

                } else if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(groupId) && getActivity() != null) {

                    FeedbackLauncher.getInstance(ChargingStateView.class).launch(getActivity(), groupId, "group", null);
                }


            }
        });

        // The action taken depends on the stored workState at click time, not on the button's
        // text: charging calls the finish listener, canceled calls the back listener, and the end
        // states only log.
        endChargeButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(View v) {
                switch (workState) {

                    case STATE_CHARGING:
                        if (finishClickListener != null) {
                            finishClickListener.onClick(v);
                        }
                        break;
                    case STATE_END:
                    case STATE_EXPECT_END:
                    case STATE_FINISHED:
                        // 这里的先不实现
                        TouchQos.logMessage("canDelete", "l109");
                        break;
                    case STATE_CANCELED:
                        if (backClickListener != null) {
                            backClickListener.onClick(v);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        // Back and the "帮助" option are bound here once; the title and option text are fixed
        // strings.
        navigationBar.setBackListener(v -> closeActivity(v));
        navigationBar.setLineVisibility(false);
        navigationBar.setTitle("公共充电桩");
        navigationBar.setOptText("帮助");
        navigationBar.setOptTextVisibility(true);
        navigationBar.setOptTextListener(v -> openHelp(v));
    }

    public void setBackClick(View.OnClickListener listener) {
        backClickListener = listener;
    }

    public void setButtonGroupVisiable(boolean isVisiable) {
        buttonGroup.setVisibility(isVisiable ? VISIBLE : GONE);
    }

    /**
     * Null names are skipped, so names set earlier, for example by bindOrder, stay in place.
     */
    public void setChargerInfo(ChargingPileInfo info) {
        if (info.getSpot().getName() != null) {
            progressView.setGroupName(info.getSpot().getName());
        }
        if (info.getSpot().getMOperatorName() != null) {
            progressView.setOperatorName(info.getSpot().getMOperatorName());
        }
    }

    /**
     * A null info is ignored. The orderId replaced here is only used for a VIN load on the next
     * state change.
     */
    public void setChargingInfo(ChargingInfo chargingInfo) {
        if (chargingInfo == null) {
            return;
        }
        updateChargingProgress(chargingInfo.getmConsumePowershowtxt(), chargingInfo.getFeeDisplay(), chargingInfo.getConsumeTime());
        orderId = chargingInfo.getOrderId();
        progressView.updateChargingInfo(chargingInfo);
    }

    public void setChargingInfoSpotDescription(String description) {
        progressView.setOperatorName(description);
    }

    public void setChargingInfoSpotName(String spotName) {
        progressView.setGroupName(spotName);
    }

    public void setFinishClick(View.OnClickListener listener) {
        finishClickListener = listener;
    }


    public void setState(SpotWorkState state) {

        // For an ended or finished state, the end button is hidden once the stored order's pay
        // status is "paid". This check runs before the same-state return, so repeating the current
        // state still hides it.
        if (state != null && state.isEnd() || state.isFinished()) {
            if (order != null && order.mPayStatus != null && order.mPayStatus.equals("paid")) {
                endChargeButton.setVisibility(GONE);
            }
        }

        // Only a real change rebuilds the layout and reloads data; calling setState again with the
        // current state does not refetch posters, static data or the VIN.
        if (state == workState) {
            return;
        }

        setButtonGroupVisiable(true);

        if (state.isCharging()) {
            setButtonGroupVisiable(true);
            progressView.setVisibility(VISIBLE);
            loadPoster();
            commentLayout.setVisibility(VISIBLE);
            endChargeButton.setText(R.string.charging_finish);
            workState = state;
            getChargingOrderStaticData();
            loadVehicleVin();
        } else if (state.isCanceled()) {
            // 移除充电中动态磁贴
            ShortcutManagerCompat.removeAllDynamicShortcuts(getContext());
            // Open dialogs are dismissed before the progress view is hidden, so none stays on
            // screen over the return layout.
            progressView.dismissAllDialogs();
            progressView.setVisibility(GONE);
            commentLayout.setVisibility(GONE);
            endChargeButton.setVisibility(VISIBLE);
            endChargeButton.setText("返回");
            buttonGroup.setVisibility(VISIBLE);
        }

        // States other than charging and canceled, such as ended or finished, only show the button
        // group and are recorded here.
        workState = state;
    }

    /**
     * The button group stays visible while only the end button inside it is hidden.
     */
    public void hideActions() {
        setButtonGroupVisiable(true);
        endChargeButton.setVisibility(GONE);
    }

    /**
     * Once canceled, the "返回" text stays. Otherwise only an "unpaid" status changes the label to
     * the pay text, and any other status leaves the current label.
     */
    public void updatePayButton(ChargingOrder order) {
        this.order = order;
        if (workState == SpotWorkState.STATE_CANCELED) {
            return;
        }

        if (order.mPayStatus.equals("unpaid")) {
            endChargeButton.setText(" 立即支付 ");
        }
    }

    /** Whether the pile this view shows is charging. */
    public boolean isCharging() {
        return workState != null && workState.isCharging();
    }
}
