/*
 * Backs a login screen with an `AndroidViewModel`. `accountInput` and `passwordInput` are mutable
 * `LiveData` that the view can write into. `checkAccount` reads the current account value and
 * returns the `LiveData<Boolean>` that `UserRepository.requestVerifyCode` produces, so callers
 * observe that result.
 */
package com.nio.pe.niopower.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.nio.pe.niopower.coremodel.network.PersistenceManager;
import com.nio.pe.niopower.service.UserRepository;

public class LoginViewModel extends AndroidViewModel {

    private UserRepository userRepository;
    private PersistenceManager persistenceManager;

    public MutableLiveData<String> accountInput = new MutableLiveData<>();
    public MutableLiveData<String> passwordInput = new MutableLiveData<>();

    public LoginViewModel(@NonNull Application application){
        super(application);
        userRepository = new UserRepository();
        persistenceManager = new PersistenceManager(getApplication());
    }

    public LiveData<Boolean> checkAccount(){
        // This is null if nothing has been posted yet, and it is passed on unchanged.
        String account = accountInput.getValue();
        return userRepository.requestVerifyCode(account);
    }

}
