/*
 * Provides RxJava transformers that unwrap the server's BaseModel envelope into its payload. A
 * successful response emits its data, with a caller-given fallback or an empty list used when the
 * data is null. A failed response becomes an error carrying a ServiceException with a negative
 * code, picked from the envelope's status checks. The transformers plug into compose on the
 * Observables that the services return.
 */
package com.nio.pe.niopower.community.article.net;

import com.nio.pe.niopower.niopowerlibrary.BaseModel;
import com.nio.pe.niopower.niopowerlibrary.ServiceException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

import java.util.Collections;

public class RxUtils {
    /**
     * On success with null data, the given fallback is stored into the envelope and emitted in
     * place of the payload.
     */
    public static <T> ObservableTransformer<BaseModel<T>, T> withFallbackData(T data) {
        return observable -> {
            return flatMapWithData(data, observable);
        };
    }


    /**
     * On success with null data, Collections.emptyList() is emitted in place of the payload.
     */
    public static <T>ObservableTransformer<BaseModel<T>, T> unwrapData(){
        return observable -> flatMapData(observable);
    }




    /**
     * Checks run in this fixed order and the first match wins, so a body that matches both
     * auth-failed and invalid-param maps to -6. A failure that matches none of the checks maps to
     * -4.
     */
    private static int errorCodeOf(BaseModel<?> body) {
        if (body.isResourceNotFound()) {
            return -5;
        }
        if (body.isAuthFailed()) {
            return -6;
        }
        if (body.isInvalidParam()) {
            return -8;
        }
        if (body.isRequestForbidden()) {
            return -7;
        }
        if (body.isInternalError()) {
            return -9;
        }
        if (body.isRepeatOperation()) {
            return -12;
        }
        if (body.isFrequentOperation()) {
            return -13;
        }
        if (body.isBlacklistedInput()) {
            return -11;
        }
        if (body.isRequireCaptcha()) {
            return -14;
        }
        if (body.isTemporarilyUnavailable()) {
            return -15;
        }
        if (body.isSignFailed()) {
            return -16;
        }
        if (body.isVCSendingUpperLimitReached()) {
            return -17;
        }
        if (body.isCaptchaError()) {
            return -18;
        }
        if (body.isFrequentPinError()) {
            return -20;
        }
        if (body.isNeedPinVerify()) {
            return -19;
        }
        if (body.isPinError()) {
            return -21;
        }
        return -4;
    }



    private static ObservableSource resolveWithData(Object data, BaseModel body) throws Exception{
        ObservableSource serverCallback;
        if (body.isSuccess()) {
            if (null == body.data) {
                // Writes the fallback into the response object itself, so any other holder of the
                // same BaseModel sees it too.
                body.data = data;
            }
            serverCallback = Observable.just(body.data);
        } else {
            int errorCode = errorCodeOf(body);
            // The whole body is passed with the code to ServiceException, and the error ends the
            // stream for that envelope.
            serverCallback = Observable.error(new ServiceException(errorCode, body));
        }
        return serverCallback;
    }

    private static ObservableSource flatMapWithData(Object data, Observable observable) {
        // flatMap turns each envelope into a one-item source or an error source, and the raw types
        // let this helper serve any T.
        return observable.flatMap((Function<BaseModel, ObservableSource>) body -> resolveWithData(data, body));
    }


    private static ObservableSource resolveData(BaseModel body) throws Exception{
        ObservableSource serverCallback;
        if (body.isSuccess()) {
            Object data = body.data;

            if(data==null){
                serverCallback = Observable.just(Collections.emptyList());
            }else {
                serverCallback = Observable.just(data);
            }
        } else {
            int errorCode = errorCodeOf(body);
            serverCallback = Observable.error(new ServiceException(errorCode, body));
        }
        return serverCallback;
    }

    private static ObservableSource flatMapData(Observable observable) {
        return observable.flatMap((Function<BaseModel, ObservableSource>) body -> resolveData(body));
    }
}
