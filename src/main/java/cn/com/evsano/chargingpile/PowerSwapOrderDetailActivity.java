/*
 * Shows one power-swap order: the order comes from a serializable extra or, failing that, from the
 * "orderid" query parameter of the intent's link, and is then fetched again through PEApi.
 * Depending on whether the returned order is still swapping, one of two fragments fills the
 * container and the title bar is set to match. On a new intent, parseIntent runs first and then a
 * version check for "pe_powerswap". Only a non-null version description leads to initView, which
 * starts the load. The request's subscription is kept in detailDisposable so onDestroy can cancel
 * it.
 */
package cn.com.evsano.chargingpile;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import cn.com.evsano.chargingmap.checkversion.MapVersionManager;
import cn.com.evsano.chargingmap.checkversion.VersionDescModel;
import cn.com.evsano.chargingpile.data.api.PEApi;
import cn.com.evsano.chargingpile.data.model.PowerSwapOrderDetail;
import cn.com.evsano.chargingpile.ui.ChargingPileBaseFragment;
import cn.com.evsano.chargingpile.ui.common.ChargingPileCommonDialog;
import cn.com.evsano.chargingpile.ui.common.ChargingPileTitleActivity;
import cn.com.evsano.chargingpile.ui.ps.PowerSwapOrderDetailFragment;
import cn.com.evsano.chargingpile.ui.ps.PowerSwappingFragment;
import cn.com.evsano.map.R;

import com.nio.pe.lib.base.util.ToastUtil;
import com.nio.pe.niopower.coremodel.ConsumerObserver;
import com.nio.pe.niopower.coremodel.network.BaseResponse;
import com.nio.pe.niopower.coremodel.network.RxSchedulers;
import com.nio.pe.niopower.niopowerlibrary.util.CustomerServiceUtil;
import com.nio.pe.niopower.niopowerlibrary.util.RetryWithDelay;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;

public class PowerSwapOrderDetailActivity extends ChargingPileTitleActivity {

    public static final String KEY_POWER_SWAP_ORDER_DETAIL = "key_power_swap_order_detail";
    public static final String KEY_POWER_SWAP_ORDER_ID = "key_power_swap_order_id";

    /**
     * Starting an activity from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK,
     * because there is no existing task for the new screen to join.
     */
    public static void launch(Context context, PowerSwapOrderDetail powerSwapOrderDetail) {
        Intent intent = new Intent(context, PowerSwapOrderDetailActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(KEY_POWER_SWAP_ORDER_DETAIL, powerSwapOrderDetail);
        context.startActivity(intent);
    }

    /**
     * Set by parseIntent and replaced by the server's copy on each successful load;
     * loadOrderDetail does nothing while this is still null.
     */
    public PowerSwapOrderDetail orderDetail;
    public View rootView;
    public View container;

    private MapVersionManager versionManager = new MapVersionManager();

    @Override
    public View getContentView() {
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_power_swap_order_detail, null);
        // The fragment transaction in loadOrderDetail targets the same activity_container id.
        container = rootView.findViewById(R.id.activity_container);
        return rootView;
    }

    @Override
    public void initView() {
        // initView may run on every non-null version callback, so it can re-register the back
        // listener and issue a fresh request more than once.
        setBackClickListener(this::goBack);
        loadOrderDetail();
    }

    private void goBack() {
        onBackPressed();
    }

    @Override
    public void onNewIntent(Intent intent) {
        parseIntent(intent);
        // The callback is registered before checkVersion, so a result delivered by that call
        // reaches onVersionDescLoaded.
        versionManager.setCallback(this::onVersionDescLoaded);
        versionManager.checkVersion("pe_powerswap", this);
    }

    private void onVersionDescLoaded(VersionDescModel versionDescModel) {
        // A null description skips the load, and no fragment is shown.
        if (versionDescModel == null) {
            return;
        }
        initView();
    }

