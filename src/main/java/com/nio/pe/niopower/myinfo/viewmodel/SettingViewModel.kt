/*
 * Runs the settings screen's auto-pay and AliNsPay actions. Each public action launches a
 * coroutine in viewModelScope, calls MyInfoRepository and writes the outcome into its own
 * LiveData, which the screen reads through the getters. The two startCheck methods re-read the
 * auto-pay setting to confirm a change. They report once the change is confirmed or once the
 * caller marks the final attempt. The setters replace whole LiveData holders, so observers must be
 * attached after any setter call or they stay on the old instance.
 */
package com.nio.pe.niopower.myinfo.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.nio.pe.niopower.commonbusiness.config.ConfigSwitchManager
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.user.AutoPayInfo
import com.nio.pe.niopower.coremodel.user.SignData
import com.nio.pe.niopower.myinfo.service.repository.MyInfoRepository
import com.nio.pe.niopower.niopowerlibrary.base.BaseViewModel
import kotlinx.coroutines.launch

class SettingViewModel(application: Application) : BaseViewModel(application) {

    private var repository = MyInfoRepository()
    private var autoPayInfo = MutableLiveData<AutoPayInfo>()
    private var closeAutoPayResult = MutableLiveData<Pair<Boolean, String?>>()
    private var closeAliNsPayResult = MutableLiveData<Pair<Boolean, String?>>()
    private var openAutoPayResult = MutableLiveData<Pair<Boolean, String?>>()
    private var signData = MutableLiveData<SignData>()
    private var aliNsPayClosed = MutableLiveData<Boolean>()

    private var aliNsPayOpened = MutableLiveData<Boolean>()

    /**
     * Filled once at construction from ConfigSwitchManager; nothing in this class updates it
     * afterwards.
     */
    val channelLiveData: MutableLiveData<String> = MutableLiveData<String>().apply {
        value = ConfigSwitchManager.getAutoDescription()
    }

    fun loadAutoPaySetting() {
        // viewModelScope runs on the main dispatcher, which is why results can be assigned through
        // .value instead of postValue; the coroutine is cancelled when the ViewModel is cleared,
        // so a late result may not be delivered.
        viewModelScope.launch {
            val autoPaySetting = repository.getAutoPaySetting()
            autoPayInfo.value = autoPaySetting
        }
    }

    fun closeAutoPay(channel: String) {
        viewModelScope.launch {
            val closeAutoPayResult = repository.closeAutoPay(channel)
            this@SettingViewModel.closeAutoPayResult.value = closeAutoPayResult
        }
    }

    fun openAutoPay(channel: String) {
        viewModelScope.launch {
            val closeAutoPaySignResult = repository.openAutoPay(channel)
            openAutoPayResult.value = closeAutoPaySignResult
        }
    }

    /**
     * Meant to be called repeatedly while waiting. If the fetched setting already reports the
     * channel closed, true is posted and the check ends; otherwise nothing is posted unless over
     * is true. Example: over=false with the channel still open posts nothing, so the observer
     * keeps waiting; a later call with over=true posts false.
     */
    fun startCheckCloseAliNsPayResult(over: Boolean) {
        viewModelScope.launch {
            val autoPaySetting = repository.getAutoPaySetting()
            if (autoPaySetting?.isCloseAlipayNsPay() == true) {
                aliNsPayClosed.value = true
                return@launch
            }
            if (over) {
                // The true case returned above, so this final attempt posts false, also when the
                // setting came back null.
                aliNsPayClosed.value = autoPaySetting?.isCloseAlipayNsPay() ?: false
            }
        }
    }

    /**
     * Same polling contract as the close check for the opened state; the setting is fetched before
     * the already-opened test, so each call still makes one request after success.
     */
    fun startCheckOpenAliNsPayResult(over: Boolean) {
        viewModelScope.launch {
            val autoPaySetting = repository.getAutoPaySetting()
            // Opening was already confirmed; keep the reported result
            if (aliNsPayOpened.value == true) return@launch
            if (autoPaySetting?.isOpenAlipayNsPay() == true) {
                aliNsPayOpened.value = true
                return@launch
            }
            if (over) {
                // As in the close check, the final attempt posts false here, including for a null
                // setting.
                aliNsPayOpened.value = autoPaySetting?.isOpenAlipayNsPay() ?: false
            }
        }
    }

    fun openAliNsPay(channel: String) {
        viewModelScope.launch {
            val closeAliPayNsSignResult = repository.openAliNsPay(channel)
            signData.value = closeAliPayNsSignResult
        }
    }

    fun closeAliNsPay(channel: String) {
        viewModelScope.launch {
            val closeAliPayNsResult = repository.closeAliNsPay(channel)
            closeAliNsPayResult.value = closeAliPayNsResult
        }
    }

    fun getAutoPayInfo(): MutableLiveData<AutoPayInfo> {
        return autoPayInfo
    }

    fun setAutoPayInfo(autoPayInfo: MutableLiveData<AutoPayInfo>) {
        this.autoPayInfo = autoPayInfo
    }

    fun getCloseAliNsPayResult(): MutableLiveData<Pair<Boolean, String?>> {
        return closeAliNsPayResult
    }

    fun setCloseAliNsPayResult(closeAliNsPayResult: MutableLiveData<Pair<Boolean, String?>>) {
        this.closeAliNsPayResult = closeAliNsPayResult
    }

    fun getCloseAutoPayResult(): MutableLiveData<Pair<Boolean, String?>> {
        return closeAutoPayResult
    }

    fun setCloseAutoPayResult(closeAutoPayResult: MutableLiveData<Pair<Boolean, String?>>) {
        this.closeAutoPayResult = closeAutoPayResult
    }

    fun getSignData(): MutableLiveData<SignData> {
        return signData
    }

    fun setSignData(signData: MutableLiveData<SignData>) {
        this.signData = signData
    }

    fun getOpenAutoPayResult(): MutableLiveData<Pair<Boolean, String?>> {
        return openAutoPayResult
    }

    fun getAliNsPayClosed(): MutableLiveData<Boolean> {
        return aliNsPayClosed
    }

    fun setAliNsPayClosed(aliNsPayClosed: MutableLiveData<Boolean>) {
        this.aliNsPayClosed = aliNsPayClosed
    }

    fun getAliNsPayOpened(): MutableLiveData<Boolean> {
        return aliNsPayOpened
    }

    fun setAliNsPayOpened(aliNsPayOpened: MutableLiveData<Boolean>) {
        this.aliNsPayOpened = aliNsPayOpened
    }

    fun setOpenAutoPayResult(openAutoPayResult: MutableLiveData<Pair<Boolean, String?>>) {
        this.openAutoPayResult = openAutoPayResult
    }

    /**
     * A getter, not a stored value: every read calls repository.logout() again and returns a fresh
     * LiveData, so read it once and observe that instance. The map block runs on the main thread;
     * a true result also calls AccountManager.getInstance().logout() before emitting true.
     */
    val logoutResult: LiveData<Boolean>
        get() = repository.logout().map { result ->
            if (result) {
                AccountManager.getInstance().logout()
                true
            } else {
                false
            }
        }
}
