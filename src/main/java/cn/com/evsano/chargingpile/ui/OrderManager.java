/*
 * Polls a charging order or a power swap order until it reaches its finished state or three
 * responses have arrived, and reports the outcome to one OnPayStatusChangeListener. Each poll
 * method resets the shared pollCount and fetches the record. repeatWhen then fetches it again 500
 * ms after each fetch completes. onNext counts each response and notifies the listener, and then
 * the takeUntil predicate tests the same count and stops the chain. Subscriptions go into one
 * CompositeDisposable, so cancel stops every running poll. Both poll methods pass their record to
 * the listener as T.
 */
package cn.com.evsano.chargingpile.ui;

import cn.com.evsano.chargingpile.data.api.PEApi;
import cn.com.evsano.chargingpile.data.model.ChargingOrder;
import cn.com.evsano.chargingpile.data.model.PowerSwapOrderDetail;

import com.nio.pe.niopower.coremodel.ConsumerObserver;
import com.nio.pe.niopower.coremodel.network.BaseResponse;
import com.nio.pe.niopower.coremodel.network.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class OrderManager<T> {

    /**
     * Holds every poll subscription. Once cancel disposes it, anything added later is disposed at
     * once, so a cancelled manager starts no further polls.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public OnPayStatusChangeListener<T> listener;

    public OrderManager(OnPayStatusChangeListener<T> listener) {
        this.listener = listener;
    }

    /**
     * Number of responses after which polling gives up. With 500 ms between fetches, an order that
     * stays unpaid is fetched three times before onPollExhausted fires.
     */
    private final int maxRetryCount = 3;
    /**
     * Counts the responses of the current poll. It is reset at the start of each poll method and
     * read both in onNext and in the takeUntil predicates, so two polls running at once on one
     * manager share it.
     */
    public int pollCount = 0;

    /**
     * onPaid receives the finished record. onPollExhausted receives the last record once the limit
     * is reached, or null when a request failed.
     */
    public interface OnPayStatusChangeListener<T> {
        void onPaid(T data);

        void onPollExhausted(T data);
    }

    /**
     * 轮询订单详情
     *
     * @param orderId 订单号
     */
    public void pollOrderStatus(String orderId) {
        // Reset before subscribing so the limit counts from this poll's first response.
        pollCount = 0;
        // repeatWhen subscribes to getOrder again 500 ms after each completion. takeUntil hands
        // each order to onNext before testing isOrderDone, so the count the predicate sees already
        // includes that order.
        PEApi.getOrder(orderId)
                .repeatWhen(OrderManager::delayPolling)
                .compose(RxSchedulers.io_main())
                .compose(RxSchedulers.handleResult())
                .takeUntil(
                        //当orderStatus为支付状态或者查询次数达到上限时，这个Observable完成
                        this::isOrderDone
                )
                .subscribe(new ConsumerObserver<ChargingOrder>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onError(int code, String msg, String statusCode, BaseResponse<?> response) {
                        // A failed request ends the chain, so the listener gets null instead of an
                        // order.
                        listener.onPollExhausted(null);
                    }

                    @Override
                    public void onNext(ChargingOrder order) {
                        // Example: three unpaid responses raise the count to 1, 2 and 3. At 3,
                        // onPollExhausted fires, then isOrderDone returns true and the stream
                        // stops. A paid response at any count goes to onPaid instead.
                        pollCount++;
                        if (order != null && "paid".equals(order.mPayStatus)) {
                            listener.onPaid((T) order);
                        } else if (pollCount >= maxRetryCount) {
                            listener.onPollExhausted((T) order);
                        }
                    }
                });
    }

    /**
     * 轮询换电订单详情
     */
    public void pollPowerSwapOrderDetail(String historyId) {
        pollCount = 0;
        // Same flow as pollOrderStatus, keyed by history id, with isComplete as the finished test.
        PEApi.getPowerSwapOrderDetail(historyId)
                .repeatWhen(OrderManager::delayPowerSwapPolling)
                .compose(RxSchedulers.io_main())
                .compose(RxSchedulers.handleResult())
                .takeUntil(
                        //当订单完成或者查询次数达到上限时，这个Observable完成
                        this::isDetailDone
                )
                .subscribe(new ConsumerObserver<PowerSwapOrderDetail>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);

                    }

                    @Override
                    public void onNext(PowerSwapOrderDetail powerSwapOrderDetail) {
                        super.onNext(powerSwapOrderDetail);
                        pollCount++;
                        if (powerSwapOrderDetail != null && powerSwapOrderDetail.isComplete()) {
                            listener.onPaid((T) powerSwapOrderDetail);
                        } else if (pollCount >= maxRetryCount) {
                            listener.onPollExhausted((T) powerSwapOrderDetail);
                        }
                    }

                    @Override
                    public void onError(int code, String msg, String statusCode, BaseResponse<?> response) {
                        listener.onPollExhausted(null);
                    }
                });
    }

    /**
     * Turns each completion of the source into a signal to subscribe again 500 ms later, which
     * gives the pause between fetches.
     */
    private static ObservableSource<Object> delayPolling(Observable<Object> objectObservable) throws Exception {
        return objectObservable.delay(500, TimeUnit.MILLISECONDS);
    }

    private static ObservableSource<Object> delayPowerSwapPolling(Observable<Object> objectObservable) throws Exception {
        return objectObservable.delay(500, TimeUnit.MILLISECONDS);
    }


    /**
     * Mirrors the conditions in onNext, so the stream stops right after the listener has been told
     * the outcome.
     */
    private boolean isOrderDone(ChargingOrder chargingOrder) throws Exception {
        return "paid".equals(chargingOrder.mPayStatus) || pollCount >= maxRetryCount;
    }

    private boolean isDetailDone(PowerSwapOrderDetail chargingOrder) throws Exception {
        // Same rule as isOrderDone, using isComplete in place of the paid status.
        return chargingOrder.isComplete() || pollCount >= maxRetryCount;
    }

    public void cancel() {
        disposables.dispose();
    }
}
