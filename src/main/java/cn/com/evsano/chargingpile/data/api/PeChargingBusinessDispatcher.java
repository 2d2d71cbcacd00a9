/*
 * Fetches the user's pending orders with an Rx request and hands the result to a Callback. The
 * Callback is either one the caller supplies or a default one that opens a detail screen.
 * getUnfinishedOrder composes the request with RxSchedulers.io_main(). It first reports the raw
 * response, then converts the response's first charging order into the local ChargingOrder model
 * and passes it on, or signals that all orders are finished. Each subscription is kept in a list
 * so clear can dispose of any that are still live.
 */
package cn.com.evsano.chargingpile.data.api;

import android.content.Context;

import cn.com.evsano.chargingmap.chargingpile.ChargingPileActivity;
import cn.com.evsano.chargingpile.PowerSwapOrderDetailActivity;
import cn.com.evsano.chargingpile.data.model.ChargingOrder;
import cn.com.evsano.chargingpile.data.model.ChargingOrders;
import cn.com.evsano.chargingpile.data.model.PowerSwapOrderDetail;

import com.nio.pe.niopower.coremodel.network.RxSchedulers;
import com.nio.pe.niopower.coremodel.order.UnfinishedOrder;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class PeChargingBusinessDispatcher {

    private Context mContext;
    /**
     * Read when each result is delivered, not when the request starts, so setDispatcherCallback
     * also redirects results of requests already running.
     */
    private Callback mDispatcherCallback;
    /**
     * Latest subscription from getUnfinishedOrder; it is also added to mDisposables.
     */
    private Disposable mCurrentDisposable;
    /**
     * Every subscription started by getUnfinishedOrder, kept for clear.
     */
    private List<Disposable> mDisposables;

    public PeChargingBusinessDispatcher(Callback dispatcherCallback, Context context) {
        mContext = context;
        mDispatcherCallback = dispatcherCallback;
        mDisposables = new ArrayList<>();
    }

    public void dispatch(Object resp) {

    }

    /**
     * Disposes each tracked subscription that is still live, so no callback fires after the owner
     * is gone; entries stay in the list and later calls skip them as already disposed.
     */
    public void clear() {
        for (Disposable disposable : mDisposables) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    /**
     * Binds the default callback to this context, so results open screens directly.
     */
    public PeChargingBusinessDispatcher(Context context) {
        mContext = context;
        mDispatcherCallback = getDefaultCallback(context);
        mDisposables = new ArrayList<>();
    }

    /**
     * Default receiver: a charging order list opens ChargingPileActivity, and a power swap detail
     * opens PowerSwapOrderDetailActivity; null or empty input is ignored, and the other two events
     * do nothing.
     */
    public Callback getDefaultCallback(final Context context) {
        return new Callback() {

            @Override
            public void onGetCharingPileOrder(List<ChargingOrder> orders) {
                if (orders == null || orders.isEmpty()) {
                    return;
                }
                // Only the first order is shown; a list of three opens the screen for index 0.
                ChargingOrder pileOrder = orders.get(0);
                ChargingPileActivity.start(context, pileOrder);
            }

            @Override
            public void onGetPowerSwapOrder(PowerSwapOrderDetail orderInfo) {
                if (orderInfo == null) {
                    return;
                }
                PowerSwapOrderDetailActivity.launch(context, orderInfo);
            }

            @Override
            public void onGetUnfinishedOrder(UnfinishedOrder detail) {

            }

            @Override
            public void allOrderFinished(boolean finished) {

            }
        };
    }

    public void getUnfinishedOrder() {
        mCurrentDisposable = PEApi.getUnfinishedOrder()
                .compose(RxSchedulers.<UnfinishedOrder>io_main())
                .subscribe(new Consumer<UnfinishedOrder>() {
                    @Override
                    public void accept(UnfinishedOrder detail) throws Exception {
                        // The raw response is reported before the converted order or the finished
                        // flag, so receivers always see it first.
                        mDispatcherCallback.onGetUnfinishedOrder(detail);
                        if (detail.getChargingOrder() != null && detail.getChargingOrder().size() > 0) {
                            // Fully qualified because this core model class shares its simple name
                            // with the local ChargingOrder imported here.
                            com.nio.pe.niopower.coremodel.order.ChargingOrder pileOrder = detail.getChargingOrder().get(0);
                            // Only these seven fields are copied; every other field of the local
                            // model keeps its default.
                            ChargingOrder order = new ChargingOrder();
                            order.mOrderId = pileOrder.getOrderId();
                            order.mGroupId = pileOrder.getGroupId();
                            order.mGroupName = pileOrder.getGroupName();
                            order.mPayStatus = pileOrder.getPayStatus();
                            order.mPayStatusDesc = pileOrder.getPayStatusDesc();
                            order.mOperatorId = pileOrder.getOperatorId();
                            order.mStatus = pileOrder.getStatus();
                            List<ChargingOrder> list = new ArrayList<>();
                            list.add(order);
                            mDispatcherCallback.onGetCharingPileOrder(list);
                        } else {
                            // A null or empty charging order list counts as all orders finished.
                            mDispatcherCallback.allOrderFinished(true);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On error the receiver gets a null response followed by finished=true,
                        // the same end signal as an empty result.
                        mDispatcherCallback.onGetUnfinishedOrder(null);
                        mDispatcherCallback.allOrderFinished(true);
                    }
                });
        // Tracked so clear can cancel it if the response has not arrived yet.
        mDisposables.add(mCurrentDisposable);
    }

    public void getUnCompleteCharingOrder() {
    }

    public void getUnCompletePowerOrder() {

    }

    public void setDispatcherCallback(final Callback dispatcherCallback) {
        mDispatcherCallback = dispatcherCallback;
    }

    public interface Callback {
        void onGetCharingPileOrder(List<ChargingOrder> orders);

        void onGetPowerSwapOrder(PowerSwapOrderDetail orderInfo);

        void onGetUnfinishedOrder(UnfinishedOrder detail);

        void allOrderFinished(boolean finished);
    }

    /**
     * Holds charging orders alongside power swap details; its private constructor means only code
     * inside this class can create one.
     */
    public class OrderZip {
        public ChargingOrders orders;

        public List<PowerSwapOrderDetail> orderDetails;

        private OrderZip() {
        }
    }

}
