/*
 * Keeps the share factory in a view model as nullable LiveData, which the dialog fragment writes
 * and observes to start poster generation.
 */
package com.nio.pe.niopower.commonbusiness.share

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.nio.pe.niopower.niopowerlibrary.share.ShareViewWithQRCodeFactort

class ShareMultipleImageDialogViewModel(application: Application): AndroidViewModel(application) {
    val shareFactortLiveData: MutableLiveData<ShareViewWithQRCodeFactort<Any>?> by lazy {
        MutableLiveData()
    }
}
