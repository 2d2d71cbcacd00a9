/*
 * Wraps the login and verification-code calls of UserApi, giving each request its own new LiveData
 * that receives the outcome once. Each request runs through RxSchedulers io_main and handleResult
 * before the subscriber sets the value, so observers get it later, not on return; the subscribers
 * use setValue, which LiveData only accepts on the main thread.
 */
package com.nio.pe.niopower.service;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.nio.pe.niopower.coremodel.network.NioPowerNetwork;
import com.nio.pe.niopower.coremodel.network.RxSchedulers;
import com.nio.pe.niopower.coremodel.user.LoginInfo;
import com.nio.pe.niopower.service.api.UserApi;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class UserRepository {
    private UserApi userApi;

    public UserRepository() {
        this.userApi = NioPowerNetwork.getInstance().create(UserApi.class);
    }

    public LiveData<LoginInfo> loginOrRegister(String mobile, String verificationCode) {
        final MutableLiveData<LoginInfo> result = new MutableLiveData<>();

        // Country code is fixed to "86"; a successful login sets the LoginInfo and any error sets
        // null, so observers must treat null as failure.
        userApi.registerOrLogin(mobile, verificationCode, "86")
                .compose(RxSchedulers.io_main())
                .compose(RxSchedulers.handleResult())
                .subscribe(new Consumer<LoginInfo>() {
                    @Override
                    public void accept(LoginInfo loginInfo) throws Exception {
                        result.setValue(loginInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        result.setValue(null);
                    }
                });

        return result;
    }

    public LiveData<Boolean> requestVerifyCode(String mobile) {
        final MutableLiveData<Boolean> result = new MutableLiveData<>();

        // Same fixed country code with classifier "login"; the returned map is ignored and only
        // success matters, while errors go to RxSchedulers.errorWithFalse with the same LiveData.
        userApi.getVerifyCode(mobile, "login", "86")
                .compose(RxSchedulers.io_main())
                .compose(RxSchedulers.handleResult())
                .subscribe(new Consumer<Map>() {
                    @Override
                    public void accept(Map map) throws Exception {
                        result.setValue(true);
                    }
                }, RxSchedulers.errorWithFalse(result));

        return result;
    }


}
