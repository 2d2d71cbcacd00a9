/*
 * Base AndroidViewModel that exposes the app's assets and a LiveData loading state, which the
 * three setters set to LOADING, ERROR or SUCCESS.
 */
package com.nio.pe.niopower.niopowerlibrary.base

import android.app.Application
import android.content.res.AssetManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.nio.pe.niopower.niopowerlibrary.loading.LoadingStatus

open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    val assetManager: AssetManager = application.assets
    /**
     * Written through value, so the setters must be called on the main thread.
     */
    val loadingStatus = MutableLiveData<LoadingStatus>()

    fun setLoading() {
        loadingStatus.value = LoadingStatus.LOADING
    }

    fun setLoadingError() {
        loadingStatus.value = LoadingStatus.ERROR
    }

    fun setLoadingSuccess() {
        loadingStatus.value = LoadingStatus.SUCCESS
    }
}
