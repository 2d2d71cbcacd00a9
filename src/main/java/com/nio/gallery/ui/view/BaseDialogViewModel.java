/*
 * AndroidViewModel holding a Boolean LiveData for dialog visibility; the getter returns the
 * mutable instance, so one object serves both to set and to observe the flag, and it holds no
 * value until first set.
 */
package com.nio.gallery.ui.view;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public class BaseDialogViewModel extends AndroidViewModel {

    public BaseDialogViewModel(@NonNull Application application) {
        super(application);
    }

    private MutableLiveData<Boolean> mDialogVisible = new MutableLiveData<>();

    public MutableLiveData<Boolean> getDialogVisible() {
        return mDialogVisible;
    }
}
