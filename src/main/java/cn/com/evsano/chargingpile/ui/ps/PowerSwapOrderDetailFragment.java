/*
 * Shows one battery-swap order and drives what the user can do next with it. onViewCreated takes
 * the order passed in the arguments and builds the poll and pay helpers. initView then finds the
 * views and, when an order was passed, fetches a fresh copy from the server. Every later change
 * (reload, pay-type pick, poll result) replaces or edits orderDetail and calls bindOrderDetail to
 * redraw the screen from it. The single action button changes meaning with the order state: back
 * for cancelled or failed orders, pay for unpaid ones, add or view evaluation for paid ones.
 * Paying through the separate pay page ends in polling through orderManager, whose callbacks land
 * in onPaid and onPollExhausted.
 */
package cn.com.evsano.chargingpile.ui.ps;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.evsano.PEChargingPayManagerKt;
import cn.com.evsano.chargingpile.data.api.PEApi;
import cn.com.evsano.chargingpile.data.model.ChargingOrderPay;
import cn.com.evsano.chargingpile.data.model.PowerSwapOrderDetail;
import cn.com.evsano.chargingpile.statistics.ScanChargingEvent;
import cn.com.evsano.chargingpile.ui.ChargingPileBaseFragment;
import cn.com.evsano.chargingpile.ui.ChargingPileLoadingView;
import cn.com.evsano.chargingpile.ui.ChargingPilePayActivity;
import cn.com.evsano.chargingpile.ui.OrderManager;
import cn.com.evsano.chargingpile.ui.charging.KeyValueViewWithSelection;
import cn.com.evsano.chargingpile.ui.common.PayTypeSelection;
import cn.com.evsano.map.R;

import com.nio.pe.lib.base.ui.NoDoubleClickListener;
import com.nio.pe.lib.base.util.ToastUtil;
import com.nio.pe.niopower.coremodel.ConsumerObserver;
import com.nio.pe.niopower.coremodel.ExceptionObserver;
import com.nio.pe.niopower.coremodel.network.BaseResponse;
import com.nio.pe.niopower.coremodel.network.RxSchedulers;
import com.nio.pe.niopower.niopowerlibrary.parser.DeepLinkManager;

import io.reactivex.disposables.Disposable;

/**
 * Implements the order manager's pay-status listener so that polling started after the pay page
 * returns can redraw this screen.
 */
public class PowerSwapOrderDetailFragment extends ChargingPileBaseFragment implements OrderManager.OnPayStatusChangeListener<PowerSwapOrderDetail> {

    public View rootView;
    public TextView actionButton;
    public TextView plateNumberText;
    public TextView operatorNameText;
    public TextView swapNameText;
    public TextView feeText;
    public TextView statusText;
    public ImageView statusIcon;
    /**
     * Created in onViewCreated with this fragment as its listener and cancelled in onDestroy, so
     * its polling is tied to this fragment.
     */
    public OrderManager<PowerSwapOrderDetail> orderManager;
    /**
     * Current order: it starts as the argument copy, then each server reload or poll result
     * replaces it. Every bind and click handler reads it, so it must be non-null once the view
     * exists.
     */
    public PowerSwapOrderDetail orderDetail;
    public View billSelectView;
    public TextView billTypeText;
    public ChargingPileLoadingView loadingView;
    /**
     * Used here only to read the invoice serial number that is handed to the pay page for pay type
     * 4.
     */
    private PEChargingPayManagerKt payManager;
    private TextView payTypeText;
    private TextView priceText;
    private KeyValueViewWithSelection payTypeOptionView;
    /**
     * The option picked in the pay-type dialog. It stays null until the user picks one, and while
     * it is null the action button is hidden for unpaid orders and paying is blocked.
     */
    private PowerSwapOrderDetail.PayOption selectedPayOption;
    private LinearLayout paidLayout;
    private LinearLayout unpaidLayout;
    private RelativeLayout priceLayout;
    private RelativeLayout paidPriceLayout;
    private TextView paidPriceText;
    private final int requestCodePay = 1002;
    private final int requestCodeEvaluation = 1001;
    private final String evaluationAction = "look_evaluation";
    private View invoiceReviewView;
    private TextView orderIdText;

