/*
 * Drives the power swap flow for one view: it applies for a swap, queries an order and polls order
 * status, reporting each outcome through the view's callbacks. Every request goes through the
 * shared scheduler and result transformers. Each subscription's Disposable is added to one list,
 * so dispose can cancel whatever is still running. Polling repeats the status query until the view
 * accepts a status or a timeout passes, and it retries service errors after a pause.
 */
package cn.com.evsano.chargingpile.manager;

import android.text.TextUtils;

import cn.com.evsano.chargingpile.IPowerSwapView;
import cn.com.evsano.chargingpile.data.api.PEApi;
import cn.com.evsano.chargingpile.data.model.PowerSwapApplyResponseData;
import cn.com.evsano.chargingpile.data.model.PowerSwapOrderDetail;

import com.nio.pe.niopower.coremodel.ExceptionObserver;
import com.nio.pe.niopower.coremodel.network.BaseResponse;
import com.nio.pe.niopower.coremodel.network.RxSchedulers;
import com.nio.pe.niopower.niopowerlibrary.ServiceException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class PowerSwapInfoManager {

    private IPowerSwapView view;
    /**
     * Grows with each subscription and is never cleared; dispose skips entries that are already
     * disposed.
     */
    private List<Disposable> disposables;

    public PowerSwapInfoManager(IPowerSwapView view) {
        this.view = view;
        this.disposables = new ArrayList<>();
    }

    public void applyPowerSwap(String vin, String stationId, double lat, double lng) {
        PEApi.applyPowerSwap(vin, stationId, lat, lng)
                .compose(RxSchedulers.io_main())
                .compose(RxSchedulers.handleResult())
                .subscribe(new ExceptionObserver<PowerSwapApplyResponseData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NotNull PowerSwapApplyResponseData powerSwapApplyResponseData) {
                        super.onNext(powerSwapApplyResponseData);
                        // A response without an order id is treated as a failure with zero code
                        // and empty texts.
                        if (powerSwapApplyResponseData != null && !TextUtils.isEmpty(powerSwapApplyResponseData.getOrderId())) {
                            view.onApplySwapOrder(powerSwapApplyResponseData.getOrderId());
                        } else {
                            view.onApplyFailed(0, "", "");
                        }
                    }

                    @Override
                    public void onOtherError(Throwable error) {
                        super.onOtherError(error);
                        // Non-service errors get code zero, no error code and a fixed retry
                        // message.
                        view.onApplyFailed(0, "", "申请换电失败请重试");
                    }

                    @Override
                    public void onServiceError(int code, String errCode, @NotNull String message, BaseResponse<?> response) {
                        super.onServiceError(code, errCode, message, response);
                        // Service errors pass the server's code, error code and message straight
                        // to the view.
                        view.onApplyFailed(code, errCode, message);

                    }

                });
    }
    public void dispose() {
        // Calling this twice disposes nothing new, since disposed entries are skipped.
        for (Disposable d : disposables) {
            if (d != null && !d.isDisposed()) {
                d.dispose();
            }
        }
    }
    public void queryOrderDetail(String orderId) {
        PEApi.getPowerSwapOrderDetail(orderId)
                .compose(RxSchedulers.io_main())
                .compose(RxSchedulers.handleResult())
                .subscribe(new ExceptionObserver<PowerSwapOrderDetail>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    // The detail result is not passed to the view; only service errors reach it,
                    // with the code reset to zero.
                    @Override
                    public void onNext(@NotNull PowerSwapOrderDetail apply) {
                        super.onNext(apply);
                    }

                    @Override
                    public void onOtherError(Throwable error) {
                        super.onOtherError(error);
                    }

                    @Override
                    public void onServiceError(int code, String errCode, @NotNull String message, BaseResponse<?> response) {
                        super.onServiceError(code, errCode, message, response);
                        view.onApplyFailed(0, "", message);
                    }
                });
    }

    public void pollOrderStatus(String orderId) {
        // A timeout of zero turns off the time limit, so polling runs until the view accepts a
        // status or a non-service error occurs.
        pollOrderStatus(orderId, 0);
    }

    public void resetOrder(String applyOrderId) {

    }


    public void pollOrderStatus(String orderId, int timeoutMinute) {
        // start and timeout are captured once per call, so the limit keeps counting across
        // resubscriptions from repeat and retry; for example, 5 minutes gives 300000 ms measured
        // from here.
        long start = System.currentTimeMillis();
        long timeout = TimeUnit.MINUTES.toMillis(timeoutMinute);
        // Each time one status query completes, repeatWhen resubscribes to it after 1500 ms, which
        // turns a single request into a poll.
        PEApi.queryPowerOrderStatus(orderId)
                .repeatWhen(objectObservable -> objectObservable.delay(1500, TimeUnit.MILLISECONDS))
                .compose(RxSchedulers.io_main())
                .compose(RxSchedulers.handleResult())
                .takeUntil(apply -> {
                    //判断是否超时
                    boolean isTimeOut = timeout <= 0 ? false : ((System.currentTimeMillis() - start) >= timeout);
                    // takeUntil emits the matching status before completing, so onNext still sees
                    // it, and on timeout onApplyFailed runs before that status reaches onNext. The
                    // timeout is checked only when a status arrives.
                    if (isTimeOut || view.onGetExceptStatus(apply)) {
                        if (isTimeOut) {
                            view.onApplyFailed(apply);
                        }
                        return true;
                    }
                    return false;
                })
                .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {

                    // A ServiceException resubscribes the whole chain, repeat included, after 3000
                    // ms; any other error ends the poll and reaches the observer.
                    private static ObservableSource retryDelay(final Throwable throwable) throws Exception {
                        throwable.getMessage();
                        if (throwable instanceof ServiceException) {
                            return Observable.timer(3000, TimeUnit.MILLISECONDS);
                        } else {
                            return Observable.error(throwable);
                        }
                    }

                    @Override
                    public ObservableSource<?> apply(Observable<Throwable> throwableObservable) throws Exception {
                        // Each error maps to either a timer, whose emission triggers a retry, or
                        // an error, which terminates.
                        return throwableObservable.flatMap(throwable -> retryDelay(throwable));
                    }

                })
                .subscribe(new ExceptionObserver<PowerSwapOrderDetail>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull PowerSwapOrderDetail apply) {
                        // The checks run in this order, and a status that matches none of them
                        // produces no callback; finished and completed orders both go to
                        // onOrderFinish.
                        if (apply.isFinish()) {
                            view.onOrderFinish(apply);
                        }else if(apply.isCancel()){
                            view.onOrderCancel(apply);
                        }else if(apply.isComplete()){
                            view.onOrderFinish(apply);
                        }else if(apply.isSwaping()){
                            //换电中
                            view.onApplicationConfirm(apply);

                        }else if(apply.isFailure()){
                            view.onOrderFailure(apply);
                        }
                    }

                    @Override
                    public void onOtherError(Throwable error) {
                        // Unlike applyPowerSwap, here the view is notified before the base handler
                        // runs.
                        view.onApplyFailed(0,"","申请换电失败请重试");
                        super.onOtherError(error);
                    }

                    @Override
                    public void onServiceError(int code, String errCode, @NotNull String message, BaseResponse<?> response) {
                        super.onServiceError(code, errCode, message, response);
                        // Service errors during polling keep the error code and message but report
                        // code zero.
                        view.onApplyFailed(0,errCode,message);
                    }
                });
    }
}
