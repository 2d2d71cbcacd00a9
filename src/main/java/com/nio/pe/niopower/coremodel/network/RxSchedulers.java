/*
 * RxJava 2 transformers and error consumers for network streams that carry BaseResponse envelopes.
 * io_main sets the threading. handleResult and handleResultWithoutData turn a failed envelope into
 * a NioPowerException error, while handleResultData and handleResultCode pass envelopes or codes
 * through without checking success. The decryptResult forms replace an encrypted string payload
 * with a parsed object and keep the rest of the envelope. The error consumers write a fallback
 * value into a MutableLiveData; LiveData.setValue must run on the main thread, so they fit behind
 * io_main's observeOn.
 */
package com.nio.pe.niopower.coremodel.network;

import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.nio.pe.lib.base.context.PeContext;
import com.nio.pe.niopower.utils.AESUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {

    /**
     * subscribeOn moves the upstream subscription, such as the network call, onto the io pool, and
     * observeOn then delivers every item and error on the Android main thread, so downstream code
     * may update views or call LiveData.setValue.
     */
    public static <T> ObservableTransformer<T, T> io_main() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 处理返回结果
     */
    public static <T> ObservableTransformer<BaseResponse<T>, T> handleResult() {
        return new ObservableTransformer<BaseResponse<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseResponse<T>> upstream) {
                // flatMap lets one envelope become either a single data item or an error that ends
                // the stream; the exception wraps the whole response so subscribers can read its
                // code and message. Observable.just rejects null, so a successful envelope needs
                // non-null data to emit.
                return upstream.flatMap(new Function<BaseResponse<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(BaseResponse<T> result) throws Exception {
                        if (result.isSuccess()) {
                            return Observable.just(result.getData());
                        } else {
                            return Observable.error(new NioPowerException(result));
                        }
                    }
                });
            }

        };
    }


    /**
     * Only the payload is decrypted and parsed; result code, message and request id are copied
     * unchanged. A null or empty payload skips decryption and leaves data null, so a response
     * whose data is "" becomes one with null data that keeps its code.
     */
    private static  <T> BaseResponse<T> decryptResponse(BaseResponse<String> resultData, Class<T> t) {
        Gson gson = PeContext.getGson();
        T data = null;
        if (!TextUtils.isEmpty(resultData.getData())) {
            String decryptData = AESUtils.decrypt(resultData.getData());
            // A decryption or parse exception is not caught here, so inside the transformer it
            // becomes an onError.
            data  =  gson.fromJson(decryptData,t);
        }
        BaseResponse<T> response = new BaseResponse<>();
        response.setData(data);
        response.setResultCode(resultData.getResultCode());
        response.setMessage(resultData.getMessage());
        response.setRequestId(resultData.getRequestId());
        return response;
    }

    /**
     * 处理返回结果
     * @param t 泛型类
     */
    public static <T> ObservableTransformer<BaseResponse<String>, BaseResponse<T>> decryptResult(Class<T> t) {
        return new ObservableTransformer<BaseResponse<String>, BaseResponse<T>>() {

            @Override
            public ObservableSource<BaseResponse<T>> apply(Observable<BaseResponse<String>> upstream) {
                // map gives exactly one converted envelope per input; failure-status envelopes are
                // converted too, since success is not checked here.
                return  upstream.map(new Function<BaseResponse<String>, BaseResponse<T>>() {
                    @Override
                    public BaseResponse<T> apply(BaseResponse<String> resultData) throws Exception {
                        return decryptResponse(resultData, t);
                    }
                });
            }

        };
    }

    /**
     * Public synchronous form of the same conversion as decryptResponse: an empty payload gives
     * null data, and the other three envelope fields are copied.
     */
    public static  <T> BaseResponse<T> decryptResponseStr(BaseResponse<String> resultData, Class<T> t) {
        Gson gson = PeContext.getGson();
        T data = null;
        if (!TextUtils.isEmpty(resultData.getData())) {
            String decryptData = AESUtils.decrypt(resultData.getData());
            data  =  gson.fromJson(decryptData,t);
        }
        BaseResponse<T> response = new BaseResponse<>();
        response.setData(data);
        response.setResultCode(resultData.getResultCode());
        response.setMessage(resultData.getMessage());
        response.setRequestId(resultData.getRequestId());
        return response;
    }


    /**
     * Direct-call overload of decryptResult that converts one response at once, so any decrypt or
     * parse exception reaches the caller instead of an onError.
     */
    public static  <T> BaseResponse<T> decryptResult(BaseResponse<String> resultData, Class<T> t) {

        return decryptResponse(resultData, t);
    }

    public static ObservableTransformer<BaseResponse, BaseResponse> handleResultData() {
        return new ObservableTransformer<BaseResponse,BaseResponse>() {
            @Override
            public ObservableSource<BaseResponse> apply(Observable<BaseResponse> upstream) {
                // Every envelope is re-emitted unchanged, success or failure alike, so the
                // subscriber must check the result itself.
                return upstream.flatMap(new Function<BaseResponse, ObservableSource<BaseResponse>>() {
                    @Override
                    public ObservableSource<BaseResponse> apply(BaseResponse result) throws Exception {
                        return Observable.just(result);
                    }
                });
            }
        };
    }

    public static ObservableTransformer<BaseResponse, String> handleResultCode() {
        return new ObservableTransformer<BaseResponse, String>() {
            @Override
            public ObservableSource<String> apply(Observable<BaseResponse> upstream) {
                // Emits only the result code of each envelope without checking success, leaving
                // the caller to branch on the code.
                return upstream.flatMap(new Function<BaseResponse,ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(BaseResponse result) throws Exception {
                        return Observable.just(result.getResultCode());
                    }

                });
            }
        };
    }

    /**
     * 处理请求，只有结果没有返回值
     */
    public static ObservableTransformer<BaseResponse, Boolean> handleResultWithoutData() {
        return new ObservableTransformer<BaseResponse, Boolean>() {
            @Override
            public ObservableSource<Boolean> apply(Observable<BaseResponse> upstream) {
                // Success becomes true and the payload is dropped; failure becomes a
                // NioPowerException error, so this stream never emits false.
                return upstream.flatMap(new Function<BaseResponse, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(BaseResponse result) throws Exception {
                        if (result.isSuccess()) {
                            return Observable.just(true);
                        } else {
                            return Observable.error(new NioPowerException(result));
                        }
                    }
                });
            }
        };
    }




    /**
     * 请求失败，一般MutableLiveData<Pair<T, NioPowerException>> 的形式
     */
    public static <T> Consumer<Throwable> errorConsumer(final MutableLiveData<Pair<T, NioPowerException>> result) {
        // The LiveData always receives a pair with null data and a non-null exception: a
        // NioPowerException without a response, or any other throwable, is replaced by
        // unknownError.
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable instanceof NioPowerException) {
                    NioPowerException exception = ((NioPowerException) throwable).getResult() == null ? NioPowerException.unknownError() : ((NioPowerException) throwable);
                    result.setValue(new Pair<T, NioPowerException>(null, exception));
                } else {
                    NioPowerException exception = NioPowerException.unknownError();
                    result.setValue(new Pair<T, NioPowerException>(null, exception));
                }
            }
        };
    }

    public static <T> Consumer<Throwable> errorConsumer2(final MutableLiveData<T> result) {
        // Writes null for every throwable, so observers of the LiveData must treat null as the
        // failure signal.
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable instanceof NioPowerException) {
                    NioPowerException exception = ((NioPowerException) throwable).getResult() == null ? NioPowerException.unknownError() : ((NioPowerException) throwable);
                    result.setValue(null);
                } else {
                    result.setValue(null);
                }
            }
        };
    }

    public static Consumer<Throwable> errorWithFalse(final MutableLiveData<Boolean> result) {
        // Writes false for every throwable, NioPowerException or not, the counterpart of the true
        // that handleResultWithoutData emits on success.
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable instanceof NioPowerException) {
                    result.setValue(false);
                } else {
                    result.setValue(false);
                }
            }
        };
    }


}