    /**
     * Redraws the screen from orderDetail and selectedPayOption, so callers change those fields
     * first and then call this. Cancelled or failed orders get the cancel icon and a back button.
     * Paid orders show the paid layout and an evaluation button. Unpaid orders show the unpaid
     * layout and the pay controls.
     */
    private void bindOrderDetail() {
        actionButton.setVisibility(View.VISIBLE);
        plateNumberText.setText(orderDetail.getPlateNumber());
        operatorNameText.setText(orderDetail.getOperatorName());
        swapNameText.setText(orderDetail.getSwapName());
        plateNumberText.setText(orderDetail.getPlateNumber());
        orderIdText.setText(orderDetail.getOrderId());

        // The fee reads as the actual price with a yuan suffix; for example, a price of 30 becomes
        // "30元".
        String price = orderDetail.getActualPrice() + "元";
        if (TextUtils.isEmpty(price)) {
            price = "- -";
        }
        // The pay-type label is only overwritten when the server sent a description; otherwise the
        // previous text stays.
        if (!TextUtils.isEmpty(orderDetail.getPaytypedesc())) {
            payTypeText.setText(orderDetail.getPaytypedesc());
        }

        feeText.setText(price);

        if (orderDetail.isFailure() || orderDetail.isCancel()) {
            statusIcon.setBackgroundResource(R.drawable.power_swap_order_cancel);
            statusText.setText("换电已取消");
            invoiceReviewView.setVisibility(View.GONE);
            // The button's selected state gives the back look here; the paid branch sets it from
            // has_comment and the unpaid branch clears it.
            actionButton.setSelected(true);
            actionButton.setText("返回");
        } else {
            // Runs before the paid/unpaid split. For unpaid orders it shows the bill selector,
            // which the unpaid branch below hides again unless the chosen option has pay type 4.
            updateBillVisibility(orderDetail);
            if (orderDetail.isPaid()) {
                paidLayout.setVisibility(View.VISIBLE);
                unpaidLayout.setVisibility(View.GONE);

                // Only pay type 4 shows the separate paid-price row, which repeats the actual
                // price with the yuan suffix.
                if (orderDetail.getPaytype() == 4) {
                    paidPriceText.setText(orderDetail.getActualPrice() + "元");
                    paidPriceLayout.setVisibility(View.VISIBLE);
                } else {
                    paidPriceLayout.setVisibility(View.GONE);
                }
                statusText.setText("换电已完成");
                statusIcon.setBackgroundResource(R.drawable.charging_done);

                // Text and selected state follow has_comment, which onActivityResult updates when
                // the evaluation page returns.
                actionButton.setText(orderDetail.getHas_comment() ? "查看评价" : "添加评价");
                actionButton.setSelected(orderDetail.getHas_comment());
            } else {
                paidLayout.setVisibility(View.GONE);
                unpaidLayout.setVisibility(View.VISIBLE);
                statusText.setText("换电已完成");
                statusIcon.setBackgroundResource(R.drawable.charging_done);

                actionButton.setText(" 立即支付 ");
                actionButton.setSelected(false);
                // With an option of pay type 4, the bill selector shows and the button keeps the
                // pay label. With any other option, the selector hides and the button reads "确定",
                // and onItemClick then sends it to payOrder. With no option, the selector, price
                // row and button are all hidden.
                if (selectedPayOption != null) {
                    if (selectedPayOption.getPayType() != null && selectedPayOption.getPayType() == 4) {
                        billSelectView.setVisibility(View.VISIBLE);
                        actionButton.setText(" 立即支付 ");
                    } else {
                        billSelectView.setVisibility(View.GONE);
                        actionButton.setText("确定");
                    }

                    actionButton.setVisibility(View.VISIBLE);
                    // The price row shows the option's own price text; when that text is empty the
                    // row is hidden and cleared.
                    String desc = selectedPayOption.getPrice();

                    if (!TextUtils.isEmpty(desc)) {
                        priceLayout.setVisibility(View.VISIBLE);
                        priceText.setText(desc);
                    } else {
                        priceLayout.setVisibility(View.GONE);
                        priceText.setText("");
                    }
                } else {
                    billSelectView.setVisibility(View.GONE);
                    priceLayout.setVisibility(View.GONE);
                    actionButton.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Fetches the order by id off the main thread, then on the main thread replaces orderDetail
     * and redraws. On an error it only hides the loading view, so the current order stays shown.
     * It needs orderDetail to be non-null for the id.
     */
    private void loadOrderDetail() {
        PEApi.getPowerSwapOrderDetail(orderDetail.getOrderId())
                .compose(RxSchedulers.io_main())
                .compose(RxSchedulers.handleResult())
                .subscribe(new ConsumerObserver<PowerSwapOrderDetail>() {

                    @Override
                    public void onNext(PowerSwapOrderDetail orderDetail) {
                        loadingView.setVisibility(View.GONE);
                        // The callback parameter shadows the field, so the field has to be
                        // assigned through the qualified name.
                        PowerSwapOrderDetailFragment.this.orderDetail = orderDetail;
                        bindOrderDetail();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg, String errorDetail, BaseResponse<?> baseResponse) {
                        loadingView.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Stores the order as a Serializable under the argument key that onViewCreated reads back.
     */
    public static PowerSwapOrderDetailFragment newInstance(PowerSwapOrderDetail detail) {
        PowerSwapOrderDetailFragment fragment = new PowerSwapOrderDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("key_power_swap_order_detail", detail);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The parameter is not read: the caller has already stored the choice in selectedPayOption,
     * which bindOrderDetail uses.
     */
    private void onPayOptionSelected(PowerSwapOrderDetail.PayOption selectPayOption) {
        bindOrderDetail();
    }

    /**
     * Pays directly with the selected pay type; this path serves any option other than pay type 4.
     * onItemClick only calls it after checking that selectedPayOption is set. On success the order
     * is fetched again, so the redraw shows the server's new state.
     */
    private void payOrder() {
        PEApi.payPowerSwapOrder(orderDetail.getOrderId(), selectedPayOption.getPayType(), 0, "", null, "")
                .compose(RxSchedulers.io_main())
                .compose(RxSchedulers.handleResult())
                .subscribe(new ExceptionObserver<ChargingOrderPay>() {
                    @Override
                    public void onNext(ChargingOrderPay mData) {
                        loadOrderDetail();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                    }

                    @Override
                    public void onOtherError(Throwable e) {
                        super.onOtherError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onServiceError(int code, String msg, String errorDetail, BaseResponse<?> baseResponse) {
                        super.onServiceError(code, msg, errorDetail, baseResponse);
                        errorDetail.isEmpty();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_power_swap_order_detail;
    }

    /**
     * Tells apart the three views registered in initView by their ids.
     */
    @Override
    public void onItemClick(View view) {
        if (view.getId() == R.id.bt_power_swap_order) {
            // For a cancelled or failed order, the button reads back and only closes the activity.
            if (orderDetail.isFailure() || orderDetail.isCancel()) {
                getActivity().finish();
            } else {
                if (!orderDetail.isPaid()) {
                    // An unpaid order with no picked option only shows a toast asking the user to
                    // choose.
                    if (selectedPayOption == null) {
                        ToastUtil.showToast(getContext(), "请选择使用的权益");
                        return;
                    } else if (selectedPayOption.getPayType() != null && selectedPayOption.getPayType() == 4) {

                        // Pay type 4 goes through the pay page, which receives the invoice serial
                        // number, the order id, the actual price as a string, pay type 4 and
                        // business source 1.
                        Intent intent1 = new Intent(getContext(), ChargingPilePayActivity.class);
                        intent1.putExtra("key_pay_invoice_serial_num", payManager.getInvoiceData().getSerialNum());
                        intent1.putExtra("key_pay_order_id", orderDetail.getOrderId());
                        intent1.putExtra("key_pay_actual_price", "" + orderDetail.getActualPrice());
                        intent1.putExtra("key_pay_type", 4);
                        intent1.putExtra("BUSINESS_FROM", 1);

                        startActivityForResult(intent1, 1003);
                    } else {
                        payOrder();
                    }
                } else {
                    // Paid orders open the evaluation only when isComplete holds; otherwise the
                    // click does nothing.
                    if (orderDetail.isComplete()) {
                        String from = orderDetail.getHas_comment() ? "look_evaluation" : "effect";
                        // The link is filled from a string resource with the order id,
                        // "power_swap", the entry source and the swap id. The source is
                        // "look_evaluation" when a comment exists and "effect" otherwise.
                        String url = String.format(getResources().getString(R.string.pe_evaluation_scheme),
                                orderDetail.getOrderId(), "power_swap", from, orderDetail.getSwapId());
                        // An existing evaluation opens through the deep link manager with no
                        // result. A new one is started for a result, so that onActivityResult can
                        // update has_comment.
                        if (orderDetail.getHas_comment()) {
                            DeepLinkManager.openLink(getContext(), url);
                        } else {
                            ScanChargingEvent.reportAddEvaluationClick();
                            startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), requestCodeEvaluation);
                        }
                    }
                }
            }
        }
        if (view.getId() == R.id.charging_pile_bill_type) {
            onBillTypeClick();
        }
        if (view.getId() == R.id.kv_pay_type_option) {
            PayTypeSelection payTypeSelectionDialog = PayTypeSelection.newInstance(orderDetail.getPayOptionList(), selectedPayOption);
            payTypeSelectionDialog.show(getFragmentManager(), "right_type_selection");
            // A null pick from the dialog is ignored and the previous option stays. A real pick
            // updates the field and the row label, then redraws the screen.
            payTypeSelectionDialog.setCallback(new PayTypeSelection.OnPayTypeSelected() {
                @Override
                public void onPayTypeSelected(PowerSwapOrderDetail.PayOption payOption) {
                    if (payOption != null) {
                        selectedPayOption = payOption;
                        payTypeOptionView.setValue(payOption.getPayTypeName());
                        onPayOptionSelected(selectedPayOption);
                    }
                }
            });
        }
    }

    @Override
    public void onPollExhausted(PowerSwapOrderDetail orderDetail) {
        actionButton.setVisibility(View.GONE);
        actionButton.setSelected(false);
        actionButton.setText("添加评价");
        this.orderDetail = orderDetail;
        bindOrderDetail();
    }

    @Override
    public void onPaid(PowerSwapOrderDetail orderDetail) {
        // As in onPollExhausted, bindOrderDetail below sets these button values again.
        actionButton.setVisibility(View.GONE);
        actionButton.setSelected(true);
        actionButton.setText("返回");
        // The polled order (now paid) replaces the one shown, as onPollExhausted does.
        this.orderDetail = orderDetail;
        this.orderDetail.setStatus("complete");
        bindOrderDetail();
    }

    /**
     * Must run after rootView is set. The loading view is hidden only by loadOrderDetail's
     * callbacks, so it stays visible when no order was passed.
     */
    public void initView() {
        loadingView = rootView.findViewById(R.id.loading_content);
        loadingView.setVisibility(View.VISIBLE);

        actionButton = rootView.findViewById(R.id.bt_power_swap_order);
        plateNumberText = rootView.findViewById(R.id.power_swap_plate_num);
        operatorNameText = rootView.findViewById(R.id.power_label);
        swapNameText = rootView.findViewById(R.id.power_swap_name);
        feeText = rootView.findViewById(R.id.power_swap_fee);
        statusText = rootView.findViewById(R.id.tv_power_swap_order_status);
        statusIcon = rootView.findViewById(R.id.iv_power_swap_order_status);
        billSelectView = rootView.findViewById(R.id.charging_plie_bill_select);
        billTypeText = rootView.findViewById(R.id.charging_pile_bill_type);
        payTypeText = rootView.findViewById(R.id.power_swap_pay_type);
        priceText = rootView.findViewById(R.id.power_swap_price);
        payTypeOptionView = rootView.findViewById(R.id.kv_pay_type_option);
        // The row shows placeholder text until a pay option is picked.
        payTypeOptionView.setDescription("使用权益");
        payTypeOptionView.setValue("请选择支付方式");
        paidLayout = rootView.findViewById(R.id.ll_pay_type_paid);
        unpaidLayout = rootView.findViewById(R.id.ll_pay_type_unpaid);
        priceLayout = rootView.findViewById(R.id.rl_price);
        paidPriceLayout = rootView.findViewById(R.id.rl_price_paid);
        paidPriceText = rootView.findViewById(R.id.power_swap_price_paid);
        invoiceReviewView = rootView.findViewById(R.id.power_swap_invoice_review);

        orderIdText = rootView.findViewById(R.id.tv_order_id);


        invoiceReviewView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(View v) {

                if (orderDetail != null && orderDetail.isPaid()) {
                    orderDetail.getPaytype();
                }
            }
        });

        // onItemClick tells these three views apart by their ids.
        actionButton.setOnClickListener(this);
        billTypeText.setOnClickListener(this);
        payTypeOptionView.setOnClickListener(this);

        // The server fetch needs the passed order's id, so it only runs when an order was passed.
        if (orderDetail != null) {
            loadOrderDetail();
        }
    }

    private void onBillTypeClick() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == requestCodeEvaluation && resultCode == 1 && data != null) {
            boolean status = data.getBooleanExtra("status", false);
            orderDetail.setHas_comment(status);
            actionButton.setText(status ? "查看评价" : "添加评价");
            actionButton.setSelected(orderDetail.getHas_comment());
        }
        // The cash pay page answers RESULT_CODE_PAY_SUCCESS once the cashier is paid: the order is
        // then polled until the server reports it paid (onPaid / onPollExhausted redraw it).
        if (requestCode == ChargingPilePayActivity.REQUEST_CODE_PAY && resultCode == ChargingPilePayActivity.RESULT_CODE_PAY_SUCCESS) {
            orderManager.pollPowerSwapOrderDetail(orderDetail.getOrderId());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the order manager together with the fragment.
        orderManager.cancel();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        orderDetail = (PowerSwapOrderDetail) getArguments().getSerializable("key_power_swap_order_detail");
        rootView = view;
        orderManager = new OrderManager<>(this);
        payManager = new PEChargingPayManagerKt();
        initView();
    }

    /**
     * Called only from bindOrderDetail's non-cancelled branch. A paid order shows the invoice
     * review entry only for pay type 4. An unpaid order shows the bill selector. A null order
     * hides the selector.
     */
    private void updateBillVisibility(PowerSwapOrderDetail data) {
        if (data != null) {
            if (data.isPaid()) {
                if (data.getPaytype() == 4) {
                    invoiceReviewView.setVisibility(View.VISIBLE);
                } else {
                    invoiceReviewView.setVisibility(View.GONE);
                }
            } else {
                billSelectView.setVisibility(View.VISIBLE);
            }
        } else {
            billSelectView.setVisibility(View.GONE);
        }
    }

}
