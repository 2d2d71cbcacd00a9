/*
 * Shows a battery swap in progress and waits for it to end. onViewCreated finds the views and
 * builds an endless rotation. initData takes the order, or just its id, from the arguments.
 * initView draws the known fields and starts PowerSwapInfoManager polling by order id. The manager
 * reports back through the IPowerSwapView callbacks; on cancel, failure, finish, or a failed apply
 * that carries an order, the spinner stops and the order detail activity opens with that order.
 */
package cn.com.evsano.chargingpile.ui.ps;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.evsano.chargingpile.IPowerSwapView;
import cn.com.evsano.chargingpile.PowerSwapOrderDetailActivity;
import cn.com.evsano.chargingpile.data.model.PowerSwapOrderDetail;
import cn.com.evsano.chargingpile.manager.PowerSwapInfoManager;
import cn.com.evsano.chargingpile.ui.ChargingPileBaseFragment;
import cn.com.evsano.map.R;

public class PowerSwappingFragment extends ChargingPileBaseFragment implements IPowerSwapView {

    public TextView operatorNameText;
    public TextView swapNameText;
    /**
     * Created in initData with this fragment as the view it reports to, and disposed in onDestroy.
     */
    public PowerSwapInfoManager infoManager;
    public ImageView statusImage;
    public RotateAnimation rotateAnimation;
    public PowerSwapOrderDetail orderDetail;
    /**
     * Polling key: the passed order's id, or the plain id argument when no order could be read.
     */
    public String orderId;

    public static PowerSwappingFragment newInstance(PowerSwapOrderDetail detail) {
        PowerSwappingFragment fragment = new PowerSwappingFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("key_power_swap_order_detail", detail);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * If the order key holds some other type, the cast fails and the order counts as missing. The
     * id is then read from the "key_power_swap_order_id" string argument instead.
     */
    private void initData() {
        Bundle bundle = getArguments();
        infoManager = new PowerSwapInfoManager(this);

        try {
            orderDetail = (PowerSwapOrderDetail) bundle.getSerializable("key_power_swap_order_detail");
            if (orderDetail != null) {
                orderId = orderDetail.getOrderId();
            }
        } catch (ClassCastException castException) {
            orderDetail = null;
        }

        if (orderDetail == null) {
            orderId = bundle.getString("key_power_swap_order_id");
        }
    }

    /**
     * Without an order id, nothing is drawn and no polling starts. With only an id, bindDetail
     * returns at its null check, so the name labels stay unset while polling runs.
     */
    private void initView() {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }

        bindDetail(orderDetail);

        infoManager.pollOrderStatus(orderId);
    }

    private void bindDetail(PowerSwapOrderDetail detail) {
        if (detail == null) {
            return;
        }

        operatorNameText.setText(detail.getOperatorName());
        swapNameText.setText(detail.getSwapName());

        // The spinner starts only for a swapping order, and only once thanks to the hasStarted
        // check. The start is posted to the image's message queue, so it runs later rather than
        // inside this call.
        if (detail.isSwaping()) {
            if (!rotateAnimation.hasStarted()) {
                statusImage.post(() -> startRotateAnimation());
            }
        }
    }

    private void startRotateAnimation() {
        statusImage.startAnimation(rotateAnimation);
    }

    /**
     * The polled order gets the id this screen polled with before the detail activity launches.
     */
    private void navigateToDetail(PowerSwapOrderDetail orderDetail) {
        statusImage.clearAnimation();
        orderDetail.setOrder_id(orderId);
        PowerSwapOrderDetailActivity.launch(getContext(), orderDetail);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_power_swapping;
    }

    @Override
    public void onItemClick(View view) {
        // The only view registered for clicks is the action button, so any click closes the
        // activity.
        getActivity().finish();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        operatorNameText = view.findViewById(R.id.power_label);
        swapNameText = view.findViewById(R.id.power_swap_name);
        view.findViewById(R.id.bt_power_swap_order).setOnClickListener(this);
        statusImage = view.findViewById(R.id.iv_power_swapping_status);

        // Turns a full circle around the image centre every 3000 ms at even speed, repeating
        // without end. It must exist before initView, because bindDetail reads it.
        rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(3000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);

        initData();
        initView();
    }

    @Override
    public void onApplicationConfirm(PowerSwapOrderDetail detail) {

    }

    @Override
    public void onApplyFailed(PowerSwapOrderDetail detail) {
        navigateToDetail(detail);
    }

    @Override
    public void onApplyFailed(int errorCode, String errorMsg, String errorDetail) {

    }

    @Override
    public void onApplySwapOrder(String msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        infoManager.dispose();
    }

    @Override
    public boolean onGetExceptStatus(PowerSwapOrderDetail detail) {
        // Answers true for paid, finished, failed or cancelled orders, and false for any other
        // state, such as one still swapping.
        return detail.isPaid() || detail.isFinish() || detail.isFailure() || detail.isCancel();
    }

    @Override
    public void onOrderCancel(PowerSwapOrderDetail orderDetail) {
        navigateToDetail(orderDetail);
    }

    @Override
    public void onOrderFailure(PowerSwapOrderDetail orderDetail) {
        navigateToDetail(orderDetail);
    }

    @Override
    public void onOrderFinish(PowerSwapOrderDetail orderDetail) {
        navigateToDetail(orderDetail);
    }
}
