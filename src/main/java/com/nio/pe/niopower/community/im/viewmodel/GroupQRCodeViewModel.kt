/*
 * Fetches a group QR code through the repository and builds a notice from it; each fetch fills its
 * own LiveData and also pushes the result into qrCode, which drives noticeMessage.
 */
package com.nio.pe.niopower.community.im.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.nio.pe.niopower.coremodel.im.GroupQRCode
import com.nio.pe.niopower.niopowerlibrary.base.BaseViewModel
import com.nio.pe.niopower.niopowerlibrary.util.DateTimeUtil
import com.nio.pe.niopower.repository.IMRepository

import kotlinx.coroutines.launch

class GroupQRCodeViewModel(application: Application) : BaseViewModel(application) {
    val repository = IMRepository()
    val qrCode = MutableLiveData<GroupQRCode>()
    /**
     * Recomputed for every qrCode value; a null code puts "null" in place of the day count.
     */
    val noticeMessage: LiveData<String> = liveData {
        emitSource(qrCode.map { code: GroupQRCode? ->
            val expireDate = DateTimeUtil.formatDate(code?.expireDate, "MM月dd日")
            "该二维码" + code?.availableDays + "天内($expireDate)有效，重新进入将" + "更新"
        })
    }
    /**
     * Returns at once with an empty LiveData that the coroutine fills later.
     */
    fun getGroupQRCode(groupId: String): LiveData<GroupQRCode> {
        return MutableLiveData<GroupQRCode>().also {
            viewModelScope.launch {
                it.value = repository.getGroupQRCodeInfo(groupId)
                // Copying into qrCode is what refreshes noticeMessage.
                qrCode.value = it.value
            }
        }
    }
}