    @Override
    public void parseIntent(Intent intent) {
        // Any exception while reading the extra or the link ends the screen with a parse-error
        // toast.
        try {
            Serializable obj = intent.getSerializableExtra(KEY_POWER_SWAP_ORDER_DETAIL);
            if (obj == null) {
                // Opened from a link that only carries the order id
                Uri uri = intent.getData();
                // This is the link case: only the id is known, so a bare PowerSwapOrderDetail is
                // created and the server response fills in the rest.
                if (uri != null && !TextUtils.isEmpty(uri.getQueryParameter("orderid"))) {
                    String orderId = uri.getQueryParameter("orderid");
                    orderDetail = new PowerSwapOrderDetail();
                    orderDetail.setOrder_id(orderId);
                } else {
                    ToastUtil.showToast(this, "没有订单信息");
                    finish();
                }
            } else {
                // A serializable extra of any other type is treated the same as a missing one.
                if (obj instanceof PowerSwapOrderDetail) {
                    orderDetail = (PowerSwapOrderDetail) obj;
                } else {
                    ToastUtil.showToast(this, "没有订单信息");
                    finish();
                }
            }
        } catch (Exception e) {
            ToastUtil.showToast(this, "参数解析异常");
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Cancels a load still in flight, including any pending retry, so its callbacks do not
        // touch the fragment manager of a destroyed activity.
        if (detailDisposable != null && !detailDisposable.isDisposed()) {
            detailDisposable.dispose();
        }
        super.onDestroy();
    }

    private Disposable detailDisposable;

    private void loadOrderDetail() {
        if (orderDetail == null) {
            return;
        }
        // The request runs off the main thread, is delivered on it, and is unwrapped by
        // handleResult. Errors go through retryWhen with RetryWithDelay(3), which decides whether
        // to resubscribe before onError is reached.
        PEApi.getPowerSwapOrderDetail(orderDetail.getOrderId())
                .compose(RxSchedulers.io_main())
                .compose(RxSchedulers.handleResult())
                .retryWhen(new RetryWithDelay(3))
                .subscribe(new ConsumerObserver<PowerSwapOrderDetail>() {
                    @Override
                    public void onNext(PowerSwapOrderDetail powerSwapOrderDetail) {
                        orderDetail = powerSwapOrderDetail;
                        // The list icon is the default; the finished branch below overwrites it
                        // with the customer-service icon and sets a click handler, while the
                        // swapping branch sets no handler here.
                        setOptDrawable(R.drawable.charge_list_icon);
                        ChargingPileBaseFragment fragment;
                        // For example, when isSwaping() is true the PowerSwappingFragment is shown
                        // with the in-service title; when it is false the summary fragment and
                        // summary title are used.
                        if (orderDetail.isSwaping()) {
                            fragment = PowerSwappingFragment.newInstance(orderDetail);
                            setTitle("服务中");
                        } else {
                            fragment = PowerSwapOrderDetailFragment.newInstance(orderDetail);
                            setTitle("服务小结");
                            setOptDrawable(R.drawable.niopower_call_customer_service);
                            setOptDrawableClick(v -> callCustomerService(v));
                        }
                        // replace rather than add, so a repeated load swaps the fragment instead
                        // of stacking a second one.
                        getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.activity_container, fragment)
                                .commit();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // The reference is kept so that onDestroy and onComplete can dispose it;
                        // each new load overwrites it.
                        detailDisposable = disposable;
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (detailDisposable != null && !detailDisposable.isDisposed()) {
                            detailDisposable.dispose();
                        }
                    }

                    @Override
                    public void onError(int type, String message, String requestId, BaseResponse<?> t) {
                        // The dialog only dismisses itself; nothing here starts another load.
                        new ChargingPileCommonDialog.Builder(PowerSwapOrderDetailActivity.this)
                                .setSingleButton("我知道了", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setContent("获取订单详情失败，请重试").build().show();
                    }

                    // Defined inside the observer, so it is reached only through the click handler
                    // set in onNext.
                    private void callCustomerService(View view) {
                        CustomerServiceUtil.Companion.dialCustomerService(PowerSwapOrderDetailActivity.this);
                    }
                });
    }
}
